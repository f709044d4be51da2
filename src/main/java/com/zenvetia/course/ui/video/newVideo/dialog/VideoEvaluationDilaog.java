/*
 * Lets a viewer rate a teaching unit with one to five stars, pick feedback labels, write text, and
 * post the rating to the server, shown as a dialog sized for portrait or landscape. On creation it
 * binds views and sizes the window, then asks the server for the full label list (score -1) and
 * for this user's earlier rating of the unit; a non-zero earlier score shows the read-only after
 * layout, otherwise the before layout. Labels are sorted once into five star buckets, and each
 * star change builds a label grid from one bucket. Picked labels and text are posted on submit,
 * and a response switches to the after layout. Network callbacks post UI work through
 * runOnUiThread when the context is an Activity.
 */
package com.zenvetia.course.ui.video.newVideo.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenvetia.core.greendao.entity.FeedBackLabelEntity;
import com.zenvetia.core.greendao.entity.FeedBackLabelsEntity;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.core.ui.customView.OutsideClickDialog;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.R2;
import com.zenvetia.course.ui.customView.CustomRatingBar;
import com.zenvetia.course.ui.video.newVideo.NewVideoOnliveActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class VideoEvaluationDilaog extends OutsideClickDialog implements View.OnClickListener,
        CustomRatingBar.OnRatingChangeListener, VideoFeedbackItemListener {
    @BindView(R2.id.dialog_title)
    TextView dialog_title;
    @BindView(R2.id.iv_more_operation_feedback)
    ImageView ivCloseMoreOperation;
    @BindView(R2.id.dialog_back)
    ImageView ivBack;
    @BindView(R2.id.before_sumbit_ratingbar)
    CustomRatingBar beforSumbitRatingbar;
    @BindView(R2.id.fragment_video_feedback_before_the_comments_section)
    RecyclerView beforeTheCommentsSection;
    @BindView(R2.id.fragment_video_feedback_sumbit_btn)
    Button sumbitBtn;
    @BindView(R2.id.fragment_video_feedback_sumbit_edit)
    EditText sumbitEdit;
    @BindView(R2.id.fragment_video_feedback_before_sumbit_layout)
    RelativeLayout beforeSumbitLayout;
    @BindView(R2.id.after_sumbit_ratingbar)
    CustomRatingBar afterSumbitRatingbar;
    @BindView(R2.id.fragment_video_feedback_after_sumbit_layout)
    RelativeLayout afterSumbitLayout;
    @BindView(R2.id.fragment_video_un_data_layout)
    LinearLayout llNoDate;
    @BindView(R2.id.fragment_video_feedback_image_init_layout)
    RelativeLayout fragmentVideoFeedbackImageInitLayout;
    @BindView(R2.id.fragment_video_feedback_after_sumbit_my_content)
    TextView afterMyContent;
    @BindView(R2.id.fragment_video_feedback_after_back_text)
    TextView fragmentVideoFeedbackAfterBackText;
    @BindView(R2.id.fragment_video_feedback_announcement_content)
    TextView fragmentVideoFeedbackAnnouncementContent;
    @BindView(R2.id.tv_describe)
    TextView tvDescribe;
    /**
     * Grid adapter for the current star bucket; onRatingChange sets it to null so the next
     * newAdapter call builds a new one instead of only swapping texts.
     */
    private VideoEvaluationAdapter adapter;
    /**
     * Every label from the server. It is filled only while empty, and whether it is empty decides
     * if a star change shows a bucket or refetches the list.
     */
    private List<FeedBackLabelsEntity> entityListForService=new ArrayList<>();
    /**
     * The five lists below are the star buckets that setEntityListForService fills and
     * onRatingChange chooses from by star count.
     */
    private List<FeedBackLabelsEntity> feedlabelsOne=new ArrayList<>();
    private List<FeedBackLabelsEntity> feedlabelsTwo=new ArrayList<>();
    private List<FeedBackLabelsEntity> feedlabelsThree=new ArrayList<>();
    private List<FeedBackLabelsEntity> feedlabelsfour=new ArrayList<>();
    private List<FeedBackLabelsEntity> feedlabelsfive=new ArrayList<>();
    /**
     * Ids of the picked labels, sent as the "labels" parameter; rebuilt from selectList at submit
     * and cleared on each star change.
     */
    private List<Integer> labelsIndex=new ArrayList<>();
    /**
     * Labels tapped since the last star change, in tap order; onSelectPage appends and only
     * onRatingChange clears.
     */
    private List<FeedBackLabelsEntity> selectList=new ArrayList<>();
    private   int ratingIndex=0;
    private FeedBackLabelEntity entity;
    /**
     * While true, the submit button only shows a toast asking for a rating and labels.
     */
    private boolean ratingclick=true;
    private long teachUnitId;
    /**
     * Starts as the latest label list from getScoreLabelList; at submit getOnclickItemLable
     * overwrites its contents with the picked labels.
     */
    private List<FeedBackLabelsEntity> entityList;
    /**
     * Star count taken from the rating bar at submit, shown by setAfterSumbitView once the server
     * answers.
     */
    private int scoreNew;
    /**
     * Score of the newest getScoreLabelList request; a response for any other score is dropped, so
     * an older request cannot overwrite the list of a newer one.
     */
    private int nowscore;
    /**
     * Values for orientation; any value other than VERTICAL takes the side-panel branch of
     * setOrientation().
     */
    private static final int VERTICAL = 0;
    private static final int HORIZONTAL = 1;
    private int orientation;
    /**
     * Text captured at submit, shown in the after layout when it is not empty.
     */
    private String feedbackContent;
    private Context context;
    private boolean isOnlive;
    /**
     * Read once from AccountUtils here and sent with both the record lookup and the submission.
     */
    private int userId;
    /**
     * The context is used for every runOnUiThread call, so UI updates from callbacks happen only
     * when it is an Activity; the close button, outside touch and failed submit also cast it to
     * NewVideoOnliveActivity.
     */
    public VideoEvaluationDilaog( @NonNull Context context, int themeResId,boolean isOnlive,long teacheUnitId,int orientation) {
        super(context, themeResId);
        this.context =  context;
        this.isOnlive=isOnlive;
        this.orientation=orientation;
        this.teachUnitId = teacheUnitId;
        this.userId= AccountUtils.getIntUserId(context);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must be bound before setOrientation runs, because it changes the close button's
        // visibility; the layout manager is set before initData starts the requests whose results
        // fill the grid.
        setContentView(R.layout.video_feedback_dialog);
        ButterKnife.bind(this);
        setOrientation();
        initView();
        initData();
        registerListener();
    }
    /**
     * 设置布局的方向
     */
    public void setOrientation(){
        // Portrait makes a full-width bottom sheet 430dp tall; anything else makes a full-height
        // panel 375dp wide on the right. For example, orientation HORIZONTAL (1) fails the
        // VERTICAL test and gets the side panel. Both branches use the same animation and hide the
        // close button.
        Window window=getWindow();
        WindowManager.LayoutParams lp=window.getAttributes();

        if(lp!=null){
            if(orientation==VERTICAL){
                window.setWindowAnimations(R.style.rightInRightOut);  //添加动画
                window.setGravity(Gravity.BOTTOM);
                lp.width=WindowManager.LayoutParams.MATCH_PARENT;
                lp.height= (int) Utils.dip2px(context,430);
                window.setAttributes(lp);
                ivCloseMoreOperation.setVisibility(View.GONE);
            }else {
                window.setWindowAnimations(R.style.rightInRightOut);  //添加动画
                window.setGravity(Gravity.RIGHT);
                lp.width=(int)Utils.dip2px(context,375);
                lp.height=WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
                ivCloseMoreOperation.setVisibility(View.GONE);
            }
        }
    }
    /**
     * 屏幕旋转切换布局样式
     * @param orientation
     */
    public void setOrientation(int orientation){
        // Only stores the value; the window changes when setOrientation() runs again, which
        // onCreate does.
        this.orientation=orientation;
    }

    private void initData() {
        // Score -1 asks for the full label list; entityList gets a fresh list so the response has
        // somewhere to land.
        if(context!=null){
            entityList=new ArrayList<FeedBackLabelsEntity>();
            getScoreLabelList(-1);
        }
        getScoreRecord(userId,teachUnitId);
        sumbitEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Any typed text enables the button look and unlocks submit; empty text relocks it
                // only when no label is picked, and leaves the button background as it is.
                if(!TextUtils.isEmpty(s)){
                    sumbitBtn.setBackgroundResource(R.drawable.video_feedback_btn_enable);
                    ratingclick=false;
                }else if(selectList.isEmpty()){
                    ratingclick=true;
                }
            }
        });
    }
    private void registerListener() {
        // Only the before bar reacts to taps; the after bar is display-only.
        beforSumbitRatingbar.setOnRatingChangeListener(this);
        setEntityListForService(entityListForService);
        afterSumbitRatingbar.setmClickable(false);
        ivBack.setOnClickListener(this);
        ivCloseMoreOperation.setOnClickListener(this);

    }

    public void setUndataView() {
        if(context!=null && context instanceof Activity){
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shows the no-data layout, used when there is no earlier record to display.
                    llNoDate.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Stores the requested score in nowscore before the request goes out. Example: a call with -1
     * then a call with 3 before the first answers sets nowscore to 3, so the -1 response fails the
     * check and is ignored. A failed request only calls the base handler and leaves the lists as
     * they were.
     */
    public void getScoreLabelList(final int score) {
        nowscore=score;
        ZenvetiaOkHttp.post()
                .url("mobile_uc/live/getScoreLabelList.action")
                .putParams("score",score)
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if(response!=null && context!=null){
                            if(nowscore==score){
                                // The parsed list replaces entityList and goes to
                                // setEntityListForService, which keeps it only if no list was
                                // stored yet.
                                entityList = FeedBackLabelsEntity.getListForJSONArray(response);
                                setEntityListForService(entityList);
                            }
                        }
                    }
                });

    }
    public void setEntityListForService(final List<FeedBackLabelsEntity> entityList) {
        if(entityList!=null && context!=null && context instanceof Activity){
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The size check makes the bucketing run once; later lists are ignored while
                    // entityListForService holds anything.
                    if(entityListForService.size()==0){
                        entityListForService.addAll(entityList);
                        // Each label goes to the first test it matches and only that one:
                        // rankStart 1, then rankEnd 2, then rankStart 3, then rankEnd 4, then
                        // rankStart 5. A label with rankStart 1 and rankEnd 2 lands only in bucket
                        // one; one matching no test stays in entityListForService but is in no
                        // bucket.
                        for (int i=0;i<entityList.size();i++){
                            if(entityList.get(i).getRankStart()==1){
                                feedlabelsOne.add(entityList.get(i));
                            }else if(entityList.get(i).getRankEnd()==2){
                                feedlabelsTwo.add(entityList.get(i));
                            }else if(entityList.get(i).getRankStart()==3){
                                feedlabelsThree.add(entityList.get(i));
                            }else if(entityList.get(i).getRankEnd()==4){
                                feedlabelsfour.add(entityList.get(i));
                            }else if(entityList.get(i).getRankStart()==5){
                                feedlabelsfive.add(entityList.get(i));
                            }
                        }
                    }
                }
            });
        }
    }


    public void initView() {
        // Labels are laid out two per row; both bars start at zero stars until a record or a tap
        // sets them.
        beforeTheCommentsSection.setLayoutManager(new GridLayoutManager(context,2));
        beforSumbitRatingbar.setStar(0);
        afterSumbitRatingbar.setStar(0);
        sumbitBtn.setOnClickListener(this);
    }
    /**
     * The unit id is sent as a string and the response is parsed with Gson into a
     * FeedBackLabelEntity. A score of 0 counts as not yet rated and shows the before layout; any
     * other score shows the earlier rating.
     */
    public void getScoreRecord(final int userId, final long teacherUnitId) {
        ZenvetiaOkHttp.post()
                .url("mobile_uc/live/getScoreRecord.action")
                .putParams("userId",userId)
                .putParams("teachUnitId",""+teacherUnitId)
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                         // The error is logged only when the call object is present.
                         if(call!=null)
                        Log.e("VideoEvaluationDilaog","getScoreRecord :"+e.toString());
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if(response!=null){
                            entity = new Gson().fromJson(response.toString(),FeedBackLabelEntity.class);
                            if(entity!=null && context!=null){
                                if(entity.getScore()!=0){
                                    setNewScoreRecordView(entity);
                                }else{
                                    setNewBeforeLayoutView(true);
                                }
                            }
                        }
                    }
                });

    }
    /**
     * Shows or hides the after layout; showing it also sets the title to the "already rated" text.
     */
    public void setNewAfterLayoutView(Boolean status) {
        if(status){
            afterSumbitLayout.setVisibility(View.VISIBLE);
            dialog_title.setText("您已评价");
        }else{
            afterSumbitLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Shows or hides the before layout; showing it also sets the title to the "rate the teacher"
     * text.
     */
    public void setNewBeforeLayoutView(Boolean status) {
        if(status){
            beforeSumbitLayout.setVisibility(View.VISIBLE);
            dialog_title.setText("老师评价");
        }else{
            beforeSumbitLayout.setVisibility(View.GONE);
        }
    }
        /**
         * Swaps the before layout for the after layout and shows the stored stars, rating word and
         * text; text is set only when not empty, so otherwise the layout's default stays. A null
         * entity shows the no-data view; a context that is not an Activity changes nothing.
         */
        public void setNewScoreRecordView(final FeedBackLabelEntity  entity) {
            if(entity!=null && context!=null ){
                if(context instanceof Activity){
                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setNewBeforeLayoutView(false);
                        setNewAfterLayoutView(true);
                        afterSumbitRatingbar.setStar(entity.getScore());
                        afterSumbitRatingbar.setmClickable(false);
                        setContentText(entity.getScore());
                        if(!TextUtils.isEmpty(entity.getFeedback())){
                            afterMyContent.setText(entity.getFeedback());
                        }
                        setContentText(entity.getScore());
                    }
                });}
            }else{
                setUndataView();
            }
        }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Submit runs three checks in order: the unlock flag, a limit of 1000 characters (1001
        // shows a toast), and no emoji in non-empty text. Only then are labels collected and the
        // request sent.
        if (i == R.id.fragment_video_feedback_sumbit_btn) {
            // The statistics event is recorded only outside live mode, under the replay page name.
            if (!isOnlive) {
                UserActionStatisticUtil.recordAction(context, "click_evaluate_submit", "replaypage");
            }
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // ratingclick starts true and turns false once text is typed or a label is
                        // picked; clearing the text with no label picked sets it back.
                        if (ratingclick) {
                            ToastManager.showText(context, "请先评分和填写标签");
                        } else {
                            final String sumbitContent = sumbitEdit.getText().toString();
                            if (sumbitContent.length() > 1000) {
                                ToastManager.showText(context, "评价内容字符数不能超过1000哦");
                            } else if (!TextUtils.isEmpty(sumbitContent) && Utils.containsEmoji(sumbitContent)) {
                                ToastManager.showText(context, context.getString(R.string.no_support_emoji));
                            } else {
                                // Labels are collected on the UI thread just before sending;
                                // labelsIndex is refilled here from the picked labels.
                                getOnclickItemLable();
                                scoreNew = beforSumbitRatingbar.getStar();
                                feedbackContent = sumbitEdit.getText().toString();
                                // The score comes straight from the before bar. With no label
                                // picked, labelsIndex is left as the last star change cleared it.
                                addScoreRecord(userId, beforSumbitRatingbar.getStar(), sumbitContent, teachUnitId, labelsIndex);
                            }
                        }
                    }
                });
            }
        } else if (i == R.id.dialog_back) {
            // The back icon only closes the dialog.
            cancel();
        } else if (i == R.id.iv_more_operation_feedback) {
            // The close icon also asks the hosting activity to close its more-operation panels.
            cancel();
            ((NewVideoOnliveActivity) context).closeMoreOperationLand();
            ((NewVideoOnliveActivity) context).closeMoreOperationFragment();
        }
    }

    /**
     * Replaces entityList with the picked labels and refills labelsIndex with their ids for the
     * request.
     */
    public void getOnclickItemLable() {
        // With nothing picked, both entityList and labelsIndex are left untouched.
        if(selectList!=null && selectList.size()!=0 ){
            entityList.clear();
            entityList.addAll(selectList);
            /**
             * 直接传参Lebels
             */
            labelsIndex.clear();
            for (int i=0;i<selectList.size();i++){
                labelsIndex.add(selectList.get(i).getId());
            }
        }
    }
    /**
     * Runs on the UI thread: gives the before layout a 15dp top margin, then turns the bucket into
     * an array of label texts for the grid. A null or empty bucket sets the margin but builds no
     * adapter.
     */
    public void newAdapter(final List<FeedBackLabelsEntity> feedlabels) {
        if(context!=null && context instanceof Activity){
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) beforeSumbitLayout.getLayoutParams();
                    layoutParams.setMargins((int) Utils.dip2px(context,0), (int) Utils.dip2px(context,15), (int) Utils.dip2px(context,0), 0);
                    beforeSumbitLayout.setLayoutParams(layoutParams);

                    if (feedlabels != null && feedlabels.size() > 0) {
                        String[] options = new String[feedlabels.size()];
                        for (int i = 0; i < feedlabels.size(); i++) {
                            options[i] = feedlabels.get(i).getLabel();
                        }
                        // The adapter is built again after each rating change; other calls
                        // replace only the label texts through setData.
                        if (adapter == null) {
                            adapter = new VideoEvaluationAdapter(context, options, VideoEvaluationDilaog.this,feedlabels);
                            beforeTheCommentsSection.setAdapter(adapter);
                        } else {
                            adapter.setData(options);
                        }
                    }
                }
            });
        }
    }


    @Override
    public void onRatingChange(final int ratingCount) {
        // When labels are loaded, a star change resets the form and shows the bucket for that
        // count; otherwise it refetches the full list and shows no grid for this change.
        if(context!=null && context instanceof Activity){
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if(entityListForService!=null && entityListForService.size()!=0 ){
                        labelsIndex.clear();
                        // selectList is cleared before the text is emptied, so the TextWatcher
                        // sees no picked labels and sets ratingclick back to true; with the other
                        // order the submit lock would stay off.
                        selectList.clear();
                        adapter = null;
                        sumbitEdit.setText("");
                        fragmentVideoFeedbackAnnouncementContent.setTextColor(context.getResources().getColor(R.color.red));
                        // Hint and rating word follow the new star count; the rating word is
                        // turned red.
                        setSumbitEditText(ratingCount);
                        beforeTheCommentsSection.setVisibility(View.VISIBLE);
                        sumbitEdit.setVisibility(View.VISIBLE);
                        sumbitBtn.setVisibility(View.VISIBLE);
                        tvDescribe.setVisibility(View.GONE);
                        switch (ratingCount){
                            case 1 :
                                newAdapter(feedlabelsOne);
                                break;
                            // Two stars fall back to the one-star labels when the two-star bucket
                            // is empty; other counts use their bucket even if it is empty.
                            case 2 :
                                if(feedlabelsTwo!=null && feedlabelsTwo.size()>0){
                                newAdapter(feedlabelsTwo);
                                }
                                else {
                                    newAdapter(feedlabelsOne);
                                }
                                break;
                            case 3 :
                                newAdapter(feedlabelsThree);
                                break;
                            case 4 :
                                newAdapter(feedlabelsfour);
                                break;
                            case 5 :
                                newAdapter(feedlabelsfive);
                                break;
                            default:
                                break;
                        }
                    }else{
                        // Because entityListForService is empty here, the response will be
                        // bucketed, and the next star change then shows a grid.
                        getScoreLabelList(-1);
                    }
                }
            });}
        }
    /**
     * Sets the edit hint and the rating word in both text views for one to five stars; one and two
     * stars share a hint, and any other count changes nothing.
     */
    public void setSumbitEditText(final int ratingCount) {
        if(context!=null && context instanceof Activity){
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (ratingCount) {
                case 1:
                    SpannableString spannableString = new SpannableString("很抱歉给您带来不好的体验，指出我们的不足，让学习更简单");
                    sumbitEdit.setHint(spannableString);
                    fragmentVideoFeedbackAnnouncementContent.setText("非常差");
                    fragmentVideoFeedbackAfterBackText.setText("非常差");
                    break;
                case 2:
                    SpannableString spannableString2 = new SpannableString("很抱歉给您带来不好的体验，指出我们的不足，让学习更简单");
                    sumbitEdit.setHint(spannableString2);
                    fragmentVideoFeedbackAnnouncementContent.setText("差");
                    fragmentVideoFeedbackAfterBackText.setText("差");
                    break;
                case 3:
                    SpannableString spannableString3 = new SpannableString("我们还有不足，请详细写出您的建议，我们会变得更好");
                    sumbitEdit.setHint(spannableString3);
                    fragmentVideoFeedbackAnnouncementContent.setText("一般");
                    fragmentVideoFeedbackAfterBackText.setText("一般");
                    break;
                case 4:
                    SpannableString spannableString4 = new SpannableString("鼓励下我们的老师，他们会更优秀");
                    sumbitEdit.setHint(spannableString4);
                    fragmentVideoFeedbackAnnouncementContent.setText("好");
                    fragmentVideoFeedbackAfterBackText.setText("好");
                    break;
                case 5:
                    SpannableString spannableString5 = new SpannableString("我们会为您带来最优质的教学体验");
                    sumbitEdit.setHint(spannableString5);
                    fragmentVideoFeedbackAnnouncementContent.setText("非常好");
                    fragmentVideoFeedbackAfterBackText.setText("非常好");
                    break;
                default:
                    break;
            }
     }
    });
        }
    }
    /**
     * Sets only the rating word in both text views, without touching the hint; used when showing
     * an earlier or a just-sent rating.
     */
    public void setContentText(final int ratingCount) {
        if(context!=null && context instanceof Activity){
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (ratingCount) {
                    case 1:
                        fragmentVideoFeedbackAnnouncementContent.setText("非常差");
                        fragmentVideoFeedbackAfterBackText.setText("非常差");
                        break;
                    case 2:
                        fragmentVideoFeedbackAnnouncementContent.setText("差");
                        fragmentVideoFeedbackAfterBackText.setText("差");
                        break;
                    case 3:
                        fragmentVideoFeedbackAnnouncementContent.setText("一般");
                        fragmentVideoFeedbackAfterBackText.setText("一般");
                        break;
                    case 4:
                        fragmentVideoFeedbackAnnouncementContent.setText("好");
                        fragmentVideoFeedbackAfterBackText.setText("好");
                        break;
                    case 5:
                        fragmentVideoFeedbackAnnouncementContent.setText("非常好");
                        fragmentVideoFeedbackAfterBackText.setText("非常好");
                        break;
                    default:
                        break;
                }
            }
        });
        }
    }
    /**
     * 设置评价
     */

    public void addScoreRecord(int userId,int score,String feedback,long teachUnitId,List<Integer> labels) {
            ZenvetiaOkHttp.post()
                    .url("mobile_uc/live/addScoreRecord.action")
                    .putParams("userId", userId)
                    .putParams("score", score)
                    .putParams("feedback", feedback)
                    .putParams("teachUnitId", "" + teachUnitId)
                    .putParams("scoreTypeCode","CS_APP_ANDROID")
                    .putParams("labels", labels)
                    .build()
                    .execute(new JSONObjectCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            if(context!=null){
                                ToastManager.showIcon(context,R.drawable.icon_common_warning,"评价失败,请您稍后再试");
                                 cancel();
                                 ((NewVideoOnliveActivity)context).closeMoreOperationLand();
                                 ((NewVideoOnliveActivity) context).closeMoreOperationFragment();
                            }
                        }

                        @Override
                        public void onResponse(JSONObject response, int id) {
                            if(response!=null){
                                setAfterSumbitView();
                            }

                        }
                    });
    }
    /**
     * Fills the after layout from scoreNew and feedbackContent captured at submit, not from the
     * current bars, then hides the before layout.
     */
    public void setAfterSumbitView() {
        if(context!=null && context instanceof Activity){
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setNewAfterLayoutView(true);
                    afterSumbitRatingbar.setStar(scoreNew);
                    afterSumbitRatingbar.setmClickable(false);
                    setContentText(scoreNew);
                    if(!TextUtils.isEmpty(feedbackContent)){
                        afterMyContent.setText(feedbackContent);
                    }
                    beforeSumbitLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onChangeState(boolean[] checkboxStatus) {

    }

    /**
     * Each tap appends the label to selectList, enables the button look and unlocks submit;
     * selectList is emptied again only by a star change.
     */
    @Override
    public void onSelectPage(FeedBackLabelsEntity entity) {
        if(entity!=null){
            sumbitBtn.setBackgroundResource(R.drawable.video_feedback_btn_enable);
            selectList.add(entity);
            ratingclick=false;
            String sumbitContent = sumbitEdit.getText().toString();

        }
    }

    /**
     * A touch outside asks the hosting activity to close its more-operation panels, which needs
     * the context to be a NewVideoOnliveActivity.
     */
    @Override
    protected void onTouchOutside() {

        ((NewVideoOnliveActivity)context).closeMoreOperationLand();
        ((NewVideoOnliveActivity) context).closeMoreOperationFragment();
    }
}
