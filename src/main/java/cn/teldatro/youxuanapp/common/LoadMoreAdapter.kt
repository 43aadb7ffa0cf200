/*
 * Shows a single footer row that displays either a loading spinner with text or a "no more" image.
 * It watches another adapter, and the footer appears only while that adapter reports items on
 * onChanged. setLoading and setNoMore update flags and then redraw the footer. When a live holder
 * exists they rebind it directly; otherwise they request a change at position 0. The visible flag
 * and getItemCount must stay in step, because RecyclerView checks the insert and remove
 * notifications against the count.
 */
package cn.teldatro.youxuanapp.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.utils.ChangeAllAdapterObserver

import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * 能够显示加载更多的适配器.
 */
class LoadMoreAdapter(
    adapter: RecyclerView.Adapter<*>,
    private val layoutRes: Int = R.layout.item_load_more
) : RecyclerView.Adapter<LoadMoreAdapter.LoadMoreViewHolder>() {

    /**
     * Both flags can be true at once; the loading branch in onBindViewHolder runs last, so loading
     * wins.
     */
    private var loading = false

    private var noMore = false

    /**
     * Changed only through setVisible, so the 0/1 item count always matches the notification that
     * was sent.
     */
    private var visible = false

    private var currentHolder: LoadMoreViewHolder? = null

    init {
        // 添加stableId
        setHasStableIds(true)
        // The observed adapter is not stored as a field; only this observer holds it, to read its
        // item count.
        adapter.registerAdapterDataObserver(object : ChangeAllAdapterObserver() {
            override fun onChanged() {
                setVisible(adapter.itemCount > 0)
            }
        })
    }

    private fun setVisible(show: Boolean) {
        // Repeated onChanged calls with the same result return here, so only the first one inserts
        // or removes the row.
        if (visible == show) return
        visible = show
        if (visible) {
            notifyItemInserted(0)
        } else {
            notifyItemRemoved(0)
        }
    }


    /**
     * The row is hidden first, so with neither flag set the footer takes no visible space even
     * while it is counted.
     */
    override fun onBindViewHolder(holder: LoadMoreViewHolder, position: Int) {
        holder.itemView.visibility = View.GONE
        VdsAgent.onSetViewVisibility(holder.itemView, View.GONE)
        if (noMore) {
            holder.progressBar.visibility = View.GONE
            VdsAgent.onSetViewVisibility(holder.progressBar, View.GONE)
            holder.textView.visibility = View.GONE
            VdsAgent.onSetViewVisibility(holder.textView, View.GONE)
            holder.imageView.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(holder.imageView, View.VISIBLE)
            val noMoreVisibility = if (noMore) View.VISIBLE else View.GONE
            holder.itemView.visibility = noMoreVisibility
            VdsAgent.onSetViewVisibility(holder.itemView, noMoreVisibility)
        }
        if (loading) {
            holder.imageView.visibility = View.GONE
            VdsAgent.onSetViewVisibility(holder.imageView, View.GONE)
            holder.progressBar.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(holder.progressBar, View.VISIBLE)
            holder.textView.text = "内容加载中"
            holder.textView.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(holder.textView, View.VISIBLE)
            val loadingVisibility = if (loading) View.VISIBLE else View.GONE
            holder.itemView.visibility = loadingVisibility
            VdsAgent.onSetViewVisibility(holder.itemView, loadingVisibility)
        }
    }

    /**
     * 创建[LoadMoreViewHolder]的时候设置layoutParams[StaggeredGridLayoutManager.LayoutParams]的
     * isFullSpan字段为true.
     *
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoadMoreViewHolder {
        val inflate =
            LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        val holder =
            LoadMoreViewHolder(inflate)
        val layoutParams = holder.itemView.layoutParams
        // Full span makes the footer cross all columns of a staggered grid; other layout managers
        // keep the params unchanged.
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = true
        }
        // Remembered so the setters can redraw at once without going through a notification;
        // cleared on recycle.
        currentHolder = holder
        return holder
    }

    override fun onViewRecycled(holder: LoadMoreViewHolder) {
        super.onViewRecycled(holder)
        currentHolder = null
    }


    fun showLoading(isLoading: Boolean) = setLoading(isLoading)

    fun NoMore(isNoMore: Boolean) = setNoMore(isNoMore)

    /**
     * When the footer is not visible only the flag changes, and the next bind applies it. Calling
     * onBindViewHolder directly skips RecyclerView's change animation.
     */
    fun setLoading(isLoading: Boolean) {
        if (loading == isLoading) return
        loading = isLoading
        if (visible) {
            val currentHolder = currentHolder
            if (currentHolder != null) {
                onBindViewHolder(currentHolder, 0)
            } else {
                notifyItemChanged(0)
            }
        }
    }

    fun setNoMore(isNoMore: Boolean) {
        if (noMore == isNoMore) return
        noMore = isNoMore
        if (visible) {
            val currentHolder = currentHolder
            if (currentHolder != null) {
                onBindViewHolder(currentHolder, 0)
            } else {
                notifyItemChanged(0)
            }
        }
    }

    /**
     * 最多显示一个.
     */
    override fun getItemCount(): Int {
        // Equals 1 only after setVisible(true) has sent notifyItemInserted(0).
        return if (visible) 1 else 0
    }

    /**
     * A constant id is enough for stable ids because there is at most one row.
     */
    override fun getItemId(position: Int): Long = 0

    /**
     *
     * 布局中必须包含progress, text, iv_no_more三个id, 分别表示进度条、
     * 加载文字和没有更多的图片.
     */
    class LoadMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The fields are non-null, so a layout missing one of these ids fails as soon as the
         * holder is built.
         */
        val progressBar: ProgressBar = itemView.findViewById(R.id.progress)
        val textView: TextView = itemView.findViewById(R.id.text)
        val imageView: ImageView = itemView.findViewById(R.id.iv_no_more)
    }
}
