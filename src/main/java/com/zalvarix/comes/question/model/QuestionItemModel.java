/*
 * Holds one item as a type code, two texts and an optional answer, all public and mutable; the
 * TYPE_ constants give the codes 1 to 5.
 */
package com.zalvarix.comes.question.model;

public class QuestionItemModel {

    public String firstText;
    public String secondText;
    public int type;
    public String answer;


    public static final int TYPE_CONTENT = 1;
    public static final int TYPE_EDIT_ESSAY = 2;
    public static final int TYPE_EDIT_FILL = 3;
    public static final int TYPE_OPTION = 4;
    public static final int TYPE_SUBMIT = 5;

    /**
     * Leaves type at 0, which matches none of the TYPE_ constants, and all strings null.
     */
    public QuestionItemModel() {
    }

    public QuestionItemModel(int type, String firstText, String secondText) {
        this(type, firstText, secondText, null);
    }

    public QuestionItemModel(int type, String firstText, String secondText, String answer) {
        this.type = type;
        this.firstText = firstText;
        this.secondText = secondText;
        this.answer = answer;
    }
}
