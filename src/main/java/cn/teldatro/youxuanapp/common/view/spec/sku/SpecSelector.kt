package cn.teldatro.youxuanapp.common.view.spec.sku

interface SpecSelector {
    val title: String
    val specCount: Int
        get() = 0
    /**
     * Defaults to 0 and ignores writes unless an implementation overrides both accessors.
     */
    var selectedIndex: Int
        get() = 0
        set(value) {}
    val specs: List<SkuSpec>
    val minPrice: Double
    val maxPrice: Double

    /**
     * The stock, under the name SpecDialog reads: selectedIndex, as SpecListLayout reads it.
     */
    val stock: Int
        get() = selectedIndex
}
