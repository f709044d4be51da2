// Stand-in for the GalleryFinal fork (cn.finalteam.galleryfinal.adapter): a ViewPager adapter over a
// list that creates a page's views through a view holder and reuses the holders of pages that left.
package cn.finalteam.galleryfinal.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

public abstract class ViewHolderRecyclingPagerAdapter<VH extends ViewHolderRecyclingPagerAdapter.ViewHolder, T> extends PagerAdapter {

    private final List<T> mDatas;
    private final LayoutInflater mInflater;
    private final Deque<VH> mRecycled = new ArrayDeque<>();

    public ViewHolderRecyclingPagerAdapter(Activity activity, List<T> list) {
        this.mDatas = list;
        this.mInflater = LayoutInflater.from(activity);
    }

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position);

    public LayoutInflater getLayoutInflater() {
        return mInflater;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        VH holder = mRecycled.poll();
        if (holder == null) {
            holder = onCreateViewHolder(container, 0);
        }
        onBindViewHolder(holder, position);
        container.addView(holder.itemView);
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void destroyItem(ViewGroup container, int position, Object object) {
        VH holder = (VH) object;
        container.removeView(holder.itemView);
        mRecycled.push(holder);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((ViewHolder) object).itemView == view;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
