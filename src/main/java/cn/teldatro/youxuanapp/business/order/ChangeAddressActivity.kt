/*
 * Lets the user pick a new delivery address for an existing order. The original address and the
 * order come from intent extras; the original address is shown in a header row above the address
 * list. Every onResume refetches the list. The result observer fills the adapter and preselects
 * the entry whose addressId equals the original one. Item taps move the selection and refresh the
 * old and new rows. Confirm sends the order and the chosen address to changeAddress, which shows a
 * toast and finishes on success.
 */
package cn.teldatro.youxuanapp.business.order

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.order.view2.observe
import cn.teldatro.youxuanapp.business.order.adapter.OrderAddressAdapter
import cn.teldatro.youxuanapp.business.order.bean.DetailOrder
import cn.teldatro.youxuanapp.business.order.viewmodel.ChangeAddressViewModel
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.base.TitleBarBean
import cn.teldatro.youxuanapp.common.beans.Address
import cn.teldatro.youxuanapp.common.utils.StatusBarUtils
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.databinding.AddressEditBinding2
import cn.teldatro.youxuanapp.databinding.OrderListItemBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import androidx.core.os.bundleOf

/**
 * 修改地址
 */
@Route(path = "/Order/ChangeAddressActivity")
class ChangeAddressActivity :
    BaseDataBindActivity<ChangeAddressViewModel, OrderListItemBinding>(R.layout.activity_change_address,
        32), View.OnClickListener {

    /**
     * Read from the intent on every access. A missing extra throws IllegalStateException.
     */
    private val originalAddress by AddressExtraDelegate<Address>(this, "address")

    private val order by OrderExtraDelegate<DetailOrder>(this, "order")

    private val addressAdapter = OrderAddressAdapter()

    private  var selectedAddress: Address? = null

    private var originalAddressId: String? = null

    /**
     * Refetching on each resume also refreshes the list after returning from the add-address
     * screen opened by the right title.
     */
    override fun onResume() {
        super.onResume()
        viewModel.fetchAddressList()
    }

    override fun onViewReady() {
        setTitleBar(
            TitleBarBean(
                title = "修改地址",
                titleColor = AppContextHolder.getColor(R.color.color3C3C3C),
                rightTitle = "新增地址",
                rightTitleColor = AppContextHolder.getColor(R.color.color3C3C3C),
                backgroundColor = AppContextHolder.getColor(R.color.base_background)
            )
        )
        StatusBarUtils.setStatusBarColor(this, AppContextHolder.getColor(R.color.base_background))
        // mHead is lateinit and assigned in inflateContent. This line needs inflateContent to have
        // run first, or it throws UninitializedPropertyAccessException.
        mHead.setAddress(originalAddress)
        mHead.setLifecycleOwner(this)
        viewModel.addressResult.observe(this) {
            if (it is NetResult.Success) {
                stateView().hide()
                val data = (it as? NetResult.Success)?.data
                data?.let { d ->
                    d.addressList?.let { list ->
                        if (list.isEmpty()) {
                            addressAdapter.setEmptyView(R.layout.empty_view)
                        }
                        if (!list.isNullOrEmpty()){
                            // find returns null when nothing matches originalAddressId, which
                            // clears the selection. For example, original id "12" with list ids
                            // "7" and "9" leaves selectedAddress null.
                            selectedAddress =   list.find { it.addressId == originalAddressId }
                        }
                        addressAdapter.setAddressList(list.toMutableList(), selectedAddress)
                    }
                }
            } else {
                // Any non-Success result shows a retry view. Its action repeats the fetch, and the
                // new result arrives back in this observer.
                stateView().showRetry { viewModel.fetchAddressList() }
            }
        }
        viewModel.clickHandler.observe(this)
        viewModel.onClick.observe(this)
        addressAdapter.setOnItemClickListener { adapter, view, position ->
            val originalSelectedAddress = selectedAddress
            // Captured before the selection changes, so the previously selected row can be
            // refreshed afterwards.
            val originalPosition = addressAdapter.getItemPosition(originalSelectedAddress)
            // Comparison uses Address equality. Tapping the row that is already selected returns
            // early without touching any row.
            if (selectedAddress == addressAdapter.getItem(position)) {
                return@setOnItemClickListener
            }
            selectedAddress = addressAdapter.getItem(position)
            addressAdapter.setSelectedAddress(selectedAddress)
            selectedAddress?.let {
                // Writing the new item and the old item back at their positions updates just those
                // two rows to reflect the moved selection.
                addressAdapter.setData(position, it)
            }
            originalSelectedAddress?.let {
                addressAdapter.setData(originalPosition, it)
            }
        }
        // The list observer reads this id to restore the selection whenever a fetch result
        // arrives.
        originalAddressId = originalAddress.addressId
    }

    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        dataBinding.rv.layoutManager = LinearLayoutManager(this)
        dataBinding.rv.adapter = addressAdapter
        // Inflated with a null parent and added as an adapter header, so it scrolls with the list
        // instead of staying fixed.
        mHead =
            DataBindingUtil.inflate(layoutInflater, R.layout.activity_change_address_head, null, false)
        addressAdapter.addHeaderView(mHead.root)
    }

    private lateinit var mHead: AddressEditBinding2

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.confirm -> {
                // A null selection blocks the save with a toast. This happens when nothing was
                // tapped and the fetched list had no entry matching the original id.
                if (selectedAddress==null)
                {
                    ToastHelper.showShort("请选择修改地址")
                }else{
                    viewModel.changeAddress(order, selectedAddress!!) {
                        ToastHelper.showShort("保存成功")
                        finish()
                    }
                }
            }
            R.id.tvTitleRight -> {
                // extra_address_size is the size of the currently held list, or null when no
                // Success result is stored.
                ARouter.getInstance().build("/app/addressEditActivity").with(
                    bundleOf(
                        "extra_address_bean" to null,
                        "extra_address_size" to viewModel.addressResult.value?.let { (it as? NetResult.Success)?.data?.addressList?.size },
                        "extra_ispay" to false
                    )
                    ).navigation()
            }
        }
    }

    /**
     * Same pattern as the order delegate: the extra is read on every access, absence throws
     * IllegalStateException, and the cast to T is unchecked.
     */
    class AddressExtraDelegate<T : Any>(private val activity: Activity, private val key: String) : ReadOnlyProperty<Activity, T> {
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Activity, property: KProperty<*>): T {
            return checkNotNull(activity.intent?.extras?.get(key)) as T
        }
    }

    class OrderExtraDelegate<T : Any>(private val activity: Activity, private val key: String) : ReadOnlyProperty<Activity, T> {
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Activity, property: KProperty<*>): T {
            return checkNotNull(activity.intent?.extras?.get(key)) as T
        }
    }
}
