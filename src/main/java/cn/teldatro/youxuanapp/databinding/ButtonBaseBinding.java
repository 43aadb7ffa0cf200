/*
 * Abstract ViewDataBinding base that a concrete layout binding extends. Its constructor takes the
 * binding component, the root view, the tracked-field count and eleven views, and hands the first
 * three to ViewDataBinding.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBaseBinding extends ViewDataBinding {


    protected ButtonBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , Button btnState
        , ImageView imageBack
        , ImageView imageState
        , ImageView ivLine1
        , ImageView ivLine2
        , RelativeLayout layout
        , RelativeLayout layout1
        , RelativeLayout layout2
        , RelativeLayout layout3
        , TextView paidPriceView
        , TextView tvState
        ) {
        super(bindingComponent, root, localFieldCount);
    }

}
