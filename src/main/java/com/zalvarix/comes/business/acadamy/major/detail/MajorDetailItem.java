/*
 * Data model for the major detail screen, with nested beans for basic info, exam subjects and
 * source info. Besides plain accessors, a few getters substitute placeholders or reformat values.
 * getProfessionImg builds an asset path. BasicInfoBean fills in placeholder text and turns its
 * lists into marked-up section rows for MajorBasicInfoFragment. ExamSubjectBean turns subject
 * groups into header and row entries. The "####" and "##" markers written here are the ones
 * MajorBasicInfoFragment's adapter parses.
 */
package com.zalvarix.comes.business.acadamy.major.detail;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class MajorDetailItem {

    private BasicInfoBean basicInfo;
    private ExamSubjectBean examSubject;
    private FromInfoBean fromInfo;
    private String profession;
    private String professionCode;
    private String education;
    private String professionImg;

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getMainSchool() {
        return mainSchool;
    }

    public void setMainSchool(String mainSchool) {
        this.mainSchool = mainSchool;
    }

    /**
     * Main school name shown in the header and passed to CollegeDetailActivity when the header
     * line is tapped.
     */
    private String mainSchool;

    public String getProfessionCode() {
        return professionCode;
    }

    public void setProfessionCode(String professionCode) {
        this.professionCode = professionCode;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    /**
     * Drops the first two characters of the stored value and prefixes the asset scheme, so
     * "./a.png" becomes the asset path a.png. The stored value must be non-null and at least two
     * characters long, or this throws.
     */
    public String getProfessionImg() {
        return "file:///android_asset/"+professionImg.substring(2);
    }

    public void setProfessionImg(String professionImg) {
        this.professionImg = professionImg;
    }

    public String getInfoConfirmTime() {
        return infoConfirmTime;
    }

    public void setInfoConfirmTime(String infoConfirmTime) {
        this.infoConfirmTime = infoConfirmTime;
    }

    /**
     * The header does not read this field; it shows a date derived from the current time instead.
     */
    private String infoConfirmTime;

    public FromInfoBean getFromInfo() {
        return fromInfo;
    }

    public void setFromInfo(FromInfoBean fromInfo) {
        this.fromInfo = fromInfo;
    }

    public BasicInfoBean getBasicInfo() {
        return basicInfo;
    }

    public void setBasicInfo(BasicInfoBean basicInfo) {
        this.basicInfo = basicInfo;
    }

    public ExamSubjectBean getExamSubject() {
        return examSubject;
    }

    public void setExamSubject(ExamSubjectBean examSubject) {
        this.examSubject = examSubject;
    }

    public static class FromInfoBean {

        private String content;
        private String url;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Basic info lists; getSectionInfo flattens them into the rows MajorBasicInfoFragment shows.
     */
    public static class BasicInfoBean {

        private String intro;
        private List<String> advantageList;
        private List<String> workList;
        private List<String> applyingCondtion;

        /**
         * A null or empty intro becomes the shared placeholder text, so the intro section never
         * shows blank.
         */
        public String getIntro() {
            return TextUtils.isEmpty(intro) ? "编辑小姐姐披星戴月补齐中，敬请期待~" : intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        /**
         * For a null or empty list, this returns a fresh one-item list whose entry ends in "####".
         * The fragment's adapter shows that entry as the placeholder row with its button. The
         * field itself stays unchanged.
         */
        public List<String> getAdvantageList() {
            List<String> advantageList;
            if (this.advantageList == null || this.advantageList.size() == 0) {
                advantageList = new ArrayList<>();
                advantageList.add("编辑小姐姐披星戴月补齐中，敬请期待~####");
            } else {
                advantageList = this.advantageList;
            }
            return advantageList;
        }

        public void setAdvantageList(List<String> advantageList) {
            this.advantageList = advantageList;
        }

        public List<String> getWorkList() {
            return workList;
        }

        public void setWorkList(List<String> workList) {
            this.workList = workList;
        }

        public List<String> getApplyingCondtion() {
            return applyingCondtion;
        }

        public void setApplyingCondtion(List<String> applyingCondtion) {
            this.applyingCondtion = applyingCondtion;
        }

        /**
         * Builds four header and content pairs in a fixed order: intro, advantages, work
         * directions and application conditions. Unlike the advantage list, the work and condition
         * lists are read directly and must be non-null.
         */
        public List<BaseSectionInfo> getSectionInfo() {
            List<BaseSectionInfo> sectionEntities = new ArrayList<>();
            BaseSectionInfo baseSectionInfo;
            baseSectionInfo = new BaseSectionInfo(true, "专业介绍");
            sectionEntities.add(baseSectionInfo);
            baseSectionInfo = new BaseSectionInfo(getIntro());
            sectionEntities.add(baseSectionInfo);
            baseSectionInfo = new BaseSectionInfo(true, "专业优势");
            sectionEntities.add(baseSectionInfo);

            // Advantages are numbered from 1 and separated by newlines, with no trailing newline:
            // ["A","B"] gives "1. A" and "2. B" on two lines. The placeholder list gives "1. "
            // plus the placeholder and "####", which still triggers the placeholder row.
            StringBuilder advantages = new StringBuilder();
            int i = 1;
            // getAdvantageList is called twice. For an empty field each call builds a new
            // placeholder list, but both lists have one entry, so the length check still matches.
            int length = getAdvantageList().size();
            for (String advantage : getAdvantageList()) {
                advantages.append(i).append(". ").append(advantage);
                if (i != length)
                    advantages.append("\n");
                i++;
            }

            baseSectionInfo = new BaseSectionInfo(advantages.toString());
            sectionEntities.add(baseSectionInfo);
            baseSectionInfo = new BaseSectionInfo(true, "就业方向");
            sectionEntities.add(baseSectionInfo);
            // The builder is reused, so it is emptied before each new section.
            advantages.delete(0, advantages.length());
            // Each work item is followed by "##", so ["X","Y"] gives "X##Y##", which the adapter
            // renders as tags. An empty list gives "" and a blank plain row.
            for (String advantage : getWorkList()) {
                advantages.append(advantage).append("##");
            }
            baseSectionInfo = new BaseSectionInfo(advantages.toString());
            sectionEntities.add(baseSectionInfo);
            baseSectionInfo = new BaseSectionInfo(true, "报考条件");
            sectionEntities.add(baseSectionInfo);
            advantages.delete(0, advantages.length());
            i = 1;
            // Unlike the advantages, every condition line, including the last, ends with a
            // newline: ["P"] gives "1. P" followed by a newline.
            for (String advantage : getApplyingCondtion()) {
                advantages.append(i).append(". ").append(advantage).append("\n");
                i++;
            }
            baseSectionInfo = new BaseSectionInfo(advantages.toString());
            sectionEntities.add(baseSectionInfo);

            return sectionEntities;
        }
    }

    /**
     * Exam subject data; getSectionInfo turns its groups into header and subject rows.
     */
    public static class ExamSubjectBean {

        private List<String> description;
        private List<SubjectTypeListBean> subjectTypeList;

        /**
         * Joins the lines with newlines and removes the final one, so ["a","b"] gives "a" and "b"
         * on two lines. A null or empty list yields an empty string.
         */
        public String getDescription() {
            StringBuilder stringBuilder = new StringBuilder();
            String result;
            if (description == null || description.size() == 0) {
                result = "";
            } else {
                for (String s : description) {
                    stringBuilder.append(s).append("\n");
                }
                // The list is non-empty here, so the builder ends with at least one newline and
                // length minus 1 is not negative.
                result = stringBuilder.subSequence(0, stringBuilder.length() - 1).toString();
            }
            return result;
        }

        public void setDescription(List<String> description) {
            this.description = description;
        }

        public List<SubjectTypeListBean> getSubjectTypeList() {
            return subjectTypeList;
        }

        public void setSubjectTypeList(List<SubjectTypeListBean> subjectTypeList) {
            this.subjectTypeList = subjectTypeList;
        }

        /**
         * For each subject group, emits one header whose text is the group name, "##" and the
         * minimum score, followed by one row per subject. subjectTypeList and each group's
         * subjectList must be non-null.
         */
        public List<BaseSubjectInfo> getSectionInfo() {
            List<BaseSubjectInfo> subjectInfoList = new ArrayList<>();
            BaseSubjectInfo baseSectionInfo;
            for (SubjectTypeListBean subjectTypeListBean : subjectTypeList) {
                baseSectionInfo = new BaseSubjectInfo(true, subjectTypeListBean.getSubjectTypeName() + "##" + subjectTypeListBean.getMinRequeireScore());
                subjectInfoList.add(baseSectionInfo);
                // The counter restarts for each group, so the first subject of every group is not
                // gray: indices 0 and 2 stay plain, while 1 and 3 are gray.
                int i = 0;
                BaseSubjectInfo info;
                for (SubjectTypeListBean.SubjectListBean subjectListBean : subjectTypeListBean.getSubjectList()) {
                    info = new BaseSubjectInfo(subjectListBean);
                    info.isGray = i % 2 != 0;
                    i++;
                    subjectInfoList.add(info);
                }
            }
            return subjectInfoList;
        }

        public static class SubjectTypeListBean {

            private String subjectTypeName;
            /**
             * Kept as a string and joined into the header text unchanged.
             */
            private String minRequeireScore;
            private List<SubjectListBean> subjectList;

            public String getSubjectTypeName() {
                return subjectTypeName;
            }

            public void setSubjectTypeName(String subjectTypeName) {
                this.subjectTypeName = subjectTypeName;
            }

            public String getMinRequeireScore() {
                return minRequeireScore;
            }

            public void setMinRequeireScore(String minRequeireScore) {
                this.minRequeireScore = minRequeireScore;
            }

            public List<SubjectListBean> getSubjectList() {
                return subjectList;
            }

            public void setSubjectList(List<SubjectListBean> subjectList) {
                this.subjectList = subjectList;
            }

            public static class SubjectListBean {

                private String subjectNo;
                private String subjectName;

                public String getSubjectNo() {
                    return subjectNo;
                }

                public void setSubjectNo(String subjectNo) {
                    this.subjectNo = subjectNo;
                }

                public String getSubjectName() {
                    return subjectName;
                }

                public void setSubjectName(String subjectName) {
                    this.subjectName = subjectName;
                }

                public String getExamType() {
                    return examType;
                }

                public void setExamType(String examType) {
                    this.examType = examType;
                }

                private String examType;

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                private String score;
            }
        }
    }
}
