/*
 * Builds a centred, undimmed, cancelable loading dialog from the loading_dialog layout and ties
 * its animations to the dialog's life cycle. create is the only way to get an instance. It wires
 * listeners that start a frame animation and a 400 ms pop-in scale when the dialog shows, and stop
 * the frame animation on dismiss or cancel.
 */
package cn.teldatro.youxuanapp.common.base

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.AnimationDrawable
import android.view.Gravity
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import cn.teldatro.youxuanapp.common.R

/**
 *
 * 加载对话框
 */
class LoadingDialog private constructor(context: Context, themeResId: Int) :
    Dialog(context, themeResId) {

    companion object {
        /**
         * 创建加载对话框
         */
        fun create(context: Context): LoadingDialog {
            val dlg = LoadingDialog(context, R.style.loadingDialog)
            dlg.setContentView(R.layout.loading_dialog)
            dlg.setCancelable(true)                         // 可取消
            dlg.setCanceledOnTouchOutside(true)             // 点外部可取消
            dlg.window?.attributes?.gravity = Gravity.CENTER



            // 0f turns off the dimming behind the window, so the screen under the dialog keeps its
            // full brightness.
            dlg.window?.attributes?.dimAmount = 0f

            // 获取动画，显示时开始
            val img = dlg.findViewById(R.id.iv_loading) as ImageView
            val frameLayout = dlg.findViewById(R.id.fl_loading) as FrameLayout
            // These casts need iv_loading to be an ImageView with an AnimationDrawable background
            // and fl_loading to be a FrameLayout; otherwise create throws.
            val animationDrawable = img.background as AnimationDrawable
            val animatorSet = AnimatorSet()
            // Both axes grow from 0.8 to 1 together over 400 ms, so the box eases from 80 % to
            // full size each time the dialog shows.
            val objectAnimatorX = ObjectAnimator.ofFloat(frameLayout, "scaleX", 0.8f, 1f)
            val objectAnimatorY = ObjectAnimator.ofFloat(frameLayout, "scaleY", 0.8f, 1f)
            animatorSet.duration = 400
            animatorSet.interpolator = AccelerateDecelerateInterpolator()
            animatorSet.play(objectAnimatorX).with(objectAnimatorY)
            dlg.setOnShowListener(ShowListener(animationDrawable, animatorSet))
            dlg.setOnDismissListener(DismissListener(animationDrawable))
            dlg.setOnCancelListener(CancelListener(animationDrawable))
            return dlg
        }

        private class ShowListener(
            private val animationDrawable: AnimationDrawable,
            private val animatorSet: AnimatorSet
        ) : DialogInterface.OnShowListener {
            override fun onShow(dialog: DialogInterface) {
                animationDrawable.start()
                animatorSet.start()
            }
        }

        /**
         * Only the frame animation is stopped here; the scale set ends by itself once its 400 ms
         * have run.
         */
        private class DismissListener(
            private val animationDrawable: AnimationDrawable
        ) : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface) {
                animationDrawable.stop()
            }
        }

        private class CancelListener(
            private val animationDrawable: AnimationDrawable
        ) : DialogInterface.OnCancelListener {
            override fun onCancel(dialog: DialogInterface) {
                animationDrawable.stop()
            }
        }
    }
}
