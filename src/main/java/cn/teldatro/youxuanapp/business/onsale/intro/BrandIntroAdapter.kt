/*
 * Lists brand introduction entries as title/description pairs. Each view holder owns an
 * ItemStateHolder bound to its layout and to the holder's own lifecycle owner, so the item's
 * LiveData updates apart from the activity. bind pushes the pair into the holder's state and
 * flushes the binding at once. Clipboard requests from the state holder arrive as one-shot events
 * and are copied by the view holder.
 */
package cn.teldatro.youxuanapp.business.onsale.intro

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.recyclerview.widget.RecyclerView

import cn.teldatro.youxuanapp.common.BaseListAdapter
import cn.teldatro.youxuanapp.common.utils.ClipboardUtils
import cn.teldatro.youxuanapp.common.utils.ResumedLifecycleOwner
import cn.teldatro.youxuanapp.common.utils.SingleLiveEvent
import cn.teldatro.youxuanapp.common.utils.valueNotNull
import cn.teldatro.youxuanapp.databinding.ItemBrandIntroBinding

class BrandIntroAdapter : BaseListAdapter<Pair<String, String>, BrandIntroAdapter.BrandItemViewHolder>() {

    init {
        setHasStableIds(true)
    }

    override fun onBindViewHolder(holder: BrandItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandItemViewHolder {
        return BrandItemViewHolder(
            ItemBrandIntroBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * Ids equal positions, so they follow the slot and not the content; this backs the
     * setHasStableIds(true) call in init.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class BrandItemViewHolder(private val binding: ItemBrandIntroBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Lifecycle owner used both for the binding and for the clip observer, independent of the
         * hosting activity.
         */
        private val stateAdapter = ResumedLifecycleOwner()
        private val viewModel = ItemStateHolder()

        init {
            binding.setLifecycleOwner(stateAdapter)
            binding.brandIntro = viewModel

            viewModel.clipTextLiveData.observe(stateAdapter) {
                ClipboardUtils.copyText(ClipboardUtils.clipboardManager, it)
            }
        }

        fun bind(item: Pair<String, String>?) {
            viewModel.setItem(item)
            binding.executePendingBindings()
        }

        class ItemStateHolder {

            private val stateLiveData = MutableLiveData<State>(State.EMPTY)

            val titleLiveData: LiveData<String?>
            val descLiveData: LiveData<String?>
            private val clipText = SingleLiveEvent<String>()
            val clipTextLiveData: LiveData<String>

            init {
                // distinctUntilChanged keeps a rebind with the same title or description from
                // emitting again.
                titleLiveData = stateLiveData.map { it.title }.distinctUntilChanged()
                descLiveData = stateLiveData.map { it.desc }.distinctUntilChanged()
                // Exposes the one-shot event as read-only LiveData.
                clipTextLiveData = clipText as LiveData<String>
            }

            fun setItem(item: Pair<String, String>?) {
                stateLiveData.setValue(
                    if (item == null) {
                        // A null pair resets both fields to empty strings.
                        State.EMPTY
                    } else {
                        State(item.first, item.second)
                    }
                )
            }

            fun copyToClipboard() {
                // stateLiveData starts as EMPTY and setItem never sets it to null, so a value
                // exists; a null description copies nothing.
                stateLiveData.valueNotNull.desc?.run {
                    clipText.setValue(this)
                }
            }

            data class State(
                val title: String? = "",
                val desc: String? = ""
            ) {

                companion object {

                    val EMPTY: State = State()
                }
            }
        }
    }
}
