/*
 * Exposes the views of a spec-selection layout as public final fields, plus a SpecViewModel
 * variable, on top of ViewDataBinding. A subclass constructor passes in the inflated views. This
 * constructor forwards the binding component, root and local field count to the superclass, then
 * copies the views into fields, several of them under more than one name. Because of that
 * aliasing, a change made through one field, such as goBuy, also shows through buyText and
 * mSpecTitle. The subclass binds the model through setSpec, and getSpec reads back mSpec.
 */
package cn.teldatro.youxuanapp.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.common.view.DeleteTextView;
import cn.teldatro.youxuanapp.common.view.NumSelectView;
import cn.teldatro.youxuanapp.common.view.spec.SpecViewModel;
import cn.teldatro.youxuanapp.common.view.spec.view.SpecListLayout;

abstract public class SpecItemBinding extends ViewDataBinding {
    
        @NonNull
        public final TextView buyText;
    
        @NonNull
        public final TextView countText;
    
        @NonNull
        public final NumSelectView numSelect;
    
        @NonNull
        public final TextView maxStockText;
    
        @NonNull
        public final TextView hintText;
    
        @NonNull
        public final ImageView iconImage;
    
        @NonNull
        public final ImageView closeImage;
    
        @NonNull
        public final TextView priceText;
    
        @NonNull
        public final LinearLayout leftLayout;
    
        @NonNull
        public final SpecListLayout specList;
    
        @NonNull
        public final TextView stockText;
    
        @NonNull
        public final LinearLayout rightLayout;
    
        @NonNull
        public final TextView toStoreText;
    
        @NonNull
        public final TextView limitText;
    
        @NonNull
        public final DeleteTextView deleteText;
    
        /**
         * Typed as View but holds the same TextView as toStoreText and addCart, so TextView
         * methods need a cast through this field.
         */
        @NonNull
        public final View mContainer;
    
        @NonNull
        public final View mTitleText;
    
        @NonNull
        public final TextView mSpecTitle;
    
        @NonNull
        public final View mActionView;
    
        @NonNull
        public final View mCouponPurchaseView;
    
        @NonNull
        public final LinearLayout mRootLayout;
    
        @NonNull
        public final NumSelectView mNumSelect;
    
        @NonNull
        public final TextView mTitleLabel;
    
        @NonNull
        public final SpecListLayout mSpecList;
    
        @NonNull
        public final TextView mRealPriceText;
    
        @NonNull
        public final TextView mCouponTagText;
    
        @NonNull
        public final TextView mPriceText;
    
        @NonNull
        public final TextView mRemindText;
    
        @NonNull
        public final TextView mCouponView;
    
        /**
         * Holds the same ImageView as closeImage, not iconImage.
         */
        @NonNull
        public final ImageView ivGoods;
    
        /**
         * The only field set from the nameText argument.
         */
        @NonNull
        public final TextView tvDiscount;
    
        @NonNull
        public final SpecListLayout skuSelectView;
    
        @NonNull
        public final TextView goBuy;
    
        @NonNull
        public final TextView addCart;
    
        @NonNull
        public final TextView confirm;
    

        /**
         * Never assigned in this class, so getSpec returns null until a subclass stores a model
         * here.
         */
        protected SpecViewModel mSpec;

    /**
     * Parameter order differs from field order, so callers must follow this signature; swapping
     * two views of the same type still compiles.
     */
    protected SpecItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView buyText
        , TextView countText
        , CardView cartContainer
        , TextView stockText
        , ImageView iconImage
        , ImageView closeImage
        , LinearLayout leftLayout
        , LinearLayout rightLayout
        , NumSelectView numSelect
        , TextView nameText
        , TextView priceText
        , Space bottomSpace
        , SpecListLayout specList
        , TextView hintText
        , DeleteTextView deleteText
        , TextView limitText
        , TextView maxStockText
        , TextView toStoreText
        , TextView payText
        ) {
        // ViewDataBinding is initialised first; the assignments below only store references and do
        // not touch the views.
        super(_bindingComponent, _root, _localFieldCount);
        this.buyText = buyText;
        this.countText = countText;
        this.stockText = stockText;
        this.iconImage = iconImage;
        this.closeImage = closeImage;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.numSelect = numSelect;
        this.priceText = priceText;
        this.specList = specList;
        this.hintText = hintText;
        this.deleteText = deleteText;
        this.limitText = limitText;
        this.maxStockText = maxStockText;
        this.toStoreText = toStoreText;
        // From here on, the second set of names reuses the objects above; for example confirm,
        // mActionView and countText all point to one TextView.
        this.mContainer = toStoreText;
        this.mTitleText = iconImage;
        this.mSpecTitle = buyText;
        this.mActionView = countText;
        this.mCouponPurchaseView = leftLayout;
        this.mRootLayout = rightLayout;
        this.mNumSelect = numSelect;
        this.mTitleLabel = limitText;
        this.mSpecList = specList;
        this.mRealPriceText = deleteText;
        this.mCouponTagText = stockText;
        this.mPriceText = priceText;
        this.mRemindText = hintText;
        this.mCouponView = maxStockText;
        this.ivGoods = closeImage;
        this.tvDiscount = nameText;
        this.skuSelectView = specList;
        this.goBuy = buyText;
        this.addCart = toStoreText;
        this.confirm = countText;
    }

    /**
     * Abstract, so the subclass decides how the model reaches mSpec and which views refresh.
     */
    public abstract void setSpec(@Nullable SpecViewModel Spec);

    @Nullable
    public SpecViewModel getSpec() {
        return mSpec;
    }

    }
