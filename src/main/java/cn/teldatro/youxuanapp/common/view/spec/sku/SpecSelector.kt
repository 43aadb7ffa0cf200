package cn.teldatro.youxuanapp.common.view.spec.sku

interface SpecSelector {
    val title: String
    val specCount: Int
    /**
     * Defaults to 0 and ignores writes unless an implementation overrides both accessors.
     */
    var selectedIndex: Int
        get() = 0
        set(value) {}
    val specs: List<SkuSpec>
    val minPrice: Double
    val maxPrice: Double
}
