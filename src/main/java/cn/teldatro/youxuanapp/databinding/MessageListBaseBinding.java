/*
 * Base binding for a message list screen with a refreshable RecyclerView, an empty-state area and
 * two texts, plus a MessageViewModel field for subclasses to set.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.business.message.viewmodel.MessageViewModel;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class MessageListBaseBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  public final TextView firstText;

  public final TextView secondText;

  protected MessageViewModel viewModel;

  protected MessageListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, FrameLayout emptyLayout, SmartRefreshLayout refreshLayout,
      RecyclerView recyclerView, TextView firstText, TextView secondText) {
    // emptyLayout is accepted but not stored, so this class gives no access to it. firstText and
    // secondText share a type, so subclasses must pass them in this order.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.firstText = firstText;
    this.secondText = secondText;
  }
}
