/*
 * Package-private holder for a subject's name, integer score and comment.
 */
package com.zalvarix.comes.business.acadamy.major.detail;

public class SubjectEntity {
    String subjectName;
    int score;
    String comment;

}
