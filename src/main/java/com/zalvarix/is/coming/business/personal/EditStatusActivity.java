/*
 * Shows a single-choice list for one profile field (gender, identity, current degree or target
 * degree), picked by the "flag" extra, and marks the value stored now. startEditActivity packs the
 * field code and title into the Intent, and onCreate checks both. onCreate then builds one
 * StatusItem per option, with isChecked taken from AccountUtils, and hands them to
 * EditStatusAdapter. A tap stores position + 1 as the new code, posts SettingEvent so the caller
 * can refresh, and closes the screen. The order of options in each list must match the codes: row
 * 0 is code 1, row 1 is code 2, and so on.
 */
package com.zalvarix.is.coming.business.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalvarix.is.coming.R;
import com.zalvarix.is.coming.base.BaseActivity;
import com.zalvarix.is.coming.base.track.TrackUtil;
import com.zalvarix.is.coming.util.AccountUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditStatusActivity extends BaseActivity {
    /**
     * Field codes passed as the "flag" extra; 0 can't be used, because onCreate treats the
     * getIntExtra default of 0 as a missing flag and finishes.
     */
    public static final int SEX = 0x001;
    public static final int AREA = 0x002;
    public static final int IDENTITY = 0x003;
    public static final int CURRENT_DEGREE = 0x004;
    public static final int TARGET_DEGREE = 0x005;

    private RecyclerView mRecycleView;
    private EditStatusAdapter madapter;
    /**
     * Field code kept for the click listener, which runs long after onCreate and switches on it to
     * pick the AccountUtils setter.
     */
    int mType;

    /**
     * Callers must pass a nonzero flag and a non-empty title, or onCreate finishes the activity at
     * once without showing anything.
     */
    public static void startEditActivity(Context context, int flag, String title) {
        Intent intent = new Intent(context, EditStatusActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_status);
        super.onCreate(savedInstanceState);
        mRecycleView = findViewById(R.id.list_view);

        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        madapter = new EditStatusAdapter(R.layout.edit_status_item);

        mRecycleView.setAdapter(madapter);

        // Each check below ends the activity before the title is set or any rows are added, so a
        // bad launch never shows a half-filled list.
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        int type = intent.getIntExtra("flag", 0);
        if (type == 0) {
            finish();
            return;
        }
        String title = intent.getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.actionbarTitle)).setText(title);
        mType = type;
        // Each option is checked when the stored code equals its 1-based position; for example
        // getCurrentDegree() == 3 checks the third row. A type that matches no branch leaves the
        // list empty.
        List<StatusItem> datas = new ArrayList<>();
        if (type == EditStatusActivity.SEX) {
            StatusItem item1 = new StatusItem("男", AccountUtils.getGender() == 1);
            StatusItem item2 = new StatusItem("女", AccountUtils.getGender() == 2);
            datas.add(item1);
            datas.add(item2);
        } else if (type == EditStatusActivity.IDENTITY) {
            StatusItem item1 = new StatusItem("新生（未注册学籍）", AccountUtils.getIdentity() == 1);
            StatusItem item2 = new StatusItem("老生（已注册学籍）", AccountUtils.getIdentity() == 2);
            datas.add(item1);
            datas.add(item2);
        } else if (type == EditStatusActivity.CURRENT_DEGREE) {
            StatusItem item1 = new StatusItem("初中及以下", AccountUtils.getCurrentDegree() == 1);
            StatusItem item2 = new StatusItem("高中及中专", AccountUtils.getCurrentDegree() == 2);
            StatusItem item3 = new StatusItem("专科", AccountUtils.getCurrentDegree() == 3);
            StatusItem item4 = new StatusItem("本科", AccountUtils.getCurrentDegree() == 4);
            StatusItem item5 = new StatusItem("研究生及以上", AccountUtils.getCurrentDegree() == 5);
            datas.add(item1);
            datas.add(item2);
            datas.add(item3);
            datas.add(item4);
            datas.add(item5);
        } else if (type == EditStatusActivity.TARGET_DEGREE) {
            StatusItem item1 = new StatusItem("专科", AccountUtils.getTargetDegree() == 1);
            StatusItem item2 = new StatusItem("本科", AccountUtils.getTargetDegree() == 2);
            datas.add(item1);
            datas.add(item2);
        }


        madapter.addData(datas);


        madapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Records the tapped row, so convert() hides the mark on every other row during
                // the redraw that notifyDataSetChanged triggers below.
                madapter.selectedIndex = position;
                switch (mType) {
                    case EditStatusActivity.SEX:
                        // Row positions start at 0 and stored codes start at 1, so tapping the
                        // second row of any list stores 2.
                        AccountUtils.saveGender(position + 1);
                        break;
                    case EditStatusActivity.IDENTITY:
                        AccountUtils.saveIdentity(position + 1);
                        break;
                    case EditStatusActivity.CURRENT_DEGREE:
                        // Degree changes are also sent as tracking events carrying the same code
                        // string that gets saved.
                        TrackUtil.trackCustomEvent("mine_set_edu_background",String.valueOf(position + 1));
                        AccountUtils.saveCurrentDegree(position + 1);
                        break;
                    case EditStatusActivity.TARGET_DEGREE:
                        TrackUtil.trackCustomEvent("mine_set_edu_target",String.valueOf(position + 1));
                        AccountUtils.saveTargetDegree(position + 1);
                        break;
                }
                madapter.notifyDataSetChanged();
                // Posting before finish lets a subscribed screen, such as PersonInfoActivity,
                // rebuild its views and upload the new settings.
                EventBus.getDefault().post(new SettingEvent());
                finish();
            }
        });
    }

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        MvpBasePresenter presenter = new MvpBasePresenter();
        return presenter;
    }

    @Override
    protected void initActionbarView(View view) {
        super.initActionbarView(view);
        TextView title = view.findViewById(R.id.actionbarTitle);
        title.setText("编辑昵称");
    }

    /**
     * Renders StatusItem rows; selectedIndex stays -1 until a row is tapped, and after that it
     * overrides each item's stored isChecked.
     */
    private class EditStatusAdapter extends BaseQuickAdapter<StatusItem, BaseViewHolder> {
        public int selectedIndex = -1;

        public EditStatusAdapter(int layoutResId) {
            super(layoutResId);
        }

        public EditStatusAdapter(int layoutResId, @Nullable List<StatusItem> data) {
            super(layoutResId, data);
        }

        public EditStatusAdapter(@Nullable List<StatusItem> data) {
            super(data);
        }


        @Override
        protected void convert(BaseViewHolder helper, StatusItem item) {
            ((TextView) helper.getView(R.id.edit_status_txt)).setText(item.name);
            if (item.isChecked) {
                helper.getView(R.id.edit_status_img).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.edit_status_img).setVisibility(View.INVISIBLE);
            }

            // once a row has been tapped, only that row shows the check mark
            int i = getData().indexOf(item);
            if (selectedIndex != -1) {
                if (i != selectedIndex) {
                    helper.getView(R.id.edit_status_img).setVisibility(View.INVISIBLE);
                    item.isChecked = false;
                } else {
                    helper.getView(R.id.edit_status_img).setVisibility(View.VISIBLE);
                    item.isChecked = true;
                }
            }

        }
    }

    /**
     * One option row: the display text and whether it is marked now; the adapter changes isChecked
     * after a tap.
     */
    private class StatusItem {
        String name;
        boolean isChecked;

        public StatusItem(String name, boolean isChecked) {
            this.name = name;
            this.isChecked = isChecked;
        }
    }
}
