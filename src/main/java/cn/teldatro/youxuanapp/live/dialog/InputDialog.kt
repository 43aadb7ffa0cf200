/*
 * Bottom input dialog for typing a live chat message and handing it to the onSend callback.
 * initView binds the layout to LiveDialogViewModel, installs the send listener, attaches an insets
 * listener to the window and opens the keyboard. onActivityCreated then adds a keyboard observer.
 * onDestroy releases both helpers, so they live as long as the fragment, not just its view.
 */
package cn.teldatro.youxuanapp.live.dialog

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import cn.teldatro.youxuanapp.common.dialog.BaseDialogFragment
import cn.teldatro.youxuanapp.common.insets.KeyboardObserver
import cn.teldatro.youxuanapp.common.insets.transition.TransitionInsetsListener
import cn.teldatro.youxuanapp.common.utils.TextUtils2
import cn.teldatro.youxuanapp.live.LayoutIds
import cn.teldatro.youxuanapp.live.binding.InputDialogBinding
import timber.log.Timber

/**
 * onSend defaults to null so the FragmentManager can re-create the dialog after rotation or process
 * restore; the caller then hands it on again.
 */
class InputDialog(var onSend: ((String) -> Unit)? = null) :
    BaseDialogFragment<LiveDialogViewModel>() {

    private var keyboardWatcher: KeyboardObserver? = null
    private var windowHelper: TransitionInsetsListener? = null

    override fun initView(contentView: View) {
        val binding = DataBindingUtil.bind<InputDialogBinding>(contentView)
        binding?.setViewModel(viewModel)
        binding?.lifecycleOwner = this
        // The dialog is dismissed before onSend runs, and a null text is sent as an empty string.
        // If onSend is null after re-creation, tapping send only closes the dialog.
        viewModel.sendClick.set(View.OnClickListener {
            dismissAllowingStateLoss()
            onSend?.invoke(viewModel.text.value ?: "")
        })
        // Only a created dialog has a window. With no window, windowHelper stays null and
        // onDestroy skips it.
        dialog?.window?.let {
            windowHelper = TransitionInsetsListener(it)
            windowHelper?.attach()
        }
        binding?.inputEdit?.let {
            TextUtils2.showKeyboard(it)
        }
    }

    override fun hasTitle(): Boolean {
        return false
    }

    override val layoutRes: Int get() {
        return LayoutIds.LAYOUT_INPUT_DIALOG
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        keyboardWatcher =
            KeyboardObserver().attachFragment(this)?.apply {
                setCallback(object : KeyboardObserver.KeyboardCallback {
                    override fun onKeyboardChanged(show: Boolean) {
                        Timber.tag("dev").d("show:$show")
                        // Hiding the keyboard closes the dialog, so the input field is never left
                        // open without it.
                        if (!show) {
                            dismissAllowingStateLoss()
                        }
                    }
                })
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override val animationRes: Int get() {
        return -1
    }

    override fun onDestroy() {
        // Detaching here rather than in onDestroyView releases the helpers that initView and
        // onActivityCreated attached.
        keyboardWatcher?.detach()
        windowHelper?.detach()
        super.onDestroy()

    }
}
