/*
 * Holds the ARouter path strings for every page, grouped into nested objects, one per module. Each
 * object joins its own private prefix to a page name, giving two-level paths such as
 * /app/mainActivity. Callers pass these constants to RouterClient.start. Because every path is a
 * const val, it can also be used as an annotation argument. ARouter takes the first path segment
 * as the group by default, so the prefix decides a page's group.
 */
package cn.teldatro.youxuanapp.common.router

/**
 * 类描述:由于项目分为多module开发，内部所有页面（模块）之间的相互跳转，需要通过此类维护统一的url
 * 路由使用：
 * RouterClient.start(RouterUrl.Home.TabHome)
 * 或
 * RouterClient.start(RouterUrl.Web.H5,Bundle().apply {
 *   putString("123","456")
 * })
 *
 */

class RouterUrl {
    /**
     * Members here are read as RouterUrl.NONE, with no instance of RouterUrl.
     */
    companion object {
        const val NONE = ""
        private const val ACTIVITY = "Activity"
        private const val FRAGMENT = "Fragment"
    }

    /**
     *app模块
     */
    object App {
        /**
         * The prefix ends in a slash, so Main becomes "/app/mainActivity".
         */
        private const val model = "/app/"
        const val Main = model + "mainActivity"

        const val OrderList = model + "orderListActivity"
        /**
         * This path differs from RouterUrl.AfterSale.AfterSale ("/AfterSale/AfterSaleActivity"),
         * so the two constants do not name the same page.
         */
        const val AfterSale = model + "afterSaleActivity"

        const val ProblemList = model + "problemListActivity"
        /**
         * Fragments get paths the same way as activities. Only the name suffix tells them apart.
         */
        const val ProblemListItem = model + "problemListItemFragment"

        const val AfterSaleItem = model + "afterSaleItemFragment"

        //地址相关管理
        const val ShippingAddress = model + "shippingaddressActivity"
        const val AddressEdit = model + "addressEditActivity"

        //选品视频
        const val Video = model + "videoActivity"
    }


    /**
     * 首页
     */
    object Home {
        /**
         * The group is "home", and TabHome is "/home/tabHomeFragment".
         */
        private const val model = "/home/"
        const val TabHome = model + "tabHomeFragment"

    }

    /**
     *个人中心
     */
    object Mine {
        private const val model = "/mine/"
        const val Login = model + "loginActivity"

        //关于
        const val About = model + "AboutActivity"
        //领券中心
        const val GetCouponCenter = model + "GetCouponCenterActivity"
        //我的优惠券
        const val MyCoupon = model + "MyCouponActivity"

        //权益中心
        const val EquityCenter = model + "equityCenterActivity"

        //权益更新记录
        const val EquityHistory = model + "equityHistoryActivity"

    }

    /**
     *H5模块
     */
    object Web {
        private const val model = "/web/"
        const val H5 = model + "webActivity"
    }

    /**
     * 禁用模块
     */
    object Disable{
        /**
         * Gives SHOP_DISABLE = "/disable/DisableActivity".
         */
        private const val model = "/disable/"
        const val SHOP_DISABLE = model + "DisableActivity"
    }

    /**
     * 直播模块
     */
    object Live{
        private const val model = "/live/"
        const val LIVE_ROOM = model + "LiveRoomActivity"
    }

    /**
     * 客户模块
     */
    object Customer {
        /**
         * This prefix is capitalised, unlike "/app/" and "/home/". Paths are compared as exact
         * strings, so the case must match the registered route.
         */
        private const val model = "/Customer/"

        const val ServiceRecord = model + "ServiceRecordActivity"
        const val ServiceRecordFragment = model + "ServiceRecordFragment"

        const val ServiceRecordDetail = model + "ServiceRecordDetailActivity"
    }

    /**
     * 购物车模块
     */
    object Shopcart {
        /**
         * The group and the Shopcart page name share one word, giving
         * "/Shopcart/ShopcartActivity".
         */
        private const val model = "/Shopcart/"

        const val Shopcart = model + "ShopcartActivity"
        const val OrderComfirm = model + "OrderComfirmActivity"
        const val PaySuccess = model + "PaySuccessActivity"
        const val ShopCartConfirm = model + "ShopCartConfirmActivity"
    }

    /**
     * 电话跳转
     */
    object PhoneBrowser {
        private const val model = "/PhoneBrowser/"
        const val PhoneBrowser = model + "PhoneBrowserActivity"
    }
    /**
     * 客户投诉
     */
    object Suggest {
        private const val model = "/Suggest/"
        const val Suggest = model + "SuggestActivity"
    }

    /**
     * 地址设置
     */
    object SettingAddress {
        private const val model = "/SettingAddress/"
        const val SettingAddress = model + "SettingAddressActivity"
    }
    /**
     * 扫描和商品信息展示
     */
    object Scan {
        private const val model = "/Scan/"
        const val Scan = model + "ScanActivity"
    }
    /**
     * 售后模块
     */
    object AfterSale {
        /**
         * The group is "AfterSale", separate from the "app" group that holds App.AfterSale and
         * App.AfterSaleItem.
         */
        private const val model = "/AfterSale/"
        const val AfterSale = model + "AfterSaleActivity"
    }

    /**
     * 填写物流单号
     */
    object WriteTransport {
        private const val model = "/WriteTransport/"
        const val WriteTransport = model + "WriteTransportActivity"
    }

    /**
     * 填写物流单号
     */
    object EditTransport {
        /**
         * WriteTransport, EditTransport and TransportReturn share a doc comment, but each has its
         * own prefix, so each is a separate group.
         */
        private const val model = "/EditTransport/"
        const val EditTransport = model + "EditTransportActivity"
    }

    /**
     * 填写物流单号
     */
    object TransportReturn {
        private const val model = "/TransportReturn/"
        const val TransportReturn = model + "TransportReturnActivity"
    }

    /**
     * 物流详情单号
     */
    object TransportDetail {
        private const val model = "/TransportDetail/"
        /**
         * Gives "/TransportDetail/TransportDetailActivity".
         */
        const val TransportDetail = model + "TransportDetailActivity"
    }

    /**
     *消息详情
     */
    object Message {
        private const val model = "/Message/"
        /**
         * Both message pages share the "/Message/" group.
         */
        const val MessageList = model + "MessageListActivity"
        const val MessageDetail = model + "MessageDetailActivity"
    }



    object OnSale {
        /**
         * All six OnSale pages share this group. FullDiscount alone starts with a lowercase
         * letter: "/OnSale/fullDiscountActivity".
         */
        private const val model = "/OnSale/"
        const val OnSale = model + "OnSaleActivity"
        const val BrandIntro = model + "BrandIntroActivity"
        const val CustomCampaigns = model + "CustomCampaignsActivity"
        const val MorePromotion = model + "MorePromotionActivity"
        //省钱神器
        const val PopularMain = model + "PopularMainActivity"
        //满减
        const val FullDiscount = model + "fullDiscountActivity"
    }

    object Category {
        /**
         * Gives BrandCategory = "/Category/BrandCategoryActivity".
         */
        private const val model = "/Category/"
        /**
         * 品牌分类
         */
        const val BrandCategory = model + "BrandCategoryActivity"

    }

/**
 * 搜索模块
 */
object Search {
    /**
     * Search is not indented, but it still sits inside RouterUrl, so callers write
     * RouterUrl.Search.Page, which is "/Search/PageActivity".
     */
    private const val model = "/Search/"
    const val Page = model + "PageActivity"

}

    /**
     * app商品模块
     */
    object Goods {
        private const val model = "/Goods/"
        /**
         * Gives "/Goods/GoodsDetailActivity".
         */
        const val GoodsDetail = model + "GoodsDetailActivity"
    }

    /**
     * 订单模块
     */
    object Order {
        /**
         * Every order page, from OrderDetail to ChangeAddress, falls in the "Order" group.
         */
        private const val model = "/Order/"
        const val OrderDetail = model + "OrderDetailActivity"
        const val CancelOrder = model + "CancelOrderActivity"
        const val ChangeSize = model + "ChangeSizeActivity"
        const val RefundChoose = model + "RefundChooseActivity"
        const val RefundApply = model + "RefundApplyActivity"
        const val ChangeAddress = model + "ChangeAddressActivity"
    }

    /**
     * 账户模块
     */
    object Pay {
        /**
         * This prefix is lowercase, so Payment becomes "/pay/PaymentActivity".
         */
        private const val model = "/pay/"
        const val Payment = model + "PaymentActivity"

    }
}
