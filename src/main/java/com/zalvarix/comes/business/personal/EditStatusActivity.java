/*
 * Lets the user pick one value of a profile attribute from a short fixed list. startEditActivity
 * passes the attribute code and screen title as extras. onCreate builds StatusItems and marks the
 * stored value as checked. A tap saves position + 1 through AccountUtils, posts SettingEvent
 * (MineFragment refreshes the nickname on it) and finishes. The adapter draws one check mark per
 * row; once selectedIndex is set, it overrides the stored checks so that only the tapped row shows
 * one.
 */
package com.zalvarix.comes.business.personal;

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

import com.zalvarix.comes.R;
import com.zalvarix.coming.core.lib.base.BaseActivity;
import com.zalvarix.coming.core.lib.base.track.TrackUtil;
import com.zalvarix.coming.core.lib.util.AccountUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EditStatusActivity extends BaseActivity {

    /**
     * Attribute codes passed as the "flag" extra. A missing extra reads as 0 and closes the
     * screen. AREA builds no rows and its click case saves nothing.
     */
    public static final int SEX = 1;
    public static final int AREA = 2;
    public static final int IDENTITY = 3;
    public static final int CURRENT_DEGREE = 4;
    public static final int TARGET_DEGREE = 5;
    private RecyclerView mRecycleView;
    private EditStatusAdapter madapter;
    /**
     * The attribute code the click listener switches on, copied from the extra in onCreate.
     */
    int mType;

    /**
     * The type must be non-zero and the title non-empty, or onCreate finishes at once.
     */
    public static void startEditActivity(Context ct, int type, String title) {
        Intent intent = new Intent(ct, EditStatusActivity.class);
        intent.putExtra("flag", type);
        intent.putExtra("title", title);
        ct.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_status);

        super.onCreate(savedInstanceState);

        mRecycleView = (RecyclerView) findViewById(R.id.list_view);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        madapter = new EditStatusAdapter(R.layout.edit_status_item);

        mRecycleView.setAdapter(madapter);
        Intent intent = getIntent();
        // Each missing or empty extra closes the screen before any list is built.
        if (intent == null){
            finish();
            return;
        }
        int type = intent.getIntExtra("flag",0);
        if (type == 0){
            finish();
            return;
        }
        String title = intent.getStringExtra("title");
        if (TextUtils.isEmpty(title)){
            finish();
            return;
        }
        ((TextView) findViewById(R.id.actionbarTitle)).setText(title);
        mType = type;
        // Stored values are 1-based while rows are 0-based, so a row is checked when the stored
        // value equals its position + 1. For example, a stored gender of 2 checks the second row.
        // A stored 0 or an out-of-range value checks none.
        ArrayList<StatusItem> list = new ArrayList<>();
        if (type == SEX) {
            StatusItem manItem = new StatusItem("男", AccountUtils.getGender() == 1);
            StatusItem womanItem = new StatusItem("女", AccountUtils.getGender()  == 2);
            list.add(manItem);
            list.add(womanItem);
        } else if (type == IDENTITY) {
            StatusItem manItem = new StatusItem("新生（未注册学籍）", AccountUtils.getIdentity() == 1);
            StatusItem womanItem = new StatusItem("老生（已注册学籍）", AccountUtils.getIdentity() == 2);
            list.add(manItem);
            list.add(womanItem);
        } else if (type == CURRENT_DEGREE) {
            StatusItem item0 = new StatusItem("初中及以下", AccountUtils.getCurrentDegree() == 1);
            StatusItem item1 = new StatusItem("高中及中专", AccountUtils.getCurrentDegree() == 2);
            StatusItem item2 = new StatusItem("专科", AccountUtils.getCurrentDegree() == 3);
            StatusItem item3 = new StatusItem("本科", AccountUtils.getCurrentDegree() == 4);
            StatusItem item4 = new StatusItem("研究生及以上", AccountUtils.getCurrentDegree() == 5);
            list.add(item0);
            list.add(item1);
            list.add(item2);
            list.add(item3);
            list.add(item4);
        } else if (type == TARGET_DEGREE) {
            StatusItem item0 = new StatusItem("专科", AccountUtils.getTargetDegree() == 1);
            StatusItem item1 = new StatusItem("本科", AccountUtils.getTargetDegree() == 2);
            list.add(item0);
            list.add(item1);
        }
        madapter.addData(list);

        madapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Makes convert draw the check on this row alone from now on.
                madapter.selectedIndex = position;
                Map<String, String> paramMap;
                switch (mType) {
                    case SEX:
                        // Turns the 0-based row into the 1-based stored code; for example, tapping
                        // the third CURRENT_DEGREE row saves 3 and tracks position "3".
                        AccountUtils.saveGender(position + 1);
                        break;
                    case AREA:
                        break;
                    case IDENTITY:
                        AccountUtils.saveIdentity(position + 1);
                        break;
                    case CURRENT_DEGREE:
                        paramMap = new HashMap<>();
                        paramMap.put("position", String.valueOf(position + 1));
                        TrackUtil.trackCustomEvent("mine_set_edu_background", paramMap);
                        AccountUtils.saveCurrentDegree(position + 1);
                        break;
                    case TARGET_DEGREE:
                        paramMap = new HashMap<>();
                        paramMap.put("position", String.valueOf(position + 1));
                        TrackUtil.trackCustomEvent("mine_set_edu_target", paramMap);
                        AccountUtils.saveTargetDegree(position + 1);
                        break;
                }
                madapter.notifyDataSetChanged();
                // MineFragment.onSettingChanged picks this event up and re-reads the nickname.
                EventBus.getDefault().post(new SettingEvent());
                finish();
            }
        });
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // Plain Mosby presenter with no logic of its own.
        return new MvpBasePresenter();
    }

    @Override
    protected void initActionbarView(View actionbarView) {
        super.initActionbarView(actionbarView);


        // onCreate also writes the title extra into a view with this id.
        TextView title = (TextView) actionbarView.findViewById(R.id.actionbarTitle);
        title.setText("编辑昵称");

    }

    private class EditStatusAdapter extends BaseQuickAdapter<StatusItem, BaseViewHolder> {

        /**
         * -1 means no row has been tapped yet, so rows show the isChecked value set when the list
         * was built.
         */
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
            TextView name = helper.getView(R.id.edit_status_txt);
            name.setText(item.name);

            if (item.isChecked) {
                helper.getView(R.id.edit_status_img).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.edit_status_img).setVisibility(View.INVISIBLE);
            }

            // StatusItem does not override equals, so this finds this exact item by identity,
            // scanning the list on every bind.
            int index = getData().indexOf(item);

            // After a tap, every other row is unchecked and its isChecked is rewritten, so the
            // items keep matching what is drawn.
            if (selectedIndex != -1) {
                if (index != selectedIndex) {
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
     * One selectable row: its label and whether it shows the check mark.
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
