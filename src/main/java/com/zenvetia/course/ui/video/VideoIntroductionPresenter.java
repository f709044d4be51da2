/*
 * Fetches a public lesson's introduction, the recommended lesson list and the sign-up state over
 * HTTP POST. It pushes each result into whichever view it was built with: a
 * VideoIntroductionFragment or a VideoIntroductionDialog. Each constructor sets only one of the
 * two, and every callback null-checks both, so the same request code serves either host. All
 * requests use the activity for the user id and version info, and all send type "1". Sign-up and
 * cancel share one method guarded by an in-flight flag, so a second tap before the reply arrives
 * is dropped.
 */
package com.zenvetia.course.ui.video;

import android.app.Activity;
import android.text.TextUtils;

import com.zenvetia.core.greendao.entity.IntroductionEntity;
import com.zenvetia.core.net.NetConstant;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback2;
import com.zenvetia.core.net.OkHttp.callback.JavaBeanCallback;
import com.zenvetia.core.net.OkHttp.callback.ZenvetiaStringCallBack;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.course.entity.LecturesCourseHistoryEntity;
import com.zenvetia.course.ui.video.newVideo.dialog.VideoIntroductionDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 直播/录播介绍界面
 * 
 */

public class VideoIntroductionPresenter {
	/**
	 * Supplies the user id, version info and toast context for every request.
	 */
	private Activity activity;
	private VideoIntroductionFragment fragment;
	private VideoIntroductionDialog dialog;
	/**
	 * True while a sign-up or cancel request is in flight; it is set before sending and cleared in
	 * both callbacks.
	 */
	private boolean isSubIng;
	
	public VideoIntroductionPresenter(Activity activity,VideoIntroductionFragment fragment){
		this.fragment=fragment;
		this.activity=activity;
	}
	
	public VideoIntroductionPresenter(Activity activity,VideoIntroductionDialog dialog){
		this.dialog=dialog;
		this.activity=activity;
	}
	
	/**
	 * Loads the introduction for lesson id. The response must carry a non-empty rs and a
	 * resultMessage object, and only rs "1" is parsed into an IntroductionEntity.
	 */
	public void getPublicLessonRemark(int id){
		ZenvetiaOkHttp.post()
				.url(NetConstant.NET_GET_PUBLIC_LESSON_REMARK)
				.putParams("id", id)
				.putParams("userId", AccountUtils.getIntUserId(activity))
				.putParams("type", "1")
				.addVersionInfo(activity)
				.build().execute(new JSONObjectCallback2() {
					
					@Override
					public void onError(Call call, Exception e, int id) {
						// A transport failure shows the no-network layout; every outcome in
						// onResponse hides it instead.
						if(fragment!=null)
							fragment.setNoNetworkLayout(true);
						if(dialog!=null)
							dialog.setNoNetworkLayout(true);
					}
					
					@Override
					public void onResponse(JSONObject response, int id) {
						if(fragment!=null){
							// Each rejection path hides no-network and shows no-data. For example,
							// {"rs":"0","resultMessage":{}} passes the first three checks and
							// still ends in no-data. These returns also skip the dialog branch
							// below, which has no effect while the constructors set only one
							// target.
							if(response==null){
								fragment.setNoNetworkLayout(false);
								fragment.setNoDatalayout(true);
								return;
							}
							String rs=response.optString("rs");
							if(TextUtils.isEmpty(rs)){
								fragment.setNoNetworkLayout(false);
								fragment.setNoDatalayout(true);
								return;
							}
							JSONObject jsonObject=response.optJSONObject("resultMessage");
							if(jsonObject==null){
								fragment.setNoNetworkLayout(false);
								fragment.setNoDatalayout(true);
								return;
							}
							if(rs.equals("1")){
								fragment.setNoNetworkLayout(false);
								fragment.setNoDatalayout(false);
								IntroductionEntity entity=IntroductionEntity.paremForJsonObject(jsonObject);
								fragment.initData(entity);
							}else{
								fragment.setNoNetworkLayout(false);
								fragment.setNoDatalayout(true);
							}
						}
						
						// Applies the same checks as the fragment branch, written as nested else
						// blocks instead of early returns.
						if(dialog!=null){
							if(response==null){
								dialog.setNoNetworkLayout(false);
								dialog.setNoDatalayout(true);
							}else{
								String rs=response.optString("rs");
								if(TextUtils.isEmpty(rs)){
									dialog.setNoNetworkLayout(false);
									dialog.setNoDatalayout(true);
								}else{
									JSONObject jsonObject=response.optJSONObject("resultMessage");
									if(jsonObject==null){
										dialog.setNoNetworkLayout(false);
										dialog.setNoDatalayout(true);
									}else{
										if(rs.equals("1")){
											dialog.setNoNetworkLayout(false);
											dialog.setNoDatalayout(false);
											IntroductionEntity entity=IntroductionEntity.paremForJsonObject(jsonObject);
											dialog.initData(entity);
										}else{
											dialog.setNoNetworkLayout(false);
											dialog.setNoDatalayout(true);
										}
									}
								}
							}
						}
					}
				});
	}

	/**
	 * Loads the recommended public lessons; a null list is ignored, so the view keeps what it
	 * already shows.
	 */
	public void getPublicRecommendLessonList(){
		ZenvetiaOkHttp.post()
				.url(NetConstant.NET_GET_REC_PUBLIC_LIST)
				.putParams("userId", AccountUtils.getIntUserId(activity))
				.putParams("type", "1")
				.addVersionInfo(activity)
				.build().execute(new JavaBeanCallback<List<LecturesCourseHistoryEntity>>() {
					@Override
					public void onResponse(List<LecturesCourseHistoryEntity> response, int id) {
						if(response != null){
							if(null!=fragment) {
								// Each target gets its own ArrayList copy, so changes it makes to
								// the list do not reach the callback's list.
								fragment.bindRecommendListData(new ArrayList<>(response));
							}
							if(null!=dialog) {
								dialog.bindRecommendListData(new ArrayList<>(response));
							}
						}
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						// Failures go to the callback's default handling only; no view state
						// changes.
						super.onError(call, e, id);
					}
				});
	}
	/**
	 * 点击报名接口
	 * @param id:课程id
	 * @param applyType: 1:报名  0：取消报名
	 */
	public void subscribePublicLesson(int id,final int applyType) {
		// Drops the call while an earlier request is pending; the flag is cleared only in onError
		// or onResponse.
		if(isSubIng){
			return;
		}
		isSubIng=true;
		// applyType is sent in string form, so 1 goes out as "1".
		ZenvetiaOkHttp.post()
				.url(NetConstant.NET_REQUEST_SIGN_UP_FREE_COURSE_LIST)
				.putParams("id", id)
				.putParams("userId", AccountUtils.getUserId(activity))
				.putParams("type", "1")
				.putParams("applyType", String.valueOf(applyType))
				.addVersionInfo(activity)
				.build().execute(new ZenvetiaStringCallBack() {
					@Override
					public void onError(Call call, Exception e, int id) {
						isSubIng=false;
						// Only applyType 1 and 0 have messages; any other value fails with no
						// toast.
						if(applyType==1){
							ToastManager.showText(activity,"网络错误，报名失败");
						}else if(applyType==0){
							ToastManager.showText(activity,"网络错误，取消报名失败");
						}
						
					}
					
					@Override
					public void onResponse(String response, int id) {
						// The flag is cleared before the view update, so another tap is accepted
						// from here on. The raw response string goes to the view unparsed,
						// together with applyType.
						isSubIng=false;
						//修改报名按钮
						if(null!=fragment)
							fragment.changeSubButtonUI(applyType, response);	
						if(null!=dialog)
							dialog.changeSubButtonUI(applyType, response);
						
					}
				});
	}
}
