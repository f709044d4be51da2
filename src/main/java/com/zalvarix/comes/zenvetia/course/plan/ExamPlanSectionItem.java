/*
 * One dated group in the exam plan list: the presenter's grouping loop creates it from a raw date
 * string and appends every plan item sharing that string, and the view reads back the items and a
 * display date.
 */
package com.zalvarix.comes.zenvetia.course.plan;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExamPlanSectionItem{
    private String date = "";
    private List<ExamUserPlanItem> examPlanItems = new ArrayList<>();
    private boolean edit;

    public void setDate(String date){
        this.date = date;
    }

    public void addPlanItem(ExamUserPlanItem item){
        examPlanItems.add(item);
    }

    /**
     * Parses the stored yyyy-MM-dd text and rewrites it as yyyy.MM.dd for display, returning the
     * raw string when it can't be parsed; grouping must use getOriginalDate because this value is
     * reformatted.
     */
    public String getDate() {
        //获取原始日期数据，即服务器返回的yyyy-mm-dd格式的日期
        String originalDate = date;
        //获取展示用的yyyy.mm.dd格式的日期
        //建立原始日期的SimpleDateFormat对象
        SimpleDateFormat oriFormat = new SimpleDateFormat("yyyy-MM-dd");
        //建立展示用日期的SimpleDateFormat对象
        SimpleDateFormat staFormat = new SimpleDateFormat("yyyy.MM.dd");
        try {
            //把服务器返回的Date的String数据按yyyy-mm-dd格式转换为Date对象
            Date dateTemp = oriFormat.parse(originalDate);
            //把Date对象按yyyy.mm.dd格式转换为String对象
            return staFormat.format(dateTemp);
        } catch (ParseException e) {
            //捕获异常后，把原始日期数据返回
            return originalDate;
        }
    }

    public String getOriginalDate(){
        return date;
    }

    /**
     * Returns the section's own list, so changes made by the caller show up in this section.
     */
    public List<ExamUserPlanItem> getExamPlanItems() {
        return examPlanItems;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }
}
