/*
 * Lets the user cancel an order with a typed reason. The order id and serial number come from
 * intent extras through the two nested delegates and are copied into OrderViewModel while the
 * content is inflated. A click on statusView first checks the reason held in viewModel.content and
 * only then calls viewModel.submit. On success, submit's callback shows a toast and closes the
 * screen.
 */
package cn.teldatro.youxuanapp.business.order

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.order.view2.observe
import cn.teldatro.youxuanapp.business.order.viewmodel.OrderViewModel
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.base.TitleBarBean
import cn.teldatro.youxuanapp.common.utils.StatusBarUtils
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.databinding.OrderDetailBinding2
import com.alibaba.android.arouter.facade.annotation.Route
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

@Route(path = "/Order/CancelOrderActivity")
class CancelOrderActivity :
    BaseDataBindActivity<OrderViewModel, OrderDetailBinding2>(R.layout.activity_cancel_order,
        32), View.OnClickListener {

    /**
     * Each read goes through the delegate below. A missing "orderId" extra makes checkNotNull
     * throw IllegalStateException.
     */
    val orderId by OrderIdExtraDelegate<String>(this, "orderId")

    val orderSn by OrderSnExtraDelegate<String>(this, "orderSn")

    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        setTitleBar(
            TitleBarBean(
                title = "取消订单",
                titleColor = AppContextHolder.getColor(R.color.color3C3C3C),
                backgroundColor = AppContextHolder.getColor(R.color.base_background)
            )
        )
        StatusBarUtils.setStatusBarColor(this, AppContextHolder.getColor(R.color.base_background))
        // Both delegated reads happen here. If either extra is missing, the exception is thrown
        // during inflation, before the user can tap anything.
        viewModel.orderId.value = orderId
        viewModel.orderSn.value = orderSn
        viewModel.onClick.observe(this)
    }

    override fun onClick(v: View?) {
        if (v == dataBinding.statusView) {
            // isNullOrEmpty treats an unset value and "" as missing. A reason made only of spaces
            // still passes.
            if (viewModel.content.value.isNullOrEmpty()){
                ToastHelper.showShort("请输入取消原因")
                return
            }
            // finish() sits inside the callback, so the screen closes only when submit invokes it.
            viewModel.submit {
                ToastHelper.showShort("提交成功")
                finish()
            }
        }
    }

    class OrderIdExtraDelegate<T : Any>(private val activity: Activity, private val key: String) : ReadOnlyProperty<Activity, T> {
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Activity, property: KProperty<*>): T {
            // T is erased, so this cast is unchecked. An extra of the wrong type fails with
            // ClassCastException where the property is used, not here.
            return checkNotNull(activity.intent?.extras?.get(key)) as T
        }
    }

    class OrderSnExtraDelegate<T : Any>(private val activity: Activity, private val key: String) : ReadOnlyProperty<Activity, T> {
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Activity, property: KProperty<*>): T {
            return checkNotNull(activity.intent?.extras?.get(key)) as T
        }
    }
}
