/*
 * Screen that shows the user's favorited questions for the stored subject and lets the user search
 * them, filter them by question type, open them, or remove them. Every list load goes through
 * FavoritePresenter.getFavoriteList with values read from preferences under FAVORITENUM and
 * SUBJECTID. Results come back through FavoriteInterface: showFavoriteList stores the reply in
 * mEntity and pushes it into FavoriteAdapter, and showPopupWindow builds the type-filter popup.
 * Item clicks, swipe deletes and bulk removal all index into and edit mEntity's question list in
 * place, so they rely on a list reply having arrived first. The toolbar's right button toggles an
 * edit mode with checkboxes and a bottom bar holding select-all and remove.
 */
package com.zenvetia.course.ui.vip.exercise;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvetia.core.greendao.entity.FavoriteQuestionTypeEntity;
import com.zenvetia.core.greendao.entity.QuestionDetailEntity;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.KeyConstant;
import com.zalvarix.comes.utils.PreferenceUtil;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.util.CourseUtils;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends BaseActivity implements View.OnClickListener, FavoriteInterface,
        OnClickRightButtonListener, FavoriteAdapter.OnItemClickListener {

    private static final String TAG = FavoriteActivity.class.getSimpleName();
    private Context mContext;

    @BindView(R.id.lv_recyclerView)
    SwipeMenuRecyclerView mList;
    @BindView(R.id.relayout_top)
    RelativeLayout mReLayout;
    @BindView(R.id.text_search)
    TextView mSearchBtn;
    @BindView(R.id.et_search)
    EditText mSearchEdit;
    @BindView(R.id.iv_label)
    ImageView mLabel;
    @BindView(R.id.tv_empty)
    View mEmptyView;
    @BindView(R.id.pb_progress)
    View mProgressBar;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.lay_bottom)
    View mBottomBar;

    /**
     * Created by showPopupWindow and reused while it is showing; the label button, touches on the
     * activity and showPopupWindow itself dismiss it when it is open.
     */
    private PopupWindow window;
    private String[] popupWindowArray = {"单选", "判断", "多选", "填空", "材料", "问答"};
    /**
     * Latest list reply; it is null until the first showFavoriteList. Deletions edit its question
     * list and total count in place before the adapter is notified.
     */
    private QuestionDetailEntity mEntity;
    private FavoriteAdapter mAdapter;
    private LayoutInflater mInflater;

    /**
     * True while checkboxes are shown; it is flipped only by the toolbar's right button.
     */
    private boolean editStatus;
    /**
     * Flipped on each select-all tap, so a second tap deselects everything; leaving edit mode does
     * not reset it.
     */
    private boolean isSelectedAll;
    private FavoritePresenter mPresenter;
    private long lastClickTime;// 多次布局筛选按钮的检测
    private boolean mClearingSearch;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate; initToolbar later uses customActionBar, which
        // this class inherits from BaseActivity rather than declaring.
        setContentView(R.layout.activity_favorit);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        mContext = this;
        mInflater = LayoutInflater.from(this);

        mPresenter = new FavoritePresenter(this);
        initSearchEdit();
        initRecyclerView();
        initToolbar();
        PreferenceUtil util = PreferenceUtil.getInstance(mContext);
        // The spinner is shown here and hidden by showFavoriteList. The first load has no search
        // text and no type filter, and SUBJECTID falls back to -1 when nothing is stored.
        mProgressBar.setVisibility(View.VISIBLE);
        mPresenter.getFavoriteList(mContext, util.getInt(KeyConstant.FAVORITENUM, 0), 1, "", "",
                util.getInt(KeyConstant.SUBJECTID, -1));
    }

    /**
     * Wires up the search box and the empty view: typing swaps the label for the search button,
     * Enter runs a keyword search, and tapping the empty view repeats the unfiltered load.
     */
    private void initSearchEdit() {
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // An emptied search box swaps the search button back to the type label and, unless
                // it was emptied after an Enter search, reloads the unfiltered list.
                if (TextUtils.isEmpty(mSearchEdit.getText())) {
                    mSearchBtn.setVisibility(View.GONE);
                    mLabel.setVisibility(View.VISIBLE);
                    if (!mClearingSearch) {
                        PreferenceUtil util = PreferenceUtil.getInstance(mContext);
                        mPresenter.getFavoriteList(mContext, util.getInt(KeyConstant.FAVORITENUM, 0), 1, "", "",
                                util.getInt(KeyConstant.SUBJECTID, -1));
                    }
                } else {
                    mSearchBtn.setVisibility(View.VISIBLE);
                    mLabel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Enter arrives as a trailing newline in the text. That character is stripped and
                // the rest is used as the keyword, so "abc\n" searches for "abc" and then the box
                // is cleared.
                String substring = editable.toString();
                if (substring.length() != 0) {
                    // 获取输入的最后一个字符
                    char c = substring.charAt(substring.length() - 1);
                    Log.i(TAG, "afterTextChanged: " + c);
                    if (c == '\n') {
                        // 去掉换行符
                        if (substring.length() - 1 < 0) {
                            return;
                        }
                        substring = substring.substring(0, substring.length() - 1);
                        Log.i(TAG, "afterTextChanged: 回车!" + substring);
                        PreferenceUtil util = PreferenceUtil.getInstance(mContext);
                        mPresenter.getFavoriteList(mContext, util.getInt(KeyConstant.FAVORITENUM, 0), 1, substring, "",
                                util.getInt(KeyConstant.SUBJECTID, -1));
                        // Clearing fires onTextChanged with empty text; the flag keeps it from
                        // sending the unfiltered list request.
                        mClearingSearch = true;
                        editable.clear();
                        mClearingSearch = false;
                    }
                    Log.i(TAG, "afterTextChanged: mSearchEdit.getText() = " + mSearchEdit.getText());
                }
            }
        });
        // Tapping the empty view repeats the unfiltered load, so it serves as a retry after an
        // empty result.
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceUtil util = PreferenceUtil.getInstance(mContext);
                mPresenter.getFavoriteList(mContext, util.getInt(KeyConstant.FAVORITENUM, 0), 1, "", "",
                        util.getInt(KeyConstant.SUBJECTID, -1));
            }
        });
    }


    private void initRecyclerView() {
        RecyclerView.LayoutManager manager = new LinearLayoutManager(FavoriteActivity.this);
        // mEntity is still null here; the adapter gets real data later through setEntity in
        // showFavoriteList.
        mAdapter = new FavoriteAdapter(this, mEntity);
        mAdapter.setOnClickRightButtonListener(this);
        mAdapter.setOnItemClickListener(this);
        mList.setLayoutManager(manager);
        mList.setAdapter(mAdapter);
    }

    private void initToolbar() {
        TextView text_toolbarTitle = (TextView) customActionBar.findViewById(R.id.actionbarTitle);
        text_toolbarTitle.setText("收藏夹");
        final TextView text_right = (TextView) customActionBar.findViewById(R.id.headerRightText);
        text_right.setVisibility(View.VISIBLE);
        text_right.setText("编辑");
        text_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips edit mode: the adapter shows or hides checkboxes, the bottom
                // action bar follows, and the label switches between 编辑 and 完成, with a matching
                // statistics event.
                editStatus = !editStatus;
                Log.i(TAG, "onClick: boolen = " + editStatus);
                mAdapter.isShowCheckbox(editStatus);
                if (editStatus) {
                    UserActionStatisticUtil.recordAction(FavoriteActivity.this, "click_edit", "collectpage", -1);
                    mBottomBar.setVisibility(View.VISIBLE);
                    text_right.setText("完成");
                } else {
                    UserActionStatisticUtil.recordAction(FavoriteActivity.this, "complete", "collectpage", -1);
                    mBottomBar.setVisibility(View.GONE);
                    text_right.setText("编辑");
                }
            }
        });
    }

    /**
     * Handles the type label, select-all, remove and search buttons bound by ButterKnife; search
     * sends the box's current text with no type filter.
     */
    @OnClick({R.id.iv_label, R.id.text_selectAll, R.id.text_remove, R.id.text_search})
    @Override
    public void onClick(View view) {
        PreferenceUtil util = PreferenceUtil.getInstance(mContext);
        int id = view.getId();
        if (id == R.id.iv_label) { // 题目类型
            // Tapping the label while the popup is open closes it instead of requesting the types
            // again.
            if (window != null && window.isShowing()) {
                try {
                    window.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Type requests are throttled to one per second. With lastClickTime at 10000 ms, a
                // tap at 10600 is ignored, while one at 11001 fetches the types and moves
                // lastClickTime. The popup opens only once showPopupWindow gets the reply.
                if(System.currentTimeMillis() - lastClickTime > 1000) {
                    lastClickTime = System.currentTimeMillis();
                    mPresenter.getFavoriteTypeList(mContext, util.getInt(KeyConstant.SUBJECTID, -1));
                }
            }
        } else if (id == R.id.text_selectAll) { // 全选
            UserActionStatisticUtil.recordAction(this, "choose_all", "collectpage", -1);
            isSelectedAll = !isSelectedAll;
            mAdapter.selectAll(isSelectedAll);
        } else if (id == R.id.text_remove) { // 删除
            UserActionStatisticUtil.recordAction(this, "click_cancel_collect", "collectpage", -1);
            doRemoveSelectedItem();
        } else if (id == R.id.text_search) { // 搜索
            UserActionStatisticUtil.recordAction(this, "click_search", "collectpage", -1);
            mPresenter.getFavoriteList(mContext, util.getInt(KeyConstant.FAVORITENUM, 0), 1,
                    mSearchEdit.getText().toString(), "", util.getInt(KeyConstant.SUBJECTID, -1));
        }
    }

    /**
     * 删除选中的 item
     */
    private void doRemoveSelectedItem() {
        // Positions are the rows the adapter has checked; a null list means nothing is removed or
        // sent.
        List<Integer> removeList = mAdapter.getPositions();
        if (removeList != null) {
            ArrayList<QuestionDetailEntity.QuestionListEntity> entityList = mEntity.getQuestionList();
            StringBuilder builder = new StringBuilder();
            int num;
            final int sub = -1;
            // Positions must be ascending, because each removal shifts later items left by one.
            // For checked rows [2, 5], row 2 is removed first and row 5 is then found at index 4.
            // The favorite ids are joined, e.g. "12,34", for one delete request.
            for (int i = 0; i < removeList.size(); i++) {
                // 由于删除数据后 position 不会改变 position - i
                int eachTimeRemovePosition = removeList.get(i) + i * sub;
                builder.append(entityList.get(eachTimeRemovePosition).getFavoriteId());
                if (i != removeList.size() - 1) {
                    builder.append(",");
                }
                entityList.remove(eachTimeRemovePosition);
                num = mEntity.getTotalNum();
                // The total count drops by one per removed row but never goes below zero.
                if (num != 0) {
                    mEntity.setTotalNum(--num);
                }
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                }
            });
            Log.i(TAG, "doRemoveSelectedItem: removeList = " + builder.toString());

            // The server delete is sent after the local list has been trimmed, as one
            // comma-separated string.
            mPresenter.deleteFavoriteList(mContext, builder.toString());
        }
    }

    /**
     * 获取 popupWidnow 数据返回的结果
     */
    private BaseAdapter getPopupWindowAdapter(FavoriteQuestionTypeEntity entity) {
        // With no type list there is no adapter, and the grid is given null.
        if (entity.getQuestionTypeList() == null)
            return null;
        // count is captured once; showPopupWindow calls this only after inserting the 全部 entry, so
        // the count includes that entry.
        final int count = entity.getQuestionTypeList().size();
        final List<FavoriteQuestionTypeEntity.QuestionTypeListEntity> list = entity.getQuestionTypeList();
        return new BaseAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public Object getItem(int i) {
                return null;
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                if (view == null) {
                    view = mInflater.inflate(R.layout.popupwindow_item, viewGroup, false);
                }
                String questionType = list.get(i).getQuestionType();
                int questionNum = list.get(i).getQuestionNum();
                TextView text = (TextView) view;
                // A count of 0 drops the bracket, which is how the 全部 entry added in
                // showPopupWindow appears as a bare label; a type with 3 questions shows its
                // mapped name followed by " (3)".
                if (questionNum != 0) {
                    text.setText(CourseUtils.getQuestionType(questionType) + " (" + questionNum + ")");
                } else {
                    text.setText(CourseUtils.getQuestionType(questionType));
                }
                return view;
            }
        };
    }

    @Override
    public void showFavoriteList(final QuestionDetailEntity entity) {
        // mEntity is replaced at once, and the view changes are posted to the UI thread.
        mEntity = entity;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.setVisibility(View.GONE);
                // A null or empty question list shows the empty view, which also works as a retry
                // button.
                if (entity.getQuestionList() == null || entity.getQuestionList().size() == 0) {
                    mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                }
                mAdapter.setEntity(mEntity);
            }
        });
    }

    @Override
    public void showPopupWindow(final FavoriteQuestionTypeEntity entity) {
        // The popup is rebuilt for each response unless it is already showing, so its type list
        // and "全部" entry come from the latest call.
        if (window == null || !window.isShowing()) {
            window = new PopupWindow(
                    (int) Utils.dip2px(mContext, 200),
                    (int) Utils.dip2px(mContext, 132));
            View contentView = mInflater.inflate(R.layout.item_favorite_label, null);
            GridView gridView_popup = (GridView) contentView.findViewById(R.id.gridView_popup);

            // A 全部 entry with count 0 is inserted at index 0 of the reply's own list, so grid
            // positions match that list and position 0 means no type filter.
            FavoriteQuestionTypeEntity.QuestionTypeListEntity item
                    = new FavoriteQuestionTypeEntity.QuestionTypeListEntity();
            item.setQuestionNum(0);
            item.setQuestionType("全部");
            if (entity.getQuestionTypeList() != null) {
                entity.getQuestionTypeList().add(0, item);
            }

            gridView_popup.setAdapter(getPopupWindowAdapter(entity));
            gridView_popup.setOnItemClickListener(getPopupWindowItemClickListener(entity));
            int height = gridView_popup.getHeight();
            ViewGroup.LayoutParams layoutParames = contentView.getLayoutParams();
            Log.i(TAG, "showPopupWindow: layoutParames = " + layoutParames);
            Log.i(TAG, "showPopupWindow: height = " + height);
            window.setContentView(contentView);
        }

        // A popup that is already showing is dismissed, so this call works as a toggle; otherwise
        // the popup opens below the toolbar and the top bar.
        if (window.isShowing()) {
            try {
                window.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Rect frame = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            // The y offset adds the status bar height (the top of the visible frame), the measured
            // heights of the toolbar and top bar, and a 22 dp gap, with the popup anchored to the
            // top end corner.
            int statusBarHeight = frame.top;
            try {
                window.showAtLocation(mReLayout, Gravity.TOP | Gravity.END, 0, mToolbar.getMeasuredHeight()
                        + mReLayout.getMeasuredHeight() + statusBarHeight + (int) Utils.dip2px(mContext, 22));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private AdapterView.OnItemClickListener getPopupWindowItemClickListener(final FavoriteQuestionTypeEntity entity) {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                PreferenceUtil util = PreferenceUtil.getInstance(mContext);
                // Position 0 is the inserted 全部 entry and reloads with no type. Any other position
                // sends that entry's question type as the filter, with an empty keyword.
                if (position == 0) {
                    mPresenter.getFavoriteList(mContext, util.getInt(KeyConstant.FAVORITENUM, 0),
                            1, "", "", util.getInt(KeyConstant.SUBJECTID, -1));
                } else {
                    String questionType = entity.getQuestionTypeList().get(position).getQuestionType();
                    mPresenter.getFavoriteList(mContext, util.getInt(KeyConstant.FAVORITENUM, 0), 1, "", questionType,
                        util.getInt(KeyConstant.SUBJECTID, -1));
                }
            }
        };
    }

    @Override
    public void onDeleteItem(int position) {
        // Called by the adapter's right button with a row position. The favorite id is read before
        // the row is removed and the delete request goes out first; the local list and total count
        // are then trimmed, as in bulk removal.
        List<QuestionDetailEntity.QuestionListEntity> entityList = mEntity.getQuestionList();
        int favoriteId = entityList.get(position).getFavoriteId();
        Log.i(TAG, "onDeleteItem: favoriteId = " + favoriteId);
        mPresenter.deleteFavoriteList(mContext, String.valueOf(entityList.get(position).getFavoriteId()));
        entityList.remove(position);
        int num = mEntity.getTotalNum();
        if (num != 0)
            mEntity.setTotalNum(--num);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onItemClickListener(int position) {
        List<QuestionDetailEntity.QuestionListEntity> list = mEntity.getQuestionList();
        if (null != list && list.size() != 0 && list.get(position) != null) {
            int questionId = list.get(position).getQuestionId();
            UserActionStatisticUtil.recordAction(this, "click_item", "collectpage", questionId);
            // The whole reply object goes to the detail screen, and the tapped position is stored
            // separately under CURRENT_NUM_FAVORITE after startActivity.
            Intent intent = ExerciseDetailActivity.newIntent(mContext, mEntity);
            mContext.startActivity(intent);
        /* 保存当前做题的下标 */
            PreferenceUtil.getInstance(mContext).saveInt(KeyConstant.CURRENT_NUM_FAVORITE, position);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch the activity receives closes an open popup before normal handling.
        if (window != null && window.isShowing()) {
            try {
                window.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onTouchEvent(event);
    }
}
