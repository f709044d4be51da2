/*
 * Shared integer codes for education level, study intention, student kind and gender; values
 * repeat across groups, such as 1 for JUNIOR_MIDDLE, TARGET_JUNIOR, NEW_STUDENT and MALE, so a
 * code has meaning only within its group.
 */
package com.zalvarix.is.coming.constance;

public class Constance {
        public static final int JUNIOR_MIDDLE = 1;
        public static final int HIGH_SCHOOL = 2;
        public static final int JUNIOR_COLLEGE = 3;
        public static final int BACHELOR = 4;
        public static final int MASTER = 5;
        //意向
        public static final int NONE = 0;
        public static final int TARGET_JUNIOR = 1;
        public static final int TARGET_BACHELOR = 2;
        //学生
        public static final int NEW_STUDENT = 1;
        public static final int REGISTER_STUDENT = 2;
        //性别
    public static final int MALE = 1;
    public static final int FEMALE = 2;
}
