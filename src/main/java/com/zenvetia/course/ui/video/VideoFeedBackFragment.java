/*
 * Shows a star-rating form for one teaching unit and moves it through three panels: the form
 * before submitting, a waiting panel while submitting, and a result panel with the score, labels
 * and text. onCreateView binds the views and asks VideoFeedBackPresenter for the label catalogue.
 * Unless the arguments mark the course as taking no feedback, it also asks for the user's saved
 * record. The public set... methods post their view changes through act.runOnUiThread, so they may
 * be called from any thread. The catalogue is split into three label groups by rank, and each
 * rating change shows the group for the new star count; submitting saves the score, text and
 * chosen labels for the result panel.
 */
package com.zenvetia.course.ui.video;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.greendao.entity.FeedBackLabelEntity;
import com.zenvetia.core.greendao.entity.FeedBackLabelsEntity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.R2;
import com.zenvetia.course.ui.customView.CustomRatingBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to its own submit button and to the form's rating bar; initView and registerListener
 * attach this object to both.
 */
public class VideoFeedBackFragment extends Fragment implements View.OnClickListener, CustomRatingBar.OnRatingChangeListener {
    @BindView(R2.id.fragment_video_feedback_no_sumbit_layout)
    RelativeLayout beforeSumbitLayout;//提交评价前液
    @BindView(R2.id.fragment_video_feedback_image_init)
    ImageView fragmentVideoFeedbackImageInit;
    @BindView(R2.id.fragment_video_feedback_announcement_layout)
    LinearLayout fragmentVideoFeedbackAnnouncementLayout;
    @BindView(R2.id.fragment_video_feedback_announcement_content)
    TextView fragmentVideoFeedbackAnnouncementContent;//提交评价时提示的相关内容
    @BindView(R2.id.fragment_video_feedback_prompt_layout)
    RelativeLayout fragmentVideoFeedbackPromptLayout;//评价中上部分提示
    @BindView(R2.id.fragment_video_feedback_the_comments_section)
    LineAdaptiveLayout beforeTheCommentsSection;
    @BindView(R2.id.fragment_video_feedback_sumbit_edit)
    EditText sumbitEdit;///评价上传的信息
    @BindView(R2.id.fragment_video_feedback_sumbit_btn)
    Button sumbitBtn;//评价发送的按钮
    @BindView(R2.id.fragment_video_feedback_sumbit_ratingbar)
    CustomRatingBar beforSumbitRatingbar;//底部评价中评价的ratingbar
    @BindView(R2.id.fragment_video_feedback_sumbiting_image_layout)
    LinearLayout sumbitingViewLayout;//提交等待中的Layout
    @BindView(R2.id.fragment_video_feedback_sumbiting_image)
    ImageView sumbitingImage;
    @BindView(R2.id.fragment_video_feedback_sumbiting_content)
    TextView submitText;
    @BindView(R2.id.fragment_video_feedback_after_sumbit_layout)
    RelativeLayout afterSumbitLayout;//提交评价后布局
    @BindView(R2.id.fragment_video_feedback_after_sumbit_image)
    ImageView fragmentVideoFeedbackAfterSumbitImage;//提交评论后图片
    @BindView(R2.id.fragment_video_feedback_after_sumbit_ratingbar)
    CustomRatingBar afterSumbitRatingbar;//提交评论后的ratingbar
    @BindView(R2.id.fragment_video_feedback_after_line_layout)
    LinearLayout fragmentVideoFeedbackAfterLineLayout;
    @BindView(R2.id.fragment_video_feedback_after_mycontent_layout)
    LineAdaptiveLayout afterMycontentLayout;//提交评论后自适应的布局
    @BindView(R2.id.fragment_video_feedback_my_up_image)
    ImageView fragmentVideoFeedbackMyUpImage;
    @BindView(R2.id.fragment_video_feedback_my_content)
    TextView afterMyContent;//提交评论后的自己提交的评论信息
    @BindView(R2.id.fragment_video_feedback_my_edit_content_layout)
    RelativeLayout afterMyEditContentLayout;//提交的自己自定义评论的布局
    @BindView(R2.id.fragment_video_feedback_no_data)
    LinearLayout llNoDate;
    public static final String TAG_TEACHUNITID = "teachUnitId";
    public static final String TAG_ISONLIVE = "isOnlive";
    private View mainView;
    private Activity act;
    /**
     * Read from AccountUtils in initData and sent with both the saved-record lookup and the submit
     * request.
     */
    private int userId;
    /**
     * Stays 0 when the arguments lack the key.
     */
    private long teachUnitId;
    /**
     * scoreNew and feedbackContent hold the star count and text captured in onClick;
     * setAfterSumbitView reads them back after the success delay.
     */
    private int scoreNew ;
    private String feedbackContent;
    /**
     * Created only in initData when act is set; it receives the label catalogue, saved record and
     * submit requests.
     */
    private VideoFeedBackPresenter presenter;
    /**
     * Ids of the chosen labels sent with the score. Rebuilt from the current selection on every
     * submit.
     */
    private List<Integer> labelsIndex = new ArrayList<>();
    /**
     * Labels chosen at the last submit, shown again in the result panel; created in initData.
     */
    private List<FeedBackLabelsEntity> entityList;//评价列表
    /**
     * Full label catalogue. setEntityListForService fills it once, and onRatingChange treats an
     * empty list as "labels not loaded yet".
     */
    private List<FeedBackLabelsEntity> entityListForService = new ArrayList<>();
    private boolean isOnlive = false;
    /**
     * When true, initData shows the no-data panel instead of fetching a saved record.
     */
    private boolean isOrNoFeedCourse = false;
    /**
     * Catalogue split by rank: ranks 1–2, 3–4 and from 5 on, matching star counts below 3, 3–4 and
     * exactly 5.
     */
    private List<FeedBackLabelsEntity> feedlabelsOne = new ArrayList<>();
    private List<FeedBackLabelsEntity> feedlabelsTwo = new ArrayList<>();
    private List<FeedBackLabelsEntity> feedlabelsThree = new ArrayList<>();
    /**
     * Star count from the previous rating change, 0 before the first one; onRatingChange uses it
     * to skip reloading labels when the new count stays in the same group.
     */
    private int ratingIndex = 0;

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        act=  activity;
        if (getArguments() != null) {
            isOnlive = getArguments().getBoolean("isOnliveInFeedBack", false);
            isOrNoFeedCourse = getArguments().getBoolean("isOrNoFeedCourseInFeedBack", false);
            teachUnitId = getArguments().getLong("teachUnitIdInFeedBack", 0);
        }
    }
    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        if (context instanceof Activity) {
            act = (Activity) context;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView(inflater);
        initData();
        registerListener();
        return mainView;
    }
    private View initView(LayoutInflater inflater) {
        mainView = inflater.inflate(R.layout.fragment_video_feedback, null);
        ButterKnife.bind(this, mainView);//绑定View
        // Both bars start at zero; the result bar is filled later from scoreNew or the saved
        // record.
        beforSumbitRatingbar.setStar(0);
        afterSumbitRatingbar.setStar(0);
        sumbitBtn.setOnClickListener(this);//设置button点击
        return mainView;
    }
    private void initData() {
        if(act != null){
            presenter = new VideoFeedBackPresenter(this,act);
            // Requests the catalogue, passing -1; onRatingChange repeats this request if the
            // catalogue is still empty when the user rates.
            presenter.getScoreLabelList(-1);
            entityList = new ArrayList<>();
            userId = AccountUtils.getIntUserId(act);
        }
        // For a course taking no feedback, hides the form and shows the no-data panel without
        // fetching any saved record.
        if (isOrNoFeedCourse){
            setNewBeforeLayoutView(false);
            setUndataView();
        }else{
            presenter.getScoreRecord(userId, teachUnitId);
        }
    }
    private void registerListener(){
        if(sumbitEdit != null){
            // Returning false leaves each touch unconsumed, so the EditText still handles focus
            // and cursor on its own.
            sumbitEdit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        }
        beforSumbitRatingbar.setOnRatingChangeListener(this);//点击ratingBar进行不同次分类
        // Passes the field to itself: while it is empty, the posted run adds nothing and fills no
        // group.
        setEntityListForService(entityListForService);
        // The result bar only displays a score and must not change on taps.
        afterSumbitRatingbar.setmClickable(false);
    }
    public void setEntityListForService(final List<FeedBackLabelsEntity> entityList){
        if (entityList != null&&act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Runs once in effect: after the catalogue holds any labels, every later list
                    // is dropped whole.
                    if (entityListForService.size() ==0){
                        entityListForService.addAll(entityList);
                        for (int i = 0; i < entityList.size(); i++) {
                            // Grouping by rank range: start 1 and end 2 go to the first group,
                            // start 3 and end 4 to the second, start 5 with any end to the third.
                            // Other ranges, e.g. 1–3 or 2–4, join no group and are never offered.
                            if (entityList.get(i).getRankStart() == 1 && entityList.get(i).getRankEnd() == 2) {
                                feedlabelsOne.add(entityList.get(i));
                            } else if (entityList.get(i).getRankStart() == 3 && entityList.get(i).getRankEnd() == 4) {
                                feedlabelsTwo.add(entityList.get(i));
                            } else if (entityList.get(i).getRankStart() == 5){
                                feedlabelsThree.add(entityList.get(i));
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Only shows the no-data panel; the other panels keep whatever visibility they have.
     */
    public void setUndataView(){
        if (act != null){
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    llNoDate.setVisibility(View.VISIBLE);
                }
            });
        }
    }
    /**
     * Copies the labels the user selected into entityList for the submitted view, and their ids
     * into labelsIndex for the request. With no selection, both lists are left empty.
     */
    public void getOnclickItemLable() {
        List<FeedBackLabelsEntity> list = beforeTheCommentsSection.getLables();
        entityList.clear();
        labelsIndex.clear();
        if (list != null && list.size() != 0) {
            entityList.addAll(list);
            for (int i = 0; i < list.size(); i++) {
                labelsIndex.add(list.get(i).getId());
            }
        }
    }
    /**
     * Shows a record the user saved earlier: hides the form and fills the result panel with its
     * score, the picture for that score, its text and its labels. A null entity falls back to the
     * no-data panel.
     */
    public void setNewScoreRecordView(final FeedBackLabelEntity entity) {
        if (entity != null&&act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setNewBeforeLayoutView(false);
                    setNewAfterLayoutView(true);
                    afterSumbitRatingbar.setStar(entity.getScore());
                    afterSumbitRatingbar.setmClickable(false);
                    setSelectSumbitContent(entity.getScore(),false);
                    // An empty saved text removes the text row with GONE so the panel closes up,
                    // whereas setAfterSumbitView uses INVISIBLE, which keeps its space.
                    if (TextUtils.isEmpty(entity.getFeedback())) {
                        afterMyEditContentLayout.setVisibility(View.GONE);
                    } else {
                        afterMyEditContentLayout.setVisibility(View.VISIBLE);
                        afterMyContent.setText(entity.getFeedback());
                    }
                    afterMycontentLayout.setLables(entity.getLabels(), true, false);
                    afterMycontentLayout.setClickable(false);
                }
            });
        }else{
            setUndataView();
        }
    }
    public boolean getIsOnlive(){
        return this.isOnlive;
    }
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.fragment_video_feedback_sumbit_btn) {
            String sumbitContent = sumbitEdit.getText().toString();
            // Checks run in order: more than 1000 characters, then emoji in non-empty text. Either
            // one shows a toast and leaves the form unchanged. Empty text passes, so a score with
            // labels alone can be sent.
            if (sumbitContent.length() > 1000){
                ToastManager.showText(act, "评价内容字符数不能超过1000哦");
            }else if(!TextUtils.isEmpty(sumbitContent) && Utils.containsEmoji(sumbitContent)){
                ToastManager.showText(act, getString(R.string.no_support_emoji));
            }else{
                // Switches to the waiting panel first; the labels and star count are still read
                // from the form views, which stay bound while hidden.
                setSumbitingView(true);
                getOnclickItemLable();
                // Kept for setAfterSumbitView, which runs only after the request and the success
                // delay.
                scoreNew = beforSumbitRatingbar.getStar();
                feedbackContent = sumbitEdit.getText().toString();
                // labelsIndex was rebuilt by getOnclickItemLable just above, so the ids sent match
                // the labels saved in entityList.
                presenter.addScoreRecord(userId,beforSumbitRatingbar.getStar(), sumbitContent, teachUnitId, labelsIndex);//添加评论
            }
        }
    }
    /**
     * true hides the form and shows the waiting image and text; false hides the waiting panel and
     * shows the form again.
     */
    public void setSumbitingView(final boolean status) {
        if (act != null){
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (status){
                        setNewBeforeLayoutView(false);
                        setSubmitingLayoutView(true);
                        sumbitingImage.setBackgroundResource(R.drawable.video_feed_back_image_sumbit);
                        submitText.setText("正在提交请稍后...");
                    }else{
                        setNewBeforeLayoutView(true);
                        setSubmitingLayoutView(false);
                    }
                }
            });
        }
    }

    /**
     * Switches the waiting panel to the success image and text. A background thread then sleeps
     * 1800 ms before setAfterSumbitView posts the result panel, so the message stays up about 1.8
     * s. If that thread is interrupted, the result panel is not shown.
     */
    public void setSumbitSuccess(){
        if(act != null){
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sumbitingImage.setBackgroundResource(R.drawable.video_feed_back_image_success);
                    submitText.setText("评价成功,感谢您的支持!");
                }
            });
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(1800);
                        setAfterSumbitView();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }
    /**
     * Builds the result panel from the values saved in onClick, scoreNew and feedbackContent, and
     * from the labels in entityList.
     */
    public void setAfterSumbitView() {
        if (act != null){
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setSubmitingLayoutView(false);
                    setNewAfterLayoutView(true);
                    afterSumbitRatingbar.setStar(scoreNew);//设置用户选择的分数
                    afterSumbitRatingbar.setmClickable(false);
                    setSelectSumbitContent(scoreNew,false);
                    if(TextUtils.isEmpty(feedbackContent)){
                        afterMyEditContentLayout.setVisibility(View.INVISIBLE);
                    }else{
                        afterMyContent.setText(feedbackContent);
                    }
                    afterMycontentLayout.setLables(entityList,true,false);
                    afterMycontentLayout.setClickable(false);
                }
            });
        }
    }
    /**
     * Each of these three toggles either shows one panel with VISIBLE or removes it with GONE.
     * Callers pair them to switch screens, e.g. form off and waiting on.
     */
    public void setNewAfterLayoutView(Boolean status) {
        if (status) {
            afterSumbitLayout.setVisibility(View.VISIBLE);
        } else {
            afterSumbitLayout.setVisibility(View.GONE);
        }
    }
    public void setNewBeforeLayoutView(Boolean status) {
        if (status) {
            beforeSumbitLayout.setVisibility(View.VISIBLE);
        } else {
            beforeSumbitLayout.setVisibility(View.GONE);
        }
    }
    public void setSubmitingLayoutView(Boolean status) {
        if (status) {
            sumbitingViewLayout.setVisibility(View.VISIBLE);
        } else {
            sumbitingViewLayout.setVisibility(View.GONE);
        }
    }
    @Override
    public void onRatingChange(final int ratingCount) {
        if(act != null){
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (entityListForService!=null && entityListForService.size()!=0){
                        fragmentVideoFeedbackPromptLayout.setVisibility(View.GONE);
                        beforeTheCommentsSection.setVisibility(View.VISIBLE);
                        sumbitEdit.setVisibility(View.VISIBLE);
                        sumbitBtn.setVisibility(View.VISIBLE);
                        // Reloads the label area only when the new count falls in a different
                        // group from ratingIndex. Example: going from 4 to 3 stars keeps both in
                        // the 3–4 group, so no branch matches and the labels already picked stay.
                        // Going from 4 to 5 loads the rank-5 group. On the first change
                        // (ratingIndex 0), any count up to 5 loads a group.
                        if(ratingIndex != 0){
                            if(ratingIndex < 3){
                                if(ratingCount == 5){
                                    beforeTheCommentsSection.setLables(feedlabelsThree, false, true);
                                }else if(ratingCount >= 3 && ratingCount <5){
                                    beforeTheCommentsSection.setLables(feedlabelsTwo, false, true);
                                }
                            }else if(ratingIndex >= 3 && ratingIndex < 5){
                                if(ratingCount < 3){
                                    beforeTheCommentsSection.setLables(feedlabelsOne, false, true);
                                }else if(ratingCount == 5){
                                    beforeTheCommentsSection.setLables(feedlabelsThree, false, true);
                                }
                            }else if(ratingIndex == 5){
                                if(ratingCount < 3){
                                    beforeTheCommentsSection.setLables(feedlabelsOne, false, true);
                                }else if(ratingCount >= 3 && ratingCount < 5){
                                    beforeTheCommentsSection.setLables(feedlabelsTwo, false, true);
                                }
                            }
                        }else{
                            if(ratingCount < 3){
                                beforeTheCommentsSection.setLables(feedlabelsOne, false, true);
                            }else if(ratingCount >= 3 && ratingCount < 5){
                                beforeTheCommentsSection.setLables(feedlabelsTwo, false, true);
                            }else if(ratingCount == 5){
                                beforeTheCommentsSection.setLables(feedlabelsThree, false, true);
                            }
                        }
                        // Stored after the comparison so the next change is compared with this
                        // one.
                        ratingIndex = ratingCount;
                        setSelectSumbitContent(ratingCount,true);
                    }else {
                        presenter.getScoreLabelList(-1);
                    }
                }
            });
        }
    }
    /**
     * Maps a star count to a message and picture: below 3 the first, 3–4 the second, exactly 5 the
     * third; a count above 5 changes nothing. status true updates the form's announcement text and
     * image, and false updates only the result panel's image, ignoring the text.
     */
    public void setSelectSumbitContent(int ratingCount,boolean status){
        if (ratingCount < 3) {
            setAnnouncementContent("欢迎来拍砖,我们会大力改进!",R.drawable.video_feed_back_image_poor,status);
        } else if (ratingCount >= 3 && ratingCount < 5) {
            setAnnouncementContent("欢迎来拍砖,我们会努力提升!",R.drawable.video_feed_back_image_general,status);
        } else if (ratingCount == 5) {
            setAnnouncementContent("夸夸老师吧,我们将会做的更好!",R.drawable.video_feed_back_image_good,status);
        }
    }
    /**
     * Posts its change, so setSelectSumbitContent may be called from any thread.
     */
    private void setAnnouncementContent(final String content,final int imageInit,final boolean status){
        if(act != null){
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(status){
                        fragmentVideoFeedbackAnnouncementContent.setText(content);
                        fragmentVideoFeedbackImageInit.setBackgroundResource(imageInit);
                    }else{
                        fragmentVideoFeedbackAfterSumbitImage.setBackgroundResource(imageInit);
                    }
                }
            });
        }
    }
}
