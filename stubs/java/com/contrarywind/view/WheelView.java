// Stand-in for the Android-PickerView WheelView (not served here): only the members the app's app.wheel tasks call; they fling it and settle it on an item through totalScrollY. Nothing in the app creates one or gives it items, so it holds none.
package com.contrarywind.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.wheel.task.FlingTask;
import app.wheel.task.ScrollSettleTask;
import app.wheel.task.WheelMessageHandler;

public class WheelView extends View {
    public enum ACTION {
        FLING
    }

    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "wheel-scroll");
        t.setDaemon(true);
        return t;
    });

    private final Handler handler;
    private final float itemHeight;
    private ScheduledFuture<?> future;
    private volatile float totalScrollY;

    public WheelView(Context context) {
        super(context);
        itemHeight = 18 * getResources().getDisplayMetrics().scaledDensity * 2.2f;
        handler = new WheelMessageHandler(this);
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
}
