/*
 * Binds the live room layout to a LiveRoomViewModel. Setting the view model, calling
 * invalidateAll, or a change in the observed click listener field each sets a bit in dirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits and refreshes only the
 * parts they cover: texts and images come from the view model's getters, and one listener goes on
 * the gift, close and chat entry views. dirtyFlags is read and written under the instance lock.
 */
package cn.teldatro.youxuanapp.live.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.common.utils.ViewUtils;
import cn.teldatro.youxuanapp.live.BindingVariables;
import cn.teldatro.youxuanapp.live.LiveIds;

public class ActivityLiveRoomBindingImpl extends ActivityLiveRoomBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 10 to 20 of the bindings array. Slot 0 holds the root and slots 1 to
     * 9 hold the bound views.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    /**
     * Bit 1 means the click listener field changed, bit 2 means the view model was replaced, and
     * bit 4 means invalidateAll. The starting value of -1 reports bindings as pending until the
     * constructor's invalidateAll sets 4.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(LiveIds.icon1, 11);
        sViewsWithIds.put(LiveIds.contentLayout, 12);
        sViewsWithIds.put(LiveIds.icon5, 13);
        sViewsWithIds.put(LiveIds.icon4, 14);
        sViewsWithIds.put(LiveIds.icon3, 15);
        sViewsWithIds.put(LiveIds.icon2, 16);
        sViewsWithIds.put(LiveIds.messageBox, 17);
        sViewsWithIds.put(LiveIds.icon7, 18);
        sViewsWithIds.put(LiveIds.icon6, 19);
        sViewsWithIds.put(LiveIds.heartLayout, 20);
        sViewsWithIds.put(LiveIds.videoView, 10);
    }


    public ActivityLiveRoomBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 21-slot array, indices 0 to 20, which covers the highest slot used
        // below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityLiveRoomBindingImpl(DataBindingComponent bindingComponent, View root
    , Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (cn.teldatro.youxuanapp.live.widget.like.HeartLayout) bindings[20]
            , (android.widget.ImageView) bindings[16]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (android.widget.ImageView) bindings[14]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (cn.teldatro.youxuanapp.live.widget.message.MessageBox) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (com.tencent.rtmp.ui.TXCloudVideoView) bindings[10]
            );
        // The bound views' tags are cleared once mapBindings has placed them.
        this.brandCover.setTag(null);
        this.brandName.setTag(null);
        this.subtitleText.setTag(null);
        this.giftButton.setTag(null);
        this.guestAvatar.setTag(null);
        this.hostAvatar.setTag(null);
        this.audienceAvatar.setTag(null);
        this.closeButton.setTag(null);
        this.chatEntry.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag ties this binding to the root view, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Local field 0 is the view model's clickListeners field. A notification with fieldId 0, which
     * InnerBrLookup names _all, marks bit 1 and returns true so the base class rebinds; other ids
     * are ignored.
     */
    private boolean onClickListenerChanged(ObservableField<View.OnClickListener> ViewModelClickListeners, int fieldId) {
        if(fieldId == BindingVariables.LISTENER) {
            synchronized(this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR. Bit 4 alone selects every branch of
            // executeBindings, since 4 falls inside both the 6 and 7 masks.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local id 0 is registered, by updateRegistration in executeBindings, so the
                // cast matches what was registered.
                return onClickListenerChanged((ObservableField<View.OnClickListener>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the LIVE_ROOM id, named viewModel, is accepted; any other id returns false and
        // changes nothing.
        if (BindingVariables.LIVE_ROOM == variableId) {
            setViewModel((cn.teldatro.youxuanapp.live.ui.liveroom.LiveRoomViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(cn.teldatro.youxuanapp.live.ui.liveroom.LiveRoomViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 makes the next pass re-read every getter and re-register the click listener
            // field.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BindingVariables.LIVE_ROOM);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step, so a change that arrives while
            // bindings run sets new bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelRoomId = null;
        java.lang.String viewModelBrandName = null;
        java.lang.String viewModelPopularity = null;
        java.lang.String viewModelBrandCoverUrl = null;
        java.lang.String viewModelThumbUrl = null;
        cn.teldatro.youxuanapp.live.ui.liveroom.LiveRoomViewModel viewModel = mViewModel;
        java.lang.String viewModelAvatarUrl = null;
        java.lang.String viewModelBannerUrl = null;
        ObservableField<View.OnClickListener> viewModelClickListeners = null;
        android.view.View.OnClickListener viewModelClickListenersValue = null;

        // Example: when only the listener field changed, flags are 1. Since 1 & 6 is 0, texts and
        // images are skipped, but 1 & 7 is nonzero, so the listener is re-read and re-set.
        if ((dirtyFlags & 7) != 0) {
            if ((dirtyFlags & 6) != 0) {

                if (viewModel != null) {
                    // read viewModel.roomId
                    viewModelRoomId = viewModel.getRoomId();
                    // read viewModel.brandName
                    viewModelBrandName = viewModel.getBrandName();
                    // read viewModel.popularity
                    viewModelPopularity = viewModel.getPopularity();
                    // read viewModel.brandCoverUrl
                    viewModelBrandCoverUrl = viewModel.getBrandCoverUrl();
                    // read viewModel.thumbUrl
                    viewModelThumbUrl = viewModel.getThumbUrl();
                    // read viewModel.avatarUrl
                    viewModelAvatarUrl = viewModel.getAvatarUrl();
                    // read viewModel.bannerUrl
                    viewModelBannerUrl = viewModel.getBannerUrl();
                }
            }


            if (viewModel != null) {
                // read viewModel.clickListeners
                viewModelClickListeners = viewModel.getClickListeners();
            }
            // Registration is redone on each pass, so the field of a replaced view model is
            // observed and the old one is dropped; passing null drops it.
            updateRegistration(0, viewModelClickListeners);


            if (viewModelClickListeners != null) {
                // read viewModel.clickListeners value
                viewModelClickListenersValue = viewModelClickListeners.get();
            }
        }
        if ((dirtyFlags & 6) != 0) {

            ViewUtils.loadImageWithPlaceholder(this.brandCover, viewModelBrandCoverUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brandName, viewModelBrandName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelPopularity);
            ViewUtils.loadImageWithPlaceholder(this.guestAvatar, viewModelAvatarUrl);
            ViewUtils.loadImageWithPlaceholder(this.hostAvatar, viewModelBannerUrl);
            ViewUtils.loadImageWithPlaceholder(this.audienceAvatar, viewModelThumbUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chatEntry, viewModelRoomId);
        }
        if ((dirtyFlags & 7) != 0) {

            // The same listener serves three views. It may be null, which removes their click
            // handling.
            this.giftButton.setOnClickListener(viewModelClickListenersValue);
            this.closeButton.setOnClickListener(viewModelClickListenersValue);
            this.chatEntry.setOnClickListener(viewModelClickListenersValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the starting value of -1.
            if (dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }
}
