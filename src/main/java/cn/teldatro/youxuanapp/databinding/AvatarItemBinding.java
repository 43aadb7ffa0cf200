/*
 * Abstract binding for an avatar item that exposes the NiceImageView as a public field and leaves
 * the handling of the image URL to a concrete subclass's setImageUrl.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.common.widget.NiceImageView;

public abstract class AvatarItemBinding extends ViewDataBinding {

  /**
   * Assigned once in the constructor from the view the subclass looked up.
   */
  @NonNull
  public final NiceImageView avatar;

  protected String mImageUrl;

  protected String imageUrl;

  protected AvatarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NiceImageView avatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
  }

  public abstract void setImageUrl(@Nullable String imageUrl);

  public String getImageUrl() {
    return imageUrl;
  }
}
