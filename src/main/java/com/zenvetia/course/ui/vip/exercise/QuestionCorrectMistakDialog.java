/*
 * Shows a full-width dialog at the bottom of the screen where the user reports a problem with one
 * question. The user ticks error categories in a three-column checkbox grid and may type a detail,
 * with a counter of characters left out of 100. On creation the dialog finds its views, wires
 * listeners and installs the adapter, then fetches the category list from the server. The grid
 * stays empty until that reply fills wrongTypeList and allocates checkboxStatus, a parallel array
 * of ticks indexed like the list. Each tick change enables or disables the submit button. Submit
 * joins the ticked category codes into a comma-terminated string and posts it with the text, user
 * and college details, and the dialog closes whether the request succeeds or fails.
 */
package com.zenvetia.course.ui.vip.exercise;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import android.widget.TextView;

import com.zenvetia.core.greendao.entity.WrongTypeEntity;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONArrayCallback;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback2;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuestionCorrectMistakDialog extends Dialog implements View.OnClickListener
{
    private Button btnSubmit;
    private RecyclerView mRecyclerView;
    private EditText etMistakDetail;
    private TextView tvInputNum;
    private ImageView ivCancel;
    /**
     * Set only by the three-argument constructor; every view, resource, statistics and request
     * call here uses it.
     */
    private Context context;
    private int questionId;
    private String mistakDetail;
    /**
     * Starts empty so getItemCount is 0 before the server reply arrives. It is replaced as a
     * whole, not appended to, when the category list is received.
     */
    private List<WrongTypeEntity> wrongTypeList = new ArrayList<>();
    private WrongTypeAdapter adapter;
    /**
     * Holds one flag per entry of wrongTypeList at the same index. It stays null until
     * handleTypeList runs, so it exists only after a non-empty category list has been received.
     */
    private boolean[] checkboxStatus;
    /**
     * Built at submit time; for example, ticked codes X and Y give X,Y, with a trailing comma.
     */
    private String wrongType;
    public QuestionCorrectMistakDialog(Context context)
    {
        super(context);
    }

    /**
     * questionId names the reported question and is sent both with the statistics events and in
     * the upload.
     */
    public QuestionCorrectMistakDialog(Context context, int themeResId, int questionId)
    {
        super(context, themeResId);
        this.context = context;
        this.questionId = questionId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_correct_mistak);
        // Back presses and outside taps do not close the dialog; only the cancel icon or the end
        // of a submit request calls cancel().
        setCancelable(false);
        // The changed width is written back with setAttributes so that the window actually spans
        // the screen.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Order matters. Views must be found before listeners and the adapter are attached to
        // them, and the adapter must exist before the network reply reaches notifyDataSetChanged
        // in handleTypeList.
        initViews();
        setListeners();
        setAdapter();
        getWrongTypeList();
    }

    private void setAdapter()
    {
        // Lays out three columns per row, so for example seven categories fill three rows and the
        // last row holds one item.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new WrongTypeAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new WrongTypeItemDecoration());
    }

    private void initViews()
    {
        mRecyclerView = (RecyclerView) findViewById(R.id.mistak_type_list);
        etMistakDetail = (EditText) findViewById(R.id.et_mistak_detail);
        tvInputNum = (TextView) findViewById(R.id.tv_input_num);
        btnSubmit = (Button) findViewById(R.id.btn_mistak_submit);
        ivCancel = (ImageView) findViewById(R.id.iv_cancel);
    }

    private void setListeners()
    {
        btnSubmit.setOnClickListener(this);
        ivCancel.setOnClickListener(this);
        etMistakDetail.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View view, boolean hasFocus)
            {
                if (hasFocus)
                {
                    // On first focus the box grows to 160dp and the counter appears. Losing focus
                    // neither shrinks the box back nor hides the counter.
                    etMistakDetail.setHeight((int) Utils.dip2px(context, 160));
                    tvInputNum.setVisibility(View.VISIBLE);
                }
            }
        });
        etMistakDetail.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2)
            {
                // Shows the characters left out of 100: 30 typed gives 70, and exactly 100 gives
                // 0. Anything longer also shows 0 rather than a negative number, and the text
                // itself is not cut.
                if (s == null || s.length() > 100)
                {
                    tvInputNum.setText("0");
                } else
                {
                    tvInputNum.setText(String.valueOf(100 - s.length()));
                }

            }

            @Override
            public void afterTextChanged(Editable editable)
            {

            }
        });

    }

    @Override
    public void onClick(View view)
    {
        int viewId = view.getId();
        if (viewId == R.id.btn_mistak_submit)
        {
            UserActionStatisticUtil.recordAction(context, "click_submit", "Wrongpage", questionId);
            // The detail is trimmed before the checks and the upload, so input that is only
            // whitespace is sent as an empty string.
            mistakDetail = etMistakDetail.getText().toString().trim();

            // Emoji are rejected only in non-empty text; an empty detail skips the check and goes
            // straight to upload.
            if (!TextUtils.isEmpty(mistakDetail) && Utils.containsEmoji(mistakDetail))
            {
                ToastManager.showText(context, context.getString(R.string.no_support_emoji));
            } else
            {
                //上传数据
                handleUploadDatas();
            }
        } else if (viewId == R.id.iv_cancel)
        {
            cancel();
        }
    }

    private void handleUploadDatas()
    {
        StringBuilder sb = new StringBuilder();
        // Pairs each index of checkboxStatus with the same index in wrongTypeList, which relies on
        // both having the same length. For example, ticks at 0 and 2 with codes X and Z produce
        // X,Z, and no ticks produce an empty string.
        for (int i = 0; i < checkboxStatus.length; i++)
        {
            if (checkboxStatus[i])
            {
                WrongTypeEntity entity = wrongTypeList.get(i);
                String value = entity.getWrongTypeCode();
                sb.append(value).append(",");
            }
        }
        wrongType = sb.toString();
        submitWrongInfo();
    }

    private void submitWrongInfo()
    {
        int collegeId = AccountUtils.getCollegeId(context);
        String collegeName = AccountUtils.getCollegeName(context);
        // Sends the ids as ints, the nickname and college from AccountUtils, the joined type codes
        // and the trimmed detail.
        ZenvetiaOkHttp.post().url("mobile_uc/my_tiku/confirmWrongQuestionInfo.action")
                .putParams("questionId", questionId)
                .putParams("userId", AccountUtils.getIntUserId(context))
                .putParams("userName", AccountUtils.getNickName(context))
                .putParams("collegeId", collegeId)
                .putParams("collegeName", collegeName)
                .putParams("wrongTypes", wrongType)
                .putParams("wrongContent", mistakDetail)
                .build()
                .execute(new JSONObjectCallback2()
                {
                    // A failed upload closes the dialog without a message, while a successful one
                    // first shows a thank-you toast.
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        cancel();
                    }

                    @Override
                    public void onResponse(JSONObject response, int id)
                    {
                        Log.i("pell", "onResponse: " + response);
                        ToastManager.showText(context, "感谢您的反馈，我们会尽快处理问题");
                        cancel();
                    }
                });
    }

    private void getWrongTypeList()
    {
        ZenvetiaOkHttp.post().url("mobile_uc/my_tiku/retrieveWrongTypeList.action")
                .putParams("", "")
                .build()
                .execute(new JSONArrayCallback()
                {
                    @Override
                    public void onResponse(JSONArray response, int id)
                    {
                        Log.i("pell", "onResponse: " + response);
                        // A null or empty array leaves wrongTypeList empty and checkboxStatus
                        // null, so the grid shows nothing.
                        if (response != null && response.length() != 0)
                        {
                            wrongTypeList = WrongTypeEntity.parseJSONArray(response);
                            handleTypeList();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        Log.i("pell", "-------------------onError---------------");
                        super.onError(call, e, id);
                    }
                });
    }

    private void handleTypeList()
    {
        // Reallocates the tick array to the new list size with every entry false, dropping any
        // earlier ticks before the grid redraws.
        checkboxStatus = new boolean[wrongTypeList.size()];
        adapter.notifyDataSetChanged();
    }

    /**
     * true enables the button with the active background; false disables it with the inactive one,
     * and a disabled button never reaches onClick.
     */
    private void setButtonBackground(boolean flag)
    {
    if(flag)
    {
        btnSubmit.setEnabled(true);
            btnSubmit.setBackgroundResource(R.drawable.dialog_submit_btn_enable_bg);
    }else
    {
        btnSubmit.setEnabled(false);
            btnSubmit.setBackgroundResource(R.drawable.dialog_submit_btn_bg);
    }
    }

    class WrongTypeAdapter extends RecyclerView.Adapter<WrongTypeAdapter.ViewHolder>
    {

        @Override
        public WrongTypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View itemView = LayoutInflater.from(context).inflate(R.layout.mistak_type_item, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(WrongTypeAdapter.ViewHolder holder, int position)
        {
            WrongTypeEntity entity = wrongTypeList.get(position);
            String wrongTypeValue = entity.getWrongTypeValue();
            holder.cbWrongType.setTag(position);
            holder.cbWrongType.setText(wrongTypeValue);
        }

        @Override
        public int getItemCount()
        {
            return wrongTypeList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder
        {
            CheckBox cbWrongType;

            public ViewHolder(View itemView)
            {
                super(itemView);
                cbWrongType = (CheckBox) itemView.findViewById(R.id.cb_mistak_type);
                // The listener is attached once per holder and looks up its row with
                // getAdapterPosition when the event fires, so it follows the holder when it is
                // rebound to another position.
                cbWrongType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                    {
                       int position = getAdapterPosition();
                        // Ignores events when the holder has no adapter position (-1) or when the
                        // position falls outside the tick array.
                        if(position < 0 || position > checkboxStatus.length -1)
                        {
                            return;
                        }
                        checkboxStatus[position] = isChecked;

                        // Ticking records a statistics event with the category code, or -1 when
                        // the entry is null, and switches the label to the checked colour.
                        // Unticking restores the normal colour.
                        if(isChecked)
                        {
                            WrongTypeEntity wrongTypeEntity = wrongTypeList.get(position);
                            UserActionStatisticUtil.recordAction(context, "choose_mis_type", "Wrongpage", wrongTypeEntity == null ? "-1" : wrongTypeEntity.getWrongTypeCode());
                            cbWrongType.setTextColor(ContextCompat.getColor(context, R.color.color_value_ee1c1c));
                        }else
                        {
                            cbWrongType.setTextColor(ContextCompat.getColor(context, R.color.color_black_323232));
                        }

                        // Submit is enabled while at least one box is ticked and disabled again
                        // when the last tick is removed.
                        if(WrongTypeAdapter.this.isAllFalse(checkboxStatus))
                        {
                            setButtonBackground(false);
                        }else
                        {
                            setButtonBackground(true);
                        }
                    }
                });

            }
        }

        /**
         * Returns true both for an empty array and for one with no true entry, and stops at the
         * first true it finds.
         */
        private boolean isAllFalse(boolean[] checked)
        {
            boolean flag = true;

            for(int i = 0; i < checked.length; i++) {
                if(checked[i])
                {
                    flag = false;
                    break;
                }
            }
            return flag;
        }

    }


    class WrongTypeItemDecoration extends RecyclerView.ItemDecoration
    {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
        {
            // Adds 11dp below each item to space the grid rows; the other offsets stay zero.
            outRect.bottom = (int) Utils.dip2px(context, 11);
        }
    }

}
