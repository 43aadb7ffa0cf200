/*
 * Click handler that opens LiveRedeemActivity through the context of the bound row's itemView, and
 * it ignores the clicked view passed to onClick.
 */
package cn.teldatro.youxuanapp.business.mine.help

import android.content.Intent
import android.view.View

import cn.teldatro.youxuanapp.business.mine.ui.activity.LiveRedeemActivity

import com.eltalor.commonrv.adapter.BaseViewHolder2

class LiveRedeemClickListener(val holder: BaseViewHolder2): View.OnClickListener {
    override fun onClick(v: View?) {
        holder.itemView.context.startActivity(Intent(holder.itemView.context, LiveRedeemActivity::class.java))
    }

}
