/*
 * Binds one store header row from an optional ShopOwner: avatar, name, an optional remark, viewer
 * count and a share button. If bean is null, only the share click is wired. Both clicks go to
 * storeClick, which is read when the click happens, so the listener may be assigned after binding.
 */
package cn.teldatro.youxuanapp.business.home.model.views

import android.content.Context
import android.view.View
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.home.model.ShopOwner
import cn.teldatro.youxuanapp.common.utils.AppUtils
import com.eltalor.commonrv.adapter.BaseViewHolder2
import com.eltalor.commonrv.bean.BaseListPagerBean

class ItemHomeStoreBean : BaseListPagerBean() {

    private val contentViewId = R.layout.item_home_store

    var bean: ShopOwner? = null

    var storeClick: StoreClickListener? = null

    override fun getContentViewId(): Int {
        return contentViewId
    }

    interface StoreClickListener {
        fun onRemindClick(remark: String?)
        fun onShareClick()
    }

    override fun cover(context: Context, holder: BaseViewHolder2, position: Int) {
        bean?.let {
            holder.setImageUrlWithOption(
                R.id.ivPhoto,
                AppUtils.toAbsoluteUrl(it.user.avatarUrl),
                R.drawable.img_avatar_default
            )
            holder.setText(R.id.tvName, it.shopName)
            val shopRemark = it.shopRemark
            // A null or empty remark hides tvRemind. Otherwise the remark is set and made
            // clickable, and the view is set visible explicitly, so a reused view hidden by an
            // earlier bind shows again.
            if (shopRemark == null || shopRemark.isEmpty()) {
                holder.setVisibility(R.id.tvRemind, View.GONE)
            } else {
                holder.setOnClickListener(R.id.tvRemind, object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // The remark is re-read from the captured ShopOwner at click time.
                        storeClick?.onRemindClick(it.shopRemark)
                    }
                })
                holder.setText(R.id.tvRemind, it.shopRemark)
                holder.setVisibility(R.id.tvRemind, View.VISIBLE)
            }

            // This reads bean again, not it. Kotlin's toString on a nullable value returns text
            // instead of throwing.
            holder.setText(R.id.tvPersonalNum, bean?.shopViewer.toString())
        }

        // This is wired outside let, so share works even when bean is null.
        holder.setOnClickListener(R.id.tvShare, object : View.OnClickListener {
            override fun onClick(view: View?) {
                storeClick?.onShareClick()
            }
        })
    }
}
