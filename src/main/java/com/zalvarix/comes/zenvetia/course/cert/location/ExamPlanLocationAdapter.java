/*
 * Flattens the letter groups of ExamLocationItem into one RecyclerView list, where each group
 * becomes a WORD_TYPE header row followed by one CITY_TYPE row per province. No index is stored.
 * Instead, _getItemViewType and _onBindViewHolder each walk the groups with a counter to map a
 * flat position back to a group and province, so both walks must keep the same order as
 * _getItemCount. Province taps go from CityViewHolder to the OnCityItemClickLitener set by the
 * hosting screen.
 */
package com.zalvarix.comes.zenvetia.course.cert.location;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvarix.comes.R;
import com.zenvetia.core.ui.base.BaseRecyclerAdapter;
import com.zenvetia.course.databinding.ItemCityExamplanBinding;
import com.zenvetia.course.databinding.ItemWordExamplanBinding;

import java.util.List;

public class ExamPlanLocationAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    private List<ExamLocationItem> mCityList;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held per adapter instance; the inner CityViewHolder reads it when a row is clicked.
     */
    private OnCityItemClickLitener onCityItemClickLitener;
    private static final int WORD_TYPE = 0;
    private static final int CITY_TYPE = 1;

    public ExamPlanLocationAdapter(Context context, List<ExamLocationItem> cicyList) {
        mContext = context;
        mCityList = cicyList;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference rather than copying it, then redraws every row; getData returns
     * that same reference.
     */
    public void updata(List<ExamLocationItem> newCicyList) {
        mCityList = newCicyList;
        notifyDataSetChanged();
    }

    public List<ExamLocationItem> getData() {
        return mCityList;
    }

    @Override
    public int _getItemCount() {
        // Rows are one header per group plus one per province: groups of 2 and 3 provinces give 2
        // + 2 + 3 = 7, and a null list gives 0.
        int outerListNum = 0;
        if (mCityList == null) {
            outerListNum = 0;
        } else {

            outerListNum = (outerListNum + mCityList.size());
            for (int i = 0; i < mCityList.size(); i++) {
                outerListNum = outerListNum + mCityList.get(i).getExamRequiredInfoDTOS().size();
            }
        }
        return outerListNum;
    }

    @Override
    public RecyclerView.ViewHolder _onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Holders are created from the view type alone; data is attached later in
        // _onBindViewHolder.
        switch (viewType) {
            case WORD_TYPE:
                ItemWordExamplanBinding wordBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_word_examplan, parent, false);
                holder = new WordViewHolder(wordBinding, mContext);
                break;
            case CITY_TYPE:
                ItemCityExamplanBinding cityBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_city_examplan, parent, false);
                holder = new CityViewHolder(cityBinding, mContext);
                break;
        }
        return holder;
    }

    @Override
    public void _onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // count starts at -1 and is pre-incremented once per row, so the first header is position
        // 0. With groups A (2) and B (3), position 4 passes A's header 0, its provinces 1 and 2,
        // and B's header 3, then matches B's first province and binds it to a CityViewHolder. The
        // walk goes on after the match, but no later row can match again.
        int count = -1;
        for (int i = 0; i < mCityList.size(); i++) {
            if (position == ++count) {
                WordViewHolder wordViewHolder = (WordViewHolder) holder;
                ExamLocationItem datasBean = mCityList.get(i);
                wordViewHolder.bindData(datasBean.getProvinceFirstLetter());
            }
            List<ExamLocationItem.ExamRequiredInfoDTOSBean> addressList = mCityList.get(i).getExamRequiredInfoDTOS();
            for (int j = 0; j < addressList.size(); j++) {
                if (position == ++count) {
                    CityViewHolder cityViewHolder = (CityViewHolder) holder;
                    ExamLocationItem.ExamRequiredInfoDTOSBean addressListBean = addressList.get(j);
                    cityViewHolder.bindData(addressListBean);
                }
            }
        }
    }

    @Override
    public int _getItemViewType(int position) {
        int count = -1;
        for (int k = 0; k < mCityList.size(); k++) {
            if (position == ++count) {
                return WORD_TYPE;
            }
            List<ExamLocationItem.ExamRequiredInfoDTOSBean> addressList = mCityList.get(k).getExamRequiredInfoDTOS();
            for (int j = 0; j < addressList.size(); j++) {
                if (position == ++count) {
                    return CITY_TYPE;
                }
            }
        }
        return super._getItemViewType(position);
    }

    public static class WordViewHolder extends RecyclerView.ViewHolder {
        private ItemWordExamplanBinding binding;
        private Context contextInHolder;

        public WordViewHolder(ItemWordExamplanBinding binding, Context context) {
            super(binding.getRoot());
            this.binding = binding;
            contextInHolder = context;
        }

        public void bindData(String wordName) {
            binding.tvWordName.setText(wordName);
        }
    }

    public class CityViewHolder extends RecyclerView.ViewHolder {
        private ItemCityExamplanBinding binding;
        private Context contextInHolder;

        public CityViewHolder(ItemCityExamplanBinding binding, Context context) {
            super(binding.getRoot());
            this.binding = binding;
            contextInHolder = context;
        }

        public void bindData(final ExamLocationItem.ExamRequiredInfoDTOSBean bean) {
            binding.tvCityName.setText(bean.getProvinceName());
            // A new listener is set on every bind and captures this bean, so a recycled row
            // reports the province it currently shows. Taps made before a listener is set are
            // ignored.
            binding.tvCityName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCityItemClickLitener != null) {
                        onCityItemClickLitener.onCityItemClick(bean);
                    }
                }
            });
        }
    }

    public void setOnCityItemClickLitener(OnCityItemClickLitener listener) {
        onCityItemClickLitener = listener;
    }

    public interface OnCityItemClickLitener {
        public void onCityItemClick(ExamLocationItem.ExamRequiredInfoDTOSBean bean);
    }
}
