/*
 * A text field with no background that draws its own underline, in one color when focused, another
 * when unfocused, and a grey one in review mode. getEditText builds a bottom-aligned, single-line
 * instance with no padding. renderQuestion then links it to one blank of a question. In review
 * mode the field is read-only, is colored by whether the student's answer matches, and reports its
 * blank index on click. Otherwise it reports the index each time it gains focus.
 */
package com.zenvetia.course.exam;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.zenvetia.core.utils.Utils;

public class ExamEditView extends AppCompatEditText {

    /**
     * Set only by renderQuestion; onDraw reads it to pick the grey underline instead of the
     * focus-based colors.
     */
    private boolean isAnalysis = false;

    private Context context;

    /**
     * The default of 1 is replaced in the constructor by 2dp converted to pixels; onDraw uses it
     * both as the stroke width and as the line's offset from the bottom edge.
     */
    private int lineWidth = 1;

    private ExamQuestionEntity question;

    private int index;

    public ExamEditView(Context context) {
        this(context,null);
    }

    public ExamEditView(Context context, AttributeSet attrs) {
        // Passing editTextStyle as the default style attribute keeps the platform's standard
        // edit-text styling for inflated and code-built instances.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ExamEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        lineWidth = (int) Utils.dip2px(context, 2);
        // Removing the background also removes the platform's own underline, so the line drawn in
        // onDraw is the only one shown.
        setBackground(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        boolean hasFocus = hasFocus();

        int w  = getWidth();
        int h = getMeasuredHeight();

        Paint paint = new Paint();
        paint.setStrokeWidth(lineWidth);

        if(!isAnalysis){
            paint.setColor(Color.parseColor(hasFocus?"#6BBFFF":"#353E54"));
        }else{
            paint.setColor(Color.parseColor("#D9D9D9"));
        }

        // The stroke is centred on y = h - lineWidth. With h = 100 and lineWidth = 6, the centre
        // sits at 94 and the stroke spans 91 to 97, inside the view. The right end adds
        // getScrollX(), while the left end uses only the left padding.
        canvas.drawLine(getPaddingLeft(), h - lineWidth , w - getPaddingRight() + getScrollX(),h - lineWidth , paint);
    }

    public static ExamEditView getEditText(Context context){

        ExamEditView edit = new ExamEditView(context);
        // generateViewId gives each created field its own id.
        edit.setId(View.generateViewId());
        edit.setGravity(Gravity.BOTTOM);
        edit.setTextColor(Color.parseColor("#6BBFFF"));
        edit.setPadding(0, 0, 0, 0);
        edit.setMaxLines(1);
        edit.setSingleLine(true);
        edit.setIncludeFontPadding(false);
        return edit;
    }

    public interface ExamEditViewListner{
        /**
         * Receives the position of the blank within the question's blank list.
         */
        void onAction(int index);
    }

    /**
     * index must be a valid position in question.blankList when review mode applies, or get
     * throws. In review mode TextUtils.equals treats two nulls as a match and colors the text as
     * correct. Existing text is kept when the student answer is empty. setFocusable(false) blocks
     * typing, so the click listener is the only way to report the index. In input mode only
     * gaining focus is reported; losing focus is not.
     */
    public void renderQuestion(ExamQuestionEntity question, final int index, final ExamEditViewListner listner) {
        this.question = question;
        this.index = index;
        isAnalysis = ExamUtils.isAnalysisMode(question);

        if(isAnalysis){
            ExamBlankEntity blank = question.blankList.get(index);

            if(TextUtils.equals(blank.answer,blank.studentAnswer)){
                setTextColor(Color.parseColor("#50BD72"));
            }else{
                setTextColor(Color.parseColor("#CE0000"));
            }

            if(!TextUtils.isEmpty(blank.studentAnswer)){
                setText(blank.studentAnswer);
            }

            setFocusable(false);

            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listner!=null)
                        listner.onAction(index);
                }
            });
        }else{

            setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus){
                        if(listner!=null)
                            listner.onAction(index);
                    }
                }
            });
        }


    }
}
