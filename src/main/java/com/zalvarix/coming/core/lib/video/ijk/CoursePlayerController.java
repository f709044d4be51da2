/*
 * Drives the on-screen controls of a course video player by inflating a layout, binding its
 * spinner, play icon, time text, cover image and play-button area, and turning taps into player
 * calls. onClick reads the player's current state and picks start, pause or restart. The player
 * reports new states through onPlayStateChanged, which sets which views show and which icon the
 * button carries. Time text comes from updateProgress, whose timer starts on prepare and is
 * cancelled on error, completion or reset.
 */
package com.zalvarix.coming.core.lib.video.ijk;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvarix.coming.core.lib.R;
import com.zalvarix.coming.core.lib.R2;
import com.zalvarix.coming.core.lib.newlearn.card.LearnCourseCardAdapter;

public class CoursePlayerController extends NiceVideoPlayerController implements View.OnClickListener{
	private static final String TAG = "VideoMediaController";

	@BindView(R2.id.pb_loading)
	ProgressBar pbLoading;
	@BindView(R2.id.iv_play)
	ImageView ivPlay;
	@BindView(R2.id.time_hint)
	TextView mTimeHint;
	@BindView(R2.id.video_controller_bg)
	ImageView mVideoBg;
	@BindView(R2.id.play_btn_area)
	View mPlayBtnArea;
	/**
	 * List index this controller stands for, set through setPosition and handed to the adapter
	 * whenever playback starts from idle.
	 */
	private int position;

	/**
	 * Hides the play-button area; it is invoked directly with run(), so the hide happens at once
	 * on the calling thread.
	 */
	Runnable runnable=new Runnable() {
		@Override
		public void run() {
			mPlayBtnArea.setVisibility(GONE);
		}
	};
	public CoursePlayerController(Context context) {
		super(context);
		initView();
	}

	/**
	 * Binding must happen before initViewDisplay, because that method uses the bound fields.
	 */
	private void initView() {
		View view=View.inflate(getContext(), R.layout.video_controller,this);
		ButterKnife.bind(this,view);
		initViewDisplay();
	}

	/**
	 * Turns milliseconds into zero-padded minutes and seconds, dropping leftover milliseconds;
	 * minutes are not folded into hours, so 125000 gives 02:05 and 3725000 gives 62:05.
	 */
	public String formatDuration(long duration) {
		duration = duration / 1000;
		long minute = duration / 60;
		long second = duration % 60;
		return String.format("%02d:%02d", minute, second);
	}

	public void setPosition(int position){
		this.position=position;
	}

	/**
	 * Idle look with a visible play area and play icon but no spinner or time text; it also makes
	 * the whole controller clickable so taps reach onClick.
	 */
	public void initViewDisplay(){
		mPlayBtnArea.setVisibility(View.VISIBLE);
		ivPlay.setImageResource(R.drawable.new_play_video);
		pbLoading.setVisibility(GONE);
		mTimeHint.setVisibility(GONE);
		setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Play icon tapped: idle starts fresh, while paused, error and completed states all
		// restart.
		if (v == ivPlay) {
			if (mNiceVideoPlayer.isIdle()) {
				LearnCourseCardAdapter.setPlayPosition(position);
				mNiceVideoPlayer.start();
			} else if (mNiceVideoPlayer.isPlaying() || mNiceVideoPlayer.isBufferingPlaying()) {
				mNiceVideoPlayer.pause();
			} else if (mNiceVideoPlayer.isPaused() || mNiceVideoPlayer.isBufferingPaused()) {
				mNiceVideoPlayer.restart();
			} else if (mNiceVideoPlayer.isError()) {
				mNiceVideoPlayer.restart();
			} else if (mNiceVideoPlayer.isCompleted()){
				mNiceVideoPlayer.restart();
			}
		} else if (v == this) {
			if (mNiceVideoPlayer.isPlaying() || mNiceVideoPlayer.isBufferingPlaying()) {//播放 显示暂停
				setTopBottomVisible();
				mNiceVideoPlayer.pause();

			} else if (mNiceVideoPlayer.isPaused() || mNiceVideoPlayer.isBufferingPaused()) {//暂停显示播放
				mNiceVideoPlayer.restart();
				runnable.run();
			} else if (mNiceVideoPlayer.isError()||mNiceVideoPlayer.isCompleted()) {
				mNiceVideoPlayer.restart();
				runnable.run();
			}else if (mNiceVideoPlayer.isIdle()){
				LearnCourseCardAdapter.setPlayPosition(position);
				mNiceVideoPlayer.start();
			}
		}
	}
	private void setTopBottomVisible() {
		if (mPlayBtnArea.getVisibility() == GONE) {
			mPlayBtnArea.setVisibility(View.VISIBLE);
		} else {
			mPlayBtnArea.setVisibility(GONE);
		}
	}

	@Override
	public void setTitle(String title) {
	}

	@Override
	public void setImage(int resId) {
		mVideoBg.setImageResource(resId);
	}

	@Override
	public ImageView imageView() {
		return mVideoBg;
	}

	@Override
	public void setLenght(long lenght) {

	}

	/**
	 * NiceVideoPlayer states; idle and any other value change nothing.
	 */
	@Override
	protected void onPlayStateChanged(int playState) {
		switch (playState) {
			case NiceVideoPlayer.STATE_PREPARING:
				mPlayBtnArea.setVisibility(View.GONE);
				pbLoading.setVisibility(View.VISIBLE);
				mVideoBg.setVisibility(VISIBLE);
				break;
			// Only this state starts the progress timer; error, completion and reset cancel it.
			case NiceVideoPlayer.STATE_PREPARED:
				startUpdateProgressTimer();
				break;
			case NiceVideoPlayer.STATE_PLAYING:
				pbLoading.setVisibility(GONE);
				mVideoBg.setVisibility(GONE);
				mPlayBtnArea.setVisibility(GONE);
				ivPlay.setImageResource(R.drawable.new_pause_video);
				break;
			case NiceVideoPlayer.STATE_PAUSED:
				pbLoading.setVisibility(GONE);
				mPlayBtnArea.setVisibility(VISIBLE);
				ivPlay.setImageResource(R.drawable.ic_videoplay);
				break;
			case NiceVideoPlayer.STATE_BUFFERING_PLAYING:
				pbLoading.setVisibility(View.VISIBLE);
				ivPlay.setImageResource(R.drawable.new_pause_video);
				mTimeHint.setText("正在缓冲...");
				break;
			case NiceVideoPlayer.STATE_BUFFERING_PAUSED:
				pbLoading.setVisibility(GONE);
				mPlayBtnArea.setVisibility(VISIBLE);
				ivPlay.setImageResource(R.drawable.ic_videoplay);
				mTimeHint.setText("正在缓冲...");
				break;
			case NiceVideoPlayer.STATE_ERROR:
				cancelUpdateProgressTimer();
				ivPlay.setImageResource(R.drawable.ic_replay);
				pbLoading.setVisibility(GONE);
				mPlayBtnArea.setVisibility(VISIBLE);
				mTimeHint.setVisibility(VISIBLE);
				mTimeHint.setText("播放视频错误");
				break;
			// Progress is refreshed before the timer stops so the final time is written, and
			// updateProgress shows the full duration once the player reports completion.
			case NiceVideoPlayer.STATE_COMPLETED:
				updateProgress();
				cancelUpdateProgressTimer();
				mPlayBtnArea.setVisibility(VISIBLE);
				ivPlay.setImageResource(R.drawable.ic_replay);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onPlayModeChanged(int playMode) {

	}

	@Override
	protected void reset() {
		// Stops progress updates, then brings back the cover and play icon with no time text.
		cancelUpdateProgressTimer();
		mVideoBg.setVisibility(VISIBLE);
		mTimeHint.setVisibility(GONE);
		ivPlay.setImageResource(R.drawable.ic_videoplay);
		ivPlay.setVisibility(View.VISIBLE);
	}

	@Override
	protected void updateProgress() {
		// Shows elapsed over total time, so 65000 and 125000 ms give 01:05 / 02:05; on completion
		// the elapsed part is set to the total so both sides match.
		long position = mNiceVideoPlayer.getCurrentPosition();
		long duration = mNiceVideoPlayer.getDuration();
		if (mNiceVideoPlayer.isCompleted()){
			position=duration;
		}
		String useTime = formatDuration(position);
		mTimeHint.setText(String.format("%s / %s", useTime, formatDuration(duration)));
		mTimeHint.setVisibility(VISIBLE);
	}
	@Override
	protected void showChangePosition(long duration, int newPositionProgress) {

	}

	@Override
	protected void hideChangePosition() {

	}

	@Override
	protected void showChangeVolume(int newVolumeProgress) {

	}

	@Override
	protected void hideChangeVolume() {

	}

	@Override
	protected void showChangeBrightness(int newBrightnessProgress) {
	}

	@Override
	protected void hideChangeBrightness() {

	}

}
