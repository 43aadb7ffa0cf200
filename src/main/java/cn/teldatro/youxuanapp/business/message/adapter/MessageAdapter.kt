package cn.teldatro.youxuanapp.business.message.adapter

import androidx.databinding.DataBindingUtil
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.message.bean.Message
import cn.teldatro.youxuanapp.databinding.MessageItemBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MessageAdapter : BaseQuickAdapter<Message, BaseViewHolder>(R.layout.item_message), LoadMoreModule {
    private var binding: MessageItemBinding? = null
    /**
     * Only the last bound item stays in this field; each call overwrites it. The row view gets its
     * binding on its first bind.
     */
    override fun convert(holder: BaseViewHolder, item: Message) {
        binding = DataBindingUtil.bind(holder.itemView)
        // binds the item to the layout variable with id 20
        binding?.setVariable(20, item)
        binding?.executePendingBindings()
    }

    /**
     * Partial update: the item is not rebound. Only a first payload of true hides the red dot;
     * false, null or a non-Boolean payload changes nothing.
     */
    override fun convert(holder: BaseViewHolder, item: Message, payloads: List<Any>) {
        val isRead = payloads.firstOrNull() as? Boolean
        isRead?.let {
            if (it) {
                holder.setVisible(R.id.red_dot, false)
            }
        }
    }
}
