/*
 * Title bar for exam screens, holding a back button, a group of right-side icons, a Chronometer
 * and an optional plain title. The constructors inflate and bind the layout and make this view the
 * click handler for five icons. Each click is forwarded to the TitleListener given to init, which
 * also picks the back icon, the favorite icon and which controls show for the screen mode. The
 * timer counts up from a base, so time already used can be resumed. While enableNormalTitle is in
 * force, the right icons stay hidden even when setLlRightLayoutVisible asks otherwise, until
 * disableNormalTitle clears it.
 */
package com.zenvetia.course.newExamlibrary;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.course.R;

public class NewExamTitleView extends RelativeLayout implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_right_icon)
    LinearLayout llRight;
    @BindView(R.id.iv_report_error)
    ImageView ivReport;
    @BindView(R.id.iv_favorite)
    ImageView ivFavorite;
    @BindView(R.id.iv_answer_card)
    ImageView ivAnswerCard;
    @BindView(R.id.iv_remove)
    ImageView ivRemove;
    @BindView(R.id.timer)
    Chronometer tvTimer;
    @BindView(R.id.title_content)
    TextView titleContent;

    private Context context;
    /**
     * Reported as it stands to onFavorite on click; the icon changes only when updateFavoriteIcon
     * is called.
     */
    private boolean isFavorite;
    /**
     * Null until init, and clicks are ignored while it is null.
     */
    private TitleListener listener;

    /**
     * Screen modes accepted by the from argument of init.
     */
    public static final int EMPTY = 0;
    public static final int QUESTION = 1;
    public static final int ANALYSIS = 2;
    public static final int ERROR = 3;
    /**
     * Set by startTimer to the current time minus the time already used, so repeated calls do not
     * add up.
     */
    private long baseTime = SystemClock.elapsedRealtime();
    /**
     * Set by enableNormalTitle and cleared by disableNormalTitle.
     */
    private boolean enableNormalTitle = false;

    public NewExamTitleView(Context context) {
        this(context, null);
    }

    public NewExamTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewExamTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Views must be bound before registerListeners attaches handlers to them.
        initViews();
        registerListeners();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated unattached and then added, so its root becomes a child of this
        // RelativeLayout.
        View view = inflater.inflate(R.layout.new_exam_title, this, false);
        ButterKnife.bind(this, view);
        addView(view);
    }

    private void registerListeners() {
        ivBack.setOnClickListener(this);
        ivReport.setOnClickListener(this);
        ivFavorite.setOnClickListener(this);
        ivAnswerCard.setOnClickListener(this);
        ivRemove.setOnClickListener(this);
    }


    public void init(boolean isQuizzes, int from, boolean isFavorite, TitleListener listener) {
        this.isFavorite = isFavorite;
        this.listener = listener;
        // Quiz screens get a close icon, others a back arrow.
        if(isQuizzes) {
            ivBack.setImageResource(R.drawable.exam_close_grey);
        }else{
            ivBack.setImageResource(R.drawable.button_back_gray);
        }
        updateFavoriteIcon(isFavorite);
        // QUESTION keeps the layout's defaults, and a from value outside the four constants
        // changes nothing.
        switch (from) {
            case EMPTY:
                llRight.setVisibility(View.GONE);
                break;
            case QUESTION:
                // Do nothing
                break;
            case ANALYSIS:
                ivAnswerCard.setVisibility(View.GONE);
                tvTimer.setVisibility(View.GONE);
                break;
            case ERROR:
                ivAnswerCard.setVisibility(View.GONE);
                tvTimer.setVisibility(View.GONE);
                ivRemove.setVisibility(View.VISIBLE);
                ivFavorite.setVisibility(View.GONE);
                break;
        }
    }

    public void setLlRightLayoutVisible(boolean status){
        // Calls are ignored while the normal title is enabled.
        if(!enableNormalTitle){
            llRight.setVisibility(status ? View.VISIBLE : View.GONE);
        }
    }

    public void updateFavoriteIcon(boolean isFavorite) {
        // The stored value is what the next favorite click passes to the listener.
        this.isFavorite = isFavorite;
        if (isFavorite) {
            ivFavorite.setImageResource(R.drawable.exam_favorite_done);
        } else {
            ivFavorite.setImageResource(R.drawable.exam_favorite);
        }
    }

    /**
     * Timer
     */
    public void startTimer() {
        // Starts counting from zero.
        startTimer(0);
    }

    /**
     * param millisecond the time already used
     */
    public void startTimer(long millisecond) {
        // Example: 90000 ms already used puts the base 90 s in the past, so the display resumes at
        // 01:30.
        baseTime = SystemClock.elapsedRealtime() - millisecond;
        tvTimer.setBase(baseTime);
        tvTimer.start();
    }

    public long getRecordTime() {
        // Measured from the Chronometer's base, so it includes any time passed to startTimer;
        // stopping the Chronometer leaves its base unchanged, so this value keeps growing after
        // stopTimer.
        return SystemClock.elapsedRealtime() - tvTimer.getBase();
    }

    public void stopTimer() {
        // Skipped when the timer field has been cleared.
        if(tvTimer != null) {
            tvTimer.stop();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by view id, and each one is forwarded only when a listener is set.
        int id = v.getId();
        if (id == R.id.iv_back) {
            if (listener != null) {
                listener.onFinish();
            }
        } else if (id == R.id.iv_report_error) {
            if (listener != null) {
                listener.onReportError();
            }
        } else if (id == R.id.iv_favorite) {
            if (listener != null) {
                listener.onFavorite(isFavorite);
            }
        } else if (id == R.id.iv_answer_card) {
            if (listener != null) {
                listener.onAnswerCard();
            }
        } else if( id == R.id.iv_remove){
            if(listener != null){
                listener.onRemove();
            }
        }
    }

    public void enableNormalTitle() {
        // The flag makes setLlRightLayoutVisible ignore later calls.
        enableNormalTitle = true;
        titleContent.setVisibility(View.VISIBLE);
        llRight.setVisibility(View.GONE);
    }

    /**
     * Undoes enableNormalTitle: hides the normal title, shows the right icons again and clears the
     * flag, which lets setLlRightLayoutVisible work again.
     */
    public void disableNormalTitle() {
        enableNormalTitle = false;
        titleContent.setVisibility(View.GONE);
        llRight.setVisibility(View.VISIBLE);
    }

    public void updateNormalTitle(String title) {
        // Only changes the text; visibility comes from enableNormalTitle and disableNormalTitle.
        titleContent.setText(title);
    }


    /**
     * Callbacks for the title bar's clicks; onFavorite receives the favorite state from before the
     * click.
     */
    public interface TitleListener {
        void onFinish();

        void onReportError();

        void onFavorite(boolean isFavorite);

        void onAnswerCard();

        void onRemove();
    }
}
