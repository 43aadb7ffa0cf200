/*
 * Binds one click listener to two views whose fields come from ShopCartSearchBinding.
 * setClickListener stores the listener, sets dirty bit 0x1 under the lock and schedules a rebind;
 * invalidateAll sets 0x2 instead. executeBindings takes and clears the bits. When either bit is
 * set, it wraps the listener in a reused OnClickWrapper and installs it on hintView and
 * submitView, or clears their listeners when the listener is null.
 */
package cn.teldatro.youxuanapp.moduleshop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class CartItemBinding extends ShopCartSearchBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Slots 3 to 7 are located by these view ids; mapBindings fills slots 0 to 2 from the
        // views' binding tags.
        viewsWithIds.put(cn.teldatro.youxuanapp.moduleshop.ViewIds.textView3, 3);
        viewsWithIds.put(cn.teldatro.youxuanapp.moduleshop.ViewIds.hintView, 4);
        viewsWithIds.put(cn.teldatro.youxuanapp.moduleshop.ViewIds.footerLayout, 5);
        viewsWithIds.put(cn.teldatro.youxuanapp.moduleshop.ViewIds.imageView, 6);
        viewsWithIds.put(cn.teldatro.youxuanapp.moduleshop.ViewIds.textView7, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private OnClickWrapper clickWrapper;

    public CartItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds an 8-slot array, indices 0 to 7, from the inflated tree before the private
        // constructor unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private CartItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the base constructor in its parameter order rather than index order, with
        // slot 4 cast to EditText and slot 6 to ImageView. A local field count of 0 means no
        // fields are observed.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        // The root ConstraintLayout in slot 0 is kept in this class rather than the base; its tag
        // is cleared along with those of hintView and submitView.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hintView.setTag(null);
        this.submitView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The constructor's call to invalidateAll replaces this start value with 0x2, so the first
     * pass matches the 0x3 mask and sets both click listeners.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no observable fields, nothing is routed here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // clickListener is the only variable this binding accepts. Any other id returns false, and
        // a value of the wrong type throws ClassCastException.
        if (cn.teldatro.youxuanapp.moduleshop.BindingVariables.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@androidx.annotation.Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(cn.teldatro.youxuanapp.moduleshop.BindingVariables.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock keeps a setter call made during this pass for the
        // next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        OnClickWrapper clickListenerAndroidViewViewOnClickListenerNullLclickListenerNullOnClickWrapper = null;

        // The wrapper is created once and reused; a null listener skips this block and leaves the
        // local null.
        if ((dirtyFlags & 0x3L) != 0
                && clickListener != null) {
            if (clickWrapper == null) {
                clickWrapper = new OnClickWrapper();
            }
                clickListenerAndroidViewViewOnClickListenerNullLclickListenerNullOnClickWrapper = clickWrapper.setValue(clickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views get the same wrapper, or null, which removes their click handling.
            this.hintView.setOnClickListener(clickListenerAndroidViewViewOnClickListenerNullLclickListenerNullOnClickWrapper);
            this.submitView.setOnClickListener(clickListenerAndroidViewViewOnClickListenerNullLclickListenerNullOnClickWrapper);
        }
    }
    // Listener Stub Implementations
    public static class OnClickWrapper implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener listener;

        /**
         * Returns null for a null listener, so no wrapper is installed; otherwise it returns this
         * instance.
         */
        public OnClickWrapper setValue(android.view.View.OnClickListener value) {
            this.listener = value;
            return this.listener == null ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(android.view.View arg0) {
            // Reports the click to VdsAgent before forwarding it to the current listener.
            VdsAgent.onClick(this, arg0);
            this.listener.onClick(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
