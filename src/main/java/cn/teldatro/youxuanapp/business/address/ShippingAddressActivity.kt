/*
 * Shows the user's shipping addresses in a pull-to-refresh list and hands one back to the caller
 * as an Address extra. The view model's addressList LiveData drives the screen: a failed result
 * shows a toast or an error page, an empty result shows an empty state, and a filled one goes into
 * AddressAdapter together with the address passed in under "selected". Tapping a row returns it
 * with RESULT_OK. Leaving by the back key or the title bar returns RESULT_CANCELED with the
 * reloaded copy of the selected address, or the default address if the selected one is no longer
 * listed. The list is fetched again on resume, on a new intent and on pull-to-refresh.
 */
package cn.teldatro.youxuanapp.business.address

import android.content.Intent
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.address.adapter.AddressAdapter
import cn.teldatro.youxuanapp.common.base.TitleBarBean
import cn.teldatro.youxuanapp.common.beans.Address
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.net.model.showToast
import cn.teldatro.youxuanapp.common.utils.Navigator
import cn.teldatro.youxuanapp.databinding.RefreshListBinding

import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import timber.log.Timber

/**
 * 配置地址界面.
 */
@Route(path = "/app/shippingaddressActivity")
class ShippingAddressActivity :
    BaseDataBindActivity<AddressViewModel, RefreshListBinding>(R.layout.activity_shipping_address, 32),
    OnRefreshListener,
    OnLoadMoreListener {

    /**
     * The address the caller marked as selected, read from the "selected" extra in onViewReady;
     * the methods below compare only its addressId.
     */
    private var selectedAddress: Address? = null

    /**
     * Returns the first address whose isDefault equals 1, or null for a null or empty list or when
     * none is flagged; flags [0, 1, 1] give the second entry.
     */
    private fun defaultAddress(data: List<Address>?): Address? {
        data ?: return null
        if (data.isEmpty()) {
            return null
        }
        for (i in data.indices) {
            val isDefault = data[i].isDefault
            if (isDefault != null && isDefault == 1) {
                return data[i]
            }
        }
        return null
    }

    /**
     * Returns the loaded entry with the same addressId as selectedAddress, so the caller gets the
     * fresh copy rather than the one it passed in; with no selectedAddress, a null addressId is
     * compared and matches the first entry whose addressId is null.
     */
    private fun findSelectedAddress(data: List<Address>?): Address? {
        data ?: return null
        if (data.isEmpty()) {
            return null
        }
        Timber.d("selectedAddress?.areaId %s", selectedAddress?.addressId)
        for (i in data.indices) {
            if (data[i].addressId == selectedAddress?.addressId) {
                return data[i]
            }
        }
        return null
    }

    /**
     * True only when the list is non-empty and no entry matches selectedAddress's addressId; a
     * null or empty list gives false, so the back handlers then take findSelectedAddress, which
     * returns null.
     */
    private fun isSelectedAddressDeleted(data: List<Address>?): Boolean {
        data ?: return false
        if (data.isEmpty()) {
            return false
        }
        Timber.d("selectedAddress?.areaId %s", selectedAddress?.addressId)
        for (i in data.indices) {
            if (data[i].addressId == selectedAddress?.addressId) {
                return false
            }
        }
        return true
    }

    /**
     * All addresses arrive in one request, so load-more ends at once and marks that there are no
     * further pages.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        refreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.fetchAddresses()
    }

    private val adapter = AddressAdapter()

    /**
     * Sets a RESULT_CANCELED result before super finishes the activity, so the caller still learns
     * which address to show even though nothing was tapped; the title bar handler in
     * inflateContent builds the same result.
     */
    override fun onBackPressed() {
        val data = adapter.data
        val addressDeleted = isSelectedAddressDeleted(data)
        Timber.d("addressDeleted %b", addressDeleted)
        if (addressDeleted) {
            // 如果已被删除就选择默认地址
            val resultIntent = Intent()
            resultIntent.putExtra("extra_address_bean", defaultAddress(data))
            setResult(RESULT_CANCELED, resultIntent)
        } else {
            // 如果没有被删除就重新返回选择的地址
            val resultIntent = Intent()
            resultIntent.putExtra("extra_address_bean", findSelectedAddress(data))
            setResult(RESULT_CANCELED, resultIntent)
        }
        super.onBackPressed()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Timber.d("selectedAddress %s", selectedAddress?.addressId)
        viewModel.fetchAddresses()
    }

    /**
     * Refetching here picks up addresses saved on the edit screen that the add button opens.
     */
    override fun onResume() {
        super.onResume()
        viewModel.fetchAddresses()
    }

    override fun onViewReady() {
        super.onViewReady()

        selectedAddress = intent.getSerializableExtra("selected") as Address?
        Timber.d("selectedAddress %s", selectedAddress?.addressId)

        viewModel.addressList.observe(this) { result ->
            if (result !is NetResult.Success) {
                if (findViewById<SmartRefreshLayout>(R.id.refreshLayout).isRefreshing) {
                    showToast(result as NetResult.Error)
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                } else {
                    wrapState().showError {
                        viewModel.fetchAddresses()
                    }
                }
                return@observe
            }
            wrapState().showContent()
            val data = result.data?.addressList
            // The adapter is cleared on an empty result, so adapter.data matches the last load.
            if (data == null || data.isEmpty()) {
                Timber.d("the list is empty")
                adapter.data.clear()
                adapter.notifyDataSetChanged()
                wrapState(findViewById(R.id.refreshLayout)).showEmpty()
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            } else {
                Timber.d("the list is not empty")
                adapter.setAddressList(data, selectedAddress)
                wrapState(findViewById(R.id.refreshLayout)).showContent()
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefreshWithNoMoreData()
            }
        }
        // Opens the edit screen with no address to edit and the current number of listed
        // addresses.
        findViewById<TextView>(R.id.tv_add_shipping_address).setOnClickListener {
            Navigator.openAddressEdit(
                this,
                null,
                adapter.data.size
            )
        }
        // The tapped Address is put on this activity's own launching intent, which is then
        // returned with RESULT_OK.
        adapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as Address
            intent.putExtra("extra_address_bean", item)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        val findViewById: RecyclerView = findViewById(R.id.rv_list)
        findViewById.adapter = adapter
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(this)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener(this)
        val titleBarBean = TitleBarBean()
        titleBarBean.title = "收货地址"
        titleBarBean.titleTextColor = Color.parseColor("#3C3C3C")
        titleBarBean.backResource = Color.parseColor("#f0f0f0")
        setTitleBar(titleBarBean)
        // Back arrow in the title bar: builds the same result as onBackPressed but calls finish()
        // directly.
        viewModel.leftClick.set {
            val data = adapter.data
            val addressDeleted = isSelectedAddressDeleted(data)
            Timber.d("addressDeleted %b", addressDeleted)
            if (addressDeleted) {
                // 如果已被删除就选择默认地址
                val resultIntent = Intent()
                resultIntent.putExtra("extra_address_bean", defaultAddress(data))
                setResult(RESULT_CANCELED, resultIntent)
            } else {
                // 如果没有被删除就重新返回选择的地址
                val resultIntent = Intent()
                resultIntent.putExtra("extra_address_bean", findSelectedAddress(data))
                setResult(RESULT_CANCELED, resultIntent)
            }
            finish()
        }
    }
}
