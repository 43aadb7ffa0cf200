/*
 * Base binding for a layout that holds a RecyclerView and a divider view. Both are public final
 * fields set once in the constructor. Subclasses such as SimpleListBinding supply the views from
 * their resolved bindings array.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerContentBinding extends ViewDataBinding {

    // region BINDING_FIELDS
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View divider;

    // endregion

    protected RecyclerContentBinding(Object bindingComponent, View root, int localFieldCount,
                                     RecyclerView recyclerView, View divider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.divider = divider;
    }
}
