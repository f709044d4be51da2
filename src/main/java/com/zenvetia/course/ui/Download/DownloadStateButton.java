/*
 * A circular download-state indicator that draws itself according to a Status value. For the START
 * status, onDraw paints a ring, a centred percent label and a progress arc. Every other status
 * swaps in a whole-view background drawable. handleAttribute sets colours, stroke width, max,
 * progress and the starting status, either from XML attributes or from fixed defaults. Callers
 * then use setProgressRate, setStatus, setMax and the colour setters; each stores its value and
 * calls invalidate so the next onDraw uses it. Centre and radius are recomputed from the current
 * width and height at the start of every draw.
 */
package com.zenvetia.course.ui.Download;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;

public class DownloadStateButton extends View {

	/**
	 * Kept for reading styled attributes and for the dp-to-pixel conversion in getPixel.
	 */
	private Context context;
	/**
	 * Ring radius in pixels, written by computeSize on every draw.
	 */
	private float radius;
	/**
	 * pointX and pointY are the view centre in pixels, also written by computeSize.
	 */
	private float pointX;
	private float pointY;
	private float strokeWidth;
	private float progressRate; // 进度对应的弧度（0~360）
	private int startColor;
	private int stopColor;
	private int backColor;
	/**
	 * Whole-number percent shown as text by drawStart. Only setProgressRate writes it, so it stays
	 * 0 until that is called, even when XML supplies a progress.
	 */
	private int percent;
	/**
	 * Denominator that converts progress to arc degrees and back; setMax refuses values of zero or
	 * less.
	 */
	private float max;
	private Status status;
	private int doneColor;

	/**
	 * 下载状态 枚举
	 */
	public enum Status {
		WAIT, STOP, START, DONE, INITIAL, ERROR;
	}

	public DownloadStateButton(Context context) {
		this(context, null);
	}

	public DownloadStateButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DownloadStateButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		handleAttribute(attrs);
	}

	/**
	 * 初始化参数
	 * 
	 * @param attrs
	 */
	private void handleAttribute(AttributeSet attrs) {
		// 初始化默认参数
		if (attrs == null) {
			// Defaults used when the view is built in code; the START status means the ring and
			// label draw at once.
			progressRate = 0;
			status = Status.START;
			max = 100;
			strokeWidth = getPixel(2);
			backColor = 0xFFFF0000;
			startColor = 0xFF3DA7D1;
			stopColor = 0xFFBAB8B2;
			doneColor = 0xFF5FC4FF;
		} else {
			// 初始化自定义属性
			TypedArray typedArray = context.obtainStyledAttributes(attrs,
					R.styleable.DownloadStateButton);
			max = typedArray.getFloat(R.styleable.DownloadStateButton_max, 100);
			// Converts the XML progress to degrees against the max read just above, so max must be
			// read first: progress 30 with max 60 gives 180 degrees.
			progressRate = 360 * typedArray.getFloat(R.styleable.DownloadStateButton_progress, 0) / max;
			int s = typedArray.getInt(R.styleable.DownloadStateButton_status, 1);
			// Maps 1 to WAIT, 2 to STOP and any other value to START; with the attribute absent
			// the default 1 gives WAIT. DONE, INITIAL and ERROR can only be reached through
			// setStatus.
			status = s == 1 ? Status.WAIT : (s == 2 ? Status.STOP : Status.START);
			strokeWidth = typedArray.getDimension(R.styleable.DownloadStateButton_stroke_width,
					getPixel(2));
			backColor = typedArray.getColor(R.styleable.DownloadStateButton_back_circle_color,
					0xFFDEDCD8);
			startColor = typedArray.getColor(R.styleable.DownloadStateButton_start_color,
					0xFF3DA7D1);
			stopColor = typedArray.getColor(R.styleable.DownloadStateButton_stop_color,
					0xFFBAB8B2);
			// The TypedArray must not be read after recycle, so this stays after the last
			// attribute read.
			typedArray.recycle();
		}

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Centre and radius come from the current size, so they are refreshed before any branch
		// draws.
		computeSize();
		if (status == Status.WAIT) {
			// Non-START branches draw nothing themselves; the chosen drawable fills the view.
			setBackgroundResource(R.drawable.down_loading_wait);
		} else if (status == Status.STOP) {
			setBackgroundResource(R.drawable.down_loading_stop);
		} else if (status == Status.START) {
			// Clearing the background stops a drawable left from an earlier status from showing
			// under the ring.
			setBackgroundResource(0);
			// Circle, then label, then arc, so the coloured arc is painted over the background
			// ring.
			drawBackgroundCircle(canvas);
			drawStart(canvas);
			drawProgress(canvas);
		} else if (status == Status.DONE) {
			setBackgroundResource(R.drawable.down_loading_done);
		}else if (status == Status.INITIAL){
			setBackgroundResource(R.drawable.view_resource_downstatus_drawable_todown);
		}else if(status == Status.ERROR){
			setBackgroundResource(R.drawable.down_loading_error);
		}
	}

	private void drawDone(Canvas canvas) {

		Paint paint = new Paint();
		Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();

		String mTextString = "完成";

		paint.setTextSize(14);
		canvas.drawText(mTextString, getWidth() / 2 - paint.measureText(mTextString) / 2,
				getHeight() / 2 - paint.measureText(mTextString) / 2, paint);
	}

	/**
	 * Paints the percent label in startColor; the text size of 20 is raw pixels, not converted
	 * through getPixel.
	 */
	private void drawStart(Canvas canvas) {

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(startColor);
		paint.setStrokeWidth(strokeWidth);
		paint.setTextSize(20);
		Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();

		String percentStr = percent + "%";

		// measureText centres the label horizontally; the baseline sits half the font's
		// top-to-bottom height below the centre, less the descent, which places the glyphs roughly
		// on the vertical middle.
		canvas.drawText(
				percentStr,
				getWidth() / 2 - paint.measureText(percentStr) / 2,
				getHeight() / 2
						- fontMetrics.descent
						+ (fontMetrics.bottom - fontMetrics.top)
						/ 2, paint);
	}

	private void drawWait(Canvas canvas) {

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(backColor);
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Paint.Style.FILL);

		canvas.drawLine(pointX - getPixel(1), pointY, pointX - getPixel(10), pointY
				+ getPixel(10), paint);
		canvas.drawLine(pointX - getPixel(1), pointY, pointX - getPixel(1),
				pointY - getPixel(12), paint);
	}

	private void drawInitial(Canvas canvas){
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(backColor);
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Paint.Style.FILL);

		canvas.drawLine(pointX, pointY - getPixel(10), pointX, pointY + getPixel(10), paint);
		
		canvas.drawLine(pointX - getPixel(1),
				pointY - getPixel(10), pointX - getPixel(5), pointY
						+ getPixel(5), paint);
		canvas.drawLine(pointX + getPixel(1),
				pointY - getPixel(10), pointX + getPixel(5), pointY
						+ getPixel(5), paint);
	}
	private void drawStop(Canvas canvas) {

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(stopColor);
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Paint.Style.FILL);

		canvas.drawLine(pointX - getPixel(4), pointY - getPixel(7), pointX
				+ getPixel(8), pointY + getPixel(0.5f), paint);

		canvas.drawLine(pointX - getPixel(4), pointY - getPixel(7), pointX
				- getPixel(4), pointY + getPixel(8), paint);

		canvas.drawLine(pointX - getPixel(4), pointY + getPixel(8),
				pointX + getPixel(8), pointY + getPixel(0.5f), paint);
	}

	/**
	 * Passes a dp value through Utils.dip2px with this view's context; every hard-coded size
	 * except the text sizes goes through here.
	 */
	private float getPixel(float value) {
		return Utils.dip2px(context, value);
	}

	/**
	 * 画progress
	 * 
	 * @param canvas
	 */
	private void drawProgress(Canvas canvas) {

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(getProgressColor());

		// Bounding square of the ring, so the arc follows the same path as the background circle.
		RectF oval = new RectF(pointX - radius, pointY - radius, pointX
				+ radius, pointY + radius);
		// Starts at -90 degrees (twelve o'clock) and sweeps clockwise by progressRate: 25 of max
		// 100 sweeps 90 degrees, a quarter ring.
		canvas.drawArc(oval, -90, progressRate, false, paint);
	}

	/**
	 * Chooses startColor for START and stopColor otherwise. drawProgress is only called from the
	 * START branch of onDraw, so in practice the arc uses startColor.
	 */
	private int getProgressColor() {
		int color = 0;
		if (status == Status.START) {
			color = startColor;
		} else if (status == Status.STOP) {
			color = stopColor;
		} else
			color = stopColor;

		return color;
	}

	/**
	 * 画背景圆圈
	 * 
	 * @param canvas
	 */
	private void drawBackgroundCircle(Canvas canvas) {

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(backColor);
		canvas.drawCircle(pointX, pointY, radius, paint);
	}

	/**
	 * 补齐参数
	 */
	private void computeSize() {
		// Integer division: a width of 49 gives a centre of 24.
		pointX = getWidth() / 2;
		pointY = getHeight() / 2;
		// Because the stroke straddles the path, subtracting a full stroke width keeps it inside
		// the view. Example: 48x40 with stroke 4 gives radius 16, so the outer stroke edge lies at
		// 18 of the available 20.
		radius = Math.min(getWidth(), getHeight()) / 2 - strokeWidth;
	}

	/**
	 * 设置 进度
	 * 
	 * @param percent
	 */
	public void setProgressRate(float percent) {
		// The label truncates toward zero, so 42.7 shows as 42%.
		this.percent = (int)percent;
		if (percent< 0) {
			progressRate = 0;
		} else
			progressRate = 360*percent / max;
		invalidate();
	}
	
	/**
	 * 得到progress
	 * 
	 * @return
	 */
	public float getProgress() {
		// Inverse of the degree conversion: 180 degrees with max 60 returns 30.
		return progressRate * max / 360;
	}

	/**
	 * 设置状态
	 * 
	 * @param status
	 */
	public void setStatus(Status status) {
		this.status = status;
		invalidate();
	}

	/**
	 * 得到当前状态
	 * 
	 * @return
	 */
	public Status getStatus() {
		return this.status;
	}

	/**
	 * 设置 最大值
	 * 
	 * @param max
	 * @throws Exception
	 */
	public void setMax(float max) throws Exception {
		// The stored arc angle is not recomputed, so getProgress scales with the new max: 90
		// degrees reads as 25 with max 100 and 50 with max 200.
		if (max <= 0)
			throw new Exception("Max must always greater than 0");
		else
			this.max = max;
		invalidate();
	}

	/**
	 * 得到最大值
	 * 
	 * @return
	 */
	public float getMax() {
		return this.max;
	}

	public void setBackColor(int backColor) {
		this.backColor = backColor;
		invalidate();
	}

	public void setStartColor(int startColor) {
		this.startColor = startColor;
		invalidate();
	}

	public void setStopColor(int stopColor) {
		this.stopColor = stopColor;
		invalidate();
	}

	public void setStrokeWidth(int width) {
		// Taken as raw pixels, unlike the dp-converted default from handleAttribute.
		this.strokeWidth = width;
		invalidate();
	}
}
