/*
 * Abstract ViewDataBinding base for a layout built around one RecyclerView. The constructor passes
 * the component, root and tracked-field count to ViewDataBinding and stores the RecyclerView in
 * the public field rvLuBan.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RecyclerView rvLuBan;


    protected RecyclerBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , RecyclerView recyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.rvLuBan = recyclerView;
    }

}
