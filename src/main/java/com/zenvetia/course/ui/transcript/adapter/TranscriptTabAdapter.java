/*
 * A pager adapter that shows one admission-ticket card per ticket id. It starts with a single
 * placeholder entry, so one page exists before data arrives. bindData then takes the view model's
 * student info, its package ids and, when non-empty, its ticket ids. It switches the activity to
 * its single view when there are zero or one tickets, then refreshes. Each page shows its ticket
 * id, masked when it equals the student's certificate number. Tapping the card image opens the
 * ticket detail screen for that position's package and ticket, then finishes the activity.
 */
package com.zenvetia.course.ui.transcript.adapter;

import android.databinding.ObservableArrayList;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.databinding.TscriptTicketItemBinding;
import com.zenvetia.course.entity.StuInfoEntity;
import com.zenvetia.course.ui.transcript.AdmissionTicketActivity;
import com.zenvetia.course.ui.transcript.TranscriptActivity;
import com.zenvetia.course.ui.transcript.vmodel.TranscriptVModel;

public class TranscriptTabAdapter extends PagerAdapter {

    private TranscriptActivity context;

    /**
     * Holds only the binding of the most recently instantiated page, because each instantiateItem
     * call overwrites it.
     */
    private TscriptTicketItemBinding binding;

    // 考试包ID列表
    private ObservableArrayList<Integer> packageIdList;
    // 准考证号列表
    private ObservableArrayList<String> ticketIdList = new ObservableArrayList<>();

    // 学生信息实体，获取身份证号用于中间部分的 * 替换
    private StuInfoEntity modelStuInfo;

    // 身份证号
    private String certNo = "";

    public TranscriptTabAdapter(TranscriptActivity ctx) {
        this.context = ctx;
        // With this entry getCount returns 1 before bindData runs.
        ticketIdList.add("未添加");
    }

    @Override
    public int getCount() {
        return ticketIdList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        binding = TscriptTicketItemBinding.inflate(LayoutInflater.from(context), container, false);
        View view = binding.getRoot();
        // Every page is given the total ticket count, not its own index.
        binding.setSize(ticketIdList.size());

        // The first page gets black ticket text. Pages the pager drops leave it through destroyItem.
        if (position == 0) {
            binding.tscriptTicket.setTextColor(ContextCompat.getColor(context, R.color.color_black_323232));
        }

        if (ticketIdList != null && ticketIdList.size() != 0) {
            String ticketId = ticketIdList.get(position);
            // Masking applies only when the ticket id equals certNo, which bindData keeps
            // non-null. For example, an 18-character match keeps its first 4 and last 4 characters
            // around 8 asterisks, for 16 characters shown. A match shorter than 15 characters is
            // shown as it is.
            if (certNo.equals(ticketId)) {
                if (ticketId.length() >= 15) {
                    String prefix = ticketId.substring(0, 4);
                    String suffix = ticketId.substring(ticketId.length() - 4, ticketId.length());
                    ticketId = prefix + "********" + suffix;
                }
            }

            binding.setTicketNumber(ticketId);
        }

        registerItemClickListener(binding.tscriptTicketImage, position);

        container.addView(view);
        return view;
    }

    private void registerItemClickListener(View view, int position) {
        // The position is kept in the view tag and read back in onClick, so each click resolves
        // the page it was registered for.
        view.setTag(position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                // Clicks before bindData has supplied package ids do nothing, while ticketIdList
                // may still hold only the placeholder.
                if (packageIdList == null || packageIdList.size() == 0) {
                    return;
                }
                int packageId = packageIdList.get(position);
                String ticketId = ticketIdList.get(position);
                UserActionStatisticUtil.recordAction(context, "score_look", "scorepage", AccountUtils.getUserId(context));
                context.startActivity(AdmissionTicketActivity.newIntentCheck(context, modelStuInfo, ticketId, packageId, AdmissionTicketActivity.TOKEN_FROM_CHECK));
                context.finish();
            }
        });
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes every page be rebuilt on notifyDataSetChanged, so new
        // ticket ids and masking show up after bindData or clear.
        return POSITION_NONE;
    }

    /**
     * 获取学生信息并更新考试视图
     */
    public void bindData(TranscriptVModel vModel) {

        modelStuInfo = vModel.modelStuInfo;
        packageIdList = vModel.packageIdList;
        ObservableArrayList<String> ticketIds = vModel.ticketIdList;
        // An empty incoming list keeps the current one, such as the placeholder, so bindData
        // itself never drops the pager to zero pages.
        if (ticketIds.size() != 0) {
            // From here the adapter shares the view model's list object instead of copying it.
            ticketIdList = ticketIds;
        }
        int size = ticketIdList.size();
        if (size == 0 || size == 1) {
            context.showSingleView();
        }

        if (vModel.modelStuInfo != null) {
            certNo = vModel.modelStuInfo.getCertNo();
        }
        // certNo stays non-null so the equals call in instantiateItem cannot fail.
        if (certNo == null) {
            certNo = "";
        }
        notifyDataSetChanged();
    }

    /**
     * 清除所有准考证号
     */
    public void clear() {
        // After a bindData that replaced the list, this empties the view model's own ticket list
        // too, and getCount becomes 0.
        ticketIdList.clear();
        notifyDataSetChanged();
    }

}
