/*
 * Appends a one-row load-more footer to a list of adapters through a ConcatAdapter and drives it
 * with a small state machine. concatWithLoadMore builds the ConcatAdapter and returns a
 * LoadMoreController, whose mark methods set the footer adapter's state after a page finishes. The
 * footer adapter sets Loading and calls onLoadMore when scrolling reaches the bottom or when the
 * footer is tapped in Fail. Each state change other than to Complete redraws the last created view
 * holder.
 */
package cn.teldatro.youxuanapp.common.goodslist

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.common.AppResources
import cn.teldatro.youxuanapp.common.IdRes
import cn.teldatro.youxuanapp.common.LayoutRes
import cn.teldatro.youxuanapp.common.utils.ScrollDirectionListener
import cn.teldatro.youxuanapp.common.utils.density.dp

object LoadMoreHelper {
  //加载状态
  enum class LoadState {
    Complete,// 加载完成
    Loading,// 加载中
    Fail,// 加载失败
    End // 结束
  }

  /**
   * Shows one footer state at a time by toggling the spinner image and the text; useLightTheme
   * only chooses between the light and normal image resources.
   */
  class LoadMoreViewHolder(itemView: View, private val useLightTheme: Boolean = false) :
    RecyclerView.ViewHolder(itemView) {
    private val loadingText = "努力加载中…"
    private val failText = "网络不给力，点我再尝试一下"
    private val completeText = "加载完成"

    private val loadingImage: ImageView = itemView.findViewById(IdRes.loading_img)
    private val loadingTextView: TextView = itemView.findViewById(IdRes.loading_text)

    /**
     * One turn takes 1000 ms and repeats 30 times after the first, so an uninterrupted run lasts
     * about 31 s; once it ends isStarted is false and showLoading starts it over.
     */
    val rotateAnimator = ObjectAnimator.ofFloat(loadingImage, "rotation", 0f, 360f).apply {
      duration = 1000
      repeatCount = 30
      repeatMode = ObjectAnimator.RESTART
    }

    fun showComplete() {
      loadingImage.visibility = View.GONE
      loadingTextView.visibility = View.VISIBLE
      rotateAnimator.pause()
      loadingTextView.text = completeText
    }

    /**
     * End hides the text and shows a wrap-content end image with rotation reset to 0, so the
     * paused spinner angle does not carry over.
     */
    fun showEnd() {
      rotateAnimator.pause()
      loadingImage.rotation = 0f
      loadingImage.visibility = View.VISIBLE
      loadingTextView.visibility = View.GONE
      loadingImage.layoutParams = loadingImage.layoutParams.apply {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
      }
      loadingImage.setImageResource(
        if (
          useLightTheme
        ) {
          AppResources.loadEndLight
        } else AppResources.loadEnd
      )
    }

    fun showFail() {
      loadingImage.visibility = View.GONE
      loadingTextView.visibility = View.VISIBLE
      rotateAnimator.pause()
      loadingTextView.text = failText
    }

    fun showLoading() {
      loadingImage.visibility = View.VISIBLE
      loadingTextView.visibility = View.VISIBLE
      loadingImage.layoutParams = loadingImage.layoutParams.apply {
        width = 24.dp
        height = 24.dp
      }
      loadingImage.setImageResource(
        if (
          useLightTheme
        ) {
          AppResources.loadingLight
        } else AppResources.loading
      )
      // A paused animator resumes from its angle; one that is cancelled, finished or still running
      // is started from the beginning.
      if (rotateAnimator.isStarted && rotateAnimator.isPaused) {
        rotateAnimator.resume()
      } else {
        rotateAnimator.start()
      }
      loadingTextView.text = loadingText
    }
  }

  /**
   * Handle for callers: concatAdapter goes on the RecyclerView, and a mark call after each page
   * sets the footer state.
   */
  class LoadMoreController(
    private val loadMore: LoadMoreAdapter,
    val concatAdapter: ConcatAdapter,
    private val onLoadMore: () -> Unit
  ) {
    /**
     * True between a bottom reach or retry tap and the next mark call, so callers can skip a
     * duplicate request.
     */
    val isLoading: Boolean get() = loadMore.state == LoadState.Loading
    fun markComplete() {
      loadMore.state = LoadState.Complete
    }

    fun markEnd() {
      loadMore.state = LoadState.End
    }

    fun markFail() {
      loadMore.state = LoadState.Fail
    }
  }

  class LoadMoreAdapter(val onLoadMore: () -> Unit) :
    RecyclerView.Adapter<LoadMoreViewHolder>() {

    init {
      // ConcatAdapter's ISOLATED_STABLE_IDS mode rejects sub-adapters without stable ids, so the
      // footer declares them too.
      setHasStableIds(true)
    }

    /**
     * Setting the same value is ignored. Setting Complete changes no view here; the footer shows
     * it on its next bind.
     */
    var state: LoadState = LoadState.Complete
      set(value) {
        if (field == value) {
          return
        }
        field = value
        if (value != LoadState.Complete) {
          updateView()
        }
      }

    /**
     * Only the most recently created holder is kept; while it is null, updateView changes nothing
     * on screen.
     */
    private var holder: LoadMoreViewHolder? = null
    private fun updateView() {
      val h = holder
      when (state) {
        LoadState.Complete -> {
          h ?: return
          h.showComplete()
          h.itemView.setOnClickListener(null)
        }

        LoadState.Loading -> {
          h?.showLoading()
          h?.itemView?.setOnClickListener(null)
        }

        LoadState.Fail -> {
          h ?: return
          h.showFail()
          // Tapping a failed footer retries: it moves to Loading, which redraws as a spinner and
          // clears this listener, then requests the page.
          h.itemView.setOnClickListener {
            state = LoadState.Loading
            onLoadMore()
          }
        }

        LoadState.End -> {
          h?.showEnd()
          h?.itemView?.setOnClickListener(null)
        }
      }
    }


    /**
     * The ConcatAdapter is built with isolateViewTypes off, so this type is shared with the other
     * adapters and must not equal any of their types.
     */
    override fun getItemViewType(position: Int) = LayoutRes.itemLoadMoreType

    override fun getItemCount() = 1

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
      super.onAttachedToRecyclerView(recyclerView)
      // This runs on every reach of the bottom, except while Loading; after End it asks again, as a
      // refresh never resets End. A new listener is added on each attach.
      recyclerView.addOnScrollListener(object : ScrollDirectionListener() {
        override fun onReachedBottom() {
          if (state == LoadState.Loading) {
            return
          }
          state = LoadState.Loading
          onLoadMore()
        }
      })
    }

    override fun onBindViewHolder(holder: LoadMoreViewHolder, position: Int) {
      updateView()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoadMoreViewHolder {
      val itemView =
        LayoutInflater.from(parent.context).inflate(LayoutRes.itemLoadMore, parent, false)
      return LoadMoreViewHolder(itemView).also {
        holder = it
      }
    }

    /**
     * Cancelling stops the animator when the footer leaves the window; showLoading starts it again
     * on the next Loading.
     */
    override fun onViewDetachedFromWindow(holder: LoadMoreViewHolder) {
      holder.rotateAnimator.cancel()
    }
  }

  /**
   * Adapters must be passed before any RecyclerView observes them, because setHasStableIds cannot
   * change on an observed adapter. The footer is added last, so it sits after every given adapter.
   */
  fun concatWithLoadMore(
    vararg adapter: RecyclerView.Adapter<*>,
    onLoadMore: () -> Unit
  ): LoadMoreController {
    val config: ConcatAdapter.Config = ConcatAdapter.Config.Builder().apply {
      setIsolateViewTypes(false)
      setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS)
    }.build()
    adapter.forEach {
      check(!it.hasObservers() || it.hasStableIds()) {
        "pls wrap adapter before adapter has been observer"
      }
      it.setHasStableIds(true)
    }
    val concatAdapter = ConcatAdapter(config, *adapter)

    val loadMore = LoadMoreAdapter(onLoadMore)
    concatAdapter.addAdapter(loadMore)
    return LoadMoreController(loadMore, concatAdapter, onLoadMore)
  }
}
