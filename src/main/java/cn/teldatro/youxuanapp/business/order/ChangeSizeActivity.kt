/*
 * Lets the user switch an ordered item to a different spec, such as a size. onViewReady reads the
 * order, goods and group id from the intent, puts them into the view model, starts the spec fetch
 * and registers this activity for spec events and clicks. The spec callbacks keep
 * viewModel.specSelection equal to the selector's current group, or null once a spec is toggled
 * off. A click on tvTitle submits only when that selection is set and specMatched is not true.
 */
package cn.teldatro.youxuanapp.business.order

import android.app.Activity
import android.view.View
import androidx.lifecycle.Observer
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.order.view2.addListener
import cn.teldatro.youxuanapp.business.order.bean.DetailOrder
import cn.teldatro.youxuanapp.business.order.bean.Goods
import cn.teldatro.youxuanapp.business.order.viewmodel.ChangeSizeViewModel
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.TitleBarBean
import cn.teldatro.youxuanapp.common.beans.goodsdetail.GoodsDetail
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.utils.StatusBarUtils
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.view.spec.SpecSelectionListener
import cn.teldatro.youxuanapp.common.view.spec.sku.SkuSpec
import cn.teldatro.youxuanapp.common.view.spec.sku.SpecSelector
import cn.teldatro.youxuanapp.databinding.OrderItemBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import kotlin.properties.ReadOnlyProperty

@Route(path = "/Order/ChangeSizeActivity")
class ChangeSizeActivity : BaseDataBindActivity<ChangeSizeViewModel, OrderItemBinding>(R.layout.activity_change_size, 32),
        SpecSelectionListener, View.OnClickListener {
    /**
     * Each of these three properties reads the intent again on every access. A missing extra
     * throws IllegalStateException from checkNotNull at its first read, which here is in
     * onViewReady.
     */
    val order by intentExtra<DetailOrder>("order")
    val goods by intentExtra<Goods>("goods")
    val goodsGroupId by intentExtra<String>("goodsGroupId")
    override fun onSpecClicked(selectSpec: SkuSpec?) {
    }

    override fun onSpecGroupChanged(sku: SpecSelector?) {
        // postValue sets the value later on the main thread, so a click that comes right after may
        // still see the old selection.
        viewModel.specSelection.postValue(sku)
    }

    override fun onSpecToggled(unselectedSpec: SkuSpec?, isAllUnSelect: Boolean) {
        // Clearing the selection makes a later submit show the toast that asks the user to pick a
        // spec.
        viewModel.specSelection.postValue(null)
    }

    /**
     * Builds the combination the user tried and picks one of two toasts. For example, with
     * [color=red, size=M] selected and size=L tapped, the list becomes [color=red, size=L].
     */
    override fun onSpecSelectionChanged(selectedSpecList: List<SkuSpec>, selectSpec: SkuSpec) {
        val tmpList = viewModel.specList.value
        // Any spec sharing the new spec's key is dropped first, so the tried combination has one
        // spec per key.
        val list = selectedSpecList.filter { it.key != selectSpec.key }.toMutableList()
        list.add(selectSpec)
        // If a disabled SKU contains the whole combination, the toast says the spec's price
        // differs and the change is not allowed. Otherwise it says the spec has too little stock
        // to change the size.
        val sku = tmpList?.find { it.specs.containsAll(list) && !it.enabled }
        if (sku != null) {
            ToastHelper.showShort("规格价格不一致，不支持修改")
        } else {
            ToastHelper.showShort("该规格库存不足，无法更改尺码")
        }
    }

    override fun onViewReady() {
        setTitleBar(TitleBarBean(
            title = "修改尺码",
            titleColor = AppContextHolder.getColor(R.color.color3C3C3C),
            backgroundColor = AppContextHolder.getColor(R.color.base_background)
        ))
        StatusBarUtils.setStatusBarColor(this, AppContextHolder.getColor(R.color.base_background))

        // The view model gets its inputs before fetchSpec starts.
        viewModel.goods.value = goods
        viewModel.detailOrder.value = order
        viewModel.specId = goodsGroupId

        viewModel.fetchSpec(goods.goodsSpecId, goodsGroupId)
        viewModel.specEvents.addListener(this)
        viewModel.clickListener.addListener(this)
        // Preselects the item the order already holds, identified by goodsId.
        binding.specList.setSelectedSkuId(goods.goodsId)
        viewModel.specDetailResult.observe(this, Observer {
            // Every non-success result shows a retry that repeats the same fetch with the same
            // ids.
            if (it !is NetResult.Success<GoodsDetail>) {
                stateView().showRetry {
                    viewModel.fetchSpec(goods.goodsSpecId, goodsGroupId)
                }
            } else {
                stateView().hide()
            }
        })
    }

    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        when (v) {
            binding.tvTitle -> {
                val specMatched = viewModel.specMatched.value
                // Comparing with true treats a null specMatched as not matched.
                if (specMatched == true) {
                    ToastHelper.showShort("与原尺码相同，无需修改")
                    return
                }
                if (viewModel.specSelection.value == null) {
                    ToastHelper.showShort("请选择规格")
                    return
                }
                // Passes the activity's finish as a callback to submitOrder.
                viewModel.submitOrder(::finish)
            }
        }
    }

    // Reads a required extra from the launching intent on every access.
    @Suppress("UNCHECKED_CAST")
    private fun <T> intentExtra(key: String): ReadOnlyProperty<Activity, T> =
        ReadOnlyProperty { _, _ -> checkNotNull(intent?.extras?.get(key)) as T }
}
