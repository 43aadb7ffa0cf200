/*
 * Binds a home-page block from a LayoutTwo model. Its style supplies a background image for the
 * ImageView and a background color for the FrameLayout root. Its data supplies the image
 * rectangles handed to DetailTouchLinearLayout.setRect. setLayoutTwo stores the model, sets dirty
 * bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings snapshots and
 * clears the bits, reads the values with a null check at each level and then writes all three
 * views.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.home.model.DataTwo;
import cn.teldatro.youxuanapp.business.home.model.LayoutTwo;
import cn.teldatro.youxuanapp.business.home.model.Style;
import cn.teldatro.youxuanapp.common.utils.ViewUtils;
import cn.teldatro.youxuanapp.common.view.DetailTouchLinearLayout;

import java.util.List;

public class LayoutTwoBinding extends LayoutTwoBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No view is looked up by id. All three slots of the mapBindings array are found through
        // binding tags, with slot 0 being the root.
        sViewsWithIds = null;
    }

    // views
    private final FrameLayout rootLayout;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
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
    private long mDirtyFlags = ~0L;


    public LayoutTwoBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutTwoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (DetailTouchLinearLayout) bindings[2]
            );
        this.ivImage.setTag(null);
        this.touchLayout.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the field under the lock before reading the model means a setLayoutTwo call
            // during this pass raises a new bit and a later rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List layoutTwoDataItRects = null;
        int layoutTwoStyleParseBackgroundColor = 0;
        DataTwo layoutTwoData = null;
        Style layoutTwoStyle = null;
        java.lang.String layoutTwoStyleBackgroundImage = null;
        LayoutTwo layoutTwo = mLayoutTwo;

        if ((dirtyFlags & 0x3L) != 0) {



                // Each level is null-checked before it is read. A null layoutTwo leaves data and
                // style null, and a null style leaves the background image value null and the
                // color at 0.
                if (layoutTwo != null) {
                    // read layoutTwo.data
                    layoutTwoData = layoutTwo.getData();
                    // read layoutTwo.style
                    layoutTwoStyle = layoutTwo.getStyle();
                }


                if (layoutTwoData != null) {
                    // read layoutTwo.data.imageRects
                    layoutTwoDataItRects = layoutTwoData.getImageRects();
                }
                if (layoutTwoStyle != null) {
                    // read layoutTwo.style.parseBackgroundColor()
                    layoutTwoStyleParseBackgroundColor = layoutTwoStyle.parseBackgroundColor();
                    // read layoutTwo.style.backgroundImage
                    layoutTwoStyleBackgroundImage = layoutTwoStyle.getBackgroundImage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewUtils.loadImage(this.ivImage, layoutTwoStyleBackgroundImage);
            this.touchLayout.setRect(layoutTwoDataItRects);
            // Converters.convertColorToDrawable wraps the int in a ColorDrawable. A color of 0
            // therefore gives a fully transparent background rather than keeping the old one.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(layoutTwoStyleParseBackgroundColor));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 18 and passes it through setLayoutTwo, so the dirty bit is set
        // and a rebind is requested. Any other id returns false.
        if (18 == variableId) {
            setLayoutTwo((LayoutTwo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLayoutTwo(@Nullable LayoutTwo LayoutTwo) {
        this.mLayoutTwo = LayoutTwo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of change 18, the same id setVariable accepts, before asking for a
        // rebind.
        notifyPropertyChanged(18);
        super.requestRebind();
    }
}
