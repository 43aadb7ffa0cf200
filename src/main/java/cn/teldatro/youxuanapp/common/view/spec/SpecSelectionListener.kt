/*
 * Callbacks for spec selection events. Only onSpecSelectionChanged has a default empty body, so
 * implementers must supply the other three.
 */
package cn.teldatro.youxuanapp.common.view.spec

import cn.teldatro.youxuanapp.common.view.spec.sku.SkuSpec
import cn.teldatro.youxuanapp.common.view.spec.sku.SpecSelector

interface SpecSelectionListener {
    fun onSpecSelectionChanged(selectedSpecList: List<SkuSpec>, selectSpec: SkuSpec){
        // 默认空实现
    }
    fun onSpecGroupChanged(specSelector: SpecSelector?)
    fun onSpecToggled(spec: SkuSpec?, isSelected: Boolean)
    fun onSpecClicked(spec: SkuSpec?)
}
