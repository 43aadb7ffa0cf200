/*
 * Checks how order fields turn into list labels, detail titles and offered actions, and also
 * covers paging, a refused receipt and refund reasons. It does this by seeding the stub server
 * with orders cloned from seed order 30002. order() copies 30002 from stubs/server-data.json, sets
 * a new id, order number, addTime and two flags together with the test's fields, and merge writes
 * those members over the copy. Each test sets the server's orders before signIn, then drives a
 * view model or screen and compares what it shows.
 */
package cn.teldatro.youxuanapp.order

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.order.OrderDetailActivity
import cn.teldatro.youxuanapp.business.order.OrderListActivity
import cn.teldatro.youxuanapp.business.order.RefundApplyActivity
import cn.teldatro.youxuanapp.business.order.bean.OrderActionMask
import cn.teldatro.youxuanapp.business.order.fragment.OrderListFragment
import cn.teldatro.youxuanapp.business.order.viewmodel.OrderDetailViewModel
import org.junit.Assert.assertEquals
import org.json.JSONObject
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** The rules the order jobs rest on: the state an order shows, the actions it offers, paging, receipt refused, the refund type's reasons. */
class OrderRulesTest : OrderAppTest() {

    /** One order of user 10001 in the server's detail form; [fields] are JSON members that override the defaults. */
    /** An order of user 10001 in the server's form: seed order 30002 with [fields] (JSON members), its goods with [goods] members. */
    private fun order(id: Int, fields: String, goods: String = ""): String {
        // The file is read on each call, so every built order is an independent copy of the seed.
        val seed = JSONObject(java.io.File("stubs/server-data.json").readText()).getJSONArray("orders")
        val order = (0 until seed.length()).map { seed.getJSONObject(it) }.first { it.getString("orderId") == "30002" }
        // Example: id 40001 gives orderSn "SN40001" and addTime 1704000040001, so a higher id is a
        // newer order.
        merge(order, """{"orderId":"$id","orderSn":"SN$id","addTime":${1704000000000L + id},"cancelOrder":false,"modifyOrderAddress":false,$fields}""")
        // Only the first goods entry is changed; an empty goods argument gives "{}", which changes
        // nothing.
        merge(order.getJSONArray("goods").getJSONObject(0), "{$goods}")
        return order.toString()
    }

    /**
     * put replaces a member that already exists, so a nested object given here replaces the old
     * one whole instead of being merged into it.
     */
    private fun merge(into: JSONObject, json: String) = JSONObject(json).let { own -> own.keys().forEach { into.put(it, own.get(it)) } }

    /**
     * Each entry pairs extra order fields with the expected list label, detail title and action
     * labels, joined by single spaces in the order the mask yields them.
     */
    private val states = listOf(
        // fields -> list label, detail title, actions offered
        """"orderState":1,"receiveState":1,"addTime":null,"addedMinutesAgo":1,"modifyOrderAddress":true""" to Triple("待付款", "待付款", "联系客服 联系店主 修改地址 取消支付 立即支付"),
        """"orderState":1,"receiveState":3""" to Triple("正在抢购下单", "下单中", "联系客服 联系店主"),
        """"orderState":1,"receiveState":3,"isDelayedOrder":1,"cancelOrder":true""" to Triple("待发货", "待发货", "取消订单 联系客服 联系店主"),
        """"orderState":1,"receiveState":2""" to Triple("订单处理中", "处理中", "联系客服 联系店主"),
        """"deliverState":1,"deliverSign":1""" to Triple("拣货中", "拣货中", "联系客服 联系店主"),
        """"deliverState":2,"receiveState":6""" to Triple("需补款", "待补款", "联系客服 联系店主"),
        """"deliverState":3,"deliverSign":2,"showDelay":1""" to Triple("待收货(部分商品发货)", "部分发货", "联系客服 联系店主 查看物流 延迟收货 确认收货"),
        """"deliverState":4""" to Triple("已完成", "已完成", "联系客服 联系店主 查看物流"),
        """"orderState":9,"receiveState":1""" to Triple("已取消", "交易取消", "联系客服 联系店主"),
        """"orderState":9,"receiveState":3""" to Triple("抢购失败, 已退款", "下单失败", "联系客服 联系店主"),
        """"orderState":9,"receiveState":4,"sourceName":"直播"""" to Triple("交易关闭", "已关闭", "联系客服 联系店主"),
    )

    @Test
    fun eachStateShowsItsLabelTitleAndActions() {
        // State index i becomes order 40001 + i; the same numbering is used below to load and
        // check each one.
        StubServer.set("orders", states.mapIndexed { i, (fields, _) -> order(40001 + i, fields) }.joinToString(",", "[", "]"))
        signIn()
        val vm = OrderDetailViewModel()
        // Both LiveData get an observer so their values are kept current while the loop reads
        // .value.
        val actions = vm.orderOperateMask
        actions.observeForever { }
        vm.orderStatus.observeForever { }
        states.forEachIndexed { i, (_, expected) ->
            vm.loadOrderDetail("${40001 + i}")
            // The same view model is reused across loads, so each check waits for the order with
            // this id before reading title and mask.
            settle { vm.order.value?.orderId == "${40001 + i}" }
            assertEquals(expected.second, vm.orderStatus.value!!.title)
            // The mask is turned into actions with getMatchingActions and each action into its
            // label, so both which actions appear and their order must match.
            assertEquals(expected.third, OrderActionMask.getMatchingActions(actions.value!!).joinToString(" ") { OrderActionMask.getActionLabel(it) })
        }

        // The list labels the same orders in its own words, newest first (the unpaid one was placed a minute ago).
        val list = open(OrderListActivity::class.java, "/app/orderListActivity") { withInt("current", 0) }
        val rv = list.supportFragmentManager.fragments.filterIsInstance<OrderListFragment>().single { it.userVisibleHint }
            .requireView().findViewById<RecyclerView>(R.id.rv_order)
        val labels = { (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<View>(R.id.tv_order_status) }.flatMap { texts(it) } }
        settle { labels().size >= 5 }
        // The expected order is state 0 first, then states 10 down to 2, cut to the number of
        // attached rows. Example: with six rows showing, it expects the labels of states 0, 10, 9,
        // 8, 7 and 6.
        assertEquals((listOf(0) + (10 downTo 2)).map { states[it].second.first }.take(labels().size), labels())
    }

    @Test
    fun loadMoreStartsWhereThePageEnded() {
        // Twelve completed orders, 50001 to 50012, shown under tab 4.
        StubServer.set("orders", (1..12).joinToString(",", "[", "]") { order(50000 + it, """"deliverState":4""") })
        signIn()
        val list = open(OrderListActivity::class.java, "/app/orderListActivity") { withInt("current", 4) }
        val fragment = list.supportFragmentManager.fragments.filterIsInstance<OrderListFragment>().single { it.userVisibleHint }
        // The first page holds ten orders.
        settle { fragment.orders.size == 10 }
        val rv = fragment.requireView().findViewById<RecyclerView>(R.id.rv_order)
        // Scrolling to position 10, just past the first page, is what must fetch the rest.
        rv.scrollToPosition(10)
        settle { fragment.orders.size == 12 }
        // The list must then be newest first, SN50012 down to SN50001, with no repeats or gaps at
        // the page boundary.
        assertEquals((12 downTo 1).map { "SN${50000 + it}" }, fragment.orders.map { it.orderSn })
    }

    @Test
    fun receiptIsRefusedWhileAnAfterSaleIsOpen() {
        // Escaped quotes keep the remark a JSON string value inside the goods entry, with one item
        // applied for and one still pending.
        val remark = """{\"applyNum\":1,\"retiredNum\":0,\"stayBackNum\":1}"""
        StubServer.set("orders", "[" + order(60001, """"deliverState":3""", """"afterSaleRemark":"$remark"""") + "]")
        signIn()
        val detail = open(OrderDetailActivity::class.java, "/Order/OrderDetailActivity") { withString("orderId", "60001").withString("goodsGroupId", "100") }
        settle { detail.viewModel.goodsList.value != null }
        val bar = detail.dataBinding.operateLayout
        // The action bar has three slots, so the one whose text is 确认收货 is found by text rather
        // than by position.
        tap(listOf(R.id.tv1, R.id.tv2, R.id.tv3).map { bar.findViewById<android.widget.TextView>(it) }.first { it.text == "确认收货" })
        assertEquals("有处理中的售后单，不可确认收货", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun refundOnlyAsksWhetherTheGoodsCameAndOffersThatTypesReasons() {
        signIn()
        // What RefundChooseActivity hands on for 仅退款 of seed order 30002's T-shirt.
        val apply = open(RefundApplyActivity::class.java, "/Order/RefundApplyActivity") {
            withBoolean("return", false).withString("goodsName", "纯棉T恤").withString("goodsNumber", "KZL-400021")
                .withString("orderGoodsId", "400021").withString("goodsImage", "").withString("orderSn", "202401040002")
                .withString("supplierAccountNumberId", "sup-1")
        }
        // Choosing a reason before the received state is set must be refused with this toast.
        tap(apply.dataBinding.reasonView)
        assertEquals("请先选择是否收到货", ShadowToast.getTextOfLatestToast())
        tap(apply.dataBinding.titleText)
        // Option 1 of the picker opened from the title sets the state to 未收到, which selects the
        // reason list checked below.
        pick(apply, 1)
        // Not received, refund only: service type 2's reasons for goods not received.
        settle { apply.viewModel.reasonOptions.value == listOf("不想要了", "快递一直未送到", "未按约定时间发货") }
        assertEquals("未收到", apply.viewModel.receiveStatusText.value)
    }
}
