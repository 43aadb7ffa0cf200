/*
 * Base binding for the mine fragment layout. The constructor takes that layout's views in a fixed
 * positional order: constraint layouts, image views, a refresh layout, a scroll view, two recycler
 * views and ten text views. It hands the base class the component, root and field count, and
 * stores the final View argument as rootView.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.common.widget.NoTouchRecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class MineFragmentBinding extends ViewDataBinding {
    /**
     * Refers to the last constructor argument (view2), not to the v passed to the base class.
     * Callers must keep the declared argument order to get the intended view here.
     */
    public final View rootView;
    protected MineFragmentBinding(Object bindingComponent, View v, int localFieldCount, ConstraintLayout constraintLayout
            , ConstraintLayout constraintLayout2, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5
            , CircleImageView circleImageView, ImageView imageView6, ImageView imageView7, LinearLayout linearLayout, NestedScrollView nestedScrollView
            , SmartRefreshLayout refreshLayout, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4
            , RelativeLayout relativeLayout5, RecyclerView recyclerView, NoTouchRecyclerView noTouchRecyclerView, TextView textView, TextView textView2
            , TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7
            , TextView textView8, TextView textView9, TextView textView10, View view2) {
        super(bindingComponent, v, localFieldCount);
        this.rootView = view2;
    }
}
