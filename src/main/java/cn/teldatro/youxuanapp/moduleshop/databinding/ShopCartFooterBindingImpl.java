/*
 * Binds the cart footer so that a click listener, given through setVariable or setClickListener,
 * is attached to the root layout. Setting the listener marks dirty bit 0x2 and requests a rebind.
 * executeBindings then wraps the listener in a reused ClickDelegate, which reports each click to
 * VdsAgent before forwarding it. invalidateAll uses bit 0x4, so a full refresh and a new listener
 * both pass the 0x6 mask.
 */
package cn.teldatro.youxuanapp.moduleshop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import cn.teldatro.youxuanapp.moduleshop.BindingVariables;
import cn.teldatro.youxuanapp.moduleshop.shopcart.ShopcartViewModel2;

public class ShopCartFooterBindingImpl extends ShopCartFooterBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static {
        viewIds = null;
    }
    private ClickDelegate clickDelegate;

    public ShopCartFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The bindings array has one slot, the root, because viewIds is null and no other views
        // are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewIds));
    }
    private ShopCartFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            );
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // The listener id expects a View.OnClickListener and the viewModel id a
            // ShopcartViewModel2. Any other id returns false.
            if (BindingVariables.listener == variableId) {
                setClickListener((View.OnClickListener) variable);
            }
            else if (BindingVariables.viewModel == variableId) {
                setEventListener((ShopcartViewModel2) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.listener);
        super.requestRebind();
    }
    public void setEventListener(ShopcartViewModel2 EventListener) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        ClickDelegate clickListenerDelegate = null;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener ClickListener = clickListener;

        if ((dirtyFlags & 0x6L) != 0 && ClickListener != null) {
            ClickDelegate delegate = this.clickDelegate;
            // One delegate is created lazily and reused. wrap only swaps its target, so the view
            // keeps the same listener object across rebinds.
            if (delegate == null) {
                delegate = new ShopCartFooterBindingImpl.ClickDelegate();
                this.clickDelegate = delegate;
            }
            clickListenerDelegate = delegate.wrap(ClickListener);
        }
        // When the listener is null, clickListenerDelegate stays null and the root's click
        // listener is cleared.
        if ((dirtyFlags & 0x6L) != 0) {
            this.rootView.setOnClickListener(clickListenerDelegate);
        }
    }
    /**
     * Wraps another click listener so that each click is passed to VdsAgent.onClick before the
     * wrapped listener runs.
     */
    public static class ClickDelegate implements View.OnClickListener {
        private View.OnClickListener delegate;

        public ClickDelegate wrap(View.OnClickListener value){
            this.delegate = value;
            // Returns null for a null target, so the caller sets no listener instead of one that
            // would call through null.
            return value == null ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(View arg0) {
            VdsAgent.onClick(this,arg0);
            this.delegate.onClick(arg0); 
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
