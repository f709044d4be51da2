/*
 * Integer codes shared across the app for gender, education level, study target and student kind.
 * The groups reuse the same small numbers, so a value means something only next to the field it
 * sits in.
 */
package com.zalvarix.coming.core.lib.constance;

public class Constance {

    public final static int NONE = 0;
    public final static int MALE = 1;
    public final static int FEMALE = 2;
    public final static int JUNIOR_MIDDLE = 1;
    public final static int HIGH_SCHOOL = 2;
    public final static int JUNIOR_COLLEGE = 3;
    public final static int BACHELOR = 4;
    public final static int TARGET_JUNIOR = 1;
    public final static int TARGET_BACHELOR = 2;
    public final static int REGISTER_STUDENT = 2;
    public final static int NEW_STUDENT = 1;
    public final static int MASTER = 5;



}
