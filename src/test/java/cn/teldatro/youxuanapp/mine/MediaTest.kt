/*
 * Opens the photo browser and the video player, by ARouter route or directly by intent, and checks
 * what they show. It covers the page counter as the pager moves, the share sheet on a long press,
 * closing on a tap, saving after the screen is recreated, and the URL handed to the video view.
 * The inherited follow, advance and waitUntil carry each test to the opened screen and let queued
 * work run.
 */
package cn.teldatro.youxuanapp.mine

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.MainActivity
import cn.teldatro.youxuanapp.business.phone.PhotoBrowserActivity
import cn.teldatro.youxuanapp.business.phone.PhoneShareDialog
import cn.teldatro.youxuanapp.business.video.AGVideo
import cn.teldatro.youxuanapp.business.video.VideoPlayerActivity
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** The photo browser and the video player, opened by their routes as the app's lists open them. */
class MediaTest : MinePartTest() {

    @Test
    fun photoBrowserPagesCountsSharesAndClosesOnTap() {
        val from = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // curPosition is zero-based: 1 picks the second of three URLs, so the counter reads
        // position plus one over the list size, "2/3".
        ARouter.getInstance().build("/PhoneBrowser/PhoneBrowserActivity")
            .withStringArrayList("imageUrls", arrayListOf("https://img.example.com/a.png", "https://img.example.com/b.png", "https://img.example.com/c.png"))
            .withInt("curPosition", 1)
            .navigation(from)
        val browser = follow(from, PhotoBrowserActivity::class.java)
        val counter = browser.findViewById<TextView>(R.id.photoOrderTv)
        assertEquals("2/3", counter.text)
        val pager = browser.findViewById<ViewPager>(R.id.pager)
        // The counter must update as soon as the item is set, since the next assertion reads it
        // without advancing.
        pager.currentItem = 2
        assertEquals("3/3", counter.text)
        // The pager keeps neighbouring pages as children too; the one whose left edge equals the
        // scroll offset is the page in view.
        val page = (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.left == pager.scrollX }
        page.performLongClick()
        advance(10)
        assertTrue(browser.supportFragmentManager.fragments.any { it is PhoneShareDialog })
        page.performClick()
        assertTrue(browser.isFinishing)
    }

    @Test
    fun shareSheetStillSavesThePhotoAfterRotation() {
        // The image is served by StubServer, and its base URL is joined directly with the path.
        val poster = StubServer.ensureStarted() + "poster/goods.png"
        val browser = Robolectric.buildActivity(PhotoBrowserActivity::class.java,
            Intent(app, PhotoBrowserActivity::class.java).putStringArrayListExtra("imageUrls", arrayListOf(poster))).setup()
        val pager = browser.get().findViewById<ViewPager>(R.id.pager)
        pager.getChildAt(0).performLongClick()
        advance(10)
        browser.recreate()
        advance(10)
        // single() fails if the recreated screen holds no sheet or two, so the restored sheet must
        // replace the old one, not stand beside it.
        val sheet = browser.get().supportFragmentManager.fragments.filterIsInstance<PhoneShareDialog>().single()
        sheet.requireDialog().findViewById<View>(R.id.ivDownload).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "图片保存成功" }
    }

    @Test
    fun videoPlayerSetsUpTheVideoWithItsCover() {
        val from = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ARouter.getInstance().build("/app/videoActivity")
            .withString("video_videoUrl", "https://video.example.com/record.mp4")
            .withString("video_imgUrl", "https://img.example.com/record.png")
            .navigation(from)
        val player = follow(from, VideoPlayerActivity::class.java)
        val video = player.findViewById<AGVideo>(R.id.video_context)
        assertNotNull(video)
        assertEquals("https://video.example.com/record.mp4", video.jzDataSource.currentUrl.toString())
    }
}
