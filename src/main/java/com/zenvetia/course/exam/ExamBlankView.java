package com.zenvetia.course.exam;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvetia.core.utils.CollectionUtil;
import com.zenvetia.core.utils.Utils;

/**
 * A single-line blank drawn as an underlined text view. Outside analysis mode a tap toggles an
 * editor into the same parent. In analysis mode it shows the student's answer, colored by
 * correctness.
 */
public class ExamBlankView extends AppCompatTextView implements PopupWindow.OnDismissListener,View.OnClickListener,ViewTreeObserver.OnGlobalLayoutListener
{
    private static final String TAG = ExamBlankView.class.getSimpleName();
    private Context context;
    private boolean hasFocus;
    private boolean isAnalysis = false;
    private int lineWidth = 1;
    private int sequence = -1;
    private int index;
    private ExamQuestionEntity question;
    private boolean isPopShowing = false;
    private EditText editText;
    private ExamPopupEditView popup;
    private int maxHeightDiff = 0;
    private int lastHeight = 0;

    /**
     * Besides storing focus for the underline color, losing focus also dismisses the popup if it
     * is still showing.
     */
    public void setFocused(boolean hasFocus) {
        this.hasFocus = hasFocus;
        requestLayout();

        if(!hasFocus&&popup!=null&&popup.isShowing()){
            popup.dismiss();
        }
    }

    public ExamBlankView(Context context) {
        this(context,null);
    }

    public ExamBlankView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ExamBlankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The underline is 1dp converted to pixels, so it scales with screen density; the cast
        // truncates any fraction.
        lineWidth = (int) Utils.dip2px(context, 1);
        setBackground(null);
        setFocusable(true);
        // The view is focusable but not focusable in touch mode, so the first tap fires onClick
        // instead of only taking focus.
        setFocusableInTouchMode(false);
        setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        Context cxt = getContext();

        // The listener sits on the decor view, so it hears every layout pass of the whole window,
        // not just this view's.
        if(cxt instanceof Activity){
            ((Activity) cxt).getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w  = getWidth();
        int h = getMeasuredHeight();

        Paint paint = new Paint();
        paint.setStrokeWidth(lineWidth);

        // In analysis mode the line is always grey whatever the focus; otherwise its color follows
        // hasFocus.
        if(!isAnalysis){
            paint.setColor(Color.parseColor(hasFocus?"#6BBFFF":"#353E54"));
        }else{
            paint.setColor(Color.parseColor("#D9D9D9"));
        }

        canvas.drawLine(getPaddingLeft(), getPaddingTop() + h , w - getPaddingRight() + getScrollX(),getPaddingTop() + h , paint);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {

        // Null text or a null type is ignored and the previous text stays, so clearing the blank
        // needs "" rather than null.
        if(text==null||type==null){
            return;
        }

        // A positive sequence is prefixed as HTML, e.g. sequence 3 and "abc" show "3 abc", and
        // setText("") still shows "3 ". The text is joined into the HTML, so any markup characters
        // in it are parsed too.
        if(sequence>0){
            String content  = "<font color='#353E54'>" + sequence + " " + "</font>" + text;
            super.setText(Html.fromHtml(content), type);
        }else{
            super.setText(text, type);
        }
    }

    public void setAnalysisMode() {
        isAnalysis = true;
        requestLayout();
        invalidate();
    }

    /**
     * Builds a centered, one-line, end-ellipsized blank at 14sp with no padding. generateViewId
     * gives it a unique id.
     */
    public static ExamBlankView getExamBlankView(Context context){

        ExamBlankView edit = new ExamBlankView(context);
        edit.setId(View.generateViewId());
        edit.setGravity(Gravity.CENTER);
        edit.setTextColor(Color.parseColor("#6BBFFF"));
        edit.setTextSize(14);
        edit.setPadding(0, 0, 0, 0);
        edit.setBackgroundColor(Color.parseColor("#FFFFFF"));
        edit.setMaxLines(1);
        edit.setSingleLine(true);
        edit.setIncludeFontPadding(false);
        edit.setEllipsize(TextUtils.TruncateAt.END);
        return edit;
    }

    public interface ExamTextViewListner{
        void onAction(int index);
    }

    private ExamTextViewListner listner;

    /**
     * index picks both the sub-question and the blank and must be in range. sequence is read only
     * for the two composite types and only when they have sub-questions. setAnalysisMode must be
     * called before this, or the blank is rendered for answering.
     */
    public void renderContent(ExamQuestionEntity question,int index,ExamTextViewListner listner) {

        this.question = question;
        this.index = index;
        this.listner = listner;

        if(question!=null&&(TextUtils.equals(question.questionType, "READING_COMPREHENSION")||(TextUtils.equals(question.questionType, "MANY_TO_MANY")))&&!CollectionUtil.isEmpty(question.subQuestion)){
            ExamQuestionEntity sub = question.subQuestion.get(index);

            if(sub!=null){
                sequence = sub.sequence;
            }
        }

        if(isAnalysis){
            renderAnalysis();
        }else{
            renderQuestion();
        }
    }

    /**
     * question must be non-null here. blankList takes precedence over subQuestion. A blank whose
     * studentAnswer is null leaves both text and color unchanged.
     */
    private void renderAnalysis() {
        if(!CollectionUtil.isEmpty(question.blankList)){

            if(index<question.blankList.size()){
                ExamBlankEntity blank = question.blankList.get(index);

                if(blank!=null){

                    if(blank.studentAnswer!=null){
                        // Correctness here comes from the blank's own flag, not from comparing
                        // strings.
                        if(blank.correct){
                            setTextColor(Color.parseColor("#50BD72"));
                        }else{
                            setTextColor(Color.parseColor("#CE0000"));
                        }

                        if(!TextUtils.isEmpty(blank.studentAnswer)){
                            setText(blank.studentAnswer);
                        }else{
                            setText("");
                        }
                    }
                }
            }
        }else{


            if(!CollectionUtil.isEmpty(question.subQuestion)){

                ExamQuestionEntity sub = question.subQuestion.get(index);

                if(sub!=null&&sub.answer!=null&&sub.studentAnswer!=null){

                    // For sub-questions, correctness is an exact string match of answer and
                    // studentAnswer.
                    if(TextUtils.equals(sub.answer,sub.studentAnswer)){
                        setTextColor(Color.parseColor("#50BD72"));
                    }else{
                        setTextColor(Color.parseColor("#CE0000"));
                    }

                    if(!TextUtils.isEmpty(sub.studentAnswer)){
                        setText(sub.studentAnswer);
                    }else{
                        setText("");
                    }

                }
            }
        }
    }

    /**
     * This clears the answer, though a positive sequence keeps the number shown through the
     * setText override.
     */
    private void renderQuestion() {
        setTextColor(Color.parseColor("#6BBFFF"));
        setText("");

    }

    /**
     * Each call toggles. The first call moves the current text into a new editor added to the same
     * parent with the same layout params, and empties this view. The next call removes that
     * editor. Without a parent nothing happens.
     */
    public void showPopup(){

        if(getParent()==null){
            return;
        }

        if(!isPopShowing){
            editText = getEditText();
            editText.setText(getText());
            setText("");
            editText.setLayoutParams(getLayoutParams());
            ((ViewGroup) getParent()).addView(editText);
            editText.requestFocus();
            isPopShowing = true;
        }else{
            ((ViewGroup) getParent()).removeView(editText);
            isPopShowing = false;
        }
    }

    private EditText getEditText() {
        return new ExamBlankEditView(context,this);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled =  super.onTouchEvent(event);
        Log.e(TAG, "onTouchEvent: "+TAG+"  ------> "+handled );
        return handled;
    }

    @Override
    public void onDismiss() {
        isPopShowing = false;
    }

    /**
     * The listener hears every tap, in both modes, before the editor is toggled.
     */
    @Override
    public void onClick(View v) {
        Log.e(TAG, "onClick: ");

        if(listner!=null){
            listner.onAction(index);
        }

        if(!isAnalysis){
            showPopup();
        }
    }

    /**
     * This only acts while the popup is showing. heightDiff is the decor height minus the content
     * view's height. The popup is relocated only when that difference is non-zero and differs from
     * the last one seen, so repeated layout passes at the same height don't move it.
     */
    @Override
    public void onGlobalLayout() {
        if(popup!=null&&popup.isShowing()){

            Context cxt = getContext();

            if(cxt instanceof Activity){
                Window window = ((Activity) cxt).getWindow();

                if(window!=null){

                    View rootView = window.getDecorView();

                    ViewGroup contentParent = (ViewGroup) window.getDecorView().findViewById(android.R.id.content);

                    View contentView = contentParent.getChildAt(0);

                    int heightDiff = rootView.getHeight() - contentView.getHeight();

                    if(heightDiff!=0){

                        if(maxHeightDiff==0){
                            maxHeightDiff = Utils.getScreenWH(cxt)[1]>1920?600:450;
                        }

                        if(heightDiff!=lastHeight){
                            lastHeight = heightDiff;
                            popup.changeLocate(this);
                        }
                    }
                }
            }
        }

    }
}
