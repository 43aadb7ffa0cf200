/*
 * Abstract binding for a message row that keeps an icon, a divider, a title and a time view as
 * public fields, and declares two protected Message fields, mMessage and message. The constructor
 * copies each view argument into its field.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.message.bean.Message;

public abstract class MessageItemBinding extends ViewDataBinding {
  public final ImageView ivIcon;

  public final View divider;

  public final TextView tvTitle;

  public final TextView tvTime;

  protected Message mMessage;

  protected Message message;

  protected MessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, View divider, TextView tvTitle, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.divider = divider;
    this.tvTitle = tvTitle;
    this.tvTime = tvTime;
  }
}
