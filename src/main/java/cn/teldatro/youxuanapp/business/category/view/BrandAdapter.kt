/*
 * Binds brand cells in a grid. Each cell forwards its Brand to an OnBrandClickListener when tapped
 * and loads a thumbnail onto its root view. The logo URL and group name pass through a per-holder
 * BrandItemViewModel into data binding. The view model keeps one State in LiveData and exposes
 * icon and title as mapped streams that drop repeats. Each holder's own ResumedLifecycleOwner
 * serves as the binding's lifecycle owner, which data binding needs in order to observe LiveData
 * fields.
 */
package cn.teldatro.youxuanapp.business.category.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.RecyclerView

import cn.teldatro.youxuanapp.business.category.model.Brand
import cn.teldatro.youxuanapp.common.BaseListAdapter
import cn.teldatro.youxuanapp.common.utils.AppUtils
import cn.teldatro.youxuanapp.common.utils.ResumedLifecycleOwner
import cn.teldatro.youxuanapp.common.utils.ImageBinder
import cn.teldatro.youxuanapp.databinding.BrandCategoryItemBinding

import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

class BrandAdapter : BaseListAdapter<Brand, BrandAdapter.BrandViewHolder>() {
    private var listener: OnBrandClickListener? = null

    init {
        // Stable ids come from getItemId, which returns the position.
        setHasStableIds(true)
    }

    override fun onBindViewHolder(holder: BrandViewHolder, position: Int) {
        val brand = items[position]
        // A new listener is attached on every bind and captures this position's brand, so a
        // recycled cell reports the brand it currently shows.
        holder.binding.root.setOnClickListener(object : View.OnClickListener {
            @Instrumented
            override fun onClick(view: View) {
                VdsAgent.onClick(this, view)
                listener?.onBrandClick(brand)
            }
        })
        // The thumbnail loads only when thumbnailUrl is non-null, after AppUtils turns it into an
        // absolute URL.
        brand.thumbnailUrl?.let {
            ImageBinder.load(holder.binding.root, AppUtils.toAbsoluteUrl(it))
        }
        holder.bindData(brand.brandImgUrl, brand.groupName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandViewHolder {
        return BrandViewHolder(BrandCategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    fun setListener(listener: OnBrandClickListener?) {
        this.listener = listener
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class BrandViewHolder(val binding: BrandCategoryItemBinding) : RecyclerView.ViewHolder(binding.root) {

        private val clickHandler = ResumedLifecycleOwner()
        private val itemViewModel = BrandItemViewModel()

        init {
            binding.lifecycleOwner = clickHandler
            binding.viewModel = itemViewModel
        }

        fun bindData(bgUrl: String?, title: String?) {
            itemViewModel.setState(bgUrl, title)
            // Applies the new icon and title at once rather than at the next frame, which matters
            // while the grid is scrolling.
            binding.executePendingBindings()
        }

        class BrandItemViewModel {
            private val state = MutableLiveData<State>()
            /**
             * distinctUntilChanged drops repeats; for example, setState(url, null) followed by
             * setState(url, "") produces the same title "", so title does not emit a second time.
             */
            val icon: LiveData<String> = Transformations.distinctUntilChanged(Transformations.map(state) {
                return@map it.icon
            })

            val title: LiveData<String> = Transformations.distinctUntilChanged(Transformations.map(state) {
                return@map it.title
            })

            fun setState(icon: String?, title: String?) {
                // Nulls become "", so a State never holds null fields.
                state.value = State(icon ?: "", title ?: "")
            }

            class State(val icon: String = "", val title: String = "") {
                /**
                 * Two States are equal when their icon and title match; hashCode combines the same
                 * two fields with the usual multiplier of 31.
                 */
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is State) return false
                    if (icon != other.icon) return false
                    if (title != other.title) return false
                    return true
                }

                override fun hashCode(): Int {
                    var result = icon.hashCode()
                    result = 31 * result + title.hashCode()
                    return result
                }

                override fun toString(): String {
                    return "State(icon=$icon, title=$title)"
                }

            }
        }
    }

    interface OnBrandClickListener {
        fun onBrandClick(brand: Brand)
    }

}
