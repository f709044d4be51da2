/*
 * Holds one major record as fields, each with a plain getter and setter, and no other logic. Field
 * names keep snake_case, so a mapper that binds by field name, such as Gson with its default
 * naming, matches JSON keys spelled the same way. Fields typed Object accept whatever JSON value
 * arrives and leave type checks to callers. Int fields stay 0 when their key is absent or null.
 */
package com.zalvarix.comes.business.acadamy.major.detail;

/**
 * With no declared constructor, a new instance has every int at 0 and every reference null until a
 * setter or mapper fills it.
 */
public class MajorItemNew {

    /**
     * The ids are plain ints; under Gson a value with a fraction or beyond the int range fails the
     * whole object instead of being rounded or clamped.
     */
    private int major_category_top_id;
    private int major_id;
    private String name;
    /**
     * Under Gson a JSON string lands here as a String, a number as a Double, an object as a map
     * and an array as a list, so readers of getIcon must test the type.
     */
    private Object icon;
    private int major_category_id;
    private int achievement_id;
    /**
     * Kept as text, so a quoted value with leading zeros keeps them; Gson also reads a bare JSON
     * number into this String as its digits.
     */
    private String code;
    /**
     * Any int is stored; nothing here limits it to a set of values.
     */
    private int type;
    private Object degree;
    /**
     * These text fields are stored exactly as given, with no trimming, length limit or null check.
     */
    private String brief;
    private String advantage;
    private String employment_direction;
    private String examine_qualified;
    private String diploma_requirements_app;
    private String diploma_requirements_degree;
    /**
     * These five Object fields may hold a number, string, list or map depending on the payload, so
     * each needs a type check before use.
     */
    private Object examination_instructions;
    private Object basic_courses_score;
    private Object core_courses_score;
    private Object elective_course_score;
    private Object elective_course_explain;
    /**
     * The times are strings and are never parsed here; ordering or comparing them as times is left
     * to the caller.
     */
    private String end_recruit_time;
    private String end_examination_time;
    /**
     * status, like the counts and score below, can be any int, negative included.
     */
    private int status;
    private int graduation_subjects_count;
    private int graduation_score;
    /**
     * One string; any splitting into several tags is up to the reader.
     */
    private String tag;
    private int screen;
    /**
     * Typed Object, so sort values cannot be compared without first checking their type.
     */
    private Object sort;
    private String audience_object;
    /**
     * An int rather than a boolean: values other than 0 and 1 pass unchanged, and Gson would
     * reject a JSON true or false here.
     */
    private int is_recommend;
    private String achievement_time_desc;
    private Object remark;
    /**
     * Stored as read; nothing in this class skips or filters records by it.
     */
    private int delete_flag;
    /**
     * Unlike create_time and update_time, this time is typed Object, so it may arrive as a number
     * or a string.
     */
    private Object online_time;
    private String create_time;
    private String update_time;
    private String main_college;
    /**
     * main_college is text while main_college_test is an int, read as 0 when missing.
     */
    private int main_college_test;

    /**
     * Getters hand back the field itself, so a map or list held in an Object field is shared with
     * the caller, and edits to it show in later reads.
     */
    public int getMajor_category_top_id() {
        return major_category_top_id;
    }

    /**
     * Setters assign without validation; reference fields accept null.
     */
    public void setMajor_category_top_id(int major_category_top_id) {
        this.major_category_top_id = major_category_top_id;
    }

    public int getMajor_id() {
        return major_id;
    }

    public void setMajor_id(int major_id) {
        this.major_id = major_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getIcon() {
        return icon;
    }

    public void setIcon(Object icon) {
        this.icon = icon;
    }

    public int getMajor_category_id() {
        return major_category_id;
    }

    public void setMajor_category_id(int major_category_id) {
        this.major_category_id = major_category_id;
    }

    public int getAchievement_id() {
        return achievement_id;
    }

    public void setAchievement_id(int achievement_id) {
        this.achievement_id = achievement_id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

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

    public Object getBasic_courses_score() {
        return basic_courses_score;
    }

    public void setBasic_courses_score(Object basic_courses_score) {
        this.basic_courses_score = basic_courses_score;
    }

    public Object getCore_courses_score() {
        return core_courses_score;
    }

    public void setCore_courses_score(Object core_courses_score) {
        this.core_courses_score = core_courses_score;
    }

    public Object getElective_course_score() {
        return elective_course_score;
    }

    public void setElective_course_score(Object elective_course_score) {
        this.elective_course_score = elective_course_score;
    }

    public Object getElective_course_explain() {
        return elective_course_explain;
    }

    public void setElective_course_explain(Object elective_course_explain) {
        this.elective_course_explain = elective_course_explain;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getGraduation_subjects_count() {
        return graduation_subjects_count;
    }

    public void setGraduation_subjects_count(int graduation_subjects_count) {
        this.graduation_subjects_count = graduation_subjects_count;
    }

    public int getGraduation_score() {
        return graduation_score;
    }

    public void setGraduation_score(int graduation_score) {
        this.graduation_score = graduation_score;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getScreen() {
        return screen;
    }

    public void setScreen(int screen) {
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

    public int getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(int is_recommend) {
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

    public int getDelete_flag() {
        return delete_flag;
    }

    public void setDelete_flag(int delete_flag) {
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

    public String getMain_college() {
        return main_college;
    }

    public void setMain_college(String main_college) {
        this.main_college = main_college;
    }

    public int getMain_college_test() {
        return main_college_test;
    }

    public void setMain_college_test(int main_college_test) {
        this.main_college_test = main_college_test;
    }
}
