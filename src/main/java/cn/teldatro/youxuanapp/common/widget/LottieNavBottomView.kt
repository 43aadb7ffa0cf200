/*
 * A bottom navigation bar with three Lottie tabs (home, cart, mine), each with a text label, plus
 * two count badges. A tap rewinds every tab and plays the tapped animation scaled to 600 ms. Its
 * onAnimationStart switches the bound ViewPager2 and restyles the labels 150 ms later. Page
 * changes from the pager go the other way through selectTab, which jumps the tab to its last frame
 * without playing. selectedView is the state both paths read and write, and getCachedView memoizes
 * findViewById lookups for all of them.
 */
package cn.teldatro.youxuanapp.common.widget

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.ViewIds
import com.airbnb.lottie.LottieAnimationView
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LottieNavBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener,
    Animator.AnimatorListener {
    /**
     * The tab treated as selected; onClick sets it before its animation starts, and selectTab sets
     * it on page changes.
     */
    @Volatile
    private var selectedView: LottieAnimationView? = null
    /**
     * Ordered home, cart, mine, matching pager positions 0, 1 and 2.
     */
    private val tabViews: Array<LottieAnimationView>
    private val animationDuration = 600L

    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Memoizes findViewById per id. A lookup that returns null is stored, but only non-null
     * entries return early, so a missing id is searched again on each call.
     */
    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        val cacheView = viewCache!![id]
        if (cacheView != null) {
            return cacheView
        }
        val destView: View? = findViewById<View>(id)
        viewCache!![id] = destView
        return destView
    }

    /**
     * Shows a tab as selected without animating: every tab's animation is stopped, the selected
     * one is set to its final frame and the rest to frame 0. The early return matters after a tap,
     * because the pager change made in onAnimationStart calls back here and would otherwise cancel
     * the animation that just started.
     */
    private fun selectTab(selected: LottieAnimationView) {
        if (selected == selectedView) {
            return
        }
        selectedView = selected
        for (tabView in tabViews) {
            tabView.pauseAnimation()
            tabView.cancelAnimation()
            if (selected == tabView) {
                tabView.setProgress(1.0f)
                continue
            }
            tabView.setProgress(0.0f)
        }
        updateTabStyles()
    }

    private fun updateTabStyles() {
        // Each branch compares selectedView with a cached tab view; if it matches none, or is
        // null, no label changes.
        when (selectedView) {
            getCachedView(ViewIds.la_home) -> {
                (getCachedView(ViewIds.text_main) as TextView).run {
                    isSelected = true
                    typeface = Typeface.DEFAULT_BOLD
                }
                (getCachedView(ViewIds.text_shop_cart) as TextView).run {
                    isSelected = false
                    typeface = Typeface.DEFAULT
                }
                (getCachedView(ViewIds.text_mine) as TextView).run {
                    isSelected = false
                    typeface = Typeface.DEFAULT
                }
            }

            getCachedView(ViewIds.la_shop_cart) -> {
                (getCachedView(ViewIds.text_main) as TextView).run {
                    isSelected = false
                    typeface = Typeface.DEFAULT
                }
                (getCachedView(ViewIds.text_shop_cart) as TextView).run {
                    isSelected = true
                    typeface = Typeface.DEFAULT_BOLD
                }
                (getCachedView(ViewIds.text_mine) as TextView).run {
                    isSelected = false
                    typeface = Typeface.DEFAULT
                }
            }

            getCachedView(ViewIds.la_mine) -> {
                (getCachedView(ViewIds.text_main) as TextView).run {
                    isSelected = false
                    typeface = Typeface.DEFAULT
                }
                (getCachedView(ViewIds.text_shop_cart) as TextView).run {
                    isSelected = false
                    typeface = Typeface.DEFAULT
                }
                (getCachedView(ViewIds.text_mine) as TextView).run {
                    isSelected = true
                    typeface = Typeface.DEFAULT_BOLD
                }
            }
        }
    }

    /**
     * Inflation must come first, since every getCachedView call below searches the inflated
     * children; home starts selected at its last frame.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.lottie_nav_bottom, this, true)
        background = ColorDrawable(Color.WHITE)

        selectedView = getCachedView(ViewIds.la_home) as LottieAnimationView?
        (getCachedView(ViewIds.la_home) as LottieAnimationView).apply {
            setProgress(1.0f)
        }
        tabViews = arrayOf(
            getCachedView(ViewIds.la_home) as LottieAnimationView,
            getCachedView(ViewIds.la_shop_cart) as LottieAnimationView,
            getCachedView(ViewIds.la_mine) as LottieAnimationView
        )
        // These casts only fill the cache for the labels, and they throw here if a label is
        // missing or is not a TextView.
        getCachedView(ViewIds.text_main) as TextView
        getCachedView(ViewIds.text_shop_cart) as TextView
        getCachedView(ViewIds.text_mine) as TextView

        (getCachedView(ViewIds.la_home) as LottieAnimationView).setOnClickListener(this)
        (getCachedView(ViewIds.la_shop_cart) as LottieAnimationView).setOnClickListener(this)
        (getCachedView(ViewIds.la_mine) as LottieAnimationView).setOnClickListener(this)

        (getCachedView(ViewIds.la_home) as LottieAnimationView).addAnimatorListener(this)
        (getCachedView(ViewIds.la_shop_cart) as LottieAnimationView).addAnimatorListener(this)
        (getCachedView(ViewIds.la_mine) as LottieAnimationView).addAnimatorListener(this)

        (getCachedView(ViewIds.text_main) as TextView).setOnClickListener(object : View.OnClickListener {
            // Tapping a label forwards to performClick on its animation view, so label taps run
            // the same onClick path as tab taps.
            @Instrumented
            override fun onClick(view: View?) {
                VdsAgent.onClick(this, view)
                (getCachedView(ViewIds.la_home) as LottieAnimationView).performClick()
            }
        })
        (getCachedView(ViewIds.text_shop_cart) as TextView).setOnClickListener(object : View.OnClickListener {
            @Instrumented
            override fun onClick(view: View?) {
                VdsAgent.onClick(this, view)
                (getCachedView(ViewIds.la_shop_cart) as LottieAnimationView).performClick()
            }
        })
        (getCachedView(ViewIds.text_mine) as TextView).setOnClickListener(object : View.OnClickListener {
            @Instrumented
            override fun onClick(view: View?) {
                VdsAgent.onClick(this, view)
                (getCachedView(ViewIds.la_mine) as LottieAnimationView).performClick()
            }
        })
        // Bolds the home label to match the initial selectedView.
        updateTabStyles()
    }

    private var viewPager: ViewPager2? = null
    /**
     * Keeps the tabs in sync when pages change by swipe or from code; positions other than 0 to 2
     * are ignored.
     */
    fun bindViewPager(pager: ViewPager2) {
        viewPager = pager
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        selectTab(getCachedView(ViewIds.la_home) as LottieAnimationView)
                    }

                    1 -> {
                        selectTab(getCachedView(ViewIds.la_shop_cart) as LottieAnimationView)
                    }

                    2 -> {
                        selectTab(getCachedView(ViewIds.la_mine) as LottieAnimationView)
                    }
                }
            }

        })
    }

    override fun onAnimationStart(animation: Animator) {
        // The labels change a quarter of the way into the 600 ms animation, at 150 ms, on the main
        // thread.
        GlobalScope.launch(Dispatchers.Main) {
            delay(animationDuration / 4)
            updateTabStyles()
        }
        // Switches page without smooth scrolling. If the page changes, onPageSelected reaches
        // selectTab with this tab already selected, so it returns at once.
        when (selectedView?.id) {
            R.id.la_home -> {
                viewPager?.setCurrentItem(0, false)
            }

            R.id.la_shop_cart -> {
                viewPager?.setCurrentItem(1, false)
            }

            R.id.la_mine -> {
                viewPager?.setCurrentItem(2, false)
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        // Every tab is stopped and rewound to frame 0, the tapped one included, so its animation
        // plays from the start.
        for (destTabView in tabViews) {
            if (destTabView.isAnimating) {
                destTabView.pauseAnimation()
                destTabView.cancelAnimation()
            }
            destTabView.setProgress(0f)
        }
        selectedView = (v as LottieAnimationView)
        selectedView?.apply {
            // Scales playback to last animationDuration: a 1200 ms composition gets speed 1200 /
            // 600 = 2 and plays in 600 ms.
            val animSpeed: Float = duration.toFloat() / animationDuration
            setSpeed(animSpeed)
            playAnimation()
        }
    }

    /**
     * Zero or negative counts hide the badge. The text is still updated, so it reads correctly if
     * the badge is shown later.
     */
    fun setMessageNum(num: Int) {
        (getCachedView(ViewIds.message_count) as TextView).run {
            if (num <= 0) {
                visibility = View.GONE
                VdsAgent.onSetViewVisibility(this, View.GONE)
            } else {
                visibility = View.VISIBLE
                VdsAgent.onSetViewVisibility(this, View.VISIBLE)
            }
            text = "$num"
        }
    }

    /**
     * Same rule as setMessageNum, applied to the cart badge.
     */
    fun setShopCartNum(num: Int) {
        (getCachedView(ViewIds.cart_count) as TextView).run {
            if (num <= 0) {
                visibility = View.GONE
                VdsAgent.onSetViewVisibility(this, View.GONE)
            } else {
                visibility = View.VISIBLE
                VdsAgent.onSetViewVisibility(this, View.VISIBLE)
            }
            text = "$num"
        }
    }
}
