/*
 * Declares an item binding whose constructor accepts an image and a text view but keeps neither as
 * a field.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextItemBinding extends ViewDataBinding {
  protected ImageTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
