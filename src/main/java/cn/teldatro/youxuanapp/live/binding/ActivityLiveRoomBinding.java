/*
 * Abstract base for the live room screen binding. It holds public final references to the screen's
 * views, plus the LiveRoomViewModel that ActivityLiveRoomBindingImpl sets. The subclass
 * constructor locates each view and passes it up, so the view fields are assigned exactly once
 * there.
 */
package cn.teldatro.youxuanapp.live.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.live.ui.liveroom.LiveRoomViewModel;
import cn.teldatro.youxuanapp.live.widget.like.HeartLayout;
import cn.teldatro.youxuanapp.live.widget.message.MessageBox;

import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityLiveRoomBinding extends ViewDataBinding {

  /**
   * Set by ActivityLiveRoomBindingImpl.setViewModel and read at the start of each executeBindings.
   * It may be null, and then the bound texts and images receive null.
   */
  protected LiveRoomViewModel mViewModel;

  public final CircleImageView brandCover;

  public final TextView brandName;

  public final ConstraintLayout contentLayout;

  public final TextView subtitleText;

  public final TextView giftButton;

  public final HeartLayout heartLayout;

  public final CircleImageView guestAvatar;

  public final CircleImageView hostAvatar;

  public final CircleImageView audienceAvatar;

  public final ImageView closeButton;

  public final TextView chatEntry;

  public final MessageBox messageBox;

  public final TXCloudVideoView videoView;

  protected ActivityLiveRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon1, ConstraintLayout contentLayout, CircleImageView brandCover,
      TextView brandName, TextView subtitleText, TextView giftButton, HeartLayout heartLayout,
      ImageView icon2, CircleImageView guestAvatar, ImageView icon3, CircleImageView hostAvatar,
      ImageView icon4, CircleImageView audienceAvatar, ImageView icon5, ImageView closeButton,
      TextView chatEntry, MessageBox messageBox, ImageView icon6, ImageView icon7,
      TXCloudVideoView videoView) {
    // The local field count sizes the base class's table of observed fields; the subclass passes
    // 1, for its click listener field.
    super(_bindingComponent, _root, _localFieldCount);
    this.brandCover = brandCover;
    this.brandName = brandName;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.giftButton = giftButton;
    this.heartLayout = heartLayout;
    this.guestAvatar = guestAvatar;
    this.hostAvatar = hostAvatar;
    this.audienceAvatar = audienceAvatar;
    this.closeButton = closeButton;
    this.chatEntry = chatEntry;
    this.messageBox = messageBox;
    this.videoView = videoView;
  }
}
