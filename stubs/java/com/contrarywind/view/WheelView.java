// Stand-in for the Android-PickerView WheelView (not served here): scrolls and settles on its centre row; the app's app.wheel tasks drive totalScrollY. Nothing in the app creates one or gives it items, so it holds none.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.wheel.gesture.WheelFlingListener;
import app.wheel.task.FlingTask;
import app.wheel.task.ScrollSettleTask;
import app.wheel.task.WheelMessageHandler;

public class WheelView extends View {
    public enum ACTION {
        FLING, DAGGLE
    }

    private static final int VISIBLE_ITEMS = 5;
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "wheel-scroll");
        t.setDaemon(true);
        return t;
    });

    private final Handler handler;
    private final GestureDetector gestureDetector;
    private final Paint dividerPaint = new Paint();
    private final float itemHeight;
    private ScheduledFuture<?> future;
    private volatile float totalScrollY;
    private float previousY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().scaledDensity;
        dividerPaint.setColor(Color.rgb(0xD5, 0xD5, 0xD5));
        itemHeight = 18 * density * 2.2f;
        handler = new WheelMessageHandler(this);
        gestureDetector = new GestureDetector(context, new WheelFlingListener(this));
    }

    @Override
    public final Handler getHandler() {
        return handler;
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    /** The item the wheel starts on: the first. */
    public int getInitPosition() {
        return 0;
    }

    /** No items are given to it. */
    public int getItemsCount() {
        return 0;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public boolean isLoop() {
        return false;
    }

    public synchronized void cancelFuture() {
        if (future != null) {
            future.cancel(false);
            future = null;
        }
    }

    /** Starts a fling at this vertical speed (px/s). */
    public synchronized void scrollBy(float velocityY) {
        cancelFuture();
        future = EXECUTOR.scheduleWithFixedDelay(new FlingTask(this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
    }

    /** Settles on the nearest item. */
    public synchronized void smoothScroll(ACTION action) {
        cancelFuture();
        float rest = ((totalScrollY % itemHeight) + itemHeight) % itemHeight;
        int offset = (int) (rest > itemHeight / 2 ? itemHeight - rest : -rest);
        future = EXECUTOR.scheduleWithFixedDelay(new ScrollSettleTask(this, offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    /** The wheel has come to rest; no listener can be set, so no one is told. */
    public void onItemSelected() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                previousY = event.getRawY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float y = totalScrollY + previousY - event.getRawY();
                previousY = event.getRawY();
                totalScrollY = Math.max(0, Math.min(y, (getItemsCount() - 1) * itemHeight));
                invalidate();
                break;
            default:
                if (!flung) {
                    smoothScroll(ACTION.DAGGLE);
                }
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, dividerPaint);
    }
}
