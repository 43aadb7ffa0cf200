package cn.teldatro.youxuanapp.business.goodsdetail.model

//规格选择对话框显示属性
data class GoodsDialogShowBean(
        //是否显示了规格属性
        var isShowSpec: Boolean = true,
        //规格选择提示语
        var specTip: String? = "请选择规格",
        var specTipRemind: String? = "选择",
        //商品服务说明
        var guarantee: String = "",
        var sendRemind: String? = "",//配送
        //是否享受免单
        var isFreePrice: Boolean = false,
        var allSpec: List<String>? = null,
        //是否显示了列表属性
        var isShowListSpec: Boolean = false,
        var price: String? = "",
        var minPrice: String? = "",
        var colorSpecs: List<String>? = null,
        var unavailable: Boolean = false
)
