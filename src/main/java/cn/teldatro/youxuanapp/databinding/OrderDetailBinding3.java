/*
 * Declares the binding for the refund apply screen, holding its views and a RefundApplyViewModel.
 * Eighteen views are stored under their constructor names, and six more fields point at some of
 * those same views under other names. Writing through either name changes one view.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.business.order.viewmodel.RefundApplyViewModel;

public abstract class OrderDetailBinding3 extends ViewDataBinding {
  public final TextView titleText;

  public final TextView amountText;

  public final View dividerView;

  public final TextView statusText;

  public final View actionView;

  public final View remarkView;

  public final EditText remarkInput;

  public final View submitView;

  public final TextView timeText;

  public final TextView labelText;

  public final ImageView iconImage;

  public final View bottomView;

  public final View footerView;

  public final TextView priceText;

  public final TextView countText;

  public final TextView priceLabel;

  public final RecyclerView itemList;

  public final TextView totalText;

  // The same views under the names the binding and the activity read.
  public final TextView alreadyReceivedText;

  public final TextView goodsNameText;

  public final TextView refundReasonText;

  public final TextView submitText;

  public final TextView reasonView;

  public final TextView tips;

  /**
   * Left for a subclass to assign; nothing here sets it.
   */
  protected RefundApplyViewModel orderModel;

  protected OrderDetailBinding3(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText,
      ImageView statusIcon, TextView amountText, View dividerView, ConstraintLayout contentLayout,
      TextView statusText, View actionView, View remarkView, EditText remarkInput, View submitView,
      TextView timeText, TextView labelText, ImageView iconImage, View bottomView, TextView countLabel,
      View footerView, TextView amountLabel, TextView priceText, TextView countText, TextView priceLabel,
      ImageView arrowImage, RecyclerView itemList, Space spaceTop, Space spaceUpper, Space spaceLower,
      Space spaceBottom, TextView totalText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.amountText = amountText;
    this.dividerView = dividerView;
    this.statusText = statusText;
    this.actionView = actionView;
    this.remarkView = remarkView;
    this.remarkInput = remarkInput;
    this.submitView = submitView;
    this.timeText = timeText;
    this.labelText = labelText;
    this.iconImage = iconImage;
    this.bottomView = bottomView;
    this.footerView = footerView;
    this.priceText = priceText;
    this.countText = countText;
    this.priceLabel = priceLabel;
    this.itemList = itemList;
    this.totalText = totalText;
    // The six alias assignments: countText as alreadyReceivedText, timeText as goodsNameText,
    // priceLabel as both refundReasonText and reasonView, statusText as submitText, and totalText
    // as tips. So setting tips text changes totalText.
    this.alreadyReceivedText = countText;
    this.goodsNameText = timeText;
    this.refundReasonText = priceLabel;
    this.submitText = statusText;
    this.reasonView = priceLabel;
    this.tips = totalText;
  }
}
