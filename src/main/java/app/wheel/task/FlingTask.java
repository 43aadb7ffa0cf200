/*
 * Animates a fling as a repeating task on the wheel view. The first run takes the starting
 * velocity, capped at ±2000; each run then shifts the scroll offset by velocity / 100 and moves
 * velocity 20 closer to zero. Redraws (1000) and the fling's end (2000) are posted to the wheel's
 * handler, and the task cancels itself through cancelFuture once velocity is within ±20. Starting
 * at 3000, the first run uses 2000, lowers the offset by 20, and decays to 1980.
 */
package app.wheel.task;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class FlingTask extends TimerTask {
    private final WheelView wheelView;
    private final float initialVelocity;
    private float currentVelocity;

    static final float MAX_VELOCITY = 2000.0F;
    private static final float MIN_VELOCITY_THRESHOLD = 20.0F;
    private static final int VELOCITY_RATIO = 100;
    private static final int VELOCITY_INITIAL_STATE = Integer.MAX_VALUE;

    public FlingTask(WheelView view, float velocity) {
        wheelView = view;
        initialVelocity = velocity;
        // Integer.MAX_VALUE marks the velocity as not yet taken up, so run() copies and caps
        // initialVelocity once, on its first call.
        currentVelocity = (float) VELOCITY_INITIAL_STATE;
    }

    @Override
    public final void run() {
        if (currentVelocity == (float) VELOCITY_INITIAL_STATE) {
            if (Math.abs(initialVelocity) > MAX_VELOCITY) {
                currentVelocity = initialVelocity > 0.0F ? MAX_VELOCITY : -MAX_VELOCITY;
            } else {
                currentVelocity = initialVelocity;
            }
        }

        if (Math.abs(currentVelocity) >= 0.0F && Math.abs(currentVelocity) <= MIN_VELOCITY_THRESHOLD) {
            wheelView.cancelFuture();
            // fling finished
            wheelView.getHandler().sendEmptyMessage(2000);
        } else {
            int distance = (int) (currentVelocity / VELOCITY_RATIO);
            wheelView.setTotalScrollY(wheelView.getTotalScrollY() - distance);
            // Scroll limits apply only when wheelView.isLoop() is false.
            if (!wheelView.isLoop()) {
                float itemHeight = wheelView.getItemHeight();
                float topLimit = (-wheelView.getInitPosition()) * itemHeight;
                float bottomLimit = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
                // Within a quarter item of either end, that limit is replaced by the offset from
                // before this step (current offset plus distance), so the clamp below puts the
                // wheel back where it was.
                if (wheelView.getTotalScrollY() - (double) itemHeight * 0.25D < (double) topLimit) {
                    topLimit = wheelView.getTotalScrollY() + distance;
                } else if (wheelView.getTotalScrollY() + (double) itemHeight * 0.25D > (double) bottomLimit) {
                    bottomLimit = wheelView.getTotalScrollY() + distance;
                }

                if (wheelView.getTotalScrollY() <= topLimit) {
                    // Against a limit the velocity becomes ±40; the decay below turns it into ±20,
                    // so the next run ends the fling.
                    currentVelocity = 40.0F;
                    wheelView.setTotalScrollY((int) topLimit);
                } else if (wheelView.getTotalScrollY() >= bottomLimit) {
                    wheelView.setTotalScrollY((int) bottomLimit);
                    currentVelocity = -40.0F;
                }
            }

            if (currentVelocity < 0.0F) {
                currentVelocity += MIN_VELOCITY_THRESHOLD;
            } else {
                currentVelocity -= MIN_VELOCITY_THRESHOLD;
            }
            // redraw
            wheelView.getHandler().sendEmptyMessage(1000);
        }
    }
}
