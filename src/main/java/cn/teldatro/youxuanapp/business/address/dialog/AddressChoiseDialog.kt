/*
 * Lets the user pick an area by drilling down a region hierarchy, then reports the joined area
 * names and the last chosen id through AreaSelectCallback. In convertView, the view model's
 * areaList LiveData fills the list and caches each level. An item click records areaId, requests
 * that area's children and relabels the tabs, and a tab selection swaps a cached list back in.
 * setViewModel must be called before the view is built, because loading and observing are skipped
 * while viewModel is null. Selection ends when a load returns an empty list.
 */
package cn.teldatro.youxuanapp.business.address.dialog

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.address.AddressViewModel
import cn.teldatro.youxuanapp.business.address.adapter.AreaAdapter
import cn.teldatro.youxuanapp.common.beans.Area
import cn.teldatro.youxuanapp.common.beans.AreaListBean
import cn.teldatro.youxuanapp.common.dialog.BaseDialog
import cn.teldatro.youxuanapp.common.dialog.ViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.tabs.TabLayout
import timber.log.Timber

class AddressChoiseDialog : BaseDialog() {

    private var viewModel: AddressViewModel? = null
    private var callBack: AreaSelectCallback? = null
    /**
     * Id of the most recently clicked area; this is what the callback receives once no deeper
     * level exists.
     */
    private var areaId: Int? = null

    /**
     * Reused buffer for joinSelectedAreaNames, cleared at the start of each call.
     */
    private val sbAreaName = StringBuilder("")

    companion object {
        fun newInstance(): AddressChoiseDialog {
            return AddressChoiseDialog()
        }
    }

    fun setCallBack(callBack: AreaSelectCallback?): AddressChoiseDialog {
        this.callBack = callBack
        return this
    }

    fun setViewModel(viewModel: AddressViewModel): AddressChoiseDialog {
        this.viewModel = viewModel
        return this
    }

    /**
     * Joins tab labels from left to right with hyphens, stopping before the first tab that shows
     * the placeholder or is missing or empty. For example, tabs labelled A, B and the placeholder
     * give "A-B"; if the first tab still shows the placeholder, the result is empty.
     */
    private fun joinSelectedAreaNames(tabLayoutAddress: TabLayout): String {
        sbAreaName.clear()
        //省一级的数据
        val provinceTab = tabLayoutAddress.getTabAt(0)
        val cityTab = tabLayoutAddress.getTabAt(1)
        val countyTab = tabLayoutAddress.getTabAt(2)
        val townTab = tabLayoutAddress.getTabAt(3)
        val province: CharSequence? = provinceTab?.text
        val city: CharSequence? = cityTab?.text
        val county: CharSequence? = countyTab?.text
        val town: CharSequence? = townTab?.text
        if ("请选择" == province) {
            return sbAreaName.toString()
        }
        if ("请选择" == city || city == null || city.isEmpty()) {
            return sbAreaName.append(province).toString()
        }
        if ("请选择" == county || county == null || county.isEmpty()) {
            return sbAreaName.append(province).append("-").append(city).toString()
        }
        if ("请选择" == town || town == null || town.isEmpty()) {
            return sbAreaName.append(province).append("-").append(city).append("-")
                .append(county).toString()
        }
        return sbAreaName.append(province).append("-").append(city).append("-").append(county)
            .append("-").append(town).toString()
    }

    /**
     * Caches of the last loaded list per level, chosen by the level of the list's first item (2 to
     * 5), so that selecting a tab can redisplay a level without reloading it.
     */
    private val cityList = mutableListOf<Area>()
    private val countyList = mutableListOf<Area>()
    private val townList = mutableListOf<Area>()
    private val streetList = mutableListOf<Area>()
    private val tabs = mutableListOf<TabLayout.Tab>()
    /**
     * Assigned in convertView before the observer and the listeners that use it are registered.
     */
    private lateinit var mAdapter: AreaAdapter

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {

        (holder.findView<View>(R.id.iv_close) as ImageView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dismissAllowingStateLoss()
            }
        })

        val recyclerView = holder.findView<View>(R.id.rv_areas) as RecyclerView
        val tabLayoutAddress = holder.findView<View>(R.id.tl_address) as TabLayout
        // Tabs and caches are cleared so a rebuilt view starts from one placeholder tab with no
        // stale lists.
        tabs.clear()
        val firstTimeTab = tabLayoutAddress.newTab()
        firstTimeTab.text = "请选择"
        tabs.add(firstTimeTab)
        tabLayoutAddress.addTab(tabs[0])

        mAdapter = AreaAdapter()
        recyclerView.adapter = mAdapter

        cityList.clear()
        countyList.clear()
        townList.clear()
        streetList.clear()

        // Loads the top of the hierarchy; the result arrives through the observer below.
        viewModel?.loadAreas(820031)
        viewModel?.areaList?.observe(this, object : Observer<AreaListBean?> {
            override fun onChanged(bean: AreaListBean?) {
                val areaList: MutableList<Area>? = bean?.areaList?.toMutableList()
                //没有下一级地区时,回调选中的地区并关闭弹窗
                if (bean?.areaList != null && bean.areaList.isNullOrEmpty()) {
                    //选中的地区id,以及地区的名称
                    viewModel?.areaList?.value = null
                    val areaName: String = joinSelectedAreaNames(tabLayoutAddress)
                    Timber.d("the total addressName %s areId %s", areaName, areaId)
                    // If no item was ever clicked, areaId is null and the string passed on is
                    // "null".
                    callBack?.onAreaSelected(areaName, areaId.toString())
                    this@AddressChoiseDialog.dismiss()
                    return
                }
                if (!areaList.isNullOrEmpty()) {
                    // The whole list is treated as one level, read from its first item; level 1 is
                    // shown but not cached.
                    val level = areaList[0].level
                    mAdapter.setNewInstance(areaList)
                    when (level) {
                        1 -> {
                            Timber.d("level=1")
                            return
                        }
                        2 -> {
                            Timber.d("level=2")
                            cityList.clear()
                            cityList.addAll(areaList)
                            return
                        }
                        3 -> {
                            Timber.d("level=3")
                            countyList.clear()
                            countyList.addAll(areaList)
                            return
                        }
                        4 -> {
                            Timber.d("level=4")
                            townList.clear()
                            townList.addAll(areaList)
                            return
                        }
                        5 -> {
                            Timber.d("level=5")
                            streetList.clear()
                            streetList.addAll(areaList)
                        }
                    }
                }
            }
        })

        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            @SuppressLint("ResourceAsColor")
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val area: Area = mAdapter.data[position] as Area
                val level = area.level
                val name = area.areaName

                // areaId is set before the children are requested, so it names the area whose
                // children will arrive next.
                areaId = area.areaId
                val tabCount = tabLayoutAddress.tabCount
                Timber.d("area id %d,level %d,tabCount%d", areaId, level, tabCount)

                areaId?.let {
                    viewModel?.loadAreas(it)
                }
                //tabLayout的处理
                if (level == 2) {
                    if (tabCount == 1) {
                        Timber.d("tab count = 1 ,省的数据上")
                        val tab = tabLayoutAddress.newTab()
                        tab.text = "请选择"
                        tabLayoutAddress.addTab(tab)
                        val tabAt = tabLayoutAddress.getTabAt(tabCount)
                        tabAt?.select()
                    }
                } else if (level == 3) {
                    if (tabCount == 2) {
                        Timber.d("tab count = 1 ,省的数据上")
                        val tab = tabLayoutAddress.newTab()
                        tab.text = "请选择"
                        tabLayoutAddress.addTab(tab)
                        val tabAt = tabLayoutAddress.getTabAt(tabCount)
                        tabAt?.select()
                    }
                }

                // An area at level L labels tab L-2, so a level-2 click names tab 0 and selects
                // tab 1. Unless the named tab is index 2, the following tab is reset to the
                // placeholder. Selecting that tab also runs onTabSelected, which shows its cached
                // list.
                level?.let {
                    val index = it - 2
                    val tabAt = tabLayoutAddress.getTabAt(index)
                    tabAt?.text = name
                    if (index != 2) {
                        val nextTab = tabLayoutAddress.getTabAt(index + 1)
                        nextTab?.text = "请选择"
                    }

                    val nextTab = tabLayoutAddress.getTabAt(index + 1)
                    nextTab?.select()
                }
            }
        })

        // Going back to an earlier tab shows that tab's cached list and blanks or resets later
        // labels, so joinSelectedAreaNames stops at the right point.
        tabLayoutAddress.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val position = tab?.position
                Timber.d("onTabSelected %d", position)

                val tabCount = tabLayoutAddress.tabCount

                //这个根据tab的选择处理相关的内容也是必要的

                when (position) {
                    // Tab 0 shows the level-2 cache; tab 1 goes back to the placeholder and tab 2
                    // is blanked.
                    0 -> {
                        mAdapter.setNewInstance(cityList)

                        tabLayoutAddress.getTabAt(1)?.text = "请选择"
                        tabLayoutAddress.getTabAt(2)?.text = ""
                        if (tabCount > 2) {
                            for (i in 2 until tabCount) {
                                tabLayoutAddress.removeTabAt(i)
                            }
                        }
                    }
                    1 -> {
                        mAdapter.setNewInstance(countyList)
                        // Tab 2 gets the placeholder only when tab 1 already holds a chosen name;
                        // tab 3 is blanked either way.
                        if ("请选择" == tabLayoutAddress.getTabAt(1)?.text) {
                            tabLayoutAddress.getTabAt(2)?.text = ""
                        } else {
                            tabLayoutAddress.getTabAt(2)?.text = "请选择"
                        }
                        tabLayoutAddress.getTabAt(3)?.text = ""
                    }
                    2 -> {
                        // Tab 2 shows the level-4 cache and blanks the label of tab 3.
                        mAdapter.setNewInstance(townList)
                        val tabAt = tabLayoutAddress.getTabAt(3)
                        tabAt?.text = ""
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_choise_address
    }

    /**
     * Receives the hyphen-joined names and the last clicked area id as a string.
     */
    interface AreaSelectCallback {

        fun onAreaSelected(addressName: String?, areaId: String?)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
