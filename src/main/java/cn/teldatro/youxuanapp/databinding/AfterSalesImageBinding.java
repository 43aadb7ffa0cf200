/*
 * Loads the image of one after-sales comment image item into a single image view. setItem (or
 * setVariable with id 3) stores the item, marks it dirty and asks for a rebind. executeBindings
 * later reads the item's image URL and passes it to ViewUtils.loadImageWithPlaceholder.
 * mDirtyFlags is the state these steps share, and every access to it is inside a synchronized
 * block. Bit 1 means the item changed and bit 2 means everything must be redone.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSalesCommentImage;
import cn.teldatro.youxuanapp.common.utils.ViewUtils;
import cn.teldatro.youxuanapp.common.widget.NiceImageView;

public class AfterSalesImageBinding extends AfterSalesCommentImageBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private long mDirtyFlags;

    public AfterSalesImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, includes, viewsWithIds));
    }

    private AfterSalesImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        super(bindingComponent, view, 0, (NiceImageView) boundViews[0]);
        // The -1 is replaced by 2 in invalidateAll just below, so the first executeBindings loads
        // the image even if no item was ever set.
        this.mDirtyFlags = -1;
        this.imageView.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending item bit is overwritten. No update is
            // lost, because executeBindings tests mask 3, which covers both bits.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Only variable id 3 is accepted. Returning false for any other id tells the caller this
        // binding did not take the variable.
        if (3 != i) {
            return false;
        }
        setItem((AfterSalesCommentImage) obj);
        return true;
    }

    @Override
    public void setItem(AfterSalesCommentImage afterSalesCommentImage) {
        this.mItem = afterSalesCommentImage;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String imageUrl;
        synchronized (this) {
            // The flags are copied and reset under the lock, so a setItem that runs during binding
            // sets a fresh bit and causes another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AfterSalesCommentImage afterSalesCommentImage = this.mItem;
        // With flags 2 and a null item, imageUrl stays null and the load call below still runs,
        // with null.
        if ((dirtyFlags & 3) == 0 || afterSalesCommentImage == null) {
            imageUrl = null;
        } else {
            imageUrl = afterSalesCommentImage.getImageUrl();
        }
        if ((dirtyFlags & 3) != 0) {
            ViewUtils.loadImageWithPlaceholder(this.imageView, imageUrl);
        }
    }
}
