/*
 * Binds a five-view title bar (root layout, left image, title, right text, right image) to a
 * BaseViewModel's title-bar LiveData and its left and right click ObservableFields. Observer
 * callbacks and setViewModel only OR bits into mDirtyFlags and request a rebind. executeBindings
 * then snapshots and clears those bits under the same lock and re-reads only the sources whose
 * bits are set. The three observables are tracked as local fields 0, 1 and 2 and are re-registered
 * on each pass, so swapping the model moves the observers. The private constructor ends with
 * invalidateAll, so the first pass binds everything.
 */
package cn.teldatro.youxuanapp.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.teldatro.youxuanapp.common.BR;
import cn.teldatro.youxuanapp.common.base.BaseViewModel;
import cn.teldatro.youxuanapp.common.base.TitleBarBean;
import cn.teldatro.youxuanapp.common.utils.ViewUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class TitleBarBinding extends LoadingBinding {

    /**
     * Both null, so mapBindings has no included layouts or id-only views to resolve beyond the
     * five tagged ones.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // Dirty bits: 0x1 title bar data, 0x2 right click, 0x4 left click, 0x8 view model, 0x10 invalidate all
    private long mDirtyFlags = -1L;

    public TitleBarBinding(DataBindingComponent bindingComponent, View root) {
        // Five is the size of the returned array, matching indices 0 to 4 read by the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Only a whole-object change (BR._all, which ObservableField.set reports) marks the left-click
     * bit; any other field id returns false and schedules nothing.
     */
    private boolean onChangeViewModelLeftClick(ObservableField<View.OnClickListener> ViewModelLeftClick, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * LiveData changes also arrive with BR._all; bit 0x1 later selects only the text, image,
     * colour and visibility block, not the listeners.
     */
    private boolean onChangeViewModelTitleBarData(MutableLiveData<TitleBarBean> ViewModelTitleBarData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRightClick(ObservableField<View.OnClickListener> ViewModelRightClick, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Replaces the pending bits rather than adding to them. 0x10 is part of all three masks (0x19,
     * 0x1a and 0x1c), so the next pass rebinds every view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the first argument given to updateLiveDataRegistration and
        // updateRegistration in executeBindings; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleBarData((MutableLiveData<TitleBarBean>) object, fieldId);
            case 1 :
                return onChangeViewModelRightClick((ObservableField<View.OnClickListener>) object, fieldId);
            case 2 :
                return onChangeViewModelLeftClick((ObservableField<View.OnClickListener>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than BR.viewModel, so a generic caller can tell that the
        // variable was not accepted.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((BaseViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores into the viewModel field declared by the superclass, then sets 0x8. Since 0x8 is in
     * every mask, all sources are re-read from the new model and its observables are
     * re-registered.
     */
    public void setViewModel(BaseViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock means that a change reported while this method runs
        // sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works against a single model reference.
        BaseViewModel viewModel = this.viewModel;
        ObservableField<View.OnClickListener> viewModelRightClick = null;
        View.OnClickListener viewModelRightClickGet = null;
        // These defaults are bound when the model or its data is null: 0 for sizes, colours and
        // resources, and false for showing the right image.
        int viewModelTitleBarDataRightImage = 0;
        int viewModelTitleBarDataTitleTextSize = 0;
        int viewModelTitleBarDataRightTextColor = 0;
        java.lang.String viewModelTitleBarDataRightText = null;
        int viewModelTitleBarDataLeftImage = 0;
        LiveData<TitleBarBean> viewModelTitleBarData = null;
        TitleBarBean viewModelTitleBarDataValue = null;
        java.lang.String viewModelTitleBarDataTitle = null;
        ObservableField<View.OnClickListener> viewModelLeftClick = null;
        View.OnClickListener viewModelLeftClickGet = null;
        int viewModelTitleBarDataBackResource = 0;
        int viewModelTitleBarDataTitleTextColor = 0;
        boolean viewModelTitleBarDataShowRightImage = false;
        int viewModelTitleBarDataRightTextSize = 0;
        boolean hasTitleBarData = false;
        int rightImageVisibility = 0;
        int titleVisibility = 0;
        int rightTextVisibility = 0;
        if ((dirtyFlags & 0x1fL) != 0) {
            // Mask 0x19 covers title data, view model or invalidate all. For example, a
            // right-click change alone (0x2) gives 0x2 & 0x19 = 0 and skips this block.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    viewModelTitleBarData = viewModel.getTitleBarData();
                }
                // When the model is missing, null is passed here, which drops the previous
                // LiveData observer for slot 0.
                updateLiveDataRegistration(0, viewModelTitleBarData);
                if (viewModelTitleBarData != null) {
                    viewModelTitleBarDataValue = viewModelTitleBarData.getValue();
                }
                if (viewModelTitleBarDataValue != null) {
                    viewModelTitleBarDataRightTextSize = viewModelTitleBarDataValue.getRightTextSize();
                    viewModelTitleBarDataShowRightImage = viewModelTitleBarDataValue.getShowRightImage();
                    viewModelTitleBarDataRightImage = viewModelTitleBarDataValue.getRightImage();
                    viewModelTitleBarDataTitleTextSize = viewModelTitleBarDataValue.getTitleTextSize();
                    viewModelTitleBarDataRightTextColor = viewModelTitleBarDataValue.getRightTextColor();
                    viewModelTitleBarDataTitle = viewModelTitleBarDataValue.getTitle();
                    viewModelTitleBarDataRightText = viewModelTitleBarDataValue.getRightText();
                    viewModelTitleBarDataTitleTextColor = viewModelTitleBarDataValue.getTitleTextColor();
                    viewModelTitleBarDataLeftImage = viewModelTitleBarDataValue.getLeftImage();
                    viewModelTitleBarDataBackResource = viewModelTitleBarDataValue.getBackResource();
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if(viewModelTitleBarDataShowRightImage) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // A null bean leaves hasTitleBarData false, which decides the visibility of
                // titleBarRoot below.
                hasTitleBarData = viewModelTitleBarDataValue != null;
                rightImageVisibility = viewModelTitleBarDataShowRightImage ? View.VISIBLE : View.GONE;
                boolean viewModelTitleBarDataTitleNull = (viewModelTitleBarDataTitle) == (null);
                boolean viewModelTitleBarDataRightTextNull = (viewModelTitleBarDataRightText) == (null);
                if ((dirtyFlags & 0x19L) != 0) {
                    if(viewModelTitleBarDataTitleNull) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if(viewModelTitleBarDataRightTextNull) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // Title and right text are GONE when null and VISIBLE otherwise, so an empty
                // string still shows its view.
                titleVisibility = (viewModelTitleBarDataTitleNull) ? View.GONE : View.VISIBLE;
                rightTextVisibility = (viewModelTitleBarDataRightTextNull) ? View.GONE : View.VISIBLE;
            }
            // Mask 0x1a covers right click, view model or invalidate all.
            if ((dirtyFlags & 0x1aL) != 0) {
                if(viewModel != null) {
                    viewModelRightClick = viewModel.getRightClick();
                }
                updateRegistration(1, viewModelRightClick);
                if (viewModelRightClick != null) {
                    viewModelRightClickGet = viewModelRightClick.get();
                }
            }
            // Mask 0x1c covers left click, view model or invalidate all.
            if ((dirtyFlags & 0x1cL) != 0) {
                if(viewModel != null) {
                    viewModelLeftClick = viewModel.getLeftClick();
                }
                updateRegistration(2, viewModelLeftClick);
                if (viewModelLeftClick != null) {
                    viewModelLeftClickGet = viewModelLeftClick.get();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ViewUtils.setVisibleOrGone(this.titleBarRoot, hasTitleBarData);
            // The back resource int goes through convertColorToDrawable, so it is applied as a
            // colour value wrapped in a ColorDrawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.titleBarRoot, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelTitleBarDataBackResource));
            ViewUtils.setAnimatedImageResource(this.leftImageView, viewModelTitleBarDataLeftImage);
            ViewUtils.setAnimatedImageResource(this.rightImageView, viewModelTitleBarDataRightImage);
            this.rightImageView.setVisibility(rightImageVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitleBarDataTitle);
            this.titleView.setTextColor(viewModelTitleBarDataTitleTextColor);
            // The data binding setTextSize adapter applies the value in pixels, so the bean's
            // sizes are pixel values.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.titleView, (viewModelTitleBarDataTitleTextSize));
            this.titleView.setVisibility(titleVisibility);
            // Each visibility change is also passed to VdsAgent.onSetViewVisibility right after it
            // is applied.
            VdsAgent.onSetViewVisibility(this.titleView, titleVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightTextLabel, viewModelTitleBarDataRightText);
            this.rightTextLabel.setTextColor(viewModelTitleBarDataRightTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.rightTextLabel, (viewModelTitleBarDataRightTextSize));
            this.rightTextLabel.setVisibility(rightTextVisibility);
            VdsAgent.onSetViewVisibility(this.rightTextLabel, rightTextVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // A null listener, from a missing model or an empty field, is still set, which clears
            // any earlier left-click handler.
            this.leftImageView.setOnClickListener(viewModelLeftClickGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // One right-click listener serves the right image, the title and the right text alike.
            this.rightImageView.setOnClickListener(viewModelRightClickGet);
            this.titleView.setOnClickListener(viewModelRightClickGet);
            this.rightTextLabel.setOnClickListener(viewModelRightClickGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set. mDirtyFlags starts at -1L (every bit set) until the
        // constructor's invalidateAll narrows it to 0x10.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private TitleBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields for the three observables. Array slots map 0 to the root, 1 to the
        // left image, 4 to the right image, 2 to the title and 3 to the right text.
        super(bindingComponent, root, 3
            , (RelativeLayout) bindings[0]
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // Tags are cleared once mapBindings has used them to find the views, before the root is
        // tagged with this binding.
        this.titleBarRoot.setTag(null);
        this.leftImageView.setTag(null);
        this.rightImageView.setTag(null);
        this.titleView.setTag(null);
        this.rightTextLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
