/*
 * Binds the empty-coupon placeholder: a CouponNoDataBean supplies an image resource, a message for
 * titleView and a jump text for subtitleView. setBean records the bean, sets bit 0x1 and requests
 * a rebind, and invalidateAll sets 0x2. executeBindings clears both bits and, if either was set,
 * reads the bean and writes all three views in one pass. Nothing is observed, so changes inside
 * the same bean appear only after setBean or invalidateAll is called again. The subtitle is hidden
 * whenever the jump text is null or empty.
 */
package cn.teldatro.youxuanapp.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.mine.bean.CouponNoDataBean;
import cn.teldatro.youxuanapp.common.utils.ViewUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class CouponNoDataBinding2 extends CouponNoDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public CouponNoDataBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 4 slots are the root, the image, the title and the subtitle, in the order the
        // constructor below casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CouponNoDataBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because this layout observes no LiveData or observable fields,
        // which is why onFieldChange returns false.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]
                , (TextView) bindings[3]);
        this.mDirtyFlags = -1L;

        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags;

    private final ConstraintLayout rootLayout;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 7 is the only accepted variable id; the value is cast to CouponNoDataBean, so an object
        // of another type here throws ClassCastException.
        if (7 == variableId) {
            setBean((CouponNoDataBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBean(CouponNoDataBean Bean) {
        this.mCouponNoData = Bean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These are the defaults when the bean is null: image resource 0 and null texts. Because
        // TextUtils.isEmpty(null) is true, the subtitle goes GONE.
        int beanImageLogo = 0;
        String beanJump = null;
        int subtitleViewVISIBLEViewGONE = 0;
        String beanMsg = null;
        CouponNoDataBean Bean = mCouponNoData;
        boolean beanJumpIsEmpty = false;

        if ((dirtyFlags & 0x3L) != 0) {


            if (Bean != null) {
                // read Bean.jump
                beanJump = Bean.getJump();
                // read Bean.msg
                beanMsg = Bean.getMsg();
                // read Bean.imageLogo
                beanImageLogo = Bean.getImageLogo();
            }

            // read Bean.jump.isEmpty()
            beanJumpIsEmpty = TextUtils.isEmpty(beanJump);
            if ((dirtyFlags & 0x3L) != 0) {
                if (beanJumpIsEmpty) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read Bean.jump.isEmpty() ? View.GONE : View.VISIBLE
            subtitleViewVISIBLEViewGONE = beanJumpIsEmpty ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewUtils.setAnimatedImageResource(this.imageView, beanImageLogo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, beanJump);
            this.subtitleView.setVisibility(subtitleViewVISIBLEViewGONE);
            // Reports the new visibility to the VdsAgent tracking hook after the view has been
            // changed.
            VdsAgent.onSetViewVisibility(this.subtitleView, subtitleViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, beanMsg);
        }
    }
}
