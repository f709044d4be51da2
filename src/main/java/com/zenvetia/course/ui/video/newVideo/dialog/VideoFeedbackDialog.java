/*
 * Shows a feedback form over the video player: a grid of checkable reasons loaded from a string
 * array, a free-text box, and a submit button that stays disabled until a reason is ticked or text
 * is typed. onCreate binds the views, wires the clicks and builds the adapter, and only then lays
 * out the window, because the layout step rebuilds the adapter's grid. The adapter and the text
 * watcher both report through onChangeState, which stores the latest checkbox array that submit
 * reads. Submitting sends the joined reasons and the text through the presenter, then closes the
 * dialog and the host activity's panels.
 */
package com.zenvetia.course.ui.video.newVideo.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.greendao.entity.FeedBackLabelsEntity;
import com.zenvetia.core.ui.customView.OutsideClickDialog;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.ui.video.VideoOnliveFeedBackPresenter;
import com.zenvetia.course.ui.video.newVideo.NewVideoOnliveActivity;

/**
 * The context must be a NewVideoOnliveActivity, since it is cast to that type to close panels and
 * to Activity for the presenter.
 */
public class VideoFeedbackDialog extends OutsideClickDialog implements View.OnClickListener,VideoFeedbackItemListener{

    /**
     * 0 lays the dialog out as a bottom sheet, and any other value, not only 1, takes the
     * right-side panel branch.
     */
    private static final int VERTICAL = 0;
    private static final  int HORIZONTAL = 1;
    private int orientation;
    private Context context;
    @BindView(R.id.rv_feedback)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_detail)
    EditText etDetail;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private VideoFeedbackAdapter adapter;
    private String [] options;
    /**
     * Holds the latest selection array reported by the adapter and is null until the first report;
     * its entries line up by index with options.
     */
    private boolean checkboxStatus[];
    @BindView(R.id.dialog_back)
    ImageView ivBack;
    @BindView(R.id.dialog_cancel)
    TextView dialog_cancel;
    @BindView(R.id.iv_more_operation_feed)
    ImageView ivMoreOperation;
    @BindView(R.id.tv_hint_feedback)
    TextView tvHintFeedback;
    private VideoOnliveFeedBackPresenter presenter;
    private String courseName;
    private long teachUnitId;
    private boolean isOnlive;
    private boolean isFreeVideo;

    /**
     * Only stores the values; no view or presenter exists until onCreate runs.
     */
    public VideoFeedbackDialog(@NonNull Context context, @StyleRes int themeResId, @NonNull String courseName
            , long teachUnitId, int orientation, boolean isOnlive
            , boolean isFreeVideo) {
        super(context, themeResId);
        this.orientation = orientation;
        this.context = context;
        this.courseName = courseName;
        this.teachUnitId = teachUnitId;
        this.isOnlive = isOnlive;
        this.isFreeVideo = isFreeVideo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_feedback);
        ButterKnife.bind(this);
        setListeners();
        setAdapter();
        // This must follow setAdapter, because setConfigration does nothing while adapter is null.
        setOrientation();
        presenter = new VideoOnliveFeedBackPresenter((Activity) context);
        etDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing re-checks the last reported selection, which is null before any tick, so
                // text alone can also enable the button.
                onChangeState(checkboxStatus);
            }
        });
    }

    /**
     * Vertical gives a full-width sheet at the bottom, 400dp tall, with two columns. Otherwise it
     * gives a full-height panel on the right, 237dp wide, with one column.
     */
    public void setOrientation() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (lp != null) {
            if (orientation == VERTICAL) {
                window.setWindowAnimations(R.style.rightInRightOut);
                window.setGravity(Gravity.BOTTOM);
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = (int) Utils.dip2px(context, 400);
                window.setAttributes(lp);
                setConfigration(true);
                ivMoreOperation.setVisibility(View.GONE);
            } else {
                window.setWindowAnimations(R.style.rightInRightOut);
                window.setGravity(Gravity.RIGHT);
                lp.width = (int) Utils.dip2px(context, 237);
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
                setConfigration(false);
                ivMoreOperation.setVisibility(View.GONE);
            }
        }
    }

    /**
     * true sets a two-column grid and a 55dp top margin on the submit button, and false sets one
     * column and a 15dp top margin. The layout manager is replaced on each call.
     */
    protected void setConfigration(boolean landOrProtrait) {
        if (landOrProtrait) {
            if (adapter != null) {
                mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                adapter.notifyDataSetChanged();
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getDip(40));
                layoutParams.setMargins(getDip(15), getDip(55), getDip(15), getDip(15));
                btnSubmit.setLayoutParams(layoutParams);
            }
        } else {
            if (adapter != null) {
                mRecyclerView.setLayoutManager(new GridLayoutManager(context, 1));
                adapter.notifyDataSetChanged();
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getDip(40));
                layoutParams.setMargins(getDip(15), getDip(15), getDip(15), getDip(15));
                btnSubmit.setLayoutParams(layoutParams);
            }
        }
    }

    private int getDip(int dp) {
        return (int) Utils.dip2px(context, dp);
    }

    /**
     * Only stores the value; it takes effect on the next call to setOrientation(), which onCreate
     * makes once.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    private void setListeners() {
        btnSubmit.setOnClickListener(this);
        dialog_cancel.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivMoreOperation.setOnClickListener(this);
    }

    private void setAdapter() {
        // The column count here matches setConfigration, and the item decoration is added only
        // here.
        if (orientation == VERTICAL) {
            mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        } else {
            mRecyclerView.setLayoutManager(new GridLayoutManager(context,1));
        }
        mRecyclerView.addItemDecoration(new FeedbackItemDecoration());
        // The order of this array defines the index used by checkboxStatus and getOptions.
        options = context.getResources().getStringArray(R.array.videoFeedback);
        adapter = new VideoFeedbackAdapter(context, options, this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_submit) {
            // The statistics label checks isFreeVideo first, so a free video logs freeclass even
            // when it is live.
            if(isFreeVideo){
                UserActionStatisticUtil.recordAction(context,"click_feedback_sumbit","freeclass");
            }else {
                if (isOnlive){
                    UserActionStatisticUtil.recordAction(context,"click_feedback_sumbit","livepage");
                }else {
                    UserActionStatisticUtil.recordAction(context,"click_feedback_sumbit","replaypage");
                }
            }
            String detail = etDetail.getText().toString().trim();
            // Sends when the trimmed text is empty or Utils.containsEmoji reports false; otherwise
            // a toast is shown and the dialog stays open.
            if (TextUtils.isEmpty(detail) || !Utils.containsEmoji(detail)) {
                String options = getOptions();
                presenter.setFeedBackForNet(courseName, teachUnitId, options, detail);
                // The dialog is cancelled before the host activity's panels are closed.
                cancel();
                ((NewVideoOnliveActivity)context).closeMoreOperationLand();
                ((NewVideoOnliveActivity)context).closeMoreOperationFragment();
            } else {
                ToastManager.showText(context, context.getString(R.string.no_support_emoji));
            }
        } else if (view.getId() == R.id.dialog_cancel || view.getId() == R.id.dialog_back) {
            cancel();
        }else if (view.getId() == R.id.iv_more_operation_feed){
            cancel();
            ((NewVideoOnliveActivity)context).closeMoreOperationLand();
            ((NewVideoOnliveActivity)context).closeMoreOperationFragment();
        }
    }

    /**
     * Joins the labels of ticked options, each followed by a comma: options {A,B,C} with status
     * {true,false,true} give "A,C,". A null or empty selection gives an empty string.
     */
    private String getOptions() {
        String s = "";
        if (checkboxStatus != null && checkboxStatus.length != 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < checkboxStatus.length; i++) {
                if (checkboxStatus[i]) {
                    stringBuilder.append(options[i]).append(",");
                }
            }
            s = stringBuilder.toString();
        }

        return s;
    }

    @Override
    public void onChangeState(boolean[] checkboxStatus) {
        this.checkboxStatus = checkboxStatus;
        if (isCanSubmit(checkboxStatus)) {
            setButtonBackground(true);
        } else {
            setButtonBackground(false);
        }
    }

    /**
     * Left empty, so label-page selection has no effect in this dialog.
     */
    @Override
    public void onSelectPage(FeedBackLabelsEntity entityList) {

    }

    /**
     * Returns true as soon as one box is ticked. Otherwise it is true only if the trimmed text is
     * non-empty, so whitespace alone keeps submit disabled.
     */
    private boolean isCanSubmit(boolean[] checkboxStatus) {
        for (int i = 0; checkboxStatus != null && i < checkboxStatus.length; i++) {
            if (checkboxStatus[i]) {
                return true;
            }
        }
        String detail = etDetail.getText().toString().trim();
        if (TextUtils.isEmpty(detail)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The enabled state and the background change together, so the button's look matches whether
     * it accepts clicks.
     */
    private void setButtonBackground(boolean enable) {
        if (enable) {
            btnSubmit.setEnabled(true);
            btnSubmit.setBackgroundResource(R.drawable.video_feedback_btn_enable);
        } else {
            btnSubmit.setEnabled(false);
            btnSubmit.setBackgroundResource(R.drawable.video_feedback_btn_unenable);
        }
    }

    /**
     * Gives every item 11dp below and 7.5dp on each side, so neighbouring columns sit 15dp apart.
     */
    class FeedbackItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = (int) Utils.dip2px(context, 11f);
            outRect.left = (int) Utils.dip2px(context, 7.5f);
            outRect.right = (int) Utils.dip2px(context, 7.5f);
        }
    }
    /**
     * Touching outside closes the host activity's panels; this override itself does not call
     * cancel.
     */
    @Override
    protected void onTouchOutside() {
        ((NewVideoOnliveActivity)context).closeMoreOperationLand();
        ((NewVideoOnliveActivity)context).closeMoreOperationFragment();
    }
}
