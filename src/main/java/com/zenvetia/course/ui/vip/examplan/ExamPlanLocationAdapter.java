/*
 * Flattens grouped city data into one RecyclerView list, where each group yields a letter row
 * followed by one row per city. The item count, view type and binding methods all walk the groups
 * in the same order with a running counter. That shared walk maps a flat position either to a
 * group's letter or to a city inside a group. Clicks on a city row go to the listener registered
 * through setOnCityItemClickLitener, which the activity sets.
 */
package com.zenvetia.course.ui.vip.examplan;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvetia.core.greendao.entity.CityInfoEntity;
import com.zenvetia.core.ui.base.BaseRecyclerAdapter;
import com.zenvetia.course.R;
import com.zenvetia.course.databinding.ItemCityExamplanBinding;
import com.zenvetia.course.databinding.ItemWordExamplanBinding;

import java.util.List;

public class ExamPlanLocationAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    private static final int WORD_TYPE = 0;
    private static final int CITY_TYPE = 1;
    private Context mContext = null;
    /**
     * The list is kept as passed in; updata swaps the reference and refreshes every row.
     */
    private List<CityInfoEntity.DatasBean> mCityList;
    private LayoutInflater mInflater;
    /**
     * Held per adapter instance; the inner CityViewHolder reads it when a row is clicked.
     */
    private OnCityItemClickLitener onCityItemClickLitener;



    public ExamPlanLocationAdapter(Context context,List<CityInfoEntity.DatasBean> cicyList) {
        mContext = context;
        mCityList = cicyList;
        mInflater = LayoutInflater.from(context);
    }

    public void updata(List<CityInfoEntity.DatasBean> newCicyList){
        mCityList = newCicyList;
        notifyDataSetChanged();
    }

    public List<CityInfoEntity.DatasBean> getData(){
        return mCityList;
    }



    @Override
    public int _getItemCount() {
        // Rows equal the number of groups plus the number of all cities. With groups A (2 cities)
        // and B (3 cities) this returns 2 + 5 = 7, and a null list gives 0.
        int outerListNum = 0;
        if (mCityList==null){
            outerListNum = 0;
        }else{
            for (int i = 0;i<mCityList.size();i++){
                outerListNum+=mCityList.get(i).getAddressList().size();
            }
            outerListNum+=mCityList.size();
        }

        return outerListNum;
    }

    @Override
    public RecyclerView.ViewHolder _onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemWordExamplanBinding binding2;
        ItemCityExamplanBinding binding;
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case WORD_TYPE:
                binding2 = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_word_examplan, parent, false);
                holder = new WordViewHolder(binding2,mContext);
                break;
            case CITY_TYPE:
                binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_city_examplan, parent, false);
                holder = new CityViewHolder(binding, mContext);
                break;
        }
        return holder;
    }

    @Override
    public void _onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Starts at -1 so the pre-increment puts the first letter row at position 0. In the A/B
        // example, position 3 is B's letter row and position 4 is B's first city. The casts below
        // rely on _getItemViewType having picked the matching holder for the same position. Unlike
        // _getItemCount, this walk expects a non-null list.
        int count =-1;
        for (int i = 0;i<mCityList.size();i++){
            if (position==++count){//表示要显示每一个的首行
                WordViewHolder wordViewHolder = (WordViewHolder) holder;
                CityInfoEntity.DatasBean datasBean = mCityList.get(i);
                wordViewHolder.bindData(datasBean.getAlifName());


            }
            //每一个内部list中会有几个需要显示

            List<CityInfoEntity.DatasBean.AddressListBean> addressList = mCityList.get(i).getAddressList();
            for (int j = 0;j<addressList.size();j++){
                if (position==++count){
                    CityViewHolder cityViewHolder = (CityViewHolder) holder;
                    CityInfoEntity.DatasBean.AddressListBean addressListBean = addressList.get(j);
                    cityViewHolder.bindData(addressListBean.getName(),addressListBean.getId());

                }
            }
        }
    }

    @Override
    public int _getItemViewType(int position) {
        // Uses the same walk as _onBindViewHolder; the two must stay in step or a holder would be
        // cast to the wrong type.
        int count =-1;
        for (int i = 0;i<mCityList.size();i++){
            if (position==++count){//表示要显示每一个的首行
                return WORD_TYPE;
            }
            List<CityInfoEntity.DatasBean.AddressListBean> addressList = mCityList.get(i).getAddressList();
            for (int j = 0;j<addressList.size();j++){
                if (position==++count){
                    return CITY_TYPE;
                }
            }
        }
        // Reached only for positions past the last city row; the base class decides the type
        // there.
        return super._getItemViewType(position);
    }

    public static class WordViewHolder extends RecyclerView.ViewHolder {
        private ItemWordExamplanBinding binding;
        private Context contextInHolder;

        public WordViewHolder (ItemWordExamplanBinding binding,Context context) {
            super(binding.getRoot());
            this.binding = binding;
            this.contextInHolder = context;
        }

        public void bindData(String alifName){
            binding.tvWordName.setText(alifName);
        }
    }

    /**
     * Not static, so it can read the adapter's click listener field.
     */
    public class CityViewHolder extends RecyclerView.ViewHolder {
        private ItemCityExamplanBinding binding;
        private Context contextInHolder;

        public CityViewHolder (ItemCityExamplanBinding binding,Context context) {
            super(binding.getRoot());
            this.binding = binding;
            this.contextInHolder = context;
        }

        /**
         * A new click listener is set on each bind, so a recycled row reports the name and id it
         * currently shows.
         */
        public void bindData(final String name, final int id){
            binding.tvCityName.setText(name);
            binding.tvCityName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are dropped while no listener is set.
                    if(onCityItemClickLitener!=null){
                        onCityItemClickLitener.onCityItemClick(name, id);
                    }
                }
            });
        }
    }

    public void setOnCityItemClickLitener(OnCityItemClickLitener aOnCityItemClickLitener) {
        onCityItemClickLitener = aOnCityItemClickLitener;
    }

    public interface OnCityItemClickLitener {
        void onCityItemClick(String name, int id);
    }


}
