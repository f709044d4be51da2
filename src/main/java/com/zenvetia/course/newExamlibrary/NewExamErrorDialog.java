/*
 * Shows a dialog where a learner reports a problem with one question. It lists error categories as
 * a three-column grid of checkboxes, takes optional free text, and posts both to the exam server.
 * onCreate sizes the window, binds views and listeners, and attaches the adapter before it fills
 * the category list, so the filled list is announced with notifyDataSetChanged. Each checkbox
 * writes its state into checkboxStatus by adapter position, and that array also decides whether
 * the submit button is enabled. On submit the checked codes are joined and sent with the question
 * id and the user id. A response closes the dialog, while an error leaves it open.
 */
package com.zenvetia.course.newExamlibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import com.zenvetia.core.greendao.entity.WrongTypeEntity;
import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class NewExamErrorDialog extends Dialog implements View.OnClickListener {
    /**
     * Layout modes read by setOrientation(): VERTICAL docks the dialog at the bottom, and any
     * other value docks it at the right edge.
     */
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;
    /**
     * 来自  考试（课后测验）
     */
    public static final int NEW_EXAM_QUIZZES = 0;
    /**
     * 来自  作业
     */
    public static final int NEW_HOMEWORK = 1;
    /**
     * 课后练习 (每日练习)
     */
    public static final int NEW_PRACTICE = 2;
    /**
     * 课后章节练习 (章节练习)
     */
    public static final int NEW_CHAPTER_PRACTICE = 3;

    /**
     * Categories in display order; index i here matches index i in checkboxStatus and adapter
     * position i.
     */
    private List<WrongTypeEntity> wrongTypeList = new ArrayList<>();
    /**
     * Checked state per category. It is sized in getWrongTypeList() once the list is filled and
     * stays null until then.
     */
    private boolean[] checkboxStatus;
    private RecyclerView mRecyclerView;
    private EditText etMistakDetail;
    private Button btnSubmit;
    private ImageView ivCancel;

    private int orientation;
    /**
     * Only read for the exam source, to pick which page name the statistics call records on
     * submit.
     */
    private boolean isAnalyMode;
    //0代表考试 1代表作业 2 每日练习 3 章节练习
    private int from;
    /**
     * Comma-joined checked codes built in handleUploadDatas(); mistakDetail holds the trimmed
     * text. submitWrongInfo() reads both.
     */
    private String wrongType;
    private String mistakDetail;

    /**
     * Question the report is about, sent as questionId.
     */
    private int questionId;
    private Context context;
    private WrongTypeAdapter adapter;


    public NewExamErrorDialog(Context context) {
        super(context);
    }

    public NewExamErrorDialog(Context context, int themeResId,
                              int questionId, boolean isAnalyMode, int from, int orientation) {
        super(context, themeResId);
        this.context = context;
        this.questionId = questionId;
        this.isAnalyMode = isAnalyMode;
        this.orientation = orientation;
        this.from = from;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: setOrientation() needs the window, initViews() needs this content view,
        // and setAdapter() must run before getWrongTypeList() because that method calls
        // adapter.notifyDataSetChanged().
        setContentView(R.layout.dialog_exam_error);
        setOrientation();
        initViews();
        setListeners();
        setAdapter();
        getWrongTypeList();
    }

    /**
     * Applies the stored orientation to the window. onCreate calls it, so a value given through
     * setOrientation(int) takes effect only if set before creation or if this method is called
     * again.
     */
    public void setOrientation() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (lp != null) {
            // Vertical is full width, 400dp tall and anchored to the bottom. Otherwise the dialog
            // is 237dp wide, full height and anchored to the right. Both use the same animation
            // style.
            if (orientation == VERTICAL) {
                window.setWindowAnimations(R.style.rightInRightOut);
                window.setGravity(Gravity.BOTTOM);
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = (int) Utils.dip2px(context, 400);
                window.setAttributes(lp);
            } else {
                window.setWindowAnimations(R.style.rightInRightOut);
                window.setGravity(Gravity.RIGHT);
                lp.width = (int) Utils.dip2px(context, 237);
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            }

        }
    }

    /**
     * Only stores the value; the window is not resized until setOrientation() runs.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    private void initViews() {
        this.mRecyclerView = (RecyclerView) findViewById(R.id.mistak_type_list);
        this.etMistakDetail = (EditText) findViewById(R.id.et_mistak_detail);
        this.btnSubmit = (Button) findViewById(R.id.btn_mistak_submit);
        this.ivCancel = (ImageView) findViewById(R.id.iv_cancel);
    }

    private void setListeners() {
        this.btnSubmit.setOnClickListener(this);
        this.ivCancel.setOnClickListener(this);
    }

    private void setAdapter() {
        // Three columns, items flowing top to bottom, not reversed.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 3, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new WrongTypeAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new WrongTypeItemDecoration());
    }


    /**
     * Builds one entity per errorContent entry and pairs label i with code i from errorType. The
     * label is shown, and the code is what gets uploaded.
     */
    private void getWrongTypeList() {
        String[] contents = context.getResources().getStringArray(R.array.errorContent);
        String[] types = context.getResources().getStringArray(R.array.errorType);
        for (int i = 0; i < contents.length; i++) {
            WrongTypeEntity entity = new WrongTypeEntity();
            entity.setWrongTypeValue(contents[i]);
            entity.setWrongTypeCode(types[i]);
            wrongTypeList.add(entity);
        }
        // Sized after the loop so it has exactly one slot per category, all unchecked.
        checkboxStatus = new boolean[wrongTypeList.size()];
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        //提交
        if (id == R.id.btn_mistak_submit) {
            // Each source records the same action with its own page name, and exam quizzes split
            // on isAnalyMode. A source value outside the four constants records nothing but still
            // submits.
            if (from == NEW_EXAM_QUIZZES) {
                if (isAnalyMode) {
                    UserActionStatisticUtil.recordAction(context, "click_saveWrongButton", "answerOfQuestion");
                } else {
                    UserActionStatisticUtil.recordAction(context, "click_saveWrongButton", "doClassWork");
                }
            } else if (from == NEW_HOMEWORK) {
                UserActionStatisticUtil.recordAction(context, "click_saveWrongButton", "doHomework");
            } else if (from == NEW_PRACTICE) {
                UserActionStatisticUtil.recordAction(context, "click_saveWrongButton", "everydayPractice");
            } else if (from == NEW_CHAPTER_PRACTICE) {
                UserActionStatisticUtil.recordAction(context, "click_saveWrongButton", "chapterPractice");
            }
            // An empty detail is allowed and is sent as an empty string. Only non-empty text is
            // checked for emoji, and finding one stops the submit with a toast.
            mistakDetail = etMistakDetail.getText().toString().trim();
            if (!TextUtils.isEmpty(mistakDetail)) {
                if (Utils.containsEmoji(mistakDetail)) {
                    ToastManager.showText(context, R.string.no_support_emoji);
                    return;
                }
            }
            handleUploadDatas();
        //取消
        } else if (id == R.id.iv_cancel) {
            this.cancel();
        }

    }

    /**
     * 处理上传数据
     */
    private void handleUploadDatas() {
        // Example: with four categories and boxes 0 and 2 checked, codes c0 and c2 give "c0,c2,"
        // with a trailing comma. With nothing checked the result is an empty string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < checkboxStatus.length; i++) {
            boolean status = checkboxStatus[i];
            if (status) {
                WrongTypeEntity entity = wrongTypeList.get(i);
                String value = entity.getWrongTypeCode();
                sb.append(value).append(",");
            }
        }
        wrongType = sb.toString();
        submitWrongInfo();
    }

    /**
     * 提交错题类型
     */
    private void submitWrongInfo() {
        // Posts to the exam server's error-report path with the current user id. The callback
        // closes the dialog only on a response, so after an error the user can edit the report and
        // submit again.
        ZenvetiaOkHttp.post()
                .url(NetEnv.getNewExamServer() + "/common/reportQuestionError")
                .putInt("studentId", AccountUtils.getIntUserId(context))
                .putInt("questionId", questionId)
                .putParams("errorLabels", wrongType)
                .putParams("errorDetail", mistakDetail)
                .build().execute(new JSONObjectCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                Log.i("ykn", "onResponse: " + response);
                ToastManager.showText(context, "感谢您的反馈，我们会尽快处理的~");
                NewExamErrorDialog.this.cancel();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                Log.i("ykn", "onError: " + e.getMessage());
                ToastManager.showText(context, "好像出了点问题，请重新试下~");
            }
        });
    }

    /**
     * Adds an 11dp gap below every grid cell.
     */
    class WrongTypeItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = (int) Utils.dip2px(context, 11);
        }
    }

    /**
     * Reads the dialog's wrongTypeList directly, so rows appear only after the list is filled and
     * notifyDataSetChanged() is called.
     */
    class WrongTypeAdapter extends RecyclerView.Adapter<WrongTypeAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.new_exam_error_type_item, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(WrongTypeAdapter.ViewHolder holder, int position) {
            WrongTypeEntity entity = wrongTypeList.get(position);
            String wrongTypeValue = entity.getWrongTypeValue();
            holder.cbWrongType.setTag(position);
            holder.cbWrongType.setText(wrongTypeValue);
        }

        @Override
        public int getItemCount() {
            return wrongTypeList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            CheckBox cbWrongType;

            public ViewHolder(View itemView) {
                super(itemView);
                cbWrongType = (CheckBox) itemView.findViewById(R.id.cb_mistak_type);
                cbWrongType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // getAdapterPosition() returns -1 (NO_POSITION) while the holder is not
                        // tied to a valid item. The range check ignores that value and any index
                        // past the array.
                        int position = getAdapterPosition();
                        if (position < 0 || position > checkboxStatus.length - 1) {
                            return;
                        }
                        // The array, not the view, is the record of what is checked, and
                        // handleUploadDatas() reads it.
                        checkboxStatus[position] = isChecked;
                        if (isChecked) {
                            cbWrongType.setTextColor(ContextCompat.getColor(context, R.color.color_value_ee1c1c));
                        } else {
                            cbWrongType.setTextColor(ContextCompat.getColor(context, R.color.color_black_323232));
                        }
                        // Submit is enabled exactly while at least one category is checked.
                        if (isAllFalse(checkboxStatus)) {
                            setButtonBackground(false);
                        } else {
                            setButtonBackground(true);
                        }
                    }
                });
            }
        }

        /**
         * Returns true for an empty array as well.
         */
        private boolean isAllFalse(boolean[] checkboxStatus) {
            for (int i = 0; i < checkboxStatus.length; i++) {
                if (checkboxStatus[i]) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Sets the enabled flag and its matching background together so the look follows the state.
     */
    private void setButtonBackground(boolean enable) {
        if (enable) {
            btnSubmit.setEnabled(true);
            btnSubmit.setBackgroundResource(R.drawable.dialog_submit_btn_enable_bg);
        } else {
            btnSubmit.setEnabled(false);
            btnSubmit.setBackgroundResource(R.drawable.dialog_submit_btn_bg);
        }
    }
}
