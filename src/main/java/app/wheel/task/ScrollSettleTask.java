/*
 * Slides the wheel a fixed distance in shrinking steps, once per run: each run moves a tenth of
 * what remains, truncated, and at least 1 in the direction of travel. When one unit or less
 * remains, or a step lands on or past an end of a non-looping wheel, it cancels itself after
 * undoing that step. It then posts 3000 so the handler reports the selected item.
 */
package app.wheel.task;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class ScrollSettleTask extends TimerTask {
    private final WheelView wheelView;
    private int initialDistance;
    private int remainingDistance;
    private int stepSize;
    private static final float SCROLL_STEP_RATIO = 0.1F;

    public ScrollSettleTask(WheelView view, int distance) {
        wheelView = view;
        initialDistance = distance;
        // Integer.MAX_VALUE means the distance has not been loaded yet; run() copies
        // initialDistance on its first call.
        remainingDistance = Integer.MAX_VALUE;
        stepSize = 0;
    }

    @Override
    public final void run() {
        if (remainingDistance == Integer.MAX_VALUE) {
            remainingDistance = initialDistance;
        }

        // Example: with 25 left the step is 2 (2.5 truncated); with 9 left, 0.9 truncates to 0 and
        // becomes 1, so the last units move one per run.
        stepSize = (int) (remainingDistance * SCROLL_STEP_RATIO);
        if (stepSize == 0) {
            stepSize = remainingDistance < 0 ? -1 : 1;
        }

        if (Math.abs(remainingDistance) <= 1) {
            wheelView.cancelFuture();
            // settled on an item
            wheelView.getHandler().sendEmptyMessage(3000);
        } else {
            wheelView.setTotalScrollY(wheelView.getTotalScrollY() + stepSize);
            // Limits apply only when wheelView.isLoop() is false. They span item 0 to the last item, as
            // offsets from getInitPosition().
            if (!wheelView.isLoop()) {
                float itemHeight = wheelView.getItemHeight();
                float topLimit = (-wheelView.getInitPosition()) * itemHeight;
                float bottomLimit = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
                if (wheelView.getTotalScrollY() <= topLimit || wheelView.getTotalScrollY() >= bottomLimit) {
                    wheelView.setTotalScrollY(wheelView.getTotalScrollY() - stepSize);
                    wheelView.cancelFuture();
                    wheelView.getHandler().sendEmptyMessage(3000);
                    return;
                }
            }
            // redraw
            wheelView.getHandler().sendEmptyMessage(1000);
            remainingDistance -= stepSize;
        }
    }
}
