/*
 * Binds one cart goods row from two variables, a GoodsItem and a click listener. Each setter
 * raises a dirty bit and requests a rebind; executeBindings later reads both values and pushes the
 * derived state into the views. Item-derived state (colours, visibilities, backgrounds, price,
 * quantity, texts) is recomputed only when the item bit 0x1 or the full-rebind bit 0x4 is set.
 * Listener wiring runs only on bit 0x2 or 0x4, and the old-price prefix text is set only on 0x4.
 * Clicks pass through ClickListenerWrapper, which reports them to VdsAgent before calling the
 * stored listener.
 */
package cn.teldatro.youxuanapp.moduleshop.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.common.utils.PriceFormatUtils;
import cn.teldatro.youxuanapp.common.utils.ViewUtils;
import cn.teldatro.youxuanapp.common.view.ShopCartNumSelectView;
import cn.teldatro.youxuanapp.common.view.SwipeLayout;
import cn.teldatro.youxuanapp.moduleshop.BindingVariables;
import cn.teldatro.youxuanapp.moduleshop.ResColor;
import cn.teldatro.youxuanapp.moduleshop.ResDrawable;
import cn.teldatro.youxuanapp.moduleshop.ResString;
import cn.teldatro.youxuanapp.moduleshop.ViewIds;
import cn.teldatro.youxuanapp.moduleshop.shopcart.adapter.ShopcartItem.GoodsItem;
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.ShopcartGoodsListBean;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class ShopcartItemBinding extends ShopcartItemBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Views found only by id fill slots 15 and 16 of the bindings array. Slots 0 to 14 are the
    // tagged views whose tags the constructor clears.
    sViewsWithIds.put(ViewIds.DIVIDER_VIEW, 15);
    sViewsWithIds.put(ViewIds.CARD_VIEW, 16);
  }

  /**
   * Created in executeBindings the first time a non-null listener must be wired, then reused on
   * later rebinds.
   */
  private ShopcartItemBinding.ClickListenerWrapper clickListenerWrapper;

  // bit 0x1: itemModel, bit 0x2: clickListener, bit 0x4: full rebind
  private long mDirtyFlags = -1;

  public ShopcartItemBinding(DataBindingComponent bindingComponent, View root) {
    // 17 is the bindings array length, for slots 0 to 16.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private ShopcartItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (View) bindings[13]
        , (ConstraintLayout) bindings[3]
        , (CardView) bindings[16]
        , (TextView) bindings[2]
        , (ImageButton) bindings[4]
        , (ImageView) bindings[5]
        , (ShopCartNumSelectView) bindings[8]
        , (Space) bindings[14]
        , (SwipeLayout) bindings[1]
        , (View) bindings[15]
        , (TextView) bindings[10]
        , (TextView) bindings[9]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        );
    // Each tagged view has its binding tag cleared after mapping. dividerView and the card view,
    // both found by id, are not touched here.
    this.linearLayout.setTag(null);
    this.divider.setTag(null);
    this.contentLayout.setTag(null);
    this.titleText.setTag(null);
    this.deleteButton.setTag(null);
    this.imageView.setTag(null);
    this.numSelectView.setTag(null);
    this.spaceView.setTag(null);
    this.swipeLayout.setTag(null);
    this.priceText.setTag(null);
    this.oldPriceText.setTag(null);
    this.discountText.setTag(null);
    this.specLabel.setTag(null);
    this.nameText.setTag(null);
    this.tagText.setTag(null);
    setRootTag(root);
    // Sets the full-rebind bit 0x4, so the first executeBindings runs all three update blocks.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs. Any pending item or listener bit is covered anyway, because 0x4
      // also passes the 0x5 and 0x6 masks.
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
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // An unknown variable id returns false. A value of the wrong type throws ClassCastException at
    // the cast.
    boolean variableSet = true;
    if (BindingVariables.ITEM_MODEL == variableId) {
      setItemModel((GoodsItem) variable);
    }
    else if (BindingVariables.CLICK_LISTENER == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(View.OnClickListener ClickListener) {
    // Raises bit 0x2, notifies observers of CLICK_LISTENER and schedules a rebind. The views
    // change only when executeBindings runs.
    this.clickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingVariables.CLICK_LISTENER);
    super.requestRebind();
  }

  @Override
  public void setItemModel(GoodsItem ItemModel) {
    this.itemModel = ItemModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.ITEM_MODEL);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Flags are copied and zeroed under the lock. A setter called during this pass therefore
      // raises fresh bits for the next rebind instead of having them lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    GoodsItem itemModel = this.itemModel;
    View.OnClickListener listener = this.clickListener;
    boolean hasPreferentialPrice = false;
    boolean singleSpec = false;
    // 0x5 combines the item bit 0x1 with the full-rebind bit 0x4. Example: a listener-only change
    // (0x2) gives 0 here and skips all item work.
    long itemModelDirty = dirtyFlags & 0x5L;
    boolean fail;
    int specTextColor;
    String goodsName;
    SpannableStringBuilder discountAmount;
    String spec;
    Drawable swipeBackground;
    boolean showDiscount;
    int max;
    int nameTextColor;
    String goodsDefaultImage;
    Drawable specBackground;
    int normalVisibility;
    int priceTextColor;
    boolean isLast;
    int quantity;
    boolean multiSpec;
    int nameMaxLines;
    float imageAlpha;
    boolean checked;
    Drawable dividerBackground;
    double effectivePrice;
    int oldPriceTextColor;
    int failVisibility;
    if (itemModelDirty != 0) {
      ShopcartGoodsListBean goods;
      // A null item falls back to no goods, not last and a price of 0.0, so an empty row is
      // rendered instead of throwing.
      if (itemModel != null) {
        effectivePrice = itemModel.getEffectivePrice();
        isLast = itemModel.isLast();
        goods = itemModel.getGoods();
      } else {
        goods = null;
        isLast = false;
        effectivePrice = 0.0;
      }
      if (itemModelDirty != 0) {
        // The bits OR-ed here and in the similar blocks below mark which branch was taken. None of
        // them overlaps 0x1, 0x2 or 0x4, so they never change the later mask checks.
        if (isLast) {
          dirtyFlags |= 0x4000L | 0x40000L;
        } else {
          dirtyFlags |= 0x2000L | 0x20000L;
        }
      }
      // The last row gets LAST_ITEM_BACKGROUND on both the swipe layout and the divider; other
      // rows get ITEM_BACKGROUND on both.
      swipeBackground = isLast ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.swipeLayout.getContext(), ResDrawable.LAST_ITEM_BACKGROUND)
          : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.swipeLayout.getContext(), ResDrawable.ITEM_BACKGROUND);
      dividerBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.divider.getContext(),
          isLast ? ResDrawable.LAST_ITEM_BACKGROUND : ResDrawable.ITEM_BACKGROUND);
      Integer checkedValue;
      Double preferentialPrice;
      // A missing goods bean leaves every goods value at its default: not failed, multi-spec, max
      // and quantity 0, and null texts and boxed values.
      if (goods != null) {
        singleSpec = goods.isSingleSpec();
        goodsDefaultImage = goods.getGoodsDefaultImage();
        max = goods.getMax();
        quantity = goods.getQuantity();
        goodsName = goods.getGoodsName();
        discountAmount = goods.getDiscountAmount();
        spec = goods.getSpec();
        checkedValue = goods.getChecked();
        preferentialPrice = goods.getPreferentialPrice();
        fail = goods.isFail();
      } else {
        fail = false;
        singleSpec = false;
        goodsDefaultImage = null;
        max = 0;
        quantity = 0;
        goodsName = null;
        discountAmount = null;
        spec = null;
        checkedValue = null;
        preferentialPrice = null;
      }
      if ((dirtyFlags & 0x5L) != 0) {
        if (fail) {
          dirtyFlags |= 0x40L | 0x400L | 0x1000L | 0x10000L | 0x100000L | 0x1000000L | 0x4000000L | 0x10000000L;
        } else {
          dirtyFlags |= 0x20L | 0x200L | 0x800L | 0x8000L | 0x80000L | 0x800000L | 0x2000000L | 0x8000000L;
        }
      }
      multiSpec = !singleSpec;
      // safeUnbox turns a null Integer into 0 and a null Double into 0.0. A missing checked or
      // preferential value therefore reads as unchecked and as having no preferential price.
      int checkedState = ViewDataBinding.safeUnbox(checkedValue);
      double preferentialPriceValue = ViewDataBinding.safeUnbox(preferentialPrice);
      // A failed item changes several things at once. It gets disabled colours and GONE for the
      // delete button, quantity selector, prices and spec tag. specLabel becomes visible, the name
      // may use 2 lines instead of 1, the spec background is dropped and the image is dimmed to
      // 0.6 alpha.
      nameTextColor = ViewDataBinding.getColorFromResource(this.nameText,
          fail ? ResColor.TEXT_DISABLED : ResColor.TEXT_NORMAL);
      specTextColor = ViewDataBinding.getColorFromResource(this.tagText,
          fail ? ResColor.SPEC_TEXT_DISABLED : ResColor.TEXT_NORMAL);
      normalVisibility = fail ? View.GONE : View.VISIBLE;
      nameMaxLines = fail ? 2 : 1;
      specBackground = fail ? null : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.tagText.getContext(), ResDrawable.SPEC_BACKGROUND);
      failVisibility = fail ? View.VISIBLE : View.GONE;
      imageAlpha = fail ? 0.6F : 1.0F;
      // Only a checked value of exactly 1 counts as checked; 0, null or any other number does not.
      checked = checkedState == 1;
      // The test is strictly above 0.0, so a preferential price of 0 or a missing one keeps the
      // normal price colours and hides the discount. Example: 12.5 gives highlight colours on both
      // price texts and sets showDiscount to true.
      if (preferentialPriceValue > 0.0) {
        hasPreferentialPrice = true;
      }
      if ((dirtyFlags & 0x5L) != 0) {
        if (hasPreferentialPrice) {
          dirtyFlags |= 0x10L | 0x400000L;
        } else {
          dirtyFlags |= 0x8L | 0x200000L;
        }
      }
      oldPriceTextColor = ViewDataBinding.getColorFromResource(this.oldPriceText,
          hasPreferentialPrice ? ResColor.PRICE_HIGHLIGHT : ResColor.PRICE_NORMAL);
      priceTextColor = ViewDataBinding.getColorFromResource(this.priceText,
          hasPreferentialPrice ? ResColor.PRICE_HIGHLIGHT : ResColor.PRICE_NORMAL);
      showDiscount = hasPreferentialPrice;
    } else {
      effectivePrice = 0.0;
      swipeBackground = null;
      dividerBackground = null;
      goodsDefaultImage = null;
      quantity = 0;
      oldPriceTextColor = 0;
      normalVisibility = 0;
      priceTextColor = 0;
      isLast = false;
      checked = false;
      max = 0;
      imageAlpha = 0.0F;
      multiSpec = false;
      specBackground = null;
      nameTextColor = 0;
      nameMaxLines = 0;
      showDiscount = false;
      fail = false;
      specTextColor = 0;
      failVisibility = 0;
      goodsName = null;
      discountAmount = null;
      spec = null;
    }
    ShopcartItemBinding.ClickListenerWrapper clickListenerValue;
    // A listener is wrapped only when one is set. Otherwise the value is null, which clears the
    // click listeners in the 0x6 block.
    if ((dirtyFlags & 0x6L) != 0 && listener != null) {
      ShopcartItemBinding.ClickListenerWrapper wrapper = this.clickListenerWrapper;
      if (wrapper == null) {
        wrapper = new ShopcartItemBinding.ClickListenerWrapper();
        this.clickListenerWrapper = wrapper;
      }
      // setListener returns the wrapper itself for a non-null listener, so one instance is
      // installed on every clickable view.
      clickListenerValue = wrapper.setListener(listener);
    } else {
      clickListenerValue = null;
    }
    long goodsDirty = dirtyFlags & 0x5L;
    Drawable specEndIcon;
    if (goodsDirty != 0) {
      // the spec selector icon is hidden for single-spec or failed goods
      boolean hideSpecIcon = singleSpec || fail;
      if (goodsDirty != 0) {
        dirtyFlags |= hideSpecIcon ? 0x100L : 0x80L;
      }
      if (hideSpecIcon) {
        specEndIcon = null;
      } else {
        specEndIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.tagText.getContext(), ResDrawable.SPEC_END_ICON);
      }
    } else {
      specEndIcon = null;
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // All item-derived view properties are written in one pass from the values computed above.
      // Each setVisibility is followed by the same visibility report to VdsAgent.
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, dividerBackground);
      this.deleteButton.setVisibility(normalVisibility);
      ViewUtils.setSelectedState(this.deleteButton, checked);
      ViewUtils.loadImageWithPlaceholder(this.imageView, goodsDefaultImage);
      this.numSelectView.setVisibility(normalVisibility);
      VdsAgent.onSetViewVisibility(this.numSelectView, normalVisibility);
      this.numSelectView.setMax(max);
      this.numSelectView.setNumSilent(quantity);
      ViewUtils.setVisibleOrGone(this.spaceView, isLast);
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.swipeLayout, swipeBackground);
      // The effective price (0.0 for a null item) is formatted by PriceFormatUtils. The old price
      // text is set only on a full rebind, further down.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, PriceFormatUtils.formatPrice(effectivePrice));
      this.priceText.setTextColor(priceTextColor);
      this.priceText.setVisibility(normalVisibility);
      VdsAgent.onSetViewVisibility(this.priceText, normalVisibility);
      this.oldPriceText.setTextColor(oldPriceTextColor);
      this.oldPriceText.setVisibility(normalVisibility);
      VdsAgent.onSetViewVisibility(this.oldPriceText, normalVisibility);
      ViewUtils.setSpannableText(this.discountText, discountAmount);
      ViewUtils.animateVisibility(this.discountText, showDiscount);
      this.specLabel.setVisibility(failVisibility);
      VdsAgent.onSetViewVisibility(this.specLabel, failVisibility);
      this.nameText.setMaxLines(nameMaxLines);
      this.nameText.setTextColor(nameTextColor);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, goodsName);
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tagText, specBackground);
      androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.tagText, specEndIcon);
      ViewUtils.setEnabledState(this.tagText, multiSpec);
      this.tagText.setVisibility(normalVisibility);
      VdsAgent.onSetViewVisibility(this.tagText, normalVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, spec);
      this.tagText.setTextColor(specTextColor);
      // View.setAlpha exists only from API 11, so builds below that skip the dimming.
      if (ViewDataBinding.getBuildSdkInt() >= 11) {
        this.imageView.setAlpha(imageAlpha);
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // The same wrapper, or null, goes to the content area, title, delete button and spec tag.
      // One listener therefore serves all four and can tell them apart by the View it receives.
      this.contentLayout.setOnClickListener(clickListenerValue);
      this.titleText.setOnClickListener(clickListenerValue);
      this.deleteButton.setOnClickListener(clickListenerValue);
      this.tagText.setOnClickListener(clickListenerValue);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // Only a full rebind writes this text, which is the PRICE_PREFIX string followed by a space.
      // Item changes never rewrite it.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.oldPriceText,
          this.oldPriceText.getResources().getString(ResString.PRICE_PREFIX) + " ");
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Forwards each click to the stored listener after reporting it to VdsAgent. setListener returns
   * null for a null listener, so the caller installs no wrapper in that case.
   */
  public static class ClickListenerWrapper implements View.OnClickListener {
    private View.OnClickListener listener;

    public ClickListenerWrapper setListener(View.OnClickListener param) {
      this.listener = param;
      if (param == null) {
        return null;
      }
      return this;
    }

    @Override
    @Instrumented
    public void onClick(View arg0) {
      VdsAgent.onClick(this, arg0);
      this.listener.onClick(arg0);
    }
  }
}
