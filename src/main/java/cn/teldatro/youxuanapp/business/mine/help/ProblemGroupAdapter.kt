/*
 * Lists problem categories, and each row shows its category name and a nested
 * CommonProblemListAdapter of that category's problems. Taps go to a CommonProblemCallback: a
 * nested row reports its CommonProblemList through onProblemsLoaded, and the tvMore link reports
 * the category through onTypeSelected.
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

class ProblemGroupAdapter(val contentItems: List<CommonProblem>) :
    BaseRecyclerAdapter<CommonProblem>(contentItems, R.layout.mine_item_service_content) {

    var listener: CommonProblemCallback? = null

    override fun bindItem(holder: BaseViewHolder2, item: CommonProblem, position: Int) {
        holder.setText(R.id.tvClassify, item.categoryName)
        // A null problem list becomes an empty one, so the nested adapter always gets a list.
        val datas: List<CommonProblemList> = item.commonProblemListList?: ArrayList()
        var adapter = CommonProblemListAdapter(datas)

        adapter.setClickListener(object : HolderBinder<CommonProblemList> {
            override fun bind(holder: BaseViewHolder2, data: CommonProblemList, pos: Int) {
                listener?.onProblemsLoaded(data)
            }
        })
        holder.getView<RecyclerView>(R.id.rvItem)?.adapter = adapter
        holder.setOnClickListener(R.id.tvMore, object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Reports position plus one, so the first group sends 1, while TopProblemAdapter's
                // tvMore sends 0.
                listener?.onTypeSelected(position + 1)
            }
        })
    }

}
