/*
 * Holds one major's detail record as plain mutable values, with a getter and setter pair for each
 * field and no other logic. Each accessor reads or writes its field directly, with no validation,
 * conversion or copying, so the value returned is the value last set, null included. Fields never
 * set stay null, except type, which is an int and starts at 0.
 */
package com.zalvarix.is.coming.business.acadamy.major.detail.item;

/**
 * No constructor is declared, so only the implicit no-argument one exists and a new instance has
 * every field empty until its setters run.
 */
public class MajorDetailItemNew {

    /**
     * Field names keep their snake_case spelling and the accessor names repeat it after get and
     * set, so any code that finds accessors or fields by name depends on that exact spelling
     * staying in step.
     */
    private String major_id;
    private String name;
    private String icon;
    /**
     * Typed as Object rather than String, so it can hold any value, such as a number, a map or
     * null. Callers must check the runtime type before casting, and the same holds for every other
     * Object field here.
     */
    private Object temp_img_id;
    private String major_category_id;
    private String achievement_id;
    private String code;
    /**
     * This is the only primitive field. It can never be null and reads as 0 when never set, so a
     * caller cannot tell an unset value from an explicit 0.
     */
    private int type;
    /**
     * Declared as Object, unlike the String fields around it, so nothing here limits what kind of
     * value is stored.
     */
    private Object degree;
    private String brief;
    private String advantage;
    private String employment_direction;
    private String examine_qualified;
    private String diploma_requirements_app;
    private String diploma_requirements_degree;
    private Object examination_instructions;
    /**
     * Times are kept as raw strings and are never parsed here. Their format is whatever the setter
     * received, and ordering or comparing them needs conversion first.
     */
    private String end_recruit_time;
    private String end_examination_time;
    private String status;
    /**
     * The count and the score on the next line are strings. Arithmetic or ranking needs parsing by
     * the caller, which must handle null and non-numeric text.
     */
    private String graduation_subjects_count;
    private String graduation_score;
    private String tag;
    private String screen;
    /**
     * Declared as Object, so any ordering built on it must first find out whether it holds a
     * number, a string or nothing.
     */
    private Object sort;
    private String audience_object;
    /**
     * Stored as a string rather than a boolean, and this class does not define which values count
     * as yes.
     */
    private String is_recommend;
    private String achievement_time_desc;
    private Object remark;
    /**
     * Like is_recommend, this is a free-form string that the class never interprets.
     */
    private String delete_flag;
    /**
     * Unlike create_time and update_time just below, which are strings, this time is an Object.
     */
    private Object online_time;
    private String create_time;
    private String update_time;
    private String major_category;
    private String major_category_top_id;
    private String main_college;

    public String getMajor_id() {
        return major_id;
    }

    public void setMajor_id(String major_id) {
        this.major_id = major_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Object getTemp_img_id() {
        return temp_img_id;
    }

    public void setTemp_img_id(Object temp_img_id) {
        this.temp_img_id = temp_img_id;
    }

    public String getMajor_category_id() {
        return major_category_id;
    }

    public void setMajor_category_id(String major_category_id) {
        this.major_category_id = major_category_id;
    }

    public String getAchievement_id() {
        return achievement_id;
    }

    public void setAchievement_id(String achievement_id) {
        this.achievement_id = achievement_id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the primitive value, so it never returns null and gives 0 if setType was never
     * called.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getDegree() {
        return degree;
    }

    public void setDegree(Object degree) {
        this.degree = degree;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getAdvantage() {
        return advantage;
    }

    public void setAdvantage(String advantage) {
        this.advantage = advantage;
    }

    public String getEmployment_direction() {
        return employment_direction;
    }

    public void setEmployment_direction(String employment_direction) {
        this.employment_direction = employment_direction;
    }

    public String getExamine_qualified() {
        return examine_qualified;
    }

    public void setExamine_qualified(String examine_qualified) {
        this.examine_qualified = examine_qualified;
    }

    public String getDiploma_requirements_app() {
        return diploma_requirements_app;
    }

    public void setDiploma_requirements_app(String diploma_requirements_app) {
        this.diploma_requirements_app = diploma_requirements_app;
    }

    public String getDiploma_requirements_degree() {
        return diploma_requirements_degree;
    }

    public void setDiploma_requirements_degree(String diploma_requirements_degree) {
        this.diploma_requirements_degree = diploma_requirements_degree;
    }

    public Object getExamination_instructions() {
        return examination_instructions;
    }

    public void setExamination_instructions(Object examination_instructions) {
        this.examination_instructions = examination_instructions;
    }

    public String getEnd_recruit_time() {
        return end_recruit_time;
    }

    public void setEnd_recruit_time(String end_recruit_time) {
        this.end_recruit_time = end_recruit_time;
    }

    public String getEnd_examination_time() {
        return end_examination_time;
    }

    public void setEnd_examination_time(String end_examination_time) {
        this.end_examination_time = end_examination_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGraduation_subjects_count() {
        return graduation_subjects_count;
    }

    public void setGraduation_subjects_count(String graduation_subjects_count) {
        this.graduation_subjects_count = graduation_subjects_count;
    }

    public String getGraduation_score() {
        return graduation_score;
    }

    public void setGraduation_score(String graduation_score) {
        this.graduation_score = graduation_score;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public Object getSort() {
        return sort;
    }

    public void setSort(Object sort) {
        this.sort = sort;
    }

    public String getAudience_object() {
        return audience_object;
    }

    public void setAudience_object(String audience_object) {
        this.audience_object = audience_object;
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getAchievement_time_desc() {
        return achievement_time_desc;
    }

    public void setAchievement_time_desc(String achievement_time_desc) {
        this.achievement_time_desc = achievement_time_desc;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public String getDelete_flag() {
        return delete_flag;
    }

    public void setDelete_flag(String delete_flag) {
        this.delete_flag = delete_flag;
    }

    public Object getOnline_time() {
        return online_time;
    }

    public void setOnline_time(Object online_time) {
        this.online_time = online_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getMajor_category() {
        return major_category;
    }

    public void setMajor_category(String major_category) {
        this.major_category = major_category;
    }

    public String getMajor_category_top_id() {
        return major_category_top_id;
    }

    public void setMajor_category_top_id(String major_category_top_id) {
        this.major_category_top_id = major_category_top_id;
    }

    public String getMain_college() {
        return main_college;
    }

    public void setMain_college(String main_college) {
        this.main_college = main_college;
    }
}
