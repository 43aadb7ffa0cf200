package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.business.transport.TransportViewModel;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Keeps only titleView and refreshLayout. The bottom texts, the bottomView layout, the top
 * recyclers and tvCheckBox are accepted but not stored.
 */
public abstract class ListBaseBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * This stays null until a subclass assigns it, so code reading it must handle null.
   */
  // The click target under the name the parcel binding reads.
  @NonNull
  public final TextView actionText;

  protected TransportViewModel mTransportViewModel;

  // The view model under the name the parcel binding reads.
  protected TransportViewModel transportViewModel;

  protected ListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bottomLeft, TextView bottomRight, TextView bottomTop, ConstraintLayout bottomView,
      TextView titleView, RecyclerView topLeft, RecyclerView topRight, RecyclerView topTop,
      SmartRefreshLayout refreshLayout, TextView tvCheckBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.actionText = titleView;
    this.refreshLayout = refreshLayout;
  }
}
