/*
 * Abstract binding for the input dialog layout. It keeps the text field and the dialog view model;
 * InputDialogBindingImpl implements setViewModel, which stores the model in mViewModel and
 * schedules a rebind.
 */
package cn.teldatro.youxuanapp.live.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.live.dialog.LiveDialogViewModel;

public abstract class InputDialogBinding extends ViewDataBinding {

  protected LiveDialogViewModel mViewModel;

  public final EditText inputEdit;

  protected InputDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText inputEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputEdit = inputEdit;
  }

  public abstract void setViewModel(LiveDialogViewModel viewModel);
}
