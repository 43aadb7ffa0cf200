/*
 * Shows a full-screen, swipeable viewer for the image URLs passed in the intent, starting at a
 * given index. inflateContent reads the extras and builds a PagerAdapter that creates a PhotoView
 * per page and loads it with Glide. Tapping a page closes the activity. When sharing is enabled, a
 * long press opens PhoneShareDialog for that page's URL. A page listener keeps the "current/total"
 * counter in step with the selected page.
 */
package cn.teldatro.youxuanapp.business.phone

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.ViewIds
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.utils.StatusBarUtils
import cn.teldatro.youxuanapp.databinding.PagerTextBinding

import com.alibaba.android.arouter.facade.annotation.Route
import com.bm.library.PhotoView
import com.bumptech.glide.Glide

@Route(path = "/PhoneBrowser/PhoneBrowserActivity")
class PhotoBrowserActivity : BaseDataBindActivity<BaseViewModel, PagerTextBinding>(R.layout.activity_phone_browser,32) {

    /**
     * Zero-based pager index. The counter adds one for display.
     */
    private var currentPosition: Int = 0
    override fun hasTitleBar(): Boolean {
        return false
    }

    override fun onDestroy() {
        // Clears the pager's child views before the base class tears down the activity.
        if (findViewById<ViewPager>(ViewIds.pager) != null) {
            findViewById<ViewPager>(ViewIds.pager).removeAllViews()
        }
        super.onDestroy()
    }

    private var primaryItemView: View? = null
    private var imageUrls: List<String> = listOf()
    private var showShare: Boolean = true
    /**
     * Kept so that a second long press dismisses the open share dialog before showing a new one.
     */
    private var shareDialog: PhoneShareDialog? = null

    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        StatusBarUtils.setStatusBarColor(this, Color.BLACK)
        StatusBarUtils.setLightStatusBar(this, false)
        // Throws if the caller sent no "imageUrls" extra.
        imageUrls = intent.getStringArrayListExtra("imageUrls")!!
        currentPosition = intent.getIntExtra("curPosition", 0)
        showShare = intent.getBooleanExtra("showShare", true)
        val pageText = findViewById<TextView>(ViewIds.photoOrderTv)
        // For example, curPosition 2 with five URLs shows "3/5".
        pageText.text = "${currentPosition + 1}/${imageUrls.size }"
        findViewById<ImageView>(ViewIds.closeIv)?.setOnClickListener {
            finish()
        }
        val context = this
        val vpHomeCoupon = findViewById<ViewPager>(ViewIds.pager)
        // Converts 15 dp to pixels. At density 3.0 the gap between pages is 45 px.
        vpHomeCoupon.pageMargin = (15 * resources.displayMetrics.density).toInt()

        vpHomeCoupon.adapter = object : androidx.viewpager.widget.PagerAdapter() {
            // Each page's PhotoView is itself the key returned from instantiateItem, so identity
            // comparison is enough.
            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view == `object`
            }

            override fun getCount(): Int {
                return imageUrls.size
            }

            override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
                primaryItemView = `object` as View
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val photoView = PhotoView(context)
                photoView.enable()
                photoView.scaleType = ImageView.ScaleType.FIT_CENTER
                photoView.setOnLongClickListener {
                    if (showShare){
                        shareDialog?.dismissAllowingStateLoss()
                        // Uses the position captured for this page, so the dialog always gets the
                        // URL of the image that was pressed. The result is cast because
                        // showDialog's declared return type is not PhoneShareDialog.
                        shareDialog = PhoneShareDialog.newInstance().setUrl(imageUrls[position]).setAtBottom(true).showDialog(supportFragmentManager) as PhoneShareDialog
                    }
                    true
                }
                photoView.setOnClickListener {
                    finish()
                }

                // Glide loads the image asynchronously into the view after it is already added to
                // the pager.
                Glide.with(context).load(imageUrls[position]).into(photoView)
                container.addView(photoView)
                return photoView
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                // Undoes the addView from instantiateItem when the pager drops a page.
                container.removeView(`object` as View)
            }
        }

        // Set after the adapter exists so the pager opens on the requested image, not on the
        // first.
        vpHomeCoupon.currentItem = currentPosition

        vpHomeCoupon.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Swiping to index 4 of five URLs stores 4 and shows "5/5".
                currentPosition = position
                val pageText = findViewById<TextView>(ViewIds.photoOrderTv)
                pageText.text = "${position + 1}/${imageUrls.size }"
            }

        })
    }
}
