package com.zenvetia.course.entity;

import java.util.List;

/**
 * The collected questions of one course package, read by Gson from
 * /questionCollection/queryStuQuestionCollectionInfo: its terms, each with its subjects and the
 * number of questions collected in each.
 */
public class QuestionCollectorEntity {
    private List<TermListEntity> termList;

    public List<TermListEntity> getTermList() {
        return termList;
    }

    public static class TermListEntity {
        private String term;
        private List<SubjectListEntity> subjectList;

        public String getTerm() {
            return term;
        }

        public List<SubjectListEntity> getSubjectList() {
            return subjectList;
        }

        public static class SubjectListEntity {
            private int subjectId;
            private String subjectName;
            private int questionCollectionCount;

            public int getSubjectId() {
                return subjectId;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public int getQuestionCollectionCount() {
                return questionCollectionCount;
            }
        }
    }
}
