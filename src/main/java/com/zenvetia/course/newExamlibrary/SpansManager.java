package com.zenvetia.course.newExamlibrary;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.zenvetia.core.utils.CollectionUtil;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xml.sax.XMLReader;

public class SpansManager {
	private ReplaceSpan mCheckedSpan;
	private TextView mTv;
	private EditText mEt;
	private Context mContext;
	private OnBlankListener mBlankListener;
	private Activity mActivity;
	private Fragment mFragment;
	private final static String FILL_TAG_NAME = "edit";
	private final static String FILL_TAG = "&nbsp;<edit>&nbsp;";
	private final static String blank_tag = "__blank__placeholder";
	private int mFontT;
	private int mFontB;
	private RectF mRf;

	SpansManager(Context c, TextView tv, EditText et) {
		mTv = tv;
		mEt = et;
		mContext = c;
		mSpans = new ArrayList<>();
	}

	private List<ReplaceSpan> mSpans;

	public List<ReplaceSpan> getSpans() {
		return mSpans;
	}

	public void doFillBlank(String examStr) {
		mSpans.clear();
		mCheckedSpan = null;
		mOldSpanIndex = -1;
		if (examStr == null) {
			mTv.setText("");
			return;
		}
		mTv.setMovementMethod(Method);

		// Removes a space before "img" anywhere in the string, ordinary text included.
		if (examStr.contains(" img")){
			examStr = examStr.replaceAll(" img","img");
		}

		// Each img tag whose markup contains blank_tag becomes FILL_TAG, so fromHtml passes it to
		// the tag handler instead of the image getter. Other images still go through
		// asyncImageGetterPicasso.
		List<String> tagList = extractTag2Str(examStr,"img");
		if (!CollectionUtil.isEmpty(tagList)){
			for (String s : tagList){
				examStr = examStr.replace(s, FILL_TAG);
			}
		}

		Html.TagHandler tagHandler = new Html.TagHandler() {
			// The counter restarts at 0 on every call and mSpans is cleared first, so lookups by id
			// into mSpans match the right span.
			int index = 0;
			@Override
			public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
				if (tag.equalsIgnoreCase(FILL_TAG_NAME) && opening) {
					TextPaint textPaint = new TextPaint(mTv.getPaint());
					textPaint.setColor(mTv.getResources().getColor(R.color.common_line_bcg));
					ReplaceSpan replaceSpan = new ReplaceSpan(mTv.getContext(), textPaint);
					replaceSpan.setOnReplaceSpanClickListener(getReplaceSpanClickListener());
					replaceSpan.setSpanText("");
					replaceSpan.setSpanIndex(index++);
					mSpans.add(replaceSpan);
					output.setSpan(replaceSpan, output.length() - 1, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		};

		Spanned spanned = null;
		if (examStr == null) {
			Log.i("G_C", "doFillBlank: " + examStr);
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				spanned = Html.fromHtml(examStr,
						Html.FROM_HTML_MODE_COMPACT,asyncImageGetterPicasso, tagHandler);
			} else {
				spanned = Html.fromHtml(examStr, asyncImageGetterPicasso, tagHandler);
			}
			if (spanned != null) {
				String questionText = spanned.toString();
				// Drops one trailing newline when the text ends with two.
				if (questionText != null && questionText.endsWith("\n\n")){
					Spanned noMoveSpaned = (Spanned)spanned.subSequence(0,spanned.length()-1);
					mTv.setText(noMoveSpaned);
				}else{
					mTv.setText(spanned);
				}
			}
		}
	}

	/**
	 * Editable mode first saves the EditText into the previously opened blank (no-op while
	 * mOldSpanIndex is -1). It then loads the tapped blank's text and clears it from the span so
	 * it is not drawn under the EditText. Finally it moves the EditText over the blank. Read-only
	 * mode only records the selection.
	 */
	private ReplaceSpan.OnClickListener getReplaceSpanClickListener() {
		return mEditable ? new ReplaceSpan.OnClickListener() {
			@Override
			public void OnClick(TextView v, int id, ReplaceSpan replaceSpan) {
				setLastSpanData(mEt.getText().toString(),null, mOldSpanIndex);
				mOldSpanIndex = id;
				mEt.setText(TextUtils.isEmpty(replaceSpan.getSpanText()) ? "" : replaceSpan.getSpanText());
				mEt.setSelection(replaceSpan.getSpanText().length());
				replaceSpan.setSpanText("");
				RectF rect = drawSpanRect(replaceSpan);
				setEtXY(rect);
				setSpanChecked(id);
				if(mBlankListener !=null)
					mBlankListener.onClick(id);
			}
		} : new ReplaceSpan.OnClickListener() {
			@Override
			public void OnClick(TextView v, int id, ReplaceSpan replaceSpan) {
				mOldSpanIndex = id;
				setSpanChecked(id);
				if(mBlankListener !=null)
					mBlankListener.onClick(id);
			}
		};
	}
	
	/**
	 * Returns whole opening img tags containing blank_tag, case-insensitive. A tag needs
	 * whitespace and attributes after its name to match.
	 */
	private static List<String> extractTag2Str (String content, String tag){
		List<String> containList = new ArrayList<>();
		if (TextUtils.isEmpty(content) || TextUtils.isEmpty(tag))
			return containList;

		String regexMid = "<\\s*"+tag+"\\s+([^>]+)\\s*>";
		Pattern pattern = Pattern.compile(regexMid, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(content);
		String item;
		while (matcher.find()){
			item = matcher.group();
			if (!TextUtils.isEmpty(item)){
				if (item.contains(blank_tag))
					containList.add(item);
			}
		}
		return containList;
	}

	private static List<String> extractTag (String content, String tag){
		List<String> containList = new ArrayList<>();
		if (TextUtils.isEmpty(content) || TextUtils.isEmpty(tag))
			return containList;

		String regexMid = "<\\s*"+tag+"\\s+([^>]+)\\s*>";
		Pattern pattern = Pattern.compile(regexMid, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(content);
		String item;
		while (matcher.find()){
			item = matcher.group();
			if (!TextUtils.isEmpty(item))
				containList.add(item);
		}
		return containList;
	}

	private void setSpanChecked(int position) {
		if (!CollectionUtil.isEmpty(mSpans) && position<mSpans.size()) {
			mCheckedSpan = mSpans.get(position);
			for (int i = 0;i<mSpans.size();i++) {
				ReplaceSpan span = mSpans.get(i);
				if (i == position) {
					span.setDrawTextColor(R.color.common_line_bcg);
				} else {
					span.setDrawTextColor(R.color.common_line_bcg);
				}
				mTv.invalidate();
			}
		}
	}

	/**
	 * An index of -1 or out of range changes nothing.
	 */
	private void setLastSpanData(String str,Object obj, int index) {
		if (mTv!=null && mSpans!=null && mSpans.size()!=0 &&
				index>=0 && index <= mSpans.size()-1) {
			ReplaceSpan oldSpan = mSpans.get(index);
			oldSpan.setSpanText(str);
			oldSpan.setSpanObject(obj);
			mTv.invalidate();
		}
	}

	/**
	 * Returns the shared mRf, overwritten on each call, or an empty rect before layout exists.
	 * Only the start line's baseline is used. Example: baseline 100, ascent -28, descent 7 gives
	 * top 72, bottom 107.
	 */
	private RectF drawSpanRect(ReplaceSpan s) {
		Layout layout = mTv.getLayout();
		Spannable sp = (Spannable) mTv.getText();
		int startOffset = sp.getSpanStart(s);// 获取span起始位置
		int endOffset = sp.getSpanEnd(s);// 获取span结束位置
		int startLine;
		if (layout == null) {
			return new RectF();
		} else {
			startLine = layout.getLineForOffset(startOffset); // 获取span起始位于第几行
			layout.getLineForOffset(endOffset); // 获取span结束位于第几行
		}

			/*
			getLineBaseline :返回第line行baseline的y坐标。
			矩形的top等于baseline值加上Ascent(一般是负值)值，bottom等于baseline值加上Descent（一般是正值）的值。
			*/
		if (mRf == null){
			// Ascent and descent are read once, on the first call, and reused afterwards.
			mRf = new RectF();
			Paint.FontMetrics fm = mTv.getPaint().getFontMetrics();
			mFontT = (int) fm.ascent;
			mFontB = (int) fm.descent;
		}
		mRf.left = layout.getPrimaryHorizontal(startOffset); // 获取指定文本的底层坐标..(起始位置)
		mRf.right = layout.getSecondaryHorizontal(endOffset); // 获取指定文本的底层坐标..（结束位置）
		int line = layout.getLineBaseline(startLine); // 获取Y坐标（底层，起始位置，也就是希望绘制的起始行）
		mRf.top =  mFontT + line ; // 上边坐标
		mRf.bottom = mFontB + line ; // 下边坐标

		return mRf;
	}

	private void setEtXY(RectF rf) {
		// The cast requires the EditText to sit in a RelativeLayout. Rect coordinates are used
		// directly as margins.
		RelativeLayout.LayoutParams lep = (RelativeLayout.LayoutParams) mEt.getLayoutParams();
		lep.width = (int) (rf.right - rf.left);
		lep.height = (int) (rf.bottom - rf.top);
		lep.leftMargin = (int) rf.left;
		lep.topMargin = (int) rf.top;
		mEt.setLayoutParams(lep);
		mEt.setFocusable(true);
		mEt.requestFocus();
		showImm(true, mEt);
	}

	private ImmFocus mFocus = new ImmFocus();

	private void showImm(boolean isShow, View v) {
		try {
			if (isShow) {
				if (v != null)
					ImmFocus.show(true, v);
				else
					mFocus.setFocus(null);
			} else {
				ImmFocus.show(false, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Commits the EditText into the checked blank first so the one being edited counts. Returns
	 * null without an EditText or when every blank is empty. Otherwise there is one entry per span
	 * in order, empty strings included.
	 */
	@Nullable
	public List<String> getMyAnswer() {
		List<String> answers = null;
		if (mEt != null && mEt.getText() != null) {
			setLastCheckedSpanText(mEt.getText().toString());
		}else{
			return answers;
		}

		answers = new ArrayList<>();
		if (!CollectionUtil.isEmpty(mSpans)) {
			for (int i = 0;i<mSpans.size();i++) {
				if (mSpans.get(i) != null)
					answers.add(mSpans.get(i).getSpanText());
			}
		}
		boolean haveAnswer = false;
		for (String s : answers){
			haveAnswer |= !TextUtils.isEmpty(s);
		}
		if (!haveAnswer)
			answers = null;
		return answers;
	}

	public ReplaceSpan getCheckedReplaceSpan() {
		return mCheckedSpan;
	}

	private void setLastCheckedSpanText(String editText) {
		if (mCheckedSpan != null) {
			mCheckedSpan.setSpanText(editText);
		}
	}

	/**
	 * Handles ReplaceSpan taps on both DOWN and UP. Touch points are shifted into layout
	 * coordinates by removing padding and adding scroll. Returns false when no blank is under the
	 * touch.
	 */
	private LinkMovementMethod Method = new LinkMovementMethod() {

		@Override
		public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
			int action = event.getAction();
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
				int x = (int) event.getX();
				int y = (int) event.getY();
				x -= widget.getTotalPaddingLeft();
				y -= widget.getTotalPaddingTop();
				x += widget.getScrollX();
				y += widget.getScrollY();

				Layout layout = widget.getLayout();
				int line = layout.getLineForVertical(y);
				int off = layout.getOffsetForHorizontal(line, x);

				ReplaceSpan[] link = buffer.getSpans(off, off, ReplaceSpan.class);
				if (link.length != 0) {
					if (action == MotionEvent.ACTION_UP) {
						link[0].clickSpan(widget, buffer, false, x, y, line, off);
					} else if (action == MotionEvent.ACTION_DOWN) {
						link[0].clickSpan(widget, buffer, true, x, y, line, off);
					}
					return true;
				}
			}
			return false;
		}

	};
	/**
	 * Base64 data is decoded synchronously. Any other source returns a placeholder at once, filled
	 * when Picasso loads it. Returns null without a context.
	 */
	private Html.ImageGetter asyncImageGetterPicasso = new Html.ImageGetter() {

		@Override
		public Drawable getDrawable(String source) {
			Drawable drawable = null;
			if (mContext!=null) {
				if (source.contains(";base64")){
					Bitmap bitmap = convert2BitmapFromBase64(source);
					drawable = new BitmapDrawable(mContext.getResources(), bitmap);
					checkBounds(drawable);
				}else{
					BitmapDrawablePlaceHolder holder = new BitmapDrawablePlaceHolder();
					Picasso.with(mContext).load(source).into(holder);
					drawable = holder;
				}

			}
			return drawable;
		}

	};

	/**
	 * Html keeps this object as the image; Picasso callbacks swap in the real drawable later.
	 * Nothing is drawn until one arrives. Picasso holds a Target only weakly, so the span is what
	 * keeps it alive.
	 */
	private class BitmapDrawablePlaceHolder extends BitmapDrawable implements Target {

		protected Drawable drawable;

		@Override
		public void draw(final Canvas canvas) {
			if (drawable != null) {
				checkBounds();
				drawable.draw(canvas);
			}
		}

		public void setDrawable(@Nullable Drawable drawable) {
			if (drawable != null) {
				this.drawable = drawable;
				checkBounds();
			}
		}

		/**
		 * Intrinsic width is treated as dp and capped at screen width minus 72dp, keeping aspect
		 * ratio. Example: 200x100 at density 2 gives 400px; a 1080px screen caps at 936, so bounds
		 * become 400x200. Zero intrinsic height yields height 0.
		 */
		private void checkBounds() {

			int drawableMaxWidth = drawable.getIntrinsicWidth();
			int drawableWidth = Math.round(Utils.dip2px(mContext, drawableMaxWidth));
			float drawableProportion = (float) drawableMaxWidth / drawable.getIntrinsicHeight();

			DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();

			int textViewPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, displayMetrics);

			int fixDrawableWidth = Math.min(displayMetrics.widthPixels - textViewPadding, drawableWidth);
			int fixDrawableHeight = (int) (fixDrawableWidth / drawableProportion);

			if (getBounds().right != fixDrawableWidth || getBounds().bottom != fixDrawableHeight){
				setBounds(0, 0, fixDrawableWidth, fixDrawableHeight);
				drawable.setBounds(0, 0, fixDrawableWidth, fixDrawableHeight);
				// Re-setting the text forces a relayout with the new size. It only happens when
				// bounds change, so the draw/checkBounds cycle settles.
				mTv.setText(mTv.getText());
			}
		}

		@Override
		public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom from) {
			setDrawable(new BitmapDrawable(mContext.getResources(), bitmap));
		}

		@Override
		public void onBitmapFailed(final Drawable errorDrawable) {
			setDrawable(errorDrawable);
		}

		@Override
		public void onPrepareLoad(final Drawable placeHolderDrawable) {
			setDrawable(placeHolderDrawable);
		}

	}

	private Bitmap convert2BitmapFromBase64(String source){
		Bitmap bitmap = null;
		try {
			// The payload is everything after the first comma; a decoding failure yields a null
			// bitmap.
			byte [] b = Base64.decode(source.substring(source.indexOf(",")+1), Base64.DEFAULT);
			bitmap= BitmapFactory.decodeByteArray(b, 0, b.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	private void checkBounds(Drawable drawable) {

		int drawableMaxWidth = drawable.getIntrinsicWidth();
		int drawableWidth = Math.round(Utils.dip2px(mContext, drawableMaxWidth));
		float drawableProportion = (float) drawableMaxWidth / drawable.getIntrinsicHeight();

		DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();

		int textViewPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, displayMetrics);

		int fixDrawableWidth = Math.min(displayMetrics.widthPixels - textViewPadding, drawableWidth);
		int fixDrawableHeight = (int) (fixDrawableWidth / drawableProportion);

		if (drawable.getBounds().right != fixDrawableWidth || drawable.getBounds().bottom != fixDrawableHeight){
			drawable.setBounds(0, 0, fixDrawableWidth, fixDrawableHeight);
			drawable.setBounds(0, 0, fixDrawableWidth, fixDrawableHeight);
			mTv.setText(mTv.getText());
		}
	}

	/**
	 * 跳转到填空项并自动获取焦点
	 * @param index
	 */
	public void setSpanFocus(int index) {
		// Throws for an index outside mSpans.
		mSpans.get(index).clickSpan(mTv);
	}

	public void setOnBlankListner(OnBlankListener listner){
		mBlankListener = listner;
	}

	/**
	 * -1 means no blank has been opened yet.
	 */
	private int mOldSpanIndex = -1;

	private boolean mEditable = true;

	/**
	 * 填空是否可编辑
	 * @param editable
	 */
	public void hideEditText(boolean editable) {
		mEditable = editable;
		mEt.setVisibility(editable?View.VISIBLE:View.GONE);
		List<ReplaceSpan> spans = getSpans();
		for ( ReplaceSpan span : spans){
			span.setOnReplaceSpanClickListener(getReplaceSpanClickListener());
		}
	}
}
