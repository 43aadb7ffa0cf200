/*
 * Shows the user's delivery addresses in a pull-to-refresh list, lets them mark one as default and
 * opens the editor to add another. The activity observes addressList results from the view model
 * and turns each into a content, empty or error state. fetchAddresses runs on resume, on
 * pull-to-refresh, on error retry and when idCardVerified turns true. The whole list arrives in
 * one response, so paging is closed at once.
 */
package cn.teldatro.youxuanapp.business.address

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.ViewIds
import cn.teldatro.youxuanapp.business.address.adapter.AddressSettingAdapter
import cn.teldatro.youxuanapp.common.base.TitleBarBean
import cn.teldatro.youxuanapp.common.beans.Address
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.net.model.showToast
import cn.teldatro.youxuanapp.common.utils.Navigator
import cn.teldatro.youxuanapp.databinding.RefreshListBindingBase
import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import timber.log.Timber

/**
 * Registers the activity with ARouter under this path.
 */
@Route(path = "/SettingAddress/SettingAddressActivity")
class SettingAddressActivity :
    BaseDataBindActivity<AddressViewModel, RefreshListBindingBase>(R.layout.activity_setting_address, 32),
    OnRefreshListener,
    OnLoadMoreListener,
    AddressSettingAdapter.OnDefaultClickListener {

    /**
     * Holds the rows shown in rv_list; its data size is also passed to the editor when adding.
     */
    private val addressAdapter = AddressSettingAdapter()

    override fun onViewReady() {
        super.onViewReady()

        viewModel.addressList.observe(this) {
            when (it) {
                is NetResult.Success -> {
                    pageState().showContent()
                    // Null data, a null addressList and an empty list all fall into the empty
                    // branch below.
                    val list = it.data?.addressList

                    if (list.isNullOrEmpty()) {
                        Timber.d("the list is empty")
                        addressAdapter.data.clear()
                        addressAdapter.notifyDataSetChanged()
                        // Only the refresh area shows the empty view, while the page itself was
                        // set to content just above.
                        wrapState(findViewById(ViewIds.refreshLayout)).showEmpty()
                        findViewById<SmartRefreshLayout>(ViewIds.refreshLayout).finishRefresh()
                    } else {
                        Timber.d("the list is not empty")
                        // The adapter receives a mutable copy, so later edits to its data do not
                        // touch the response's list.
                        addressAdapter.setNewInstance(it.data?.addressList?.toMutableList())
                        wrapState(findViewById(ViewIds.refreshLayout)).showContent()
                        // No-more-data is set here because one response carries every address.
                        findViewById<SmartRefreshLayout>(ViewIds.refreshLayout).finishRefreshWithNoMoreData()
                    }
                }

                else -> {
                    // When isRefreshing is true, the failure is shown as a toast and the current
                    // list stays. Otherwise the whole page switches to an error view whose retry
                    // fetches again.
                    if (findViewById<SmartRefreshLayout>(ViewIds.refreshLayout).isRefreshing) {
                        // Every non-Success result is handled as NetResult.Error here.
                        showToast(it as NetResult.Error)
                        findViewById<SmartRefreshLayout>(ViewIds.refreshLayout).finishRefresh()
                    } else {
                        pageState().showError {
                            viewModel.fetchAddresses()
                        }
                    }
                }
            }
        }
        // Only a true value triggers a reload; false is ignored.
        viewModel.idCardVerified.observe(this) {
            if (it) {
                viewModel.fetchAddresses()
            }
        }
    }

    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)

        findViewById<RecyclerView>(ViewIds.rv_list).adapter = addressAdapter
        addressAdapter.listener = this

        // The activity implements both OnRefreshListener and OnLoadMoreListener, so it registers
        // itself for both callbacks.
        findViewById<SmartRefreshLayout>(ViewIds.refreshLayout).setOnRefreshListener(this)
        findViewById<SmartRefreshLayout>(ViewIds.refreshLayout).setOnLoadMoreListener(this)
        val bean = TitleBarBean()
        bean.title = "收货地址"
        bean.titleTextColor = Color.parseColor("#3C3C3C")
        bean.backResource = Color.parseColor("#f0f0f0")
        setTitleBar(bean)

        findViewById<TextView>(ViewIds.tv_add).setOnClickListener {
            // Passes null together with the current number of loaded addresses.
            Navigator.openAddressEdit(this, null, addressAdapter.data.size)
        }
    }

    /**
     * Any load-more gesture ends immediately with no more data, since there are no further pages.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        refreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.fetchAddresses()
    }

    /**
     * Reloads whenever the activity comes back to the foreground, including its first start.
     */
    override fun onResume() {
        super.onResume()

        viewModel.fetchAddresses()
    }

    /**
     * Only the id goes to the view model; the adapter's rows are not changed here.
     */
    override fun onDefaultClick(address: Address) {
        viewModel.setDefaultAddress(address.addressId)
    }
}
