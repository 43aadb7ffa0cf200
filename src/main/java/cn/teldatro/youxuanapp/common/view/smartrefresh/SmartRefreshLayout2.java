package cn.teldatro.youxuanapp.common.view.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The refresh layout used by the app's layouts. It shares SmartRefreshLayout's default header and
 * footer creators, so setting them through either class sets both.
 */
public class SmartRefreshLayout2 extends SmartRefreshLayout {

    public SmartRefreshLayout2(Context context) {
        super(context);
    }

    public SmartRefreshLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
