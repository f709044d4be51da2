/*
 * A transparent SurfaceView that shows scrolling text items over other content. Text passed to
 * addSubText is queued in addList. An adder thread moves at most one entry every 200ms into
 * subTextList, as a DanmakuSubText with a free line and the next colour. A render thread redraws
 * subTextList through DanmakuRender in a loop. Both threads and the appends lock on the view
 * itself, and both threads loop only while enable is true, which the surface and visibility
 * callbacks and shutDanmaku switch.
 */
package com.zenvetia.course.ui.danmaku;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.zenvetia.course.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class DanmakuView extends SurfaceView implements SurfaceHolder.Callback {
    private SurfaceHolder holder;
    private Context context;
    private int viewWidth, viewHeight;
    private DanmakuRender render;
    /**
     * Run flag shared by both worker threads; once it is false they leave their loops. Setting it
     * back to true does not restart threads that have already exited, since only surfaceCreated
     * starts them.
     */
    private AtomicBoolean enable = new AtomicBoolean(true);
    private Runnable renderRunnable = new Runnable() {
        @Override
        public void run() {
            renderText();
        }
    };
    private Runnable addRunnable = new Runnable() {
        @Override
        public void run() {
            addText();
        }
    };

    private long lastTime = 0;
    private List<DanmakuSubText> subTextList = new ArrayList<>();
    private List<String> addList = new ArrayList<>();
    /**
     * Single-thread executor that addSubText uses when it is called on the main thread, so the
     * view lock is taken off the UI thread.
     */
    private ExecutorService thread = Executors.newSingleThreadExecutor();

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributeSet(attrs);
        init();
    }

    private void initAttributeSet(AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DanmakuView);
        // Text size comes from the subTextSize attribute, or 50 when it is unset. It is read in
        // surfaceCreated, so it must be set before the surface exists.
        setSubTextSize(ta.getDimension(R.styleable.DanmakuView_subTextSize,50));
        ta.recycle();
    }

    private void init() {
        holder = getHolder();
        // Putting the surface on top with a transparent format lets cleared pixels show the
        // content underneath.
        setZOrderOnTop(true);
        holder.setFormat(PixelFormat.TRANSPARENT);
        holder.addCallback(this);
    }

    private float subTextSize;

    public void setSubTextSize(float subTextSize) {
        this.subTextSize = subTextSize;
    }

    public float getSubTextSize() {
        return subTextSize;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        enable.set(true);
        viewWidth = getWidth();
        viewHeight = getHeight();
        // A new renderer is built for each surface, sized to the view at that moment, with the
        // current text size.
        render = new DanmakuRender(viewWidth, viewHeight, subTextSize);
        // Two new threads start each time the surface is created; they stop once enable turns
        // false.
        new Thread(renderRunnable).start();
        new Thread(addRunnable).start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        enable.set(false);
    }


    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if(enable != null) {
            enable.set(visibility == View.VISIBLE);
        }
    }

    private void renderText() {
        while (enable.get()) {
            synchronized (DanmakuView.this) {
                try {
                    // Holding the view lock for a whole frame keeps the adder thread from changing
                    // subTextList while it is drawn and pruned.
                    Canvas canvas = holder.lockCanvas();
                    if (render != null) {
                        render.renderTexts(canvas, subTextList);
                    }
                    holder.unlockCanvasAndPost(canvas);
                } catch (IllegalStateException e) {
                    //获取不到画布,没办法画
                } catch (IllegalArgumentException e) {
                    //surface锁定的画布为空,没办法画
                }
            }
        }
    }

    private void addText() {
        while (enable.get()) {
            long nowTime = System.currentTimeMillis();
            // Additions are spaced at least 200ms apart. lastTime moves only when an entry is
            // actually added.
            if (nowTime - lastTime >= 200) {
                synchronized (DanmakuView.this) {
                    if (addList == null || addList.size() < 1) {
                        continue;
                    }
                    // Takes the oldest queued text, claims a line from the renderer's current
                    // free-line table and takes the next colour.
                    subTextList.add(new DanmakuSubText(addList.remove(0), render.getTextPaint(), render.getAvailableLine(), viewWidth, viewHeight, getColor()));
                    lastTime = nowTime;
                }
            }
        }
    }

    public void addSubText(final String subText) {
        Log.i("DanmakuView", "addSubText: " + subText);
        if (addList == null) {
            addList = new ArrayList<>();
        }
        // On the main thread the append goes to the executor, which is recreated if
        // onDetachedFromWindow shut it down. Other threads append directly under the lock.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (thread.isShutdown()) {
                thread = Executors.newSingleThreadExecutor();
            }
            thread.submit(new Runnable() {
                @Override
                public void run() {
                    synchronized (DanmakuView.this) {
                        addList.add(subText);
                    }
                }
            });
        } else {
            synchronized (DanmakuView.this) {
                addList.add(subText);
            }
        }
    }

    public void shutDanmaku() {
        enable.set(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Queued appends still run; a later addSubText on the main thread starts a new executor.
        thread.shutdown();
        super.onDetachedFromWindow();
    }


     /**
      * Ten colours, handed out in order by getColor, one per item.
      */
     static int[] colors = {Color.parseColor("#00FF00"), Color.parseColor("#FF0000"), Color.parseColor("#0000FF"),
            Color.parseColor("#00FFFF"), Color.parseColor("#FF00FF"), Color.parseColor("#FFFF00"), Color.parseColor("#FF1493"),
            Color.parseColor("#551A8B"), Color.parseColor("#FFFFFF"), Color.parseColor("#000000")};
    private int colorIndex = 0;

    /**
     * Cycles through indexes 0 to 9 and wraps. For example, the eleventh item gets colors[0]
     * again.
     */
    private int getColor() {
        if (colorIndex >= colors.length) {
            colorIndex = 0;
        }
        return colors[colorIndex++];
    }
}
