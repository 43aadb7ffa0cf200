/*
 * Supplies the footer that a BaseRecyclerViewAdapterHelper list shows while it loads more pages.
 * getRootView inflates one layout that holds every state. Each getXxx method fills in the sub-view
 * for its state through the holder and returns that container for the base class to show.
 * lightStyle picks the light icon variants for the loading and end states.
 */
package cn.teldatro.youxuanapp.common.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.teldatro.youxuanapp.common.AppResources
import cn.teldatro.youxuanapp.common.IdRes
import cn.teldatro.youxuanapp.common.LayoutRes
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LoadMoreFooterView(private val lightStyle: Boolean = false) :
    BaseLoadMoreView() {
    private val loadingText = "努力加载中…"
    private val failText = "网络不给力，点我再尝试一下"
    private val completeText = "加载完成"
    var loadingAnimator: ObjectAnimator? = null

    override fun getRootView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(LayoutRes.view_load_more, parent, false)
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        holder.setImageResource(
            IdRes.iv_loading,
            if (lightStyle) AppResources.ic_loading_light else AppResources.ic_loading
        ).setText(IdRes.tv_loading, loadingText)
        // start() returns Unit, so the elvis branch runs only while loadingAnimator is null, and
        // the animator built there is not stored in it, so each call makes a new one. Each run
        // spins iv_loading from 0 to 360 degrees in 1000 ms, and repeatCount 30 adds 30 repeats
        // after the first run, giving about 31 s of spinning.
        loadingAnimator?.start() ?: ObjectAnimator.ofFloat(
            holder.getView<View>(IdRes.iv_loading),
            "rotation",
            0f,
            360f
        ).apply {
            duration = 1000
            repeatCount = 30
            repeatMode = ValueAnimator.RESTART
        }.start()
        return holder.getView(IdRes.view_loading)
    }

    override fun getLoadComplete(holder: BaseViewHolder): View {
        holder.setVisible(IdRes.tv_load_complete, true)
            .setText(IdRes.tv_load_complete, completeText)
        return holder.getView(IdRes.view_load_complete)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        holder.setImageResource(
            IdRes.iv_load_end,
            if (lightStyle) AppResources.ic_load_end_light else AppResources.ic_load_end
        )
        return holder.getView(IdRes.view_load_end)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        holder.setText(IdRes.tv_load_fail, failText)
        return holder.getView(IdRes.view_load_fail)
    }
}
