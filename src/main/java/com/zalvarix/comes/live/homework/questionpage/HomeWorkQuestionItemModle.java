/*
 * Plain data for one row of a question page. type picks the layout and holder, text and
 * optionContent hold what is shown, and answer holds what the user typed or picked, or null.
 */
package com.zalvarix.comes.live.homework.questionpage;

/**
 * 作业题目的 item
 */
public class HomeWorkQuestionItemModle {
    public int type; //对应布局类型
    public String text,optionContent;//选项：选项名  选项内容
    public String answer;//选中 回答内容

    public final static int TYPE_CONTENT=1;//题目
    public final static int TYPE_EDIT_ESSAY=2;//问答题
    public final static int TYPE_EDIT_FILL=3; //填空题
    public final static int TYPE_OPTION=4;  //选项
    public final static int TYPE_SUBMIT=5; //提交按钮

    public HomeWorkQuestionItemModle(){

    }

    /**
     * answer starts null, which the adapter draws as an unselected option.
     */
    public HomeWorkQuestionItemModle(int type,String text,String optionContent){
        this.type=type;
        this.text=text;
        this.optionContent=optionContent;
        this.answer=null;
    }
}
