/*
 * Base binding for a time-section title row. It exposes a title TextView and a "more" TextView and
 * holds a bindable TimeTitle for subclasses to bind.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.home.model.TimeTitle;

public abstract class TimeTitleBinding3 extends ViewDataBinding {

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvMore;

    /**
     * Bindable title model; subclasses read it while filling the two text views.
     */
    @Bindable
    protected TimeTitle timeTitle;

    protected TimeTitleBinding3(Object obj, View view, int localFieldCount, TextView tvTitle, TextView tvMore) {
        super(obj, view, localFieldCount);
                this.tvTitle = tvTitle;

                this.tvMore = tvMore;
    }
}
