/*
 * Renders one row of the downloading list for a DownloadIndexEntity and lets the user control,
 * delete or select that download. setEntity binds the title, size, status text and file-type icon,
 * and a tap on the main area sends start or stop intents to DownloadService according to the
 * entity status. The delete button stops the download, removes its file and deletes its database
 * row. A horizontal swipe is intercepted in onInterceptTouchEvent, tracked in onTouchEvent and
 * scrolls the inner HorizontalScrollView; on release a Scroller driven by computeScroll snaps it
 * either open by the delete button's width or back to 0. While a swipe is in progress layout
 * requests are deferred and the owning fragment is notified, so setFragment must be called before
 * touches arrive.
 */
package com.zenvetia.course.ui.Download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.zenvetia.core.greendao.dao.DownloadIndexDaoUtil;
import com.zenvetia.core.greendao.dao.DownloadIndexEntity;
import com.zenvetia.core.ui.QuickClickChecker;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.service.DownloadService;
import com.zenvetia.course.ui.customView.CheckBoxInListView;

import java.io.File;

public class DownloadingResourceItemView extends LinearLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
	public ImageView iv_pic;
	public TextView tv_title;
	public TextView tv_intro;
	public TextView tv_progress;
	
	public CheckBoxInListView checkBox;
	private Button btn_delete;
	
	private RelativeLayout rl_main;
	private RelativeLayout rl_checkbox;
	
	private ImageView iv_intro;
	
	public  View mainView;
	
	private DownloadIndexEntity entity;
	
	private Context context;
	
	private LayoutInflater inflater;
	
	private long preEndPos = 0;

	private DownloadIndexDaoUtil util;

	/**
	 * Kept so that bindViews on a reused row restores the checkbox visibility last set by
	 * showCheckBox or vanishCheckBox.
	 */
	private boolean isShowCheckBox = false;

    /**
     * startX and startY hold the DOWN position of a swipe in this view's coordinates; lastX holds
     * the previous MOVE position, so each MOVE scrolls only by the distance since the last event.
     */
    private float startX;
	private float lastX;
	private float startY;
	/**
	 * Set on a DOWN over the checkbox area, main area or delete button; while true, MOVE events
	 * are neither intercepted nor consumed here.
	 */
	private boolean shouldNotHandleMove = false;

	private  HorizontalScrollView scrollView;


	private DownloadingAdapter.OnCheckStateChangeListner onCheckStateChangeListner;

	private QuickClickChecker mChecker;
    /**
     * Created lazily by the show and hide methods; it only computes positions over time, and
     * computeScroll copies them into scrollView.
     */
    private Scroller mScroller;

	public DownloadingResourceItemView(Context context)
	{
		this(context, null);
	}

	public DownloadingResourceItemView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}
	
	public DownloadingResourceItemView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		
		initViews();

		// A main-area click runs handleControl only when this checker does not report it as quick.
		mChecker = new QuickClickChecker(2000);

		registerListner();
		
		addView(mainView);
	}

	private void registerListner()
	{
		rl_main.setOnClickListener(this);
		btn_delete.setOnClickListener(this);
		rl_checkbox.setOnClickListener(this);
		checkBox.setOnCheckedChangeListener(this);
	}

	private DownloadingFragment fragment;

	public void setFragment(DownloadingFragment fragment)
	{
		this.fragment = fragment;
	}

	private void initViews()
	{
		mainView = inflater.inflate(R.layout.view_downloading_courseware, null);
		
		scrollView = (HorizontalScrollView) mainView.findViewById(R.id.view_downloading_resource_scrollview);
		checkBox = (CheckBoxInListView) mainView.findViewById(R.id.view_downloading_resource_checkbox);
		iv_pic = (ImageView) mainView.findViewById(R.id.view_downloading_resource_iv_pic);
		
		tv_title = (TextView) mainView.findViewById(R.id.view_downloading_resource_tv_title);
		tv_intro = (TextView) mainView.findViewById(R.id.view_downloading_resource_tv_introduction);
		tv_progress = (TextView) mainView.findViewById(R.id.view_downloading_resource_tv_size);
		
		btn_delete = (Button) mainView.findViewById(R.id.view_downloading_resource_btn_delete1);
		
		rl_main = (RelativeLayout) mainView.findViewById(R.id.view_downloading_resource_rl_main);
		rl_checkbox = (RelativeLayout) mainView.findViewById(R.id.view_downloading_resource_rl_checkbox);
		iv_intro = (ImageView) mainView.findViewById(R.id.view_downloading_resource_tv_introduction_image);
		
		// The main area is given the full screen width; showRightButton reveals the delete button
		// by scrolling by that button's width.
		ViewGroup.LayoutParams params = rl_main.getLayoutParams();
		params.width = Utils.getScreenWH(context)[0];
		rl_main.setLayoutParams(params);
	}

	public void setEntity(DownloadIndexEntity entity)
	{
		this.entity = entity;
		
		bindViews();
	}

	/**
	 * 渲染数据
	 */
	private void bindViews()
	{
		if (entity != null)
		{
			// An empty or null name clears the title of a reused view.
			if(entity.getBundleName() != null && entity.getBundleName().length() > 0)
			    tv_title.setText(entity.getBundleName());
			else
			    tv_title.setText("");
			// A zero size is shown as "0KB" without calling Utils.getSize.
			if (entity.getSize() != 0)
			{
				tv_progress.setVisibility(VISIBLE);
				tv_progress.setText(Utils.getSize(entity.getSize()));
			}
			else
			{
				tv_progress.setVisibility(VISIBLE);
				tv_progress.setText("0KB");
			}
			
			preEndPos = entity.getEndPos();
			
			// A null status leaves tv_intro as an earlier bind of this reused view left it.
			if(entity.getStatus() != null)
			    parseStatus(entity.getStatus());

            if(entity.getFileName() != null)
			    iv_pic.setBackgroundResource(getImageResourceId(entity.getFileName()));
			
			if (isShowCheckBox)
			{
				checkBox.setVisibility(VISIBLE);
			}
			else
			{
				checkBox.setVisibility(GONE);
			}

			// Each bind resizes the scroll view to the screen width by 96 dp converted to pixels.
			scrollView.setLayoutParams(new LinearLayout.LayoutParams(Utils.getScreenWH(context)[0], (int)Utils.dip2px(context, 96)));
		}
	}

	/**
	 * Picks the icon by a case-sensitive suffix test, e.g. "notes.pptx" gives the ppt icon; null,
	 * upper-case or unknown suffixes such as "a.DOCX" fall back to the pdf icon.
	 */
	private int getImageResourceId(String fileName)
	{
		if (fileName == null)
		{
			return R.drawable.new_course_data_image_pdf;
		}
		if (fileName.endsWith("pdf"))
		{
			return R.drawable.new_course_data_image_pdf;
		}
		else if(fileName.endsWith("ppt") || fileName.endsWith("pptx"))
		{
			return R.drawable.new_course_data_image_ppt;
		}
		else if(fileName.endsWith("doc") || fileName.endsWith("docx"))
		{
			return R.drawable.new_course_data_image_word;
		}
		else if(fileName.endsWith("xls") || fileName.endsWith("xlsx"))
		{
			return R.drawable.new_course_data_image_excel;
		}
		else if(fileName.endsWith("zip"))
		{
			return R.drawable.new_course_data_image_zip;
		}
		else if(fileName.endsWith("rar"))
		{
			return R.drawable.new_course_data_image_rar;
		}
		else
		{
			return R.drawable.new_course_data_image_pdf;
		}
	}
	
	/**
	 * Status 1 to 5 set the intro text and colour, 4 hides it, and any other value leaves it
	 * unchanged.
	 */
	private void parseStatus(Integer status)
	{
		switch (status)
		{
			case 1:
				tv_intro.setVisibility(VISIBLE);
				tv_intro.setText("待下载");
				tv_intro.setTextColor(context.getResources().getColor(R.color._999999));
				break;

			case 2:
			    tv_intro.setVisibility(VISIBLE);
				tv_intro.setText("已暂停，点击继续下载");
				tv_intro.setTextColor(context.getResources().getColor(R.color.question_type_red));
				break;
				
			case 3:
			    tv_intro.setVisibility(VISIBLE);
			    int progress = 0 ;
			    if( entity.getSize() != 0)
			    {
			    	// The percentage is truncated, e.g. endPos 512 of size 2048 gives 512 * 100 /
			    	// 2048 = 25 and shows "25%"; a zero size keeps 0 to avoid dividing by it.
			    	progress = (int)(entity.getEndPos() * 100.0f / entity.getSize());
			    }
				tv_intro.setText(progress + "%");
				tv_intro.setTextColor(context.getResources().getColor(R.color.question_type_red));
				break;
				
			case 4:
			    tv_intro.setVisibility(GONE);
				break;
				
			case 5:
			    //下载失败
				tv_intro.setVisibility(VISIBLE);
				tv_intro.setText("下载失败请重试");
				tv_intro.setTextColor(context.getResources().getColor(R.color._999999));
				break;
		}
	}

	/**
	 * The cast requires the context to be an Activity; the flag is set at once, while the
	 * visibility change is run on the UI thread.
	 */
	public void showCheckBox() 
	{
		isShowCheckBox = true;

		if (context != null)
		{
			((Activity)context).runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					checkBox.setVisibility(VISIBLE);
				}
			});
		}
		
	}

	public void vanishCheckBox() 
	{
		isShowCheckBox = false;

		if (context != null)
		{
			((Activity)context).runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					checkBox.setVisibility(GONE);
				}
			});
		}
	}

    /**
     * Animates the scroll position from its current value back to 0 over 500, returning true only
     * if the row was scrolled, so callers can tell whether a hide actually started.
     */
    public boolean vanishRightButton()
	{

		boolean handled = false;

		if (scrollView != null && scrollView.getScrollX() != 0)
		{
			if (mScroller == null)
			{
				mScroller = new Scroller(context);
			}

			mScroller.startScroll(scrollView.getScrollX(),0,-scrollView.getScrollX(),0,500);

			handled = true;
		}

		return handled;
	}

	public void showRightButton()
	{
		if (scrollView != null && scrollView.getScrollX() != btn_delete.getWidth())
		{
			if (mScroller == null)
			{
				mScroller = new Scroller(context);
			}
			// Scrolls by the remaining distance to the delete button's width, e.g. from scrollX 40
			// with a 200-pixel button it moves 160.
			mScroller.startScroll(scrollView.getScrollX(), 0, btn_delete.getWidth() - scrollView.getScrollX(), 0, 500);
		}
	}


	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		if (id == R.id.view_downloading_resource_rl_main)
		{
                if (mChecker == null || !mChecker.isQuick())
				    handleControl();
		}
		else if (id == R.id.view_downloading_resource_btn_delete1)
		{
				Log.i("DownloadingResource…", "onEmojiClick view_downloading_resource_btn_delete1");
				// The row is scrolled shut before the download is stopped and its file and record
				// removed.
				vanishRightButton();
				deleteDownload();
		}
		else if (id == R.id.view_downloading_resource_rl_checkbox)
		{
				Log.i("DownloadingResource…", "onEmojiClick view_downloading_resource_rl_checkbox");
				// Forwards the tap to the checkbox, which toggles it and so reaches
				// onCheckedChanged.
				checkBox.performClick();
		}
	}

	private DownloadIndexDaoUtil getDaoUtil()
	{
		if (util == null)
		{
			util = new DownloadIndexDaoUtil(context);
		}
		return util;
	}

	/**
	 * stopDownload writes status 2 to the database before deleteData removes the same record, so
	 * the record is removed last.
	 */
	private void deleteDownload()
	{
		if (entity != null)
		{
			//1. stop
			stopDownload();

		    //2. delete file
			deleteFile();

			//3. delete data in db
			deleteData();
		}
	}

	private void deleteData()
	{
		if (entity != null)
		{
			getDaoUtil().deleteEntity(entity);
		}
	}

	private void deleteFile()
	{
		if (entity != null && entity.getDir() != null)
		{
			File file = new File(entity.getDir());
			if (file.exists())
			{
				// File.delete removes only a file or an empty directory, and its boolean result is
				// not checked here.
				file.delete();
			}
		}
	}
	
	/**
	 * stop from downloading 
	 */
	private void stopDownload()
	{
		if (entity != null && context != null)
		{
			Intent intent = new Intent();
			intent.setClass(context, DownloadService.class);
			intent.putExtra("DownloadIndexEntity", entity);
			// The "stop" extra marks this intent as a stop request; startDownload sends the same
			// entity extra without it.
			intent.putExtra("stop", true);
			context.startService(intent);

			// status 2: paused
			entity.setStatus(2);
			getDaoUtil().updateEntity(entity);
		}
	}
	
	/**
	 * if downloaded, do nothing<br>
	 * if downloading, pause it<br>
	 * if pause, continue to download it
	 */
	private void handleControl()
	{
		if (entity != null)
		{
			// Status 1 and 3 stop the download, 2 and 5 start it, and 4 or any other value does
			// nothing.
			switch (entity.getStatus())
			{
			    case 1:
			    	//暂停
			    	stopDownload();
				    break;
				
				case 2:
					//开始下载
					startDownload();
					break;
					
				case 3:
					//结束下载
					stopDownload();
					break;
					
				case 5:
					//开始下载
					startDownload();
					break;
			}
		}
	}
	
	/**
	 * start to download
	 */
	private void startDownload()
	{
		if (entity != null && context != null)
		{
			Intent intent = new Intent();
			intent.setClass(context, DownloadService.class);
			intent.putExtra("DownloadIndexEntity", entity);
			context.startService(intent);
		}
	}

	/**
	 * Tests raw screen coordinates against the view's on-screen rectangle with inclusive edges,
	 * e.g. a view at (0, 300) sized 1080x288 contains (500, 400); a view that is not VISIBLE never
	 * matches.
	 */
	private boolean isTouchInViewArea(View view, MotionEvent event)
	{
		boolean flag = false;

		if (view != null && event != null)
		{
			if (view.getVisibility() == VISIBLE)
			{
				float eventX = event.getRawX();
				float eventY = event.getRawY();

				int[] position = new int[2];
				view.getLocationOnScreen(position);
				int viewX = position[0];
				int viewY = position[1];
				int width = view.getWidth();
				int height = view.getHeight();

				Log.i("DownloadingResource…", "event:[" + eventX + "," + eventY + "]");
				Log.i("DownloadingResource…", "viewX:[" + viewX + "," + (viewX + width) + "]");
				Log.i("DownloadingResource…", "viewY:[" + viewY + "," + (viewY + height) + "]");

				if (eventX >= viewX && eventX <= viewX + width && eventY >= viewY && eventY <= viewY + height)
				{
					flag = true;
				}
			}
		}

		return flag;
	}

	public boolean isTouchInRightButtonArea(MotionEvent event)
	{
		return isTouchInViewArea(btn_delete, event);
	}

	/**
	 * Checks the whole row rather than one child.
	 */
	public boolean isTouchInViewArea(MotionEvent event)
	{
		return isTouchInViewArea(this, event);
	}
	
	/**
	 * True from a DOWN that starts a swipe until onTouchEvent handles its UP or CANCEL;
	 * requestLayout defers layout while it is set.
	 */
	private boolean isScrolling  = false;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
        final int action = MotionEventCompat.getActionMasked(ev);
		// Returning true on a MOVE diverts the rest of the gesture to onTouchEvent.
		boolean shouldIntercept = true;

		switch (action)
		{
			case MotionEvent.ACTION_DOWN:
			{
				Log.i("DownloadingResource…", "onInterceptTouchEvent ACTION_DOWN 111");

				// A DOWN on the checkbox area, the main area or the delete button is left to that
				// child. shouldNotHandleMove then stays true until onTouchEvent clears it on UP or
				// CANCEL, or a later DOWN outside those areas clears it, so the rest of that gesture
				// is not swiped.
				if (isTouchInViewArea(rl_checkbox, ev) || isTouchInViewArea(rl_main, ev) || isTouchInViewArea(btn_delete, ev))
				{
					shouldIntercept = false;
					shouldNotHandleMove = true;
				}
				else
				{
					Log.i("DownloadingResource…", "onInterceptTouchEvent ACTION_DOWN 222");
					shouldNotHandleMove = false;
					lastX = startX = ev.getX();
					startY = ev.getY();
					// fragment is used without a null check, so setFragment must have been called.
					fragment.setIsScrolling(true);
					isScrolling = true;
				}
			}
			break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
			{
				Log.i("DownloadingResource…", "onInterceptTouchEvent ACTION_UP 111");

				shouldIntercept = false;
			}
			break;

			case MotionEvent.ACTION_MOVE:
			{
				Log.i("DownloadingResource…", "onInterceptTouchEvent ACTION_MOVE 111");
				// Only a gesture not started on the listed children is intercepted on MOVE.
				if (shouldNotHandleMove)
				{
					shouldIntercept = false;
					break;
				}
				Log.i("DownloadingResource…", "onInterceptTouchEvent ACTION_MOVE 222");
			}
			break;

			default:
			{
				// Other actions, such as extra pointers, use LinearLayout's default interception.
				shouldIntercept = super.onInterceptTouchEvent(ev);
			}
			break;

		}

		return shouldIntercept;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		boolean consume = true;

		final int action = MotionEventCompat.getActionMasked(event);

		switch (action)
		{
			case MotionEvent.ACTION_DOWN:
			{
				Log.i("DownloadingResource…", "onTouchEvent ACTION_DOWN");
			}
			break;

			case MotionEvent.ACTION_UP:
			{
				Log.i("DownloadingResource…", "onTouchEvent ACTION_UP");

				// A gesture started on a child is not consumed and only clears the flag.
				if (shouldNotHandleMove)
				{
					shouldNotHandleMove = false;
					consume = false;
				}
				else
				{
					// Snaps by distance against half the delete button's width: with a 200-pixel
					// button, a 120-pixel drag left reveals it and a 60-pixel drag left hides it;
					// a drag right over 100 pixels hides it. An UP exactly at startX does neither.
					if (event.getX() > startX)
					{
						if (Math.abs(event.getX() - startX) > btn_delete.getWidth() * 0.5)
						{
							vanishRightButton();
						}
						else
						{
							showRightButton();
						}
					}
					else if (event.getX() < startX)
					{
						if (Math.abs(event.getX() - startX) > btn_delete.getWidth() * 0.5)
						{
							showRightButton();
						}
						else
						{
							vanishRightButton();
						}
					}

					// Resetting the positions and the scrolling flags ends the swipe, and the
					// layout deferred during it is then requested once.
					startX = 0;
					lastX = 0;

					fragment.setIsScrolling(false);
					isScrolling = false;
					if (pendingLayout)
					{
						pendingLayout = false;
						requestLayout();
					}
				}
			}
			break;

			case MotionEvent.ACTION_MOVE:
			{
				Log.i("DownloadingResource…", "onTouchEvent ACTION_MOVE");

				if (shouldNotHandleMove)
				{
					shouldNotHandleMove = true;
					consume = false;
					break;
				}

				// When the finger has moved further sideways than vertically since DOWN, this row
				// is handed to the fragment as the view whose touches take precedence.
				if (shouldBlockFatherViewTouchEvent(event))
				{
					fragment.setBlockTouchEventView(this);
				}

				// Scrolls by the distance since the last event, e.g. moving the finger 10 pixels
				// left gives scrollBy(10, 0) and uncovers more of the delete button.
				scrollView.scrollBy((int) (lastX - event.getX()), 0);
				lastX = event.getX();
			}
			break;
			// CANCEL ends a swipe with the same snapping and reset as UP, so an interrupted swipe
			// still settles open or shut.
			case MotionEvent.ACTION_CANCEL:
			{
				Log.i("DownloadingResource…", "onTouchEvent ACTION_CANCEL");

				if (shouldNotHandleMove)
				{
					shouldNotHandleMove = false;
					consume = false;
				}
				else
				{
					if (event.getX() > startX)
					{
						if (Math.abs(event.getX() - startX) > btn_delete.getWidth() * 0.5)
						{
							vanishRightButton();
						}
						else
						{
							showRightButton();
						}
					}
					else if (event.getX() < startX)
					{
						if (Math.abs(event.getX() - startX) > btn_delete.getWidth() * 0.5)
						{
							showRightButton();
						}
						else
						{
							vanishRightButton();
						}
					}

					startX = 0;
					lastX = 0;

					fragment.setIsScrolling(false);
					isScrolling = false;
					if (pendingLayout)
					{
						pendingLayout = false;
						requestLayout();
					}
				}
			}
			break;

			default:
			{
				consume = super.onTouchEvent(event);
			}
			break;
		}

		return consume;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		// Touches on the delete button go straight to it, ahead of this view's own interception
		// and touch handling.
		if (isTouchInViewArea(btn_delete, ev))
		{
			int[] position = new int[2];
			btn_delete.getLocationOnScreen(position);
			// ev.getRawX() - ev.getX() is this view's screen left, so after the offset the event's
			// x equals rawX minus the button's screen x, its position inside the button.
			float dx = ev.getRawX() - ev.getX() - position[0];
			float dy = ev.getRawY() - ev.getY() - position[1];
			ev.offsetLocation(dx, dy);
			boolean handled = btn_delete.dispatchTouchEvent(ev);
			// The offset is undone so the caller sees the event unchanged.
			ev.offsetLocation(-dx, -dy);
			return handled;
		}
		else
		{
			return super.dispatchTouchEvent(ev);
		}
	}

	/**
	 * Compares total horizontal and vertical distances from the DOWN point, e.g. dx 30 and dy 10
	 * returns true, while equal distances return false.
	 */
	private boolean shouldBlockFatherViewTouchEvent(MotionEvent ev)
	{
		boolean blockFatherViewTouchEvent = false;

		float moveX = Math.abs(ev.getX() - startX);
		float moveY = Math.abs(ev.getY() - startY);

		if (moveX > moveY)
		{
			blockFatherViewTouchEvent = true;
		}

		return blockFatherViewTouchEvent;
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		if (mScroller != null && mScroller.computeScrollOffset())
		{
            // Only the x position is applied; the row never scrolls vertically.
            scrollView.scrollTo(mScroller.getCurrX(), 0);
		}
		// Invalidation is posted on every call, so computeScroll keeps running each frame and
		// picks up a newly started Scroller animation.
		ViewCompat.postInvalidateOnAnimation(this);
	}

	@Override
	public void requestLayout() {
		// While a swipe is running, layout is recorded in pendingLayout and performed when
		// onTouchEvent ends the swipe, so a relayout does not disturb the row mid-drag.
		if (!isScrolling)
		{
			super.requestLayout();
		}
		else
		{
			pendingLayout = true;
		}
	}

	private boolean pendingLayout = false;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// A checked state adds the bound entity to the listener's selection and an unchecked state
		// removes it.
		if (onCheckStateChangeListner != null)
		{
			if (isChecked)
			{
				onCheckStateChangeListner.onAddItem(entity);
			}
			else
			{
				onCheckStateChangeListner.onDeleteItem(entity);
			}
		}
	}

	public void setOnCheckStateChangeListner(DownloadingAdapter.OnCheckStateChangeListner listner)
	{
		this.onCheckStateChangeListner = listner;
	}

	/**
	 * Runs on the UI thread through the Activity cast; a change of state reaches onCheckedChanged
	 * and so the selection listener.
	 */
	public void setChecked(final boolean checkState)
	{
		if (context != null)
		{
			((Activity)context).runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					checkBox.setChecked(checkState);
				}
			});
		}
	}

	public void setInitialChecked(final boolean checkState)
	{
		if (context != null)
		{
			((Activity)context).runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					checkBox.setInitialChecked(checkState);
				}
			});
		}
	}

}
