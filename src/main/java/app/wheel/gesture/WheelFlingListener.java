/*
 * Hands each fling to the wheel view as scrollBy with only the vertical velocity, ignoring
 * horizontal speed, and returns true to mark every fling consumed.
 */
package app.wheel.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.contrarywind.view.WheelView;

public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {
    private final WheelView wheelView;

    public WheelFlingListener(WheelView view) {
        wheelView = view;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        wheelView.scrollBy(velocityY);
        return true;
    }
}
