/*
 * Binds the main screen, a ConstraintLayout root holding a ViewPager2, a divider and a
 * LottieNavBottomView, and shows or hides that bottom navigation from MainViewModel's visible
 * flag. setBusiness stores the view model, sets dirty bit 0x2 and requests a rebind. A change in
 * the observed ObservableField<Boolean> sets bit 0x1 through onChangeTabVisible. executeBindings
 * snapshots and clears the flags, re-reads getVisible(), re-registers it as local field 0 and
 * applies VISIBLE or GONE. invalidateAll sets bit 0x4 so that the first pass recomputes
 * everything.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.MainViewModel;
import cn.teldatro.youxuanapp.common.widget.LottieNavBottomView;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class MainNavBinding extends BottomNavBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  static {
    // Only the viewpager and the divider need ids. Slot 0 (the root) and slot 1 (the bottom
    // navigation) are found by their layout tags, which is why the constructor clears exactly
    // those two tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.viewpager, 2);
    sViewsWithIds.put(R.id.divide, 3);
  }

  public MainNavBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private MainNavBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves observer slot 0 for the visible field that executeBindings
    // registers.
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[0]
        , (View) bindings[3]
        , (LottieNavBottomView) bindings[1]
        , (ViewPager2) bindings[2]
        );
    this.rootLayout.setTag(null);
    this.bottomNavView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeTabVisible((ObservableField<Boolean>) object, fieldId);
    }
    return false;
  }

  /**
   * fieldId 0 is the data-binding id for a change to the whole observable, which
   * ObservableField.set reports. Only in that case is bit 0x1 set and true returned, so a rebind
   * is scheduled.
   */
  private boolean onChangeTabVisible(ObservableField<Boolean> TabVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      if (32 == variableId) {
        setBusiness((MainViewModel) variable);
      }
      else {
        variableSet = false;
      }
      return variableSet;
  }

  /**
   * Bit 0x2 marks the view model as changed. notifyPropertyChanged uses the same id 32 that
   * setVariable accepts, and requestRebind schedules executeBindings.
   */
  public void setBusiness(MainViewModel business) {
    this.viewModel = business;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableField<java.lang.Boolean> tabVisibleViewStatus = null;
    int tabVisibleViewGONEViewVISIBLE = 0;
    boolean tabVisibleOptional = false;
    java.lang.Boolean tabVisible = null;
    cn.teldatro.youxuanapp.business.MainViewModel business = viewModel;

    // Mask 0x7 covers all three change bits (observable 0x1, view model 0x2, full invalidate 0x4),
    // so any one of them recomputes visibility.
    if ((dirtyFlags & 0x7L) != 0) {



        if ((dirtyFlags & 0x7L) != 0) {
          if (business != null) {
            // read business.getVisible()
            tabVisibleViewStatus = business.getVisible();
          }
        // Called even when the field is null, so a previously observed field is unregistered when
        // the view model or its field is gone.
        updateRegistration(0, tabVisibleViewStatus);


        if (tabVisibleViewStatus != null) {
          // read business.getVisible().get()
          tabVisible = tabVisibleViewStatus.get();
        }

        // read safeUnbox(business.getVisible().get())
        tabVisibleOptional = ViewDataBinding.safeUnbox(tabVisible);
        if((dirtyFlags & 0x7L) != 0) {
          if(tabVisibleOptional) {
                dirtyFlags |= 0x10L;
          }
          else {
                dirtyFlags |= 0x8L;
          }
        }


        // the bottom navigation is shown only while the tab flag is true
        tabVisibleViewGONEViewVISIBLE = tabVisibleOptional ? View.VISIBLE : View.GONE;
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // Example: if the view model is null, tabVisible stays null and safeUnbox turns it into
      // false, so the navigation is set to GONE.
      this.bottomNavView.setVisibility(tabVisibleViewGONEViewVISIBLE);
      VdsAgent.onSetViewVisibility(this.bottomNavView, tabVisibleViewGONEViewVISIBLE);
    }
  }
}
