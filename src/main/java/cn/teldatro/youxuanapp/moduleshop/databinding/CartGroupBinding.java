/*
 * Binds a cart brand-header row. executeBindings reads a BrandHeader product and its tips object,
 * turns them into text, selection and visibility on the views held by CartItemBaseBinding, and
 * puts one click listener on four views. Each setter stores its variable, sets a dirty bit under
 * the instance lock (0x2 for product, 0x4 for the listener, 0x8 for full invalidation) and
 * schedules a rebind. executeBindings takes and clears those bits, then ORs higher bits into its
 * local copy to record which branch each condition took, so later steps compute only what that
 * branch needs.
 */
package cn.teldatro.youxuanapp.moduleshop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class CartGroupBinding extends CartItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Only slot 13 is found by view id; mapBindings fills slots 0 to 12 from the views'
        // binding tags, and the private constructor clears those tags afterward.
        viewsWithIds.put(cn.teldatro.youxuanapp.moduleshop.ViewIds.unusedView, 13);
    }
    // listeners
    private OnClickWrapper clickWrapper;

    public CartGroupBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a 14-slot array, indices 0 to 13, which the
        // private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
    }
    private CartGroupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the base constructor in its parameter order, not index order: slot 11
        // becomes bottomLayout, slot 5 priceLayout, slot 3 specText and slot 13 the unusedView
        // parameter. Passing 0 as the local field count means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags mapBindings used to find each view; executeBindings later stores text in
        // the tags of priceText, originalPriceText and countText.
        this.container.setTag(null);
        this.contentLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.priceLayout.setTag(null);
        this.checkButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.originalPriceText.setTag(null);
        this.countText.setTag(null);
        this.stockText.setTag(null);
        this.specText.setTag(null);
        this.deleteText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The constructor's call to invalidateAll replaces this all-ones start value with 0x8, so the
     * first pass matches both the 0xa and 0xc masks and binds every view.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; a pending 0x2 or 0x4 bit can be dropped because 0x8 is
                // part of both masks that executeBindings checks.
                dirtyFlags = 0x8L;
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
        // Always false: with a local field count of 0, no observable fields are registered, so
        // nothing arrives here to trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Each known id casts the value to that variable's type, so a value of the wrong type
        // throws ClassCastException. An unknown id changes nothing and returns false, so the
        // caller can tell it was not applied.
        if (cn.teldatro.youxuanapp.moduleshop.BindingVariables.dataModel == variableId) {
            setDataModel((com.eltalor.commonrv.util.DisplayUtils) variable);
        }
        else if (cn.teldatro.youxuanapp.moduleshop.BindingVariables.product == variableId) {
            setProduct((cn.teldatro.youxuanapp.moduleshop.shopcart.adapter.ShopcartItem.BrandHeader) variable);
        }
        else if (cn.teldatro.youxuanapp.moduleshop.BindingVariables.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@androidx.annotation.Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // Bit 0x4 alone reaches only the 0xc blocks, so changing the listener rewires clicks
            // without recomputing any product values.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(cn.teldatro.youxuanapp.moduleshop.BindingVariables.clickListener);
        super.requestRebind();
    }
    @Override
    public void setProduct(@androidx.annotation.Nullable cn.teldatro.youxuanapp.moduleshop.shopcart.adapter.ShopcartItem.BrandHeader Product) {
        this.product = Product;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(cn.teldatro.youxuanapp.moduleshop.BindingVariables.product);
        super.requestRebind();
    }
        public void setDataModel(@androidx.annotation.Nullable com.eltalor.commonrv.util.DisplayUtils dataModel) {
        }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the field under the lock means a setter called during this pass
            // marks bits for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        cn.teldatro.youxuanapp.moduleshop.shopcart.adapter.ShopcartItem.BrandHeader product = this.product;
        android.view.View.OnClickListener clickListener = this.clickListener;
        OnClickWrapper clickListenerAndroidViewViewOnClickListenerNullLclickListenerNullOnClickWrapper = null;
        cn.teldatro.youxuanapp.moduleshop.shopcart.adapter.DiscountType productTips = null;
        boolean productIsShipped = false;
        java.lang.String productBrandName = null;
        int productHasCouponListViewVISIBLEViewGONE = 0;
        int productIsShippedViewVISIBLEViewGONE = 0;
        int productIsShippedViewGONEViewVISIBLE = 0;
        boolean productBrandCheckedInt1 = false;
        java.lang.String productTipsTips2 = null;
        java.lang.String productTipsTips1 = null;
        boolean productTipsTips1IsNull = false;
        boolean productTipsCoupon = false;
        boolean productTipsCouponNot = false;
        int productTipsCouponNotViewVISIBLEViewGONE = 0;
        int productTipsDiscountTypeInt1ViewVISIBLEViewGONE = 0;

        // Product values are read only when the product changed or everything was invalidated;
        // otherwise these locals keep their defaults, and the 0xa blocks below that would use them
        // are skipped too.
        if ((dirtyFlags & 0xaL) != 0) {
            boolean productHasCouponList = false;
            java.lang.Integer productBrandChecked = null;
            // A null product leaves every read at its default: no coupon list, not shipped, no
            // tips and no brand name. That later hides priceLayout, titleText, countText,
            // deleteText and both price texts.
            if (product != null) {
                // read product.hasCouponList
                productHasCouponList = product.getHasCouponList();
                // read product.tips
                productTips = product.getTips();
                // read product.brandChecked
                productBrandChecked = product.getBrandChecked();
                // read product.isShipped
                productIsShipped = product.isShipped();
                // read product.brandName
                productBrandName = product.getBrandName();
            }
            // The bits ORed here and below only mark branches in the local copy; they never reach
            // the field, which was already cleared.
            if((dirtyFlags & 0xaL) != 0) {
                if(productHasCouponList) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(productIsShipped) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        // Bit 0x100000 is set only for an unshipped product and gates the
                        // tips-null test for priceLayout below; a shipped product skips that test
                        // because being shipped already hides the layout.
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x100000L;
                }
            }
            productHasCouponListViewVISIBLEViewGONE = ((productHasCouponList) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            int productBrandCheckedUnboxed = ViewDataBinding.safeUnbox(productBrandChecked);
            productIsShippedViewVISIBLEViewGONE = ((productIsShipped) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            productIsShippedViewGONEViewVISIBLE = ((productIsShipped) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

            java.lang.Boolean productTipsCouponBoxed = null;
            java.lang.Integer productTipsDiscountType = null;
            if (productTips != null) {
                // read product.tips.tips2
                productTipsTips2 = productTips.getTips2();
                // read product.tips.coupon
                productTipsCouponBoxed = productTips.getCoupon();
                // read product.tips.tips1
                productTipsTips1 = productTips.getTips1();
                // read product.tips.discountType
                productTipsDiscountType = productTips.getDiscountType();
            }
            // Only the exact value 1 selects the check button; 0, null (unboxed to 0) and any
            // other number leave it unselected.
            productBrandCheckedInt1 = productBrandCheckedUnboxed == 1;
            productTipsCoupon = ViewDataBinding.safeUnbox(productTipsCouponBoxed);
            productTipsTips1IsNull = productTipsTips1 == null;
            int productTipsDiscountTypeUnboxed = ViewDataBinding.safeUnbox(productTipsDiscountType);
            if((dirtyFlags & 0xaL) != 0) {
                if(productTipsCoupon) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(productTipsTips1IsNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        // Bit 0x40 marks a non-null tips1, the only case in which its isEmpty call
                        // below is made; a later step treats a null tips1 as empty.
                        dirtyFlags |= 0x40L;
                }
            }
            productTipsCouponNot = !productTipsCoupon;
            boolean productTipsDiscountTypeInt1 = productTipsDiscountTypeUnboxed == 1;
            if((dirtyFlags & 0xaL) != 0) {
                // With a coupon, bit 0x4000000 is set here; without one, 0x40000 was set above.
                // One of the two is therefore always present in this block, so the tips2-null test
                // below always runs.
                if(productTipsCouponNot) {
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(productTipsDiscountTypeInt1) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            // stockText shows only when coupon is false or null; titleText shows only when
            // discountType is exactly 1.
            productTipsCouponNotViewVISIBLEViewGONE = ((productTipsCouponNot) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            productTipsDiscountTypeInt1ViewVISIBLEViewGONE = ((productTipsDiscountTypeInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xcL) != 0
                && clickListener != null) {
            // One wrapper is created on first use and reused after that. A null listener skips
            // this block and leaves the local null, which later removes the click listeners.
            if (clickWrapper == null) {
                clickWrapper = new OnClickWrapper();
            }
                clickListenerAndroidViewViewOnClickListenerNullLclickListenerNullOnClickWrapper = clickWrapper.setValue(clickListener);
        }

        // the flags set above decide which of the following values are needed
        boolean productTipsTips1IsEmpty = false;
        if ((dirtyFlags & 0x40L) != 0 && productTipsTips1 != null) {
            productTipsTips1IsEmpty = productTipsTips1.isEmpty();
        }
        boolean priceLayoutHidden = false;
        // priceLayout hides when the product is shipped or has no tips; this line covers the
        // unshipped case, and the shipped case is set a few lines below.
        if ((dirtyFlags & 0x100000L) != 0 && productTips == null) {
            priceLayoutHidden = true;
        }
        boolean priceTextHidden = false;
        // Here priceTextHidden means only that tips2 is null; the coupon condition is added after
        // originalPriceTextHidden copies this value.
        if ((dirtyFlags & 0x4040000L) != 0 && productTipsTips2 == null) {
            priceTextHidden = true;
        }
        boolean originalPriceTextHidden = false;
        boolean priceLayoutVisible = false;
        int productTipsTips1IsEmptyViewGONEViewVISIBLE = 0;
        if ((dirtyFlags & 0xaL) != 0) {
            if (productTipsTips1IsNull) {
                productTipsTips1IsEmpty = true;
            }
            // With a coupon the original price is always hidden; without one it hides only when
            // tips2 is null. This assignment has to come before the no-coupon override of
            // priceTextHidden below, or it would copy that override.
            originalPriceTextHidden = ((productTipsCoupon) ? (true) : (priceTextHidden));
            if (productIsShipped) {
                priceLayoutHidden = true;
            }
            if (productTipsCouponNot) {
                // From here on, priceTextHidden is true when there is no coupon or tips2 is null,
                // so priceText can show only for a coupon that has text.
                priceTextHidden = true;
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(productTipsTips1IsEmpty) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(originalPriceTextHidden) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(priceLayoutHidden) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(priceTextHidden) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            // The tips1 emptiness now covers null as well, so countText is GONE for a null or
            // empty tips1 and VISIBLE otherwise.
            productTipsTips1IsEmptyViewGONEViewVISIBLE = ((productTipsTips1IsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            priceLayoutVisible = !priceLayoutHidden;
        }
        boolean productTipsTips2IsEmpty = false;
        // tips2 emptiness matters only when at least one price text is not already hidden, marked
        // by 0x4000 or 0x100000000; otherwise isEmpty is never called.
        if ((dirtyFlags & 0x100004000L) != 0 && productTipsTips2 != null) {
            productTipsTips2IsEmpty = productTipsTips2.isEmpty();
        }
        int priceTextVisibility = 0;
        int originalPriceTextVisibility = 0;
        if ((dirtyFlags & 0xaL) != 0) {
            // Worked case: coupon true and tips2 "9.9" give priceTextGone false and
            // originalPriceTextGone true, so priceText shows and originalPriceText is GONE. With
            // coupon false the two swap, and an empty tips2 hides both.
            boolean priceTextGone = ((priceTextHidden) ? (true) : (productTipsTips2IsEmpty));
            boolean originalPriceTextGone = ((originalPriceTextHidden) ? (true) : (productTipsTips2IsEmpty));
            if((dirtyFlags & 0xaL) != 0) {
                if(priceTextGone) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(originalPriceTextGone) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            priceTextVisibility = ((priceTextGone) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            originalPriceTextVisibility = ((originalPriceTextGone) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Each setVisibility is paired with a VdsAgent.onSetViewVisibility call that gets the
            // same value, so changes are reported as well as applied. A shipped row swaps
            // contentLayout for bottomLayout.
            this.contentLayout.setVisibility(productIsShippedViewGONEViewVISIBLE);
            VdsAgent.onSetViewVisibility(this.contentLayout, productIsShippedViewGONEViewVISIBLE);
            this.bottomLayout.setVisibility(productIsShippedViewVISIBLEViewGONE);
            VdsAgent.onSetViewVisibility(this.bottomLayout, productIsShippedViewVISIBLEViewGONE);
            cn.teldatro.youxuanapp.common.utils.ViewUtils.animateVisibility(this.priceLayout, priceLayoutVisible);
            cn.teldatro.youxuanapp.common.utils.ViewUtils.setSelectedState(this.checkButton, productBrandCheckedInt1);
            this.titleText.setVisibility(productTipsDiscountTypeInt1ViewVISIBLEViewGONE);
            VdsAgent.onSetViewVisibility(this.titleText, productTipsDiscountTypeInt1ViewVISIBLEViewGONE);
            // priceText and originalPriceText both show tips2 and keep it as their tag; which of
            // them is visible was decided above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, productTipsTips2);
            this.priceText.setVisibility(priceTextVisibility);
            VdsAgent.onSetViewVisibility(this.priceText, priceTextVisibility);
            this.priceText.setTag(productTipsTips2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.originalPriceText, productTipsTips2);
            this.originalPriceText.setVisibility(originalPriceTextVisibility);
            VdsAgent.onSetViewVisibility(this.originalPriceText, originalPriceTextVisibility);
            this.originalPriceText.setTag(productTipsTips2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, productTipsTips1);
            this.countText.setTag(productTipsTips1);
            this.countText.setVisibility(productTipsTips1IsEmptyViewGONEViewVISIBLE);
            VdsAgent.onSetViewVisibility(this.countText, productTipsTips1IsEmptyViewGONEViewVISIBLE);
            this.stockText.setVisibility(productTipsCouponNotViewVISIBLEViewGONE);
            VdsAgent.onSetViewVisibility(this.stockText, productTipsCouponNotViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.specText, productBrandName);
            this.deleteText.setVisibility(productHasCouponListViewVISIBLEViewGONE);
            VdsAgent.onSetViewVisibility(this.deleteText, productHasCouponListViewVISIBLEViewGONE);
        }
        // A null wrapper here clears the click listener on all four views, so removing
        // clickListener disables their clicks.
        if ((dirtyFlags & 0xcL) != 0) {
            this.priceLayout.setOnClickListener(clickListenerAndroidViewViewOnClickListenerNullLclickListenerNullOnClickWrapper);
            this.checkButton.setOnClickListener(clickListenerAndroidViewViewOnClickListenerNullLclickListenerNullOnClickWrapper);
            this.subtitleText.setOnClickListener(clickListenerAndroidViewViewOnClickListenerNullLclickListenerNullOnClickWrapper);
            this.deleteText.setOnClickListener(clickListenerAndroidViewViewOnClickListenerNullLclickListenerNullOnClickWrapper);
        }
    }
    // Listener Stub Implementations
    public static class OnClickWrapper implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener listener;

        /**
         * Returns null for a null listener, so no wrapper gets installed; otherwise it returns
         * this same instance, so every view holding it follows the latest listener.
         */
        public OnClickWrapper setValue(android.view.View.OnClickListener value) {
            this.listener = value;
            return this.listener == null ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(android.view.View arg0) {
            // Reports the click to VdsAgent first, then forwards it to the listener last set by
            // setValue.
            VdsAgent.onClick(this, arg0);
            this.listener.onClick(arg0);
        }
    }
    /* flag mapping
        flag 1 (0x2L): product
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
