/*
 * Shows a horizontal strip of packages in which exactly one item is selected. The constructor
 * inflates the layout, gives the RecyclerView a horizontal LinearLayoutManager and an 8dp end gap,
 * attaches a SubjectHeaderAdapter over the shared list and computes a scroll offset from the
 * screen width. setHeaderData appends entries and then selects a position. onSubjectHeaderItem,
 * which the adapter also calls as its listener, flags the chosen entry, refreshes the adapter,
 * scrolls that item to the offset and passes it to childDataListener.
 */
package com.zenvetia.course.newquestionlibrary.chapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.R2;
import com.zenvetia.course.entity.AllPackageEntity;

import java.util.ArrayList;
import java.util.List;

public class AllPackageHeaderView extends LinearLayout implements SubjectHeaderAdapter.SubjectHeaderListener {

    /**
     * The adapter is built over this list, and every change here is followed by
     * notifyDataSetChanged so the strip redraws.
     */
    private List<AllPackageEntity> list = new ArrayList<>();
    private Context context;
    private SubjectHeaderAdapter adapter;
    /**
     * Pixel inset from the start edge used when scrolling the selected item; set once in the
     * constructor.
     */
    private int offset;
    private SubjectChildDataListener childDataListener;

    @BindView(R2.id.rv_headerview)
    RecyclerView mRecyclerView;

    public AllPackageHeaderView(Context context) {
        this(context, null);
    }

    public AllPackageHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AllPackageHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
        offset = getOffset();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false, so this layout's params are applied to the inflated view and
        // addView at the end attaches it.
        View view = inflater.inflate(R.layout.all_subject_headerview, this, false);
        ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only the last adapter position gets a right inset, so the strip ends with an 8dp
                // gap while other items keep zero offsets.
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.right = (int) Utils.dip2px(context, 8);
                }
            }
        });
        adapter = new SubjectHeaderAdapter(context, list);
        adapter.setSubjectListener(this);
        mRecyclerView.setAdapter(adapter);
        addView(view);
    }

    private int getOffset() {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int width = dm.widthPixels;
        // Example: on a screen 1080 px wide where 160 dp comes to 480 px, the offset is (1080 -
        // 480) / 2 = 300, which centers an item 160 dp wide.
        return (width - (int) Utils.dip2px(context, 160)) / 2;
    }

    public void setHeaderData(List<AllPackageEntity> subjectList) {
        setHeaderData(subjectList, 0);
    }

    public void setHeaderData(List<AllPackageEntity> subjectList, int position) {
        // Entries are appended, not replaced, so calling this twice shows the packages twice;
        // position must index the list after the append.
        list.addAll(subjectList);
        adapter.notifyDataSetChanged();
        onSubjectHeaderItem(position);
    }

    @Override
    public void onSubjectHeaderItem(int position) {
        // When position is in range, exactly one entry is selected; when it is out of range, all
        // entries are deselected.
        for (int i = 0; i < list.size(); i++) {
            AllPackageEntity entity = list.get(i);
            if (i == position) {
                entity.setSelect(true);
            } else {
                entity.setSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, offset);
        if (childDataListener != null) {
            // list.get throws if position is outside the list; the listener is skipped when none
            // is set.
            childDataListener.getChild(list.get(position), position);
        }

    }

    public void setChildDataListener(SubjectChildDataListener childDataListener) {
        this.childDataListener = childDataListener;
    }

    public interface SubjectChildDataListener {
        void getChild(AllPackageEntity entity, int position);
    }

}
