/*
 * Lets the user pick an area one level at a time. Each chosen level is kept in selectedList as an
 * AreaListBean holding that level's options and the chosen index. The title row shows one tab per
 * level, and the content list shows the options of the level at selectedIndex. Picking an option
 * drops any deeper levels and asks the view model for that area's children. The observer then
 * either adds the result as a new level or, when no children come back, hands selectedList to
 * callback and closes. onViewInflated uses the adapters built in initView, so initView must run
 * first.
 */
package cn.teldatro.youxuanapp.common.ui.fragment

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.common.AppConstants
import cn.teldatro.youxuanapp.common.IdRes
import cn.teldatro.youxuanapp.common.LayoutRes
import cn.teldatro.youxuanapp.common.beans.Area
import cn.teldatro.youxuanapp.common.beans.AreaListBean
import cn.teldatro.youxuanapp.common.callback.AreaListCallback
import cn.teldatro.youxuanapp.common.dialog.BaseDialogFragment
import cn.teldatro.youxuanapp.common.ui.area.AreaListViewModel
import cn.teldatro.youxuanapp.common.utils.ResourceUtils
import com.eltalor.commonrv.adapter.BaseRecyclerAdapter
import com.eltalor.commonrv.adapter.BaseViewHolder2
import com.eltalor.commonrv.callback.HolderBinder
import com.eltalor.commonrv.util.DisplayUtils
import androidx.core.view.isVisible

/**
 * 地区选择框
 */
class AddressSelectDialogFragment :
    BaseDialogFragment<AreaListViewModel>() {
    companion object {
        fun newInstance() = AddressSelectDialogFragment()
    }

    override val layoutRes: Int get() = LayoutRes.dialogAddressSelect
    /**
     * Half the screen height, e.g. a 1920 px screen gives a 960 px dialog.
     */
    override val height: Int get() = (DisplayUtils.instance.screenHeight * 0.5f).toInt()


    private lateinit var titleAdapter: BaseRecyclerAdapter<AreaListBean>
    private lateinit var contentAdapter: BaseRecyclerAdapter<Area>

    var callback: AreaListCallback? = null
    /**
     * Levels are ordered from top to deepest, and areaIndex is -1 while nothing is chosen on a
     * level. titleAdapter wraps this same list, so changes show after a notify call.
     */
    private val selectedList = mutableListOf<AreaListBean>()
    /**
     * Starts at -1 before any level exists. The observer increments it before adding, so it then
     * points at the new last level.
     */
    private var selectedIndex = -1 // 选择列表的选择序号，当选择长度==1时的序号为0

    override fun initView(view: View) {
        createDefaultTitleBar("选择地区")

        val rvTitle: RecyclerView = view.findViewById(IdRes.rvTitle)
        val rvContent: RecyclerView = view.findViewById(IdRes.rvContent)

        titleAdapter = object : BaseRecyclerAdapter<AreaListBean>(selectedList, LayoutRes.itemAreaTitle) {
            override fun bindItem(holder: BaseViewHolder2, item: AreaListBean, positionInAdapter: Int) {
                // A negative areaIndex means that level has no choice yet, so the placeholder text
                // is shown instead of an area name.
                if (item.areaIndex > -1 ) {
                    holder.setText(
                        IdRes.tvAreaTitle,
                        item.areaList?.get(item.areaIndex)?.areaName
                    )
                } else {
                    holder.setText(IdRes.tvAreaTitle, ResourceUtils.getString2(AppConstants.areaUnselected))

                }
                // Only the tab at selectedIndex gets both its text and its indicator marked
                // selected.
                holder.setSelected(
                    IdRes.tvAreaTitle,
                    selectedIndex == positionInAdapter
                )

                holder.setSelected(
                    IdRes.titleIndicator,
                    selectedIndex == positionInAdapter
                )

            }
        }
        titleAdapter.setClickListener(object : HolderBinder<AreaListBean> {
            override fun bind(holder: BaseViewHolder2, item: AreaListBean, positionInAdapter: Int) {
                // Taps on the open tab or on a level without options do nothing. Switching tabs
                // keeps deeper levels; only a content click truncates them.
                if (item.areaList?.isNotEmpty() == true && positionInAdapter != selectedIndex) {
                    selectedIndex = positionInAdapter
                    titleAdapter.notifyDataSetChanged()
                    updateContentAdapter(item.areaList)
                }
            }
        })


        contentAdapter = object : BaseRecyclerAdapter<Area>(mutableListOf(), LayoutRes.itemArea) {
            override fun bindItem(holder: BaseViewHolder2, item: Area, positionInAdapter: Int) {
             holder.setText(IdRes.tvAreaName, item.areaName)

                holder.setSelected(
                    IdRes.tvAreaName,
                    selectedList[selectedIndex].areaIndex == positionInAdapter
                )


                (holder.getView(IdRes.ivAreaChecked) as ImageView?)?.let { imageView ->
                    imageView.isVisible = (
                        selectedList[selectedIndex].areaIndex == positionInAdapter
                    )
                }

            }
        }
        contentAdapter.setClickListener(object : HolderBinder<Area> {
            override fun bind(
                holder: BaseViewHolder2,
                item: Area,
                positionInAdapter: Int
            ) {
                // Options without an areaId, and taps on the option already chosen, change
                // nothing.
                item.areaId?.let { areaId ->
                    if (selectedList[selectedIndex].areaIndex != positionInAdapter) {
                        selectedList[selectedIndex].run {
                            areaIndex = positionInAdapter
                        }

//                        将选中位置之后的列表项删去
                        while (selectedIndex in 0 until selectedList.size - 1) {
                            selectedList.removeAt(selectedIndex + 1)
                        }
                        // The answer arrives in the areas observer, which either adds the children
                        // as the next level or ends the selection.
                        requestAreas(areaId)

                    }
                }
            }
        })

        rvTitle.adapter = titleAdapter
        rvContent.adapter = contentAdapter
    }

    override fun onViewInflated() {
        super.onViewInflated()


        val lists = arguments?.getParcelableArrayList<AreaListBean>("SelectAddressLists")
        // With no preset path, the list starts empty and the first response becomes level 0,
        // because selectedIndex goes from -1 to 0.
        if (lists == null) {
            // 未传入已选列表时从初始地区开始请求
            requestAreas(820031)
        } else {
            // A preset path reopens on its deepest level, showing that level's options with its
            // stored choice highlighted.
            selectedList.addAll(lists)
            selectedIndex = selectedList.lastIndex
            selectedList.last().areaList?.let { contentAdapter.setDataList(it) }
            titleAdapter.notifyDataSetChanged()
            contentAdapter.notifyDataSetChanged()
        }

        viewModel.areas.observe(this, object : Observer<AreaListBean> {
            override fun onChanged(bean: AreaListBean) {
                // A null or empty child list means the last chosen area has no children, so the
                // full path is returned. dismissAllowingStateLoss still closes even if the state
                // was already saved.
                if (bean.areaList.isNullOrEmpty()) {
                    callback?.onLoaded(selectedList)
                    dismissAllowingStateLoss()
                } else {
                    // Example: after truncating to one level with selectedIndex 0, the increment
                    // gives 1, matching the position where the bean is added.
                    ++selectedIndex
                    selectedList.add(bean)
                    updateContentAdapter(bean.areaList)
                    titleAdapter.notifyDataSetChanged()
                }
            }
        })
    }

    private fun updateContentAdapter(areaList: List<Area>?) {
        // Also scrolls back to the top, so a new level starts at its first option.
        contentAdapter.setDataList(areaList)
        contentAdapter.notifyDataSetChanged()
        requireView().findViewById<RecyclerView>(IdRes.rvContent)
            .smoothScrollToPosition(0)
    }

    private fun requestAreas(areaId: Int) {
        viewModel.loadAreas(areaId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
