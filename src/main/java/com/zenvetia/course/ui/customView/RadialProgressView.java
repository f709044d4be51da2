/*
 * Draws a circular progress ring, a radial-gradient disc inside it, and centred percentage text
 * for a progress fraction from 0 to 1. onDraw computes the shown value as the old value plus the
 * change times animationPhase, clamped to [0,1]. It then draws the ring, the gradient and the text
 * in that order with one shared TextPaint. An ObjectAnimator drives animationPhase from 0 to 1
 * through setAnimationPhase, which invalidates the view each frame. setProgressValue animates
 * increases and jumps straight to other values.
 */
package com.zenvetia.course.ui.customView;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.zenvetia.course.R;

import java.text.NumberFormat;

public class RadialProgressView extends View {

	// 定义日志标签
	private static final String TAG = RadialProgressView.class.getSimpleName();

	//设置百分比格式
	private static final NumberFormat NUMBER_FORMAT = NumberFormat.getPercentInstance();

	static {
		NUMBER_FORMAT.setMaximumIntegerDigits(3);
		NUMBER_FORMAT.setMaximumFractionDigits(1);
	}


	/**
	 * 画笔
	 */
	private TextPaint paint;



	/**
	 * 进度值
	 */
	private float progressValue = 0;

	/**
	 * 变化前的进度值
	 */
	private float oldProgressValue = 0.0f;

	/**
	 * 前后进度值差值
	 */
	private float deltaProgressValue = 0.0f;

	/**
	 * 动画过程中的进度值
	 */
	private float animProgressValue = 0.0f;

	/**
	 * 进度数字字体大小
	 */
	private float progressFontSize = 1;

	/**
	 * 进度条的颜色
	 */
	private int progressColor = Color.BLUE;

	/**
	 * 进度条底色
	 */
	private int restColor = Color.WHITE;

	/**
	 * 进度条宽度
	 */
	private float progressWidth = 1;

	/**
	 * 径向渐变区域宽度
	 */
	private float gradientWidth = 0f;

	/**
	 * 动画持续时间
	 */
	private int animationDuration = 0;

	/**
	 * 动画阶段值
	 */
	private float animationPhase = 0f;


	private RectF area;
	private int width;
	private int height;
	private int miniLength;

	private RadialGradient radialGradient;

	private ObjectAnimator drawAnimator;


	public RadialProgressView(Context context) {
		super(context);
		init(null, 0);
	}

	public RadialProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, 0);
	}

	public RadialProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs, defStyle);
	}

	private void init(AttributeSet attrs, int defStyle) {

		// 载入自定义的属性
		TypedArray a = getContext().obtainStyledAttributes(
				attrs, R.styleable.RadialProgressView, defStyle, 0);

		progressValue = a.getFloat(R.styleable.RadialProgressView_progressValue, progressValue);
		// With oldProgressValue still 0, the change equals the XML value, so the first animation
		// grows from 0 to it.
		deltaProgressValue = progressValue;
		progressFontSize = a.getDimension(R.styleable.RadialProgressView_progressFontSize, progressFontSize);
		progressColor = a.getColor(R.styleable.RadialProgressView_progressColor, progressColor);
		restColor = a.getColor(R.styleable.RadialProgressView_restColor, restColor);
		progressWidth = a.getDimension(R.styleable.RadialProgressView_progressWidth, progressWidth);
		gradientWidth = a.getDimension(R.styleable.RadialProgressView_gradientWidth, gradientWidth);
		animationDuration = a.getInt(R.styleable.RadialProgressView_animationDuration, animationDuration);

		a.recycle();

		// 更新内部变量值
		initial();
	}

	private void initial() {
		// Set up a default TextPaint object
		paint = new TextPaint();
		paint.setAntiAlias(true);

		// 设置绘画动画
		drawAnimator = ObjectAnimator.ofFloat(this, "animationPhase", animationPhase, 1).setDuration(animationDuration);
		drawAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

		// A duration of 0 sets phase 1, so the first draw shows the final value.
		if (animationDuration > 0) drawAnimator.start();
		else animationPhase = 1;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);


		// Example: old 0.2, new 0.6 and phase 0.5 show 0.2 + 0.4 × 0.5 = 0.4. The clamps keep
		// out-of-range values within an empty or full ring.
		animProgressValue = oldProgressValue + deltaProgressValue * animationPhase;
		animProgressValue = animProgressValue < 0 ? 0 : animProgressValue;
		animProgressValue = animProgressValue > 1 ? 1 : animProgressValue;

		width = getWidth();
		height = getHeight();

		// The ring fits in a square of the shorter side, centred on the longer one.
		miniLength= width < height ? width : height;

		drawProgress(canvas);
		drawGradient(canvas);
		drawProgressText(canvas);
	}

	/**
	 * 绘制进度
	 *
	 * @param canvas
	 */
	private void drawProgress(Canvas canvas){
		float degreeValue;
		degreeValue = 360 * animProgressValue;
		float left,right,top,bottom;

		// Edges are inset by half the stroke so the stroke stays inside the view. Example: a
		// 300×200 view with progressWidth 20 gives miniLength 200, left 60, right 240, top 10 and
		// bottom 190, a 180 px square.
		if (width > miniLength) left = (width - miniLength + progressWidth) / 2f;
		else left = progressWidth / 2f;

		if (width > miniLength) right = (width + miniLength - progressWidth) / 2f;
		else right = miniLength - progressWidth / 2f;

		if (height > miniLength) top = (height - miniLength + progressWidth) / 2f;
		else top = progressWidth / 2f;

		if (height > miniLength) bottom = (height + miniLength - progressWidth) / 2f;
		else bottom = miniLength - progressWidth / 2f;

		area = new RectF(left, top, right, bottom);

		// 设置画布样式为画笔
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(progressWidth);

		// 画进度
		paint.setColor(restColor);
		// A full 360-degree sweep paints the whole ring in the rest color, and the progress arc
		// drawn next covers part of it.
		canvas.drawArc(area, degreeValue + 90.0f, 360, false, paint);

		paint.setColor(progressColor);
		// -90 degrees is the top of the circle, so progress grows clockwise from 12 o'clock.
		canvas.drawArc(area, -90, degreeValue, false, paint);
	}

	/**
	 * 绘制渐变
	 *
	 * @param canvas
	 */
	private void drawGradient(Canvas canvas) {

		// 设置画布样式为填充
		paint.setStyle(Paint.Style.FILL);

		// 径向渐变
		radialGradient = new RadialGradient(width / 2, height / 2, miniLength / 2 - progressWidth,
				new int[]{Color.WHITE, Color.WHITE, progressColor},
				new float[]{0f, (miniLength - progressWidth * 2 - gradientWidth * 2) / (miniLength - progressWidth * 2), 1},
				Shader.TileMode.CLAMP);

		// The gradient is white from the centre out to the middle stop and blends to progressColor
		// at radius miniLength/2 - progressWidth. Example: miniLength 200, progressWidth 20 and
		// gradientWidth 10 give a stop at (200-40-20)/160 = 0.875 of radius 80. That keeps white
		// to 70 px, leaving a colored band as wide as gradientWidth.
		paint.setShader(radialGradient);

		// 画渐变区域
		canvas.drawCircle(width / 2, height / 2, miniLength / 2f - progressWidth, paint);
	}

	/**
	 * 绘制进度文字
	 *
	 * @param canvas
	 */
	private void drawProgressText(Canvas canvas) {

		// 设置画笔色
		paint.setShader(null);
		// The shader is cleared because the paint still carries the gradient from drawGradient,
		// which would otherwise color the text.
		paint.setColor(progressColor);

		// 设置画布样式为填充
		paint.setStyle(Paint.Style.FILL);

		// 进度文字设置对齐方式
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(progressFontSize);

		// 进度文字垂直居中
		Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		// Half the full line height. Drawing the baseline at (height + fontHeight)/2 lowers it
		// from the middle by a quarter of the line height, which places the text around the
		// vertical centre.
		float fontHeight = (fontMetrics.bottom - fontMetrics.top) / 2f;

		// Rounded to whole percent, e.g. 0.456 shows 46%.
		String progressStr = Math.round(animProgressValue * 100) + "%";
		canvas.drawText(progressStr, width /2, (height + fontHeight) / 2f, paint);
	}

	public void setAnimationPhase(float animationPhase) {
		this.animationPhase = animationPhase;
		invalidate();
	}

	private void startAnim() {
		// 设置开始动画阶段值
		animationPhase = 0f;
		drawAnimator.start();
	}

	/**
	 * 获得进度值
	 *
	 * @return 进度值
	 */
	public float getProgressValue() {
		return progressValue;
	}

	/**
	 * 设置进度值
	 *
	 * @param progressValue 进度值
	 */
	public void setProgressValue(float progressValue) {
		oldProgressValue = this.progressValue;
		this.progressValue = progressValue;
		// Only an increase with a nonzero duration animates. A decrease or zero duration sets
		// phase 1, which shows old + delta, the new value, at once.
		deltaProgressValue = this.progressValue - oldProgressValue;

		// 如果进度在增加并且动画时间不为零，启动动画
		if (animationDuration > 0 && deltaProgressValue > 0) startAnim();
		else {
			// 函数直接调整到终点
			animationPhase = 1;
			invalidate();
		}
	}

	/**
	 * 获得进度条的颜色值
	 *
	 * @return 进度条颜色
	 */
	public int getProgressColor() {
		return progressColor;
	}


	/**
	 * 设置进度条的颜色值
	 *
	 * @param progressColor 进度条颜色
	 */
	public void setProgressColor(int progressColor) {
		this.progressColor = progressColor;
		invalidate();
	}

	/**
	 * 获得剩余部分底色
	 *
	 * @return 剩余部分底色
	 */
	public int getRestColor() {
		return restColor;
	}

	/**
	 * 设置剩余部分底色
	 *
	 * @param restColor 剩余部分底色
	 */
	public void setRestColor(int restColor) {
		this.restColor = restColor;
		invalidate();
	}

	/**
	 * 获得进度条宽度
	 *
	 * @return 进度条宽度
	 */
	public float getProgressWidth() {
		return progressWidth;
	}

	/**
	 * 设置进度条宽度
	 *
	 * @param progressWidth 进度条宽度
	 */
	public void setProgressWidth(float progressWidth) {
		this.progressWidth = progressWidth;
		invalidate();
	}


}
