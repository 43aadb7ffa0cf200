/*
 * Shows the About screen: when the view is ready it asks AboutViewModel to fetch the about config
 * and observes the result. On success the list gets the server entries plus one appended
 * complaint/suggestion entry; on failure an error view offers a retry that repeats the fetch. A
 * click on the appended entry routes to the suggestion screen, and a click on any other entry
 * opens its URL in WebViewActivity.
 */
package cn.teldatro.youxuanapp.business.about

import android.graphics.Color
import android.view.ViewGroup
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.about.adapter.AboutInfoAdapter
import cn.teldatro.youxuanapp.business.about.bean.AboutInfolist
import cn.teldatro.youxuanapp.business.webview.WebViewActivity
import cn.teldatro.youxuanapp.common.base.TitleBarBean
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.router.RouterClient
import cn.teldatro.youxuanapp.databinding.AboutBinding
import com.alibaba.android.arouter.facade.annotation.Route
import androidx.recyclerview.widget.RecyclerView

@Route(path = "/mine/AboutActivity")
class AboutActivity : BaseDataBindActivity<AboutViewModel, AboutBinding>(R.layout.activity_about, 32) {

    /**
     * Created with the activity and attached to the RecyclerView in inflateContent; each fetch
     * result replaces its whole data set.
     */
    private val adapter = AboutInfoAdapter()

    override fun onViewReady() {
        super.onViewReady()
        viewModel.getCommonList()
        viewModel.getAboutInfoLiveData().observe(this) { result ->
            if (result is NetResult.Success) {
                stateView().showContent()
                val data = result.data
                // If the response or its about list is null, nothing is appended and the adapter
                // receives null.
                val about = data?.about?.toMutableList()?.apply {
                    // This entry has an empty URL and is recognised only by its title in the click
                    // handler below.
                    add(AboutInfolist("", "投诉建议"))
                }
                adapter.setNewInstance(about)
            }else{
                // The retry repeats the same fetch, whose new result reaches this same observer
                // again.
                stateView().showError {
                    viewModel.getCommonList()
                }
            }
        }

    }

    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)

        val titleBarBean = TitleBarBean("关于示例应用")
        titleBarBean.backResource = Color.parseColor("#f0f0f0")
        setTitleBar(titleBarBean)


        findViewById<RecyclerView>(R.id.rv_about).adapter = adapter

        adapter.setOnItemClickListener { adapter, view, position ->
            val aboutInfolist = adapter.data[position] as AboutInfolist
            // Matching is by title, so a server entry with this exact title also opens the
            // suggestion screen instead of a web page.
            if ("投诉建议" == aboutInfolist.title) {
                RouterClient.start("/Suggest/SuggestActivity")
            } else {
                val url = aboutInfolist.url
                // Entries without a URL do nothing when clicked.
                if (url != null) {
                    WebViewActivity.launcher.start(this@AboutActivity, url)
                }
            }
        }
    }
}
