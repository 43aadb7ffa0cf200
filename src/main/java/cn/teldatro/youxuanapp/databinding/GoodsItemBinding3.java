/*
 * Binds one goods row from six inputs: position, showCheck, selected, a click listener, a Goods
 * item and a count. Each setter stores its value, sets its own dirty bit (0x1, 0x2, 0x4, 0x8,
 * 0x10, 0x20 in that order) and requests a rebind, while invalidateAll sets 0x40. executeBindings
 * takes and clears the bits under the lock and fills the texts, cover and discount group from the
 * goods. It decides check and option text visibility through a chain of conditions whose
 * intermediate results are stored as extra bits in its local flag copy.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.order.bean.Goods;
import cn.teldatro.youxuanapp.common.BindingAdapters;
import cn.teldatro.youxuanapp.common.utils.PriceFormatUtils;
import cn.teldatro.youxuanapp.common.utils.ViewUtils;

public class GoodsItemBinding3 extends GoodsItemBinding2 {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // The rmb view has no binding expression, so it is found by id and placed in slot 11 of the
    // 12-slot bindings array.
    sViewsWithIds.put(R.id.rmb, 11);
  }
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  /**
   * Group whose visibility follows whether the goods has a positive discount price.
   */
  private final androidx.constraintlayout.widget.Group discountGroup;
  // listeners
  private GoodsItemBinding3.DelegatingClickListener mClickClickListener;

  public GoodsItemBinding3(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    // mapBindings walks the root tree and fills a 12-entry array by binding tag or by id; the
    // private constructor then casts each slot to its view.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private GoodsItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[9]
      , (android.widget.ImageView) bindings[10]
      , (android.widget.ImageView) bindings[1]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[2]
      );
    // Clears the binding tags that mapBindings used to locate these views.
    this.titleText.setTag(null);
    this.detailImage.setTag(null);
    this.coverImage.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.discountGroup = (androidx.constraintlayout.widget.Group) bindings[8];
    this.discountGroup.setTag(null);
    this.checkText.setTag(null);
    this.optionText.setTag(null);
    this.priceText.setTag(null);
    this.specText.setTag(null);
    this.stockText.setTag(null);
    this.tagText.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first pass after construction binds all views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: every mask tested in executeBindings includes 0x40, so this
        // single bit reaches every branch and supersedes any pending individual bits.
        mDirtyFlags = 0x40L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    if (26 == variableId) {
      setPosition((Integer) variable);
    }
    else if (16 == variableId) {
      setShowCheck((Boolean) variable);
    }
    else if (9 == variableId) {
      setSelected((Boolean) variable);
    }
    else if (4 == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else if (11 == variableId) {
      setGoods((Goods) variable);
    }
    else if (25 == variableId) {
      setCount((Integer) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  /**
   * Every setter follows the same order: store the field, set its bit under the lock, notify
   * observers of that id, then schedule a rebind.
   */
  @Override
  public void setClickListener(@androidx.annotation.Nullable View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @Override
  public void setSelected(@androidx.annotation.Nullable Boolean Selected) {
    this.mSelected = Selected;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }
  /**
   * Bit 0x10 is in every mask that reads goods (0x50, 0x77, 0x76), so a new item refreshes all
   * text and both visibility checks.
   */
  @Override
  public void setGoods(@androidx.annotation.Nullable Goods Goods) {
    this.mGoods = Goods;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }
  @Override
  public void setShowCheck(@androidx.annotation.Nullable Boolean ShowCheck) {
    this.mShowCheck = ShowCheck;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }
  @Override
  public void setCount(@androidx.annotation.Nullable Integer Count) {
    this.mCount = Count;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }
  /**
   * Bit 0x1 lies outside mask 0x76, so a position-only change leaves check text visibility as it
   * is and only re-evaluates the option text.
   */
  @Override
  public void setPosition(@androidx.annotation.Nullable Integer Position) {
    this.mPosition = Position;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(26);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing under the lock lets setters that run during binding set fresh bits for
    // the next pass instead of losing them.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Integer position = mPosition;
    java.lang.Boolean showCheck = mShowCheck;
    java.lang.Boolean selected = mSelected;
    android.view.View.OnClickListener clickListener = mClickListener;
    cn.teldatro.youxuanapp.business.order.bean.Goods goods = mGoods;
    java.lang.Integer count = mCount;
    GoodsItemBinding3.DelegatingClickListener clickListenerWrapped = null;

    // Rewraps only when the listener or a full invalidate is dirty; with a null listener the
    // wrapped value stays null and the title and detail image lose their listener.
    if ((dirtyFlags & 0x48L) != 0 && clickListener != null) {
      // one wrapper instance is reused for every rebind
      GoodsItemBinding3.DelegatingClickListener clickClickListener = mClickClickListener;
      if (clickClickListener == null) {
        clickClickListener = new GoodsItemBinding3.DelegatingClickListener();
        mClickClickListener = clickClickListener;
      }
      clickListenerWrapped = clickClickListener.wrap(clickListener);
    }

    java.lang.String goodsGetStockText = null;
    java.lang.String goodsGetCoverImgUrl = null;
    java.lang.String goodsGetTitle = null;
    java.lang.String stringValueOfGoodsGetRetailPrice = null;
    boolean goodsGetDiscountPricePositive = false;
    java.lang.String goodsGetSpecTitle = null;
    java.lang.String goodsGetGoodsTag = null;
    boolean goodsGetHasOption = false;
    boolean goodsGetCheckable = false;

    // 0x77 is every input except the click listener; the nested 0x50 block reads goods fields only
    // when the goods changed or everything is invalid.
    if ((dirtyFlags & 0x77L) != 0) {
      if ((dirtyFlags & 0x50L) != 0) {
        java.lang.Double goodsGetRetailPrice = null;
        int goodsGetDiscountPrice = 0;
        int goodsGetStock = 0;
        // A null goods leaves the strings and price null and both numbers zero, so the stock text
        // becomes "x0" and the discount group hides; stock 3 gives "x3".
        if (goods != null) {
          // read goods.coverImgUrl
          goodsGetCoverImgUrl = goods.getCoverImgUrl();
          // read goods.title
          goodsGetTitle = goods.getGoodsName();
          // read goods.retailPrice
          goodsGetRetailPrice = goods.getRetailPrice();
          // read goods.discountPrice
          goodsGetDiscountPrice = goods.getDiscountPrice();
          // read goods.specTitle
          goodsGetSpecTitle = goods.getSpecTitle();
          // read goods.stock
          goodsGetStock = goods.getStock();
          // read goods.goodsTag
          goodsGetGoodsTag = goods.getGoodsTag();
        }
        // read PriceFormatUtils.formatTwoDecimals(goods.retailPrice)
        stringValueOfGoodsGetRetailPrice = PriceFormatUtils.formatTwoDecimals(goodsGetRetailPrice);
        // read goods.discountPrice > 0
        goodsGetDiscountPricePositive = goodsGetDiscountPrice > 0;
        // read "x" + goods.stock
        goodsGetStockText = "x" + goodsGetStock;
      }
      // safeUnbox turns a null Boolean into false; the outcome is recorded as 0x4000 (has option)
      // or 0x2000 for later steps.
      goodsGetHasOption = ViewDataBinding.safeUnbox(goods != null ? goods.getHasOption() : null);
      if (goodsGetHasOption) {
        dirtyFlags |= 0x4000L;
      }
      else {
        dirtyFlags |= 0x2000L;
      }
      // Checkable is read only when an input other than position changed, recorded as 0x400 or
      // 0x200; otherwise it stays false.
      if ((dirtyFlags & 0x76L) != 0) {
        goodsGetCheckable = ViewDataBinding.safeUnbox(goods != null ? goods.getCheckable() : null);
        if (goodsGetCheckable) {
          dirtyFlags |= 0x400L;
        }
        else {
          dirtyFlags |= 0x200L;
        }
      }
    }

    boolean checkMode = false;
    boolean optionMode = false;
    // showCheck is read when has-option or checkable holds; optionMode takes its raw inverse, so
    // an item with options is in option mode only while showCheck is false.
    if ((dirtyFlags & 0x4400L) != 0) {
      checkMode = ViewDataBinding.safeUnbox(showCheck);
      if ((dirtyFlags & 0x4000L) != 0) {
        optionMode = !checkMode;
      }
    }
    // After this block checkMode equals checkable && showCheck, recorded as 0x1000 or 0x800.
    if ((dirtyFlags & 0x76L) != 0) {
      if (!goodsGetCheckable) {
        checkMode = false;
      }
      if (checkMode) {
        dirtyFlags |= 0x1000L;
      }
      else {
        dirtyFlags |= 0x800L;
      }
    }
    else {
      checkMode = false;
    }
    // After this block optionMode equals hasOption && !showCheck, recorded as 0x10000 or 0x8000.
    if ((dirtyFlags & 0x77L) != 0) {
      if (!goodsGetHasOption) {
        optionMode = false;
      }
      if (optionMode) {
        dirtyFlags |= 0x10000L;
      }
      else {
        dirtyFlags |= 0x8000L;
      }
    }
    else {
      optionMode = false;
    }

    // The count is compared only when one mode is on; a null count unboxes to 0 and passes. Count
    // 8 passes, 9 fails.
    boolean countWithinLimit = (dirtyFlags & 0x11000L) != 0 && ViewDataBinding.safeUnbox(count) <= 8;
    boolean checkCountWithinLimit = false;
    if ((dirtyFlags & 0x76L) != 0) {
      // Check branch result: checkMode && count <= 8, recorded as 0x40000 or 0x20000.
      checkCountWithinLimit = checkMode ? countWithinLimit : false;
      if (checkCountWithinLimit) {
        dirtyFlags |= 0x40000L;
      }
      else {
        dirtyFlags |= 0x20000L;
      }
    }
    if ((dirtyFlags & 0x77L) != 0) {
      // countWithinLimit is narrowed to optionMode && count <= 8, recorded as 0x100 or 0x80.
      if (!optionMode) {
        countWithinLimit = false;
      }
      if (countWithinLimit) {
        dirtyFlags |= 0x100L;
      }
      else {
        dirtyFlags |= 0x80L;
      }
    }
    else {
      countWithinLimit = false;
    }

    // Position only matters in option mode: with count 5, position 2 gives false and position 3
    // gives true.
    boolean positionReached = (dirtyFlags & 0x100L) != 0 && ViewDataBinding.safeUnbox(position) >= 3;
    boolean selectedValue = false;
    if ((dirtyFlags & 0x40000L) != 0) {
      selectedValue = ViewDataBinding.safeUnbox(selected);
    }
    if ((dirtyFlags & 0x77L) != 0) {
      if (!countWithinLimit) {
        positionReached = false;
      }
      if (positionReached) {
        dirtyFlags |= 0x400000L;
      }
      else {
        dirtyFlags |= 0x200000L;
      }
    }
    else {
      positionReached = false;
    }
    boolean checkSelected = false;
    if ((dirtyFlags & 0x76L) != 0) {
      // Ends as checkable && showCheck && count <= 8 && selected.
      checkSelected = checkCountWithinLimit ? selectedValue : false;
      if (checkSelected) {
        dirtyFlags |= 0x100000L;
      }
      else {
        dirtyFlags |= 0x80000L;
      }
    }
    // selected is read again because selectedValue was only filled when the check branch passed,
    // and the option branch needs it on its own.
    if ((dirtyFlags & 0x400000L) != 0) {
      selectedValue = ViewDataBinding.safeUnbox(selected);
    }

    // Goods with check disabled keep the check text hidden even when selected; a null goods counts
    // as not disabled.
    boolean checkTextVisible = (dirtyFlags & 0x100000L) != 0 ? !(goods != null ? goods.isCheckDisabled() : false) : false;
    long checkTextFlags = dirtyFlags & 0x76L;
    if (checkTextFlags == 0 || !checkSelected) {
      checkTextVisible = false;
    }
    long optionTextFlags = dirtyFlags & 0x77L;
    // Worked case: hasOption true, showCheck false, count 5, position 3, selected true shows the
    // option text; count 9 or position 2 hides it.
    boolean optionTextVisible = optionTextFlags != 0 ? (positionReached ? selectedValue : false) : false;

    // The title and detail image get the wrapped listener, which reports to VdsAgent first; the
    // check and option texts receive the raw listener.
    if ((dirtyFlags & 0x48L) != 0) {
      this.titleText.setOnClickListener(clickListenerWrapped);
      this.detailImage.setOnClickListener(clickListenerWrapped);
      this.checkText.setOnClickListener(clickListener);
      this.optionText.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x50L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, goodsGetTitle);
      ViewUtils.loadImageWithPlaceholder(this.coverImage, goodsGetCoverImgUrl);
      ViewUtils.setVisible(this.discountGroup, goodsGetDiscountPricePositive);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, stringValueOfGoodsGetRetailPrice);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.specText, goodsGetSpecTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stockText, goodsGetStockText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, goodsGetGoodsTag);
    }
    // The cover style is applied only on a full invalidate, meaning the first bind or an explicit
    // invalidateAll.
    if ((dirtyFlags & 0x40L) != 0) {
      BindingAdapters.applyImageStyle(this.coverImage, true);
    }
    // Visibility is pushed only when an input feeding it changed, so a listener-only change leaves
    // both texts untouched.
    if (checkTextFlags != 0) {
      ViewUtils.setVisible(this.checkText, checkTextVisible);
    }
    if (optionTextFlags != 0) {
      ViewUtils.setVisible(this.optionText, optionTextVisible);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Single mutable delegate: wrap swaps the target and returns this, or returns null for a null
   * target so the view's listener is cleared.
   */
  public static class DelegatingClickListener implements android.view.View.OnClickListener{
    private android.view.View.OnClickListener value;
    public GoodsItemBinding3.DelegatingClickListener wrap(android.view.View.OnClickListener value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    @com.growingio.android.sdk.instrumentation.Instrumented
    public void onClick(android.view.View arg0) {
        com.growingio.android.sdk.autoburry.VdsAgent.onClick(this, arg0);
      this.value.onClick(arg0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
