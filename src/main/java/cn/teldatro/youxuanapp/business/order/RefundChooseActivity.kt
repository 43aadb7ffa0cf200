/*
 * Lets the user choose between two refund service types and then opens the refund application
 * screen. A click on tvAction or tvAmount sets the "return" flag to true or false. The click
 * handler copies goods and order fields into the route and opens RefundApplyActivity with request
 * code 2333. When that screen comes back with RESULT_OK, this activity passes RESULT_OK back to
 * its own caller and closes.
 */
package cn.teldatro.youxuanapp.business.order

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.order.view2.addListener
import cn.teldatro.youxuanapp.business.order.bean.DetailOrder
import cn.teldatro.youxuanapp.business.order.bean.Goods
import cn.teldatro.youxuanapp.business.order.viewmodel.OrderDetailViewModel2
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.TitleBarBean
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.utils.StatusBarUtils
import cn.teldatro.youxuanapp.databinding.OrderActionBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import kotlin.properties.ReadOnlyProperty

@Route(path = "/Order/RefundChooseActivity")
class RefundChooseActivity : BaseDataBindActivity<OrderDetailViewModel2, OrderActionBinding>(R.layout.activity_refund_choose, 32), View.OnClickListener {
    private val goods by intentExtra<Goods>("goods")
    private val order by intentExtra<DetailOrder>("order")
    /**
     * Only the request code used at navigation with RESULT_OK counts. Cancelling the apply screen
     * leaves this chooser open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2333 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        // Each click builds a new route, so flags from earlier clicks never carry over.
        val build = ARouter.getInstance().build("/Order/RefundApplyActivity")
        // Any other view sent to this listener adds no "return" extra but still navigates.
        when (v) {
            binding.tvAction -> {
                build.withBoolean("return", true)
            }
            binding.tvAmount -> {
                build.withBoolean("return", false)
            }
        }
        // Nullable names, images and supplier ids are sent as empty strings, so the receiving
        // screen gets a non-null value.
        build.withString("goodsName", goods.goodsName ?: "")
        build.withString("goodsNumber", goods.goodsNumber)
        build.withString("orderGoodsId", goods.orderGoodsId)
        build.withString("goodsImage", goods.goodsDefaultImage ?: "")
        build.withString("orderSn", order.orderSn)
        build.withString("supplierAccountNumberId", order.supplierAccountNumberId ?: "")
        // Passing the activity and a request code opens the screen for a result, which comes back
        // through onActivityResult.
        build.navigation(this, 2333)
    }

    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        setTitleBar(TitleBarBean(
            title = "选择服务类型",
            titleColor = AppContextHolder.getColor(R.color.color3C3C3C),
            backgroundColor = AppContextHolder.getColor(R.color.base_background)
        ))
        StatusBarUtils.setStatusBarColor(this, AppContextHolder.getColor(R.color.base_background))
        // This activity registers for clicks before it fills the view model, which reads both
        // required extras here.
        viewModel.clickListener.addListener(this)
        viewModel.goodsLiveData.value = goods
        viewModel.orderLiveData.value = order
    }

    // Reads a required extra from the launching intent on every access.
    @Suppress("UNCHECKED_CAST")
    private fun <T> intentExtra(key: String): ReadOnlyProperty<Activity, T> =
        ReadOnlyProperty { _, _ -> checkNotNull(intent?.extras?.get(key)) as T }
}
