/*
 * Binds a video item layout whose ConstraintLayout root holds an AGVideo view, passing both to the
 * superclass. setVariable accepts a VideoViewModel under id 33, yet the setter does nothing with
 * it, so no data reaches the views and each rebind only clears the flag.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.video.AGVideo;
import cn.teldatro.youxuanapp.business.video.VideoViewModel;

public class VideoBinding extends VideoItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.video_context, 1);
    }

    public VideoBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root found by its tag; slot 1 is the video view found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, sViewsWithIds));
    }
    private VideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (AGVideo) bindings[1]
            );
        // rootLayout is a superclass field filled from bindings[0]; its tag is cleared once
        // mapBindings has used it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class sets. It keeps hasPendingBindings true until
                // executeBindings runs.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // A value under 33 that is not a VideoViewModel throws ClassCastException. Any other id
        // returns false.
        if (33 == variableId) {
            setVideoViewModel((VideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Empty body: the view model is dropped, no flag is set and no rebind is requested.
     */
    public void setVideoViewModel(VideoViewModel VideoViewModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    private  long dirtyFlags = 0xffffffffffffffffL;
}
