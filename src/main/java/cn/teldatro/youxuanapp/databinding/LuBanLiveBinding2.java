/*
 * Binds a live-broadcast card layout to a LuBanLiveBean. setLiveBean stores the bean and schedules
 * a rebind, and executeBindings copies the bean's images, texts, rectangles, background color and
 * state flags onto the views. Visibility is set through ViewUtils helpers, driven by the boolean
 * flags and by activeTotal, which chooses between two status containers. mDirtyFlags uses bit 1
 * for a new bean and bit 2 for full invalidation, and either bit triggers the same full write of
 * every view. The bean is not observed, so edits to it appear only after setLiveBean or
 * invalidateAll.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.home.model.LuBanLiveBean;
import cn.teldatro.youxuanapp.common.utils.ViewUtils;

public class LuBanLiveBinding2 extends LuBanLiveBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Views that carry binding expressions but have no field in the base class are held here,
     * named by their slot in the bindings array.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final ImageView mboundView1;
    private final ImageView mboundView11;
    private final ConstraintLayout mboundView12;
    private final ImageView mboundView16;
    private final ConstraintLayout mboundView2;
    private final LinearLayout mboundView20;
    private final Group mboundView3;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-located views without expressions take slots 22 to 28. Slots 0 to 21 belong to the
        // root and the tagged, bound views.
        sViewsWithIds.put(R.id.flLive,22);
        sViewsWithIds.put(R.id.tvLiveTitle,23);
        sViewsWithIds.put(R.id.view0,24);
        sViewsWithIds.put(R.id.view1,25);
        sViewsWithIds.put(R.id.lottieAnimation,26);
        sViewsWithIds.put(R.id.lav,27);
        sViewsWithIds.put(R.id.view2,28);
    }

    public LuBanLiveBinding2(DataBindingComponent bindingComponent, View root) {
        // The 29 slots cover indices 0 through 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 alone is enough, because the write block tests the 0x3 mask.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 19 reaches setLiveBean; any other id returns false.
        if (19 == variableId) {
            setLiveBean((LuBanLiveBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLiveBean(LuBanLiveBean LiveBean) {
        this.luBanLive = LiveBean;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LuBanLiveBean luBanLive = this.luBanLive;
        // These defaults are what the views receive when the bean is null: false flags, null texts
        // and images, color 0 and an activeTotal of 0.
        int tagPadding = 0;
        java.lang.String liveDes = null;
        boolean liveShowStart = false;
        boolean liveIsLimit = false;
        int activeTotalValue = 0;
        boolean statusInt2 = false;
        java.lang.String initialSubNum = null;
        boolean statusInt1 = false;
        java.lang.Integer activeTotal = null;
        java.lang.String selectionPagePoster = null;
        java.lang.String backgroundImage = null;
        java.lang.String liveTitle = null;
        boolean liveShowNoStart = false;
        java.util.List<android.graphics.Rect> rectLists = null;
        java.lang.String liveRemind = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (luBanLive != null) {
                    // read luBanLive.liveShowNoStart
                    liveShowNoStart = luBanLive.getLiveShowNoStart();
                    // read luBanLive.initialSubNum
                    initialSubNum = luBanLive.getInitialSubNum();
                    // read luBanLive.backgroundImage
                    backgroundImage = luBanLive.getBackgroundImage();
                    // read luBanLive.liveTitle
                    liveTitle = luBanLive.getLiveTitle();
                    // read luBanLive.activeTotal
                    activeTotal = luBanLive.getActiveTotal();
                    // read luBanLive.selectionPagePoster
                    selectionPagePoster = luBanLive.getSelectionPagePoster();
                    // read luBanLive.liveDes
                    liveDes = luBanLive.getLiveDes();
                    // read luBanLive.backgroundColor
                    tagPadding = luBanLive.getBackgroundColor();
                    // read luBanLive.rectLists
                    rectLists = luBanLive.getRectLists();
                    // read luBanLive.liveIsLimit
                    liveIsLimit = luBanLive.getLiveIsLimit();
                    // read luBanLive.liveRemind
                    liveRemind = luBanLive.getLiveRemind();
                    // read luBanLive.liveShowStart
                    liveShowStart = luBanLive.getLiveShowStart();
                }


                // read safeUnbox(activeTotal)
                activeTotalValue = ViewDataBinding.safeUnbox(activeTotal);
                // safeUnbox maps a null activeTotal to 0. A value of 1 shows mboundView12 and
                // hides mboundView2, a value of 2 does the reverse, and 0 or any other value, such
                // as 3, hides both.
                statusInt2 = activeTotalValue == 2;
                statusInt1 = activeTotalValue == 1;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both image views receive selectionPagePoster through loadImageWithPlaceholder, while
            // mboundView1 below gets backgroundImage through plain loadImage.
            ViewUtils.loadImageWithPlaceholder(this.avatarImage, selectionPagePoster);
            ViewUtils.loadImageWithPlaceholder(this.coverImage, selectionPagePoster);
            // closeImage and mboundView16 follow liveShowNoStart. The two Lottie views and
            // tvRemain follow liveShowStart.
            ViewUtils.setVisibleOrGone(this.closeImage, liveShowNoStart);
            ViewUtils.setVisibleOrGone(this.loadingAnimation, liveShowStart);
            ViewUtils.setVisibleOrGone(this.refreshAnimation, liveShowStart);
            // detailContainer receives the bean's rectangle list unchanged, null included.
            this.detailContainer.setRect(rectLists);
            // tagPadding carries the value of getBackgroundColor. Converters turns that int into a
            // ColorDrawable, so color 0 gives a fully transparent background.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(tagPadding));
            ViewUtils.loadImage(this.mboundView1, backgroundImage);
            // liveIsLimit drives three views: mboundView11 and mboundView20 through
            // setVisibleOrGone, and the Group mboundView3 through setVisibleOrInvisible.
            ViewUtils.setVisibleOrGone(this.mboundView11, liveIsLimit);
            ViewUtils.setVisibleOrGone(this.mboundView12, statusInt1);
            ViewUtils.setVisibleOrGone(this.mboundView16, liveShowNoStart);
            ViewUtils.setVisibleOrGone(this.mboundView2, statusInt2);
            ViewUtils.setVisibleOrGone(this.mboundView20, liveIsLimit);
            ViewUtils.setVisibleOrInvisible(this.mboundView3, liveIsLimit);
            // Each string feeds two views: liveDes goes to tagText and tvOldCapital, liveRemind to
            // titleText and tvCapital, initialSubNum to tvLiveStatus and tvRemain, and liveTitle
            // to tvStartLiveTime and tvUpdate.
            TextViewBindingAdapter.setText(this.tagText, liveDes);
            TextViewBindingAdapter.setText(this.titleText, liveRemind);
            TextViewBindingAdapter.setText(this.tvCapital, liveRemind);
            TextViewBindingAdapter.setText(this.tvLiveStatus, initialSubNum);
            TextViewBindingAdapter.setText(this.tvOldCapital, liveDes);
            ViewUtils.setVisibleOrGone(this.tvRemain, liveShowStart);
            TextViewBindingAdapter.setText(this.tvRemain, initialSubNum);
            TextViewBindingAdapter.setText(this.tvStartLiveTime, liveTitle);
            TextViewBindingAdapter.setText(this.tvUpdate, liveTitle);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false every time: with a local field count of 0 nothing is registered for change
        // callbacks.
        return false;
    }
    /**
     * The casts follow the base constructor's parameter order, not array order. Keep each index
     * matched to its parameter when the layout changes.
     */
    private LuBanLiveBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[22]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[8]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[27]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[15]
            , (cn.teldatro.youxuanapp.common.view.DetailTouchLinearLayout) bindings[21]
            , (com.airbnb.lottie.LottieAnimationView) bindings[26]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[28]
            );
        // Initialize Views
        this.avatarImage.setTag(null);
        this.coverImage.setTag(null);
        this.closeImage.setTag(null);
        this.loadingAnimation.setTag(null);
        this.refreshAnimation.setTag(null);
        this.detailContainer.setTag(null);
        // Views without a base field are taken from bindings here, and their binding tags are
        // cleared just as for the base-held views above.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView16 = (android.widget.ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.Group) bindings[3];
        this.mboundView3.setTag(null);
        this.tagText.setTag(null);
        this.titleText.setTag(null);
        this.tvCapital.setTag(null);
        this.tvLiveStatus.setTag(null);
        this.tvOldCapital.setTag(null);
        this.tvRemain.setTag(null);
        this.tvStartLiveTime.setTag(null);
        this.tvUpdate.setTag(null);
        // setRootTag ties the root view to this binding, and invalidateAll queues the first pass
        // that fills every view.
        setRootTag(root);
        invalidateAll();
    }
}
