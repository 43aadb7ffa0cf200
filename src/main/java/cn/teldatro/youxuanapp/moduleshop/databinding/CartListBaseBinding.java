/*
 * Holds typed references to the views of a shopping cart list screen. It also holds an included
 * CartIconBinding, two ShopcartViewModel2 slots and two click listener slots, which a concrete
 * subclass fills. The constructor receives many views from that subclass and keeps a subset of
 * them. Most kept views are stored twice: once under a layout-style name and once under an alias
 * field that points at the same object. Both listener setters are abstract, so click wiring is
 * left entirely to the subclass.
 */
package cn.teldatro.youxuanapp.moduleshop.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import cn.teldatro.youxuanapp.moduleshop.shopcart.ShopcartViewModel2;

public abstract class CartListBaseBinding extends ViewDataBinding {

  public final ImageView col;

  public final ConstraintLayout cslHeader;

  public final ImageView ivBtnSearch;

  public final ConstraintLayout cslBottom;

  public final TextView tvTitle;

  public final TextView tvBtnEdit;

  public final View divider;

  public final Group groupEmpty;

  public final Group groupListContent;

  public final Group groupPrice;

  public final Group groupSelectAll;

  public final ImageView ivBtnSelectAll;

  /**
   * Binding of an included layout rather than a plain view; the header's own views are reached
   * through this object.
   */
  public final CartIconBinding layoutBelCartHead;

  public final ConstraintLayout layoutCartEmpty;

  public final View mainActBottomDivider;

  /**
   * Refresh container from the SmartRefreshLayout library; this class only keeps the reference and
   * attaches no refresh callbacks itself.
   */
  public final SmartRefreshLayout mainActSwipeRefreshLayout;

  public final RecyclerView rclEvent;

  public final TextView tvAllTotalPrice;

  public final TextView tvBtnSubmit;

  public final TextView tvCartAllSelected;

  public final TextView tvCartDelete;

  public final TextView tvCartEmpty;

  public final TextView tvCartQuantity;

  public final TextView tvCartSaved;

  public final TextView tvHintMsg;

  /**
   * The same views under the names the summary binding uses.
   */
  public final ImageView backImage;

  public final ConstraintLayout titleBar;

  public final ImageView searchImage;

  public final ConstraintLayout bottomBar;

  public final TextView titleText;

  public final TextView rightText;

  public final Group emptyGroup;

  public final Group contentGroup;

  public final Group footerGroup;

  public final Group selectAllGroup;

  public final ImageView selectAllImage;

  public final View bottomDivider;

  public final TextView totalPriceText;

  public final TextView checkoutText;

  public final TextView selectAllText;

  public final TextView deleteText;

  public final TextView emptyText;

  public final TextView countText;

  public final TextView discountText;

  public final TextView tipText;

  /**
   * Two fields of the same view model type, and this class writes neither; a value assigned to one
   * is not visible through the other, so readers must use the field their writer filled.
   */
  protected ShopcartViewModel2 mShoppingCart;

  /**
   * Both listener slots are null until something assigns them, and nothing in this class does;
   * setListener and setClickListener below are the entry points subclasses implement.
   */
  protected View.OnClickListener mListener;

  protected View.OnClickListener mClickListener;

  protected ShopcartViewModel2 mCartModel;

  protected CartListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView delete, TextView go2login, ImageView col, ConstraintLayout cslHeader,
      ImageView ivBtnSearch, ConstraintLayout cslBottom, TextView tvTitle, TextView textView,
      TextView tvBtnEdit, TextView tvBtnGoLogin, View divider, Group groupEmpty,
      Group groupListContent, Group groupPrice, Group groupSelectAll, ImageView ivBtnSelectAll,
      CartIconBinding layoutBelCartHead, ConstraintLayout layoutCartEmpty,
      View mainActBottomDivider, SmartRefreshLayout mainActSwipeRefreshLayout, TextView rclCollect,
      RecyclerView rclEvent, TextView tvAllTotalPrice, TextView tvBtnPriceTxt,
      TextView tvBtnPriceTxt2, TextView tvBtnSubmit, TextView tvBtnSettle,
      TextView tvCartAllSelected, TextView tvCartDelete, TextView tvCartEmpty,
      TextView tvCartEmptyTip, TextView tvCartQuantity, TextView tvCartRemark,
      TextView tvCartSaved, TextView tvCartSavedLabel, TextView tvHintMsg,
      TextView tvTagOftenBuy) {
    // _localFieldCount tells ViewDataBinding how many observable slots the subclass may register,
    // so it must be one more than the highest local field id that subclass uses.
    super(_bindingComponent, _root, _localFieldCount);
    this.col = col;
    this.cslHeader = cslHeader;
    this.ivBtnSearch = ivBtnSearch;
    this.cslBottom = cslBottom;
    this.tvTitle = tvTitle;
    this.tvBtnEdit = tvBtnEdit;
    this.divider = divider;
    this.groupEmpty = groupEmpty;
    this.groupListContent = groupListContent;
    this.groupPrice = groupPrice;
    this.groupSelectAll = groupSelectAll;
    this.ivBtnSelectAll = ivBtnSelectAll;
    this.layoutBelCartHead = layoutBelCartHead;
    this.layoutCartEmpty = layoutCartEmpty;
    this.mainActBottomDivider = mainActBottomDivider;
    this.mainActSwipeRefreshLayout = mainActSwipeRefreshLayout;
    this.rclEvent = rclEvent;
    this.tvAllTotalPrice = tvAllTotalPrice;
    this.tvBtnSubmit = tvBtnSubmit;
    this.tvCartAllSelected = tvCartAllSelected;
    this.tvCartDelete = tvCartDelete;
    this.tvCartEmpty = tvCartEmpty;
    this.tvCartQuantity = tvCartQuantity;
    this.tvCartSaved = tvCartSaved;
    this.tvHintMsg = tvHintMsg;
    // From here each alias receives the very same object as a primary field, so a change made
    // through either name affects one view on screen. Pairs follow these assignments, not the
    // names: checkoutText is tvCartSaved, tipText is tvBtnSubmit and discountText is tvHintMsg.
    this.backImage = col;
    this.titleBar = cslHeader;
    this.searchImage = ivBtnSearch;
    this.bottomBar = cslBottom;
    this.titleText = tvTitle;
    this.rightText = tvBtnEdit;
    this.emptyGroup = groupEmpty;
    this.contentGroup = groupListContent;
    this.footerGroup = groupPrice;
    this.selectAllGroup = groupSelectAll;
    this.selectAllImage = ivBtnSelectAll;
    this.bottomDivider = mainActBottomDivider;
    this.totalPriceText = tvAllTotalPrice;
    this.checkoutText = tvCartSaved;
    this.selectAllText = tvCartAllSelected;
    this.deleteText = tvCartDelete;
    this.emptyText = tvCartEmpty;
    this.countText = tvCartQuantity;
    this.discountText = tvHintMsg;
    this.tipText = tvBtnSubmit;
  }

  /**
   * Implementations receive the listener; this class gives no default behavior, so a subclass that
   * ignores it leaves the views without click handling.
   */
  public abstract void setListener(View.OnClickListener listener);

  public abstract void setClickListener(View.OnClickListener clickListener);
}
