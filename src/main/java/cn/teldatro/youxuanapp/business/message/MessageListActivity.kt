/*
 * Drives the message list screen from MessageViewModel. Pull to refresh and the first load ask for
 * page 1, and the adapter's load-more asks for the next page; each answer arrives through
 * messageListResult and goes to onMessages. That method replaces or appends rows, ends paging on a
 * short page and undoes the page step when a later page fails. Red dots are cleared locally in two
 * cases: every row when the unread count drops to 0, and the opened row when the screen restarts.
 * The count is then reloaded from the server.
 */
package cn.teldatro.youxuanapp.business.message

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.message.adapter.MessageAdapter
import cn.teldatro.youxuanapp.business.message.bean.Message
import cn.teldatro.youxuanapp.business.message.bean.MessageListBean
import cn.teldatro.youxuanapp.business.message.viewmodel.MessageViewModel
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.net.model.showToast
import cn.teldatro.youxuanapp.common.router.RouterClient
import cn.teldatro.youxuanapp.databinding.MessageListBaseBinding
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 消息列表: pull to refresh, load more by pages of 10, 全部已读 while there are unread messages.
 * A message opens its detail, which marks it read; its red dot goes when the detail closes.
 */
@Route(path = "/Message/MessageListActivity")
class MessageListActivity : BaseDataBindActivity<MessageViewModel, MessageListBaseBinding>(
    R.layout.activity_message_list, 32
) {
    private val adapter = MessageAdapter()

    /** The message opened last, to hide its red dot on return. */
    private var openedPosition = -1

    override fun hasTitleBar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The count handed in by the caller seeds the title before any request; it is 0 when the
        // extra is missing.
        viewModel.unreadCount.value = intent.getIntExtra("count", 0)
        viewModel.clickEvents.set(View.OnClickListener {
            when (it) {
                binding.imageView -> finish()
                binding.firstText -> viewModel.markAllRead()
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // The refresh layout's own footer is switched off, so paging goes only through the
        // adapter's load-more module.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { viewModel.loadMessages(false, LoadType.Refresh) }
        adapter.loadMoreModule.setOnLoadMoreListener { viewModel.loadMessages(true, LoadType.LoadMore) }
        adapter.setOnItemClickListener { _, _, position ->
            openedPosition = position
            RouterClient.start("/Message/MessageDetailActivity", Bundle().apply {
                putString("messageId", adapter.data[position].userMessageId)
            })
        }
        viewModel.messageListResult.observe(this) { onMessages(it) }
        viewModel.unreadCount.observe(this) {
            // 全部已读 answered: every row is read.
            if (it == 0 && adapter.data.any { m -> m.read == 0 }) {
                adapter.data.forEach { m -> m.read = 1 }
                // The payload true asks for a partial rebind of the rows rather than a full one.
                adapter.notifyItemRangeChanged(0, adapter.data.size, true)
            }
        }
        viewModel.loadMessages(false, LoadType.Normal)
    }

    override fun onRestart() {
        super.onRestart()
        // The index is checked first because a refresh while the detail was open can leave the
        // list shorter than the stored position.
        if (openedPosition in adapter.data.indices && adapter.data[openedPosition].read == 0) {
            adapter.data[openedPosition].read = 1
            adapter.notifyItemChanged(openedPosition, true)
        }
        viewModel.loadUnreadCount()
    }

    private fun onMessages(result: NetResult<Any>) {
        // pageIndex is set by loadMessages before the request, so 1 here means the answer is for a
        // first load or a refresh.
        val firstPage = viewModel.pageIndex == 1
        binding.refreshLayout.finishRefresh()
        if (result !is NetResult.Success) {
            (result as NetResult.Error).showToast()
            if (firstPage) wrapState().showRetry { viewModel.loadMessages(false, LoadType.Normal) }
            else {
                // The failed page is asked for again on the next load-more.
                viewModel.pageIndex--
                adapter.loadMoreModule.loadMoreFail()
            }
            return
        }
        wrapState().hide()
        // A missing list, or data that is not a MessageListBean, counts as an empty page.
        val list: List<Message> = (result.data as? MessageListBean)?.list.orEmpty()
        if (firstPage) adapter.setList(list) else adapter.addData(list)
        // The page size is 10: a page of 7 rows ends paging. A full page of 10 keeps load-more on,
        // even when the next page turns out empty.
        if (list.size < 10) adapter.loadMoreModule.loadMoreEnd() else adapter.loadMoreModule.loadMoreComplete()
        // Shown after the hide above, so the empty message replaces the list only when the first
        // page has no rows.
        if (firstPage && list.isEmpty()) wrapState().showError(null, "暂无消息", null, null)
    }
}
