/*
 * Shows the top problem section from a list that starts empty and is filled through
 * addFirstProblem. Each row binds its category name, a nested CommonProblemListAdapter of
 * problems, a live-redeem entry that opens LiveRedeemActivity, and a tvMore link. Taps on nested
 * rows and on tvMore go to the CommonProblemCallback listener.
 */
package cn.teldatro.youxuanapp.business.mine.help

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.mine.bean.CommonProblem
import cn.teldatro.youxuanapp.business.mine.bean.CommonProblemList
import cn.teldatro.youxuanapp.business.mine.problem.CommonProblemCallback

import com.eltalor.commonrv.adapter.BaseRecyclerAdapter
import com.eltalor.commonrv.adapter.BaseViewHolder2
import com.eltalor.commonrv.callback.HolderBinder

import java.util.ArrayList

class TopProblemAdapter() :
    BaseRecyclerAdapter<CommonProblem>(ArrayList(), R.layout.mine_item_top) {

    var listener: CommonProblemCallback? = null

    override fun bindItem(holder: BaseViewHolder2, item: CommonProblem, position: Int) {
        holder.setText(R.id.tvClassify, item.categoryName)
        // A null problem list is replaced by an empty one before the nested adapter is built.
        val datas: List<CommonProblemList> = item.commonProblemListList?: ArrayList()
        var adapter = CommonProblemListAdapter(datas)
        holder.getView<RecyclerView>(R.id.rvItem)?.adapter = adapter
        holder.setOnClickListener(R.id.llLive, LiveRedeemClickListener(holder))
        adapter.setClickListener(object : HolderBinder<CommonProblemList> {
            override fun bind(holder: BaseViewHolder2, data: CommonProblemList, pos: Int) {
                listener?.onProblemsLoaded(data)
            }
        })
        holder.setOnClickListener(R.id.tvMore, object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Reports type 0 no matter which row was tapped, unlike ProblemGroupAdapter, whose
                // groups report position plus one.
                listener?.onTypeSelected(0)
            }
        })
    }

    fun addFirstProblem(firstProblem: CommonProblem) {
        // Appends the group to the backing list that bindItem reads rows from.
        dataList.add(firstProblem)
    }

}
