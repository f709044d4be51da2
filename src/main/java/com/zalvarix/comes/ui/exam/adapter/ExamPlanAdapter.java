/*
 * Builds the exam plan list. setData replaces the rows, and getItemViewType reads each row's
 * itemType. onCreateViewHolder inflates one layout per type, and onBindViewHolder fills the holder
 * from the row model. Day rows have two exam slots, morning and afternoon, and btnSetHide,
 * btnSetAdd or btnSetSwitch renders each slot as an inert, add or change button. Every button
 * click goes to the single OnItemBtnClickListener, which is read at click time, so it may be set
 * before or after binding. setProvince edits the address row in place and rebinds every row.
 */
package com.zalvarix.comes.ui.exam.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.data.bean.Province;
import com.zalvarix.comes.data.bean.exam.ExamPlanNetResultModel;
import com.zalvarix.comes.ui.exam.model.ExamPlanItemAddressModel;
import com.zalvarix.comes.ui.exam.model.ExamPlanItemBaseModel;
import com.zalvarix.comes.ui.exam.model.ExamPlanItemSwitchModel;
import com.zalvarix.comes.widget.SuTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName ExamPlanAdapter
 * @Description 考试计划 Exam plan
 */
public class ExamPlanAdapter extends RecyclerView.Adapter<ExamPlanBaseViewHolder> {

    /**
     * Rows in display order. The list is null until the first setData call, and each element's
     * itemType selects both its layout and its binding branch.
     */
    private List<ExamPlanItemBaseModel> datas;

    /**
     * Receives every button click. It may stay null, and then each click handler does nothing.
     */
    private OnItemBtnClickListener onItemBtnClickListener;

    /**
     * Maps view types to layouts and holders. Types 3 and 4, and any value other than 0, 1, 2 and
     * 5, get the error layout. onBindViewHolder chooses that layout's message later.
     */
    @NonNull
    @Override
    public ExamPlanBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 0 科目, 1 地址, 2 标题, 5 切换, 其它为错误/空
        switch (viewType) {
            case 0:
                View view_normal = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_plan, parent, false);
                return new ExamPlanSubjectViewHolder(view_normal);
            case 1:
                View view_address = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_plan_address, parent, false);
                return new ExamPlanAddressViewHolder(view_address);
            case 2:
                View view_head = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_plan_title, parent, false);
                return new ExamPlanSubjectHeadViewHolder(view_head);
            case 5:
                View view_switch = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_plan_switch, parent, false);
                return new ExamPlanSubjectSwitchViewHolder(view_switch);
            default:
                View view_default = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_plan_error, parent, false);
                return new ExamPlanSubjectErrorViewHolder(view_default);
        }
    }

    /**
     * Dispatches first on the holder's class and then on the row model's class, so a holder whose
     * row model has an unexpected class keeps its old content. Each branch that shows a button
     * resets its colours, text and listener, because recycled holders would otherwise keep the
     * previous row's state. The header holder has no branch, so its layout is shown unchanged.
     */
    @Override
    public void onBindViewHolder(@NonNull ExamPlanBaseViewHolder holder, int position) {
        if (holder instanceof ExamPlanSubjectSwitchViewHolder) {
            if (datas.get(position) instanceof ExamPlanItemSwitchModel) {
                ExamPlanItemSwitchModel item = (ExamPlanItemSwitchModel) datas.get(position);
                ExamPlanSubjectSwitchViewHolder switchViewHolder = (ExamPlanSubjectSwitchViewHolder) holder;
                if (item==null){
                    return;
                }
                switchViewHolder.tvExamSubject.setText( item.getStuPackage().getSecondPrjName() );
                // The switch row passes no row data; the listener is only told that the subject
                // switch was tapped.
                switchViewHolder.btnExamSubject.setOnClickListener(v -> {
                    if (onItemBtnClickListener!=null){
                        onItemBtnClickListener.onClickSubjectSwitch();
                    }
                });

            }
        } else if (holder instanceof ExamPlanAddressViewHolder) {
            if (datas.get(position) instanceof ExamPlanItemAddressModel) {
                ExamPlanItemAddressModel item = (ExamPlanItemAddressModel) datas.get(position);

                ExamPlanAddressViewHolder addressViewHolder = (ExamPlanAddressViewHolder) holder;
                if (item == null) {
                    addressViewHolder.tvExamAddr.setText("");
                    addressViewHolder.btnExamAddr.setText("添加");
                    addressViewHolder.btnExamAddr.setOnClickListener(v -> {
                        if (onItemBtnClickListener!=null){
                            onItemBtnClickListener.onClickAddressBtn();
                        }
                    });
                } else {
                    // No province name and no recorded change: the text is cleared and the button
                    // shows an active 添加 (add), with the same colours as btnSetAdd.
                    if (TextUtils.isEmpty(item.getProvinceName()) && item.getProvinceChangeCount() <= 0) {
                        addressViewHolder.tvExamAddr.setText("");
                        addressViewHolder.btnExamAddr.setGradientDrawableColor(0xFF0093FF);
                        addressViewHolder.btnExamAddr.setTextColor(0xFFFFFFFF);
                        addressViewHolder.btnExamAddr.setText("添加");
                        addressViewHolder.btnExamAddr.notifyChanged();
                        addressViewHolder.btnExamAddr.setOnClickListener(v -> {
                            if (onItemBtnClickListener!=null){
                                onItemBtnClickListener.onClickAddressBtn();
                            }
                        });
                    } else {
                        // A province is named or a change is already counted, so the name is shown
                        // with a 变更 (change) button. That button stays active only while the
                        // change count is zero or less. Example: after setProvince the count is 1,
                        // so the button takes btnSetHide's greyed colours and a no-op handler, and
                        // a second change is blocked.
                        addressViewHolder.tvExamAddr.setText(item.getProvinceName());
                        if (item.getProvinceChangeCount() <= 0) {
                            addressViewHolder.btnExamAddr.setGradientDrawableColor(0xFF0093FF);
                            addressViewHolder.btnExamAddr.setTextColor(0xFFFFFFFF);
                            addressViewHolder.btnExamAddr.setOnClickListener(v -> {
                                if (onItemBtnClickListener!=null){
                                    onItemBtnClickListener.onClickAddressBtn();
                                }
                            });
                        } else {
                            // A no-op listener is set rather than none, so a handler left on this
                            // recycled holder by an earlier binding cannot fire.
                            addressViewHolder.btnExamAddr.setOnClickListener(v -> {});
                            addressViewHolder.btnExamAddr.setGradientDrawableColor(0xFFF8F8F8);
                            addressViewHolder.btnExamAddr.setTextColor(0xFFCCCCCC);
                        }
                        addressViewHolder.btnExamAddr.setText("变更");
                        addressViewHolder.btnExamAddr.notifyChanged();
                    }
                }
            }
        } else if (holder instanceof ExamPlanSubjectErrorViewHolder) {
            ExamPlanSubjectErrorViewHolder errorViewHolder = (ExamPlanSubjectErrorViewHolder) holder;
            // The message comes from the view type, not the row model. Type 3 says the product
            // package has no courses configured, type 4 says the province has no exam plan, and
            // any other type says the current course has no exam plan.
            int itemType = getItemViewType(position);
            if (itemType == 3){
                errorViewHolder.tvEmpty.setText("抱歉，您的产品包没有配置课程，\n请联系您的班主任老师解决");
            }else if (itemType == 4){
                errorViewHolder.tvEmpty.setText("抱歉，您所在的省份没有考试计划，\n请联系您的班主任老师解决");
            }else{
                errorViewHolder.tvEmpty.setText("当前课程没有考试计划哦");
            }
        } else if (holder instanceof ExamPlanSubjectViewHolder) {
            if (datas.get(position) instanceof ExamPlanNetResultModel.ExamPlanDTO) {
                ExamPlanNetResultModel.ExamPlanDTO item = (ExamPlanNetResultModel.ExamPlanDTO) datas.get(position);
                ExamPlanSubjectViewHolder subjectViewHolder = (ExamPlanSubjectViewHolder) holder;
                subjectViewHolder.tv_exam_date.setText(item.getExamTime());
                // A day with no arranged subjects shows both slots greyed and inert.
                if (item.getSubjectArrangeDTOs() == null || item.getSubjectArrangeDTOs().size() == 0){
                    //隐藏上午、下午两个
                    btnSetHide(subjectViewHolder.btn_am_subject, subjectViewHolder.tv_am_subject);
                    btnSetHide(subjectViewHolder.btn_pm_subject, subjectViewHolder.tv_pm_subject);
                }else{
                    // With one arrangement, its period picks the slot. "am" in any letter case
                    // fills the morning slot and greys the afternoon one, and any other period
                    // does the opposite. A slot counts as assigned only when the subject id is
                    // non-null and non-zero and the name is non-empty. Otherwise the slot offers
                    // an add button for that date and period.
                    if (item.getSubjectArrangeDTOs().size() == 1){
                        //一天一个考试
                        if (item.getSubjectArrangeDTOs().get(0).getPeriod().equalsIgnoreCase("am")){
                            if (item.getSubjectArrangeDTOs().get(0).getSubjectId()!=null
                            && item.getSubjectArrangeDTOs().get(0).getSubjectId()!=0
                            &&!TextUtils.isEmpty(item.getSubjectArrangeDTOs().get(0).getSubjectName())){
                                btnSetSwitch(subjectViewHolder.btn_am_subject, subjectViewHolder.tv_am_subject, item.getSubjectArrangeDTOs().get(0),
                                        item.getExamTime(), "am"
                                );
                            }else{
                                btnSetAdd(subjectViewHolder.btn_am_subject, subjectViewHolder.tv_am_subject, item.getExamTime(),
                                        "am"
                                );
                            }

                            btnSetHide(subjectViewHolder.btn_pm_subject, subjectViewHolder.tv_pm_subject);
                        }else{
                            if (item.getSubjectArrangeDTOs().get(0).getSubjectId()!=null
                                    && item.getSubjectArrangeDTOs().get(0).getSubjectId()!=0
                                    &&!TextUtils.isEmpty(item.getSubjectArrangeDTOs().get(0).getSubjectName())){
                                btnSetSwitch(subjectViewHolder.btn_pm_subject, subjectViewHolder.tv_pm_subject, item.getSubjectArrangeDTOs().get(0),
                                        item.getExamTime(), "pm"
                                );
                            }else{
                                btnSetAdd(subjectViewHolder.btn_pm_subject, subjectViewHolder.tv_pm_subject, item.getExamTime(),
                                        "pm"
                                );
                            }


                            btnSetHide(subjectViewHolder.btn_am_subject, subjectViewHolder.tv_am_subject);
                        }
                    }else {
                        // With two or more arrangements, only the first two are read. If the first
                        // is "am" they map in order; otherwise they are swapped. For example, [pm
                        // A, am B] puts B in the morning slot and A in the afternoon slot.
                        if (item.getSubjectArrangeDTOs().get(0).getPeriod().equalsIgnoreCase("am")){

                            if (item.getSubjectArrangeDTOs().get(0).getSubjectId()!=null
                                    && item.getSubjectArrangeDTOs().get(0).getSubjectId()!=0
                                    &&!TextUtils.isEmpty(item.getSubjectArrangeDTOs().get(0).getSubjectName())){
                                btnSetSwitch(subjectViewHolder.btn_am_subject, subjectViewHolder.tv_am_subject, item.getSubjectArrangeDTOs().get(0),
                                        item.getExamTime(), "am"
                                );
                            }else{
                                btnSetAdd(subjectViewHolder.btn_am_subject, subjectViewHolder.tv_am_subject, item.getExamTime(),
                                        "am"
                                );
                            }
                            //否则就该是pm
                            if (item.getSubjectArrangeDTOs().get(1).getSubjectId()!=null
                                    && item.getSubjectArrangeDTOs().get(1).getSubjectId()!=0
                                    &&!TextUtils.isEmpty(item.getSubjectArrangeDTOs().get(1).getSubjectName())){
                                btnSetSwitch(subjectViewHolder.btn_pm_subject, subjectViewHolder.tv_pm_subject, item.getSubjectArrangeDTOs().get(1),
                                        item.getExamTime(), "pm"
                                );
                            }else{
                                btnSetAdd(subjectViewHolder.btn_pm_subject, subjectViewHolder.tv_pm_subject, item.getExamTime(),
                                        "pm"
                                );
                            }
                        }else{
                            //否则就是从pm开始往后匹配
                            if (item.getSubjectArrangeDTOs().get(1).getSubjectId()!=null
                                    && item.getSubjectArrangeDTOs().get(1).getSubjectId()!=0
                                    &&!TextUtils.isEmpty(item.getSubjectArrangeDTOs().get(1).getSubjectName())){
                                btnSetSwitch(subjectViewHolder.btn_am_subject, subjectViewHolder.tv_am_subject, item.getSubjectArrangeDTOs().get(1),
                                        item.getExamTime(), "am"
                                );
                            }else{
                                btnSetAdd(subjectViewHolder.btn_am_subject, subjectViewHolder.tv_am_subject, item.getExamTime(),
                                        "am"
                                );
                            }

                            //否则就该是pm
                            if (item.getSubjectArrangeDTOs().get(0).getSubjectId()!=null
                                    && item.getSubjectArrangeDTOs().get(0).getSubjectId()!=0
                                    &&!TextUtils.isEmpty(item.getSubjectArrangeDTOs().get(0).getSubjectName())){
                                btnSetSwitch(subjectViewHolder.btn_pm_subject, subjectViewHolder.tv_pm_subject, item.getSubjectArrangeDTOs().get(0),
                                        item.getExamTime(), "pm"
                                );
                            }else{
                                btnSetAdd(subjectViewHolder.btn_pm_subject, subjectViewHolder.tv_pm_subject, item.getExamTime(),
                                        "pm"
                                );
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * 隐藏
     */
    private void btnSetHide(SuTextView btn, TextView textView){
        //灰色，展示
        btn.setGradientDrawableColor(0xFFF8F8F8);
        btn.setTextColor(0xFFCCCCCC);
        btn.setText("添加");
        // A no-op handler replaces any handler from an earlier binding, so the greyed 添加 label
        // does nothing when tapped.
        btn.setOnClickListener(v -> {});
        btn.notifyChanged();
        textView.setText("");
    }
    /**
     * 添加
     */
    private void btnSetAdd(SuTextView btn, TextView textView, String examTime, String period){
        //蓝色，展示
        btn.setGradientDrawableColor(0xFF0093FF);
        btn.setTextColor(0xFFFFFFFF);
        btn.setText("添加");
        // The captured examTime and period tell the listener which slot was tapped, e.g. the row's
        // date with "pm" for the afternoon slot.
        btn.setOnClickListener(v -> {
            if (onItemBtnClickListener!=null){
                onItemBtnClickListener.onClickAddSubject(
                        examTime, period
                );
            }
        });
        btn.notifyChanged();
        textView.setText("");
    }

    /**
     * 展示，填充，设置监听
     */
    private void btnSetSwitch(SuTextView btn, TextView textView, ExamPlanNetResultModel.ExamSubjectDTO subjectDTO, String examTime, String period){
        // Returns before touching any view, so the slot keeps whatever it showed before.
        if (subjectDTO==null){
            return;
        }
        // Only an isChangeable of exactly 1 gives the active style and forwards clicks to
        // onClickSwitchSubject. Any other value shows the same name and 变更 label, greyed and with
        // a no-op handler.
        if (subjectDTO.getIsChangeable()==1){
            //蓝色，展示
            btn.setGradientDrawableColor(0xFF0093FF);
            btn.setTextColor(0xFFFFFFFF);
            btn.setOnClickListener(v -> {
                if (onItemBtnClickListener!=null){
                    onItemBtnClickListener.onClickSwitchSubject(
                         examTime, period
                    );
                }
            });
            btn.setText("变更");
            textView.setText(subjectDTO.getSubjectName());
        }else{
            //灰色，展示
            btn.setGradientDrawableColor(0xFFF8F8F8);
            btn.setTextColor(0xFFCCCCCC);

            btn.setOnClickListener(v -> {

            });
            btn.setText("变更");
            textView.setText(subjectDTO.getSubjectName());
        }
        btn.notifyChanged();
    }

    /**
     * Reads itemType from the row model. RecyclerView calls this before onCreateViewHolder, and
     * the error branch of onBindViewHolder calls it again.
     */
    @Override
    public int getItemViewType(int position) {
        return datas.get(position).itemType;
    }

    @Override
    public int getItemCount() {
        // Zero both before the first setData, while the list is still null, and for an empty list.
        return (datas == null || datas.size() == 0)? 0 :datas.size();
    }

    public void setOnItemBtnClickListener(OnItemBtnClickListener onItemBtnClickListener) {
        this.onItemBtnClickListener = onItemBtnClickListener;
    }

    /**
     * 填充位置信息
     * @param currentProvince
     */
    public void setProvince(Province currentProvince) {
        // Acts only when a second row exists and has the address type 1; otherwise the call is
        // ignored. The model is updated in place and its change count is set to 1, so the rebound
        // address button turns greyed and inert.
        if (datas!=null && datas.size()>=2){
            // 第二项为地址项
            if (datas.get(1).itemType == 1
                    ){
                ExamPlanItemAddressModel province = (ExamPlanItemAddressModel) datas.get(1);
                province.setProvinceId(currentProvince.getId());
                province.setProvinceName(currentProvince.getName());
                province.setProvinceChangeCount(1);
                notifyDataSetChanged();
            }
        }

    }

    /**
     * Replaces all rows by copying the given elements into the adapter's own list, so later
     * additions to or removals from result_list do not reach the adapter. Every row is then
     * rebound.
     */
    public void setData(List<ExamPlanItemBaseModel> result_list) {
        if (datas==null){
            datas = new ArrayList<>();
        }
        datas.clear();
        datas.addAll(result_list);
        notifyDataSetChanged();
    }

    /**
     * Callbacks for the four kinds of button. Slot change and slot add carry the row's exam time
     * and "am" or "pm"; the subject switch row and the address row carry nothing.
     */
    public interface OnItemBtnClickListener{
        /**点击了变更*/
        void onClickSwitchSubject(String examTime, String period);
        /**点击了添加*/
        void onClickAddSubject(String examTime, String period);
        /**点击了变更按钮**/
        void onClickSubjectSwitch();
        /**点击了变更位置按钮**/
        void onClickAddressBtn();
    }
}
