/*
 * Abstract ViewDataBinding base for a search-and-tabs layout: an input field, clear, back and
 * cancel controls, a SlidingTabLayout and a ViewPager. Its constructor takes these seven views and
 * passes the component, root and tracked-field count to ViewDataBinding.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

public abstract class TabPagerBaseBinding extends ViewDataBinding {


    protected TabPagerBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , EditText searchInput
        , ImageView ivClear
        , ImageView ivBack
        , LinearLayout searchLayout
        , TextView cancelView
        , SlidingTabLayout tabIndicator
        , ViewPager vpContent
        ) {
        super(bindingComponent, root, localFieldCount);
    }

}
