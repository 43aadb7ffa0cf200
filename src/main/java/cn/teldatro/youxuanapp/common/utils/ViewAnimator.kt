/*
 * Animates a view's rotation from startAngle to endAngle over 300 ms, starting right away.
 */
package cn.teldatro.youxuanapp.common.utils

import android.animation.ObjectAnimator
import android.view.View

object ViewAnimator {
    fun rotateView(view: View, startAngle: Float, endAngle: Float) {
        val rotateAnim = ObjectAnimator.ofFloat(view, "rotation", startAngle, endAngle)
        rotateAnim.duration = 300
        rotateAnim.start()
    }
}
