/*
 * Binds a cart layout whose LinearLayout container includes one footer layout, exposed through the
 * base as addressBinding. The public constructor maps the root's 12 view slots, and the private
 * one hands them to CartBindingBase. It then registers the included binding as local field 0,
 * clears the view tags and schedules a first bind. mDirtyFlags and the included binding's own
 * pending state decide whether a rebind is needed. executeBindings clears the flags and runs the
 * included binding's pending work, so this class only forwards updates, the lifecycle owner and
 * the callback it stores.
 */
package cn.teldatro.youxuanapp.moduleshop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.teldatro.youxuanapp.common.viewmodel.ClickCallback;
import cn.teldatro.youxuanapp.moduleshop.BindingVariables;
import cn.teldatro.youxuanapp.moduleshop.ItemViewTypes;
import cn.teldatro.youxuanapp.moduleshop.ViewIds;
import cn.teldatro.youxuanapp.moduleshop.shopcart.ShopcartViewModel;

public class CartAddressBinding extends CartBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the 12 binding slots; slot 1 (the container) holds the included layout, whose
        // binding lands in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1
                , new String[]{"layout_shopcart_address"}
                , new int[]{3}
                , new int[]{ItemViewTypes.layout_shopcart_address});
        // Maps each view id to its index in the bindings array that the private constructor casts
        // from, for example headerLayout to slot 2 and cartList to slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.headerLayout, 2);
        sViewsWithIds.put(ViewIds.iconText, 4);
        sViewsWithIds.put(ViewIds.refreshLayout, 5);
        sViewsWithIds.put(ViewIds.cartList, 6);
        sViewsWithIds.put(ViewIds.rootLayout, 7);
        sViewsWithIds.put(ViewIds.backImage, 8);
        sViewsWithIds.put(ViewIds.emptyText, 9);
        sViewsWithIds.put(ViewIds.titleText, 10);
        sViewsWithIds.put(ViewIds.rightText, 11);
    }

    @NonNull
        private final LinearLayout container;
    /**
     * Bit 0x1 is set when the included binding reports a change, and invalidateAll writes 0x8. The
     * initial -1 marks everything dirty until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
        private final ConstraintLayout rootLayout;

    public CartAddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 12-element array using sIncludes and
        // sViewsWithIds; unmatched slots stay null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private CartAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the included footer at id 0, which onFieldChange handles. Slot 2 is
        // wrapped with ShopCartHeaderBinding.bind only when the view was found; otherwise null is
        // passed.
        super(bindingComponent, root, 1 , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7], (android.widget.ImageButton) bindings[8], (cn.teldatro.youxuanapp.moduleshop.databinding.ShopCartFooterBinding) bindings[3], bindings[2] != null ? cn.teldatro.youxuanapp.moduleshop.databinding.ShopCartHeaderBinding.bind((android.view.View) bindings[2]) : null, (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
 , (androidx.recyclerview.widget.RecyclerView) bindings[6], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[4]
        );
        // Links the included binding as a child so its changes come back through onFieldChange as
        // local field 0.
        this.setContainedBinding(this.addressBinding);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The container and root were found through binding tags; the tag is cleared once the
        // reference is held.
        this.rootLayout.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[1];
        this.container.setTag(null);
        // Associates this binding with the root view so later lookups on that view return this
        // instance.
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any earlier bits. The included binding is
                // invalidated too, so both rebind on the next pass.
                mDirtyFlags = 0x8L;
        }
        this.addressBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if this binding has any dirty bit or if the included binding reports
        // pending bindings of its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (addressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than listener or addressModel, so the caller can tell the
        // variable was not accepted.
        if (BindingVariables.listener == variableId) {
            setViewHandler((ClickCallback) variable);
        }
        else if (BindingVariables.addressModel == variableId) {
            setAddressModel((ShopcartViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the callback; no dirty bit is set and no rebind is requested here.
     */
    public void setViewHandler(@Nullable ClickCallback ViewHandler) {
        this.mViewHandler = ViewHandler;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner so LiveData observed by the included binding follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.addressBinding.setLifecycleOwner(lifecycleOwner);
    }

    public void setAddressModel(@Nullable cn.teldatro.youxuanapp.moduleshop.shopcart.ShopcartViewModel addressModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is registered; any other id returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAddressBinding((cn.teldatro.youxuanapp.moduleshop.databinding.ShopCartFooterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddressBinding(cn.teldatro.youxuanapp.moduleshop.databinding.ShopCartFooterBinding AddressBinding, int fieldId) {
        // Only the all-properties id marks bit 0x1 and returns true; a change to a single property
        // returns false.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the child runs, so a change raised during the pass sets a
            // fresh bit instead of being lost.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.addressBinding);
    }
    /* flag mapping
        flag 0 (0x1L): addressBinding
    flag mapping end*/
}
