/*
 * Carries out, on the handler's thread, the codes that the fling and settle tasks post, calling
 * the wheel view's invalidate, smoothScroll with FLING, or onItemSelected; any other code is
 * ignored.
 */
package app.wheel.task;

import android.os.Handler;
import android.os.Message;

import com.contrarywind.view.WheelView;

public final class WheelMessageHandler extends Handler {
    private final WheelView wheelView;

    public WheelMessageHandler(WheelView view) {
        wheelView = view;
    }

    // 1000 redraws, 2000 ends a fling, 3000 reports the settled item
    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        if (what != 1000) {
            if (what != 2000) {
                if (what == 3000) {
                    wheelView.onItemSelected();
                }
            } else {
                wheelView.smoothScroll(WheelView.ACTION.FLING);
            }
        } else {
            wheelView.invalidate();
        }
    }
}
