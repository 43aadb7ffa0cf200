/*
 * Extension helpers for Android views. They relay ViewPager paging events to a MagicIndicator so
 * it tracks the pager, read color resources on old and new API levels, convert dp to pixels using
 * the display density, and store a value into an ObservableField.
 */
package cn.teldatro.youxuanapp.business.order.view2

import android.content.Context
import android.os.Build
import androidx.databinding.ObservableField
import androidx.viewpager.widget.ViewPager
import net.lucode.hackware.magicindicator.MagicIndicator

//拓展函数
//viewPagerHelper拓展函数
fun MagicIndicator.bindPager(viewPager: ViewPager) {
    // An anonymous listener is added to the pager, and each scroll-state, scroll and selection
    // event is passed to the indicator method of the same name. A second call adds a second
    // listener.
    viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            this@bindPager.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
            this@bindPager.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            this@bindPager.onPageSelected(position)
        }

    })
}


/*** 获取自定义的颜色 */
@Suppress("DEPRECATION")
fun Context.color(colorId: Int): Int {
    return when {
        // Context.getColor exists from API 23 onward. Older devices fall back to the Resources
        // overload, and the annotation hides its deprecation warning.
        Build.VERSION.SDK_INT >= 23 -> getColor(colorId)
        else -> resources.getColor(colorId)
    }
}

fun Context.dpToPx(dp: Float): Int {
    // Adding 0.5 before truncating rounds positive values to the nearest pixel. At density 2.75,
    // 3dp gives 8.25, which becomes 8. 3.5dp gives 9.625, which becomes 10.
    return (dpToPxFloat(dp) + 0.5f).toInt()
}

fun Context.dpToPxFloat(dp: Float): Float {
    //获取当前手机的像素密度（1个dp对应几个px）
    val scale = resources.displayMetrics.density
    return dp * scale
}

//点击事件监听：设置到绑定的监听字段上
fun <T> ObservableField<T>.observe(listener: T) = set(listener)

/**
 * Like observe and bind, this only calls set, so anything bound to the field sees the new value as
 * a change.
 */
fun <T> ObservableField<T>.addListener(listener: T) = set(listener)

fun <T> ObservableField<T>.bind(listener: T) = set(listener)
