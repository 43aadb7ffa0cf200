/*
 * Shows CommonProblem titles as a RecyclerView list of mine_item_service_list rows whose
 * backgrounds make them read as one rounded card. A caller sets listener to hear which problem was
 * tapped, and the rows come from the items list kept by BaseListAdapter.
 */
package cn.teldatro.youxuanapp.business.mine.help

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.mine.bean.CommonProblem
import cn.teldatro.youxuanapp.common.BaseListAdapter

class CommonProblemAdapter : BaseListAdapter<CommonProblem, CommonProblemAdapter.ProblemViewHolder>() {

    var listener: OnProblemClickListener? = null

    interface OnProblemClickListener {
        fun onProblemSelected(problem: CommonProblem)
    }

    class ProblemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.tvContent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProblemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.mine_item_service_list, parent, false)
        return ProblemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProblemViewHolder, position: Int) {
        val problem = items[position]
        // The lambda captures this row's problem when the row is bound, so a click reports the
        // item that was bound here, and a null listener makes the click do nothing.
        holder.itemView.setOnClickListener { listener?.onProblemSelected(problem) }
        holder.textView.text = problem.title ?: ""
        // A lone row is rounded on every corner. Otherwise the first row is rounded on top, the
        // last row on the bottom, and middle rows are plain white; with 3 items, positions 0, 2
        // and 1 get those three looks.
        when (itemCount) {
            1 -> holder.itemView.setBackgroundResource(R.drawable.radius_16_bg_fff)
            else -> {
                when (position) {
                    0 -> holder.itemView.setBackgroundResource(R.drawable.bg_16_top_ffffff)
                    itemCount - 1 -> holder.itemView.setBackgroundResource(R.drawable.bg_16_bottom_ffffff)
                    else -> {
                        holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context,R.color.white))
                    }
                }
            }
        }
    }
}
