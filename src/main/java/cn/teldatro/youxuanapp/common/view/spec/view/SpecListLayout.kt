/*
 * Shows a product's spec choices as a vertical list with one SpecItemLayout row per spec name,
 * grouped from a SKU list, and reports choices to a SpecSelectionListener. selectedSpecList holds
 * the chosen value for each row, in the same order as the child rows. setSkuList must run before
 * the other selection methods, because it builds the rows and skuList. Each change follows the
 * same order: clear every row, re-mark the values still reachable from the other rows' choices,
 * then draw the selected values. When the chosen values equal a whole SKU's values,
 * onSpecGroupChanged receives that SKU.
 */
package cn.teldatro.youxuanapp.common.view.spec.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import cn.teldatro.youxuanapp.common.view.spec.SpecSelectionListener
import cn.teldatro.youxuanapp.common.view.spec.groupSpecs
import cn.teldatro.youxuanapp.common.view.spec.sku.SkuSpec
import cn.teldatro.youxuanapp.common.view.spec.sku.SpecSelector
import java.util.LinkedList
import java.util.Random

/**
 * 配置列表
 */
class SpecListLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), SpecItemLayout.SelectListener {

  private var listener: SpecSelectionListener? = null

  private lateinit var allSpecName: Set<String>
  private lateinit var skuList: List<SpecSelector>

  /**
   * Holds an id only when it arrives before setSkuList; setSkuList then reads it to preselect that
   * SKU.
   */
  private var selectedSkuId: String? = null

  /**
   * One entry per row, at the same index as the child view; an empty value means the row has
   * nothing chosen. onDeselect writes by position, so this list must stay aligned with the rows.
   */
  private val selectedSpecList = LinkedList<SkuSpec>()

  init {
    orientation = VERTICAL
    // The layout editor preview is filled with six random selectors.
    if (isInEditMode) {
      val rand = Random()
      val skuList: MutableList<SpecSelector> = ArrayList()
      for (i in 0..5) {
        skuList.add(RandomSpecSelector(rand))
        setSkuList(skuList)
      }
    }
  }

  /**
   * 获取这个商品所有的属性名
   */
  val allAttributeName: Set<String>
    get() = allSpecName

  /**
   * Returns "" when every row is selected or there are no rows. Every child is cast to
   * SpecItemLayout, so only rows may be added to this layout.
   */
  val firstUnelectedAttributeName: String
    get() {
      for (i in 0 until childCount) {
        val child = getChildAt(i) as SpecItemLayout
        if (!child.isSelected) {
          return child.attributeName
        }
      }
      return ""
    }

  fun setListener(selectListener: SpecSelectionListener) {
    this.listener = selectListener
  }

  /**
   * refreshSelection(true) fires onSpecClicked for each non-empty value before onSpecGroupChanged.
   */
  fun setSelectedSku(sku: SpecSelector) {
    selectedSpecList.clear()
    sku.specs.forEach {
      selectedSpecList.add(SkuSpec(it.key, it.value))
    }
    resetItems()
    updateEnabledStates()
    refreshSelection(true)
    listener?.onSpecGroupChanged(sku)
  }

  fun setSelectedSkuId(skuId: String) {
    // Before the list is set, the id is only stored so that setSkuList can apply it.
    if (::skuList.isInitialized && skuList.isNotEmpty()){
      // title serves as the SKU id. An id that matches no SKU keeps the current selection.
      val sku = skuList.firstOrNull { it.title == skuId }
      sku?.also {
        selectedSpecList.clear()
        it.specs.forEach {
          selectedSpecList.add(SkuSpec(it.key, it.value))
        }
        resetItems()
        updateEnabledStates()
        refreshSelection(true)
        listener?.onSpecGroupChanged(it)
      }
    } else {
      this.selectedSkuId = skuId
    }
  }

  fun setSkuList(skuList: List<SpecSelector>?) {
    if (!skuList.isNullOrEmpty()) {
      this.skuList = skuList
      removeAllViews()
      val targetSkuProductList = skuList.firstOrNull { it.title == selectedSkuId }
      val defaultSelectionMap = targetSkuProductList?.specs?.associate { it.key to it.value }
      val groupedSpecNameToValuesMap = groupSpecs(skuList)
      allSpecName = groupedSpecNameToValuesMap.keys
      selectedSpecList.clear()
      var needCallback = false
      // The entry order from groupSpecs fixes both the row order and the selectedSpecList order.
      // Only the first row gets the true flag.
      for ((index, entry) in groupedSpecNameToValuesMap.entries.withIndex()) {
        if (defaultSelectionMap != null && defaultSelectionMap.containsKey(entry.key)) {
          selectedSpecList.add(SkuSpec(entry.key, defaultSelectionMap[entry.key] ?: ""))
        } else {
          selectedSpecList.add(SkuSpec(entry.key, ""))
        }
        val child = SpecItemLayout(context, index == 0)
        child.id = View.generateViewId()
        child.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        child.setListener(this)
        child.setAttributeValues(index, entry.key, entry.value)
        addView(child)
      }
      // With one SKU whose selectedIndex is above 0, its specs replace the selection. Example: a
      // SKU with 黄色 and S gives two onSpecClicked calls and then onSpecGroupChanged. needCallback
      // stays false, so refreshSelection does not repeat those clicks.
      if (skuList.size == 1 && skuList[0].selectedIndex > 0) {
        // 如果只有一个SKU，把默认值显示出来
        selectedSpecList.clear()
        skuList[0].specs.forEach {
          val clickedSpec = SkuSpec(it.key, it.value)
          selectedSpecList.add(clickedSpec)
          listener?.onSpecClicked(clickedSpec)
        }
        listener?.onSpecGroupChanged(skuList[0])
      } else {
        needCallback = true
      }

      resetItems()
      updateEnabledStates()
      refreshSelection(needCallback)
      targetSkuProductList?.also {
        listener?.onSpecGroupChanged(it)
      }
    }
  }

  /**
   * This only forwards the current list. The selection itself changes in onDeselect.
   */
  override fun onSelect(position: Int, select: Boolean, spec: SkuSpec) {
    listener?.onSpecSelectionChanged(selectedSpecList, spec)
  }

  /**
   * Handles both choosing and clearing, depending on select. position indexes selectedSpecList.
   */
  override fun onDeselect(position: Int, select: Boolean, spec: SkuSpec) {
    if (select) {
      selectedSpecList[position] = spec
    } else {
      selectedSpecList[position].value = ""
    }
    resetItems()
    updateEnabledStates()
    refreshSelection(false)
    // A full match reports the SKU. Otherwise a choice reports onSpecClicked, and a clear reports
    // onSpecToggled with whether all rows are now empty.
    getSelectedSku()?.also {
      listener?.onSpecGroupChanged(it)
    } ?: let {
      if (select) {
        listener?.onSpecClicked(spec)
      } else {
        listener?.onSpecToggled(spec, isSelectionEmpty())
      }
    }
  }

  private fun resetItems() {
    for (i in 0 until childCount) {
      val child = getChildAt(i) as SpecItemLayout
      child.clearSelection()
    }
  }

  private fun isSelectionEmpty(): Boolean {
    for (pair in selectedSpecList) {
      if (!TextUtils.isEmpty(pair.value)) {
        return false
      }
    }
    return true
  }

  /**
   * 更新可以选择到的sku
   */
  private fun updateEnabledStates() {
    if (childCount <= 1) {
      markSingleSpec()
    } else {
      updateAvailableSpecs()
    }
  }

  /**
   * For row i, a SKU passes its value at i to selectByValue only when each other chosen row k
   * equals that SKU's value at k and its selectedIndex is not 0. Example: with color 黄色 chosen,
   * the size row takes sizes only from SKUs whose first value is 黄色. The comparison is by
   * position, so a SKU's specs are read in row order.
   */
  private fun updateAvailableSpecs() {
    for (i in 0 until childCount) {
      val child = getChildAt(i) as SpecItemLayout
      for (j in skuList.indices) {
        val skuItem = skuList[j]
        val skuSpecs = skuItem.specs
        // 查看selectedList与skuSpecs中除了checked以外的所有选中项是否完全一样
        // 如果有一个不一样，跳过；全部匹配，更新sku的value。
        var needChecked = false
        for (k in selectedSpecList.indices) {
          if (i != k	// 不是当前元素
            && selectedSpecList[k].value != ""  //被选中了
            && (skuSpecs.size <= k
              || selectedSpecList[k].value != skuSpecs[k].value || skuItem.selectedIndex == 0)
          ) {
            needChecked = true
            break
          }
        }

        if (!needChecked && skuSpecs.size > i) {
          child.selectByValue(skuSpecs[i].value)
        }
      }
    }
  }

  /**
   * A single row takes the first value of each SKU whose selectedIndex is above 0.
   */
  private fun markSingleSpec() {
    if (getChildAt(0) == null) {
      return
    }
    val singleCol = getChildAt(0) as SpecItemLayout
    val size = skuList.size
    for (i in 0 until size) {
      val skuItem = skuList[i]
      val skuSpecs = skuList[i].specs
      if (skuItem.selectedIndex > 0) {
        singleCol.selectByValue(skuSpecs[0].value)
      }
    }
  }

  private fun getSelectedSku(): SpecSelector? {
    var selected: SpecSelector? = null
    // 查找规格值与已选规格值完全一致的sku
    for (sku in skuList) {
      // Compares the SKU's full value list with the non-empty chosen values, in order. Example:
      // [黄色, ""] becomes [黄色], which matches only a SKU with the single value 黄色.
      if (sku.specs.map { it.value }
          == selectedSpecList.map { it.value }.filter { !TextUtils.isEmpty(it) }) {
        selected = sku
        break
      }
    }
    return selected
  }

  /*
   * 展示选择结果到界面
   */
  private fun refreshSelection(needCallListener: Boolean) {
    for (colIndex in 0 until childCount) {
      val child = getChildAt(colIndex) as SpecItemLayout
      // Indexes selectedSpecList by row, so both must have the same size.
      child.selectSpec(selectedSpecList[colIndex])
      if (needCallListener && !TextUtils.isEmpty(selectedSpecList[colIndex].value)) {
        listener?.onSpecClicked(SkuSpec(child.attributeName, selectedSpecList[colIndex].value))
      }
    }
  }

  /**
   * Each getter call draws new random values, so repeated reads of specs or title differ.
   */
  private class RandomSpecSelector(private val random: Random) : SpecSelector {
    override var selectedIndex: Int
      get() = random.nextInt(999)
      set(value) {}

    override val specs: List<SkuSpec>
      get() {
        val attrs = arrayOf("颜色", "尺寸")
        val colors = arrayOf("黄色", "蓝色", "绿色", "白色", "黑色")
        val sizes = arrayOf("S", "M", "L", "XL", "XXL")
        val values = arrayListOf(colors, sizes)
        val specs: MutableList<SkuSpec> = ArrayList()
        for (i in 0..3) {
          val attributeIndex = random.nextInt(2)
          val valueIndex = random.nextInt(5)
          specs.add(SkuSpec(attrs[attributeIndex], values[attributeIndex][valueIndex]))
        }
        return specs
      }
    override val title: String
      get() = random.nextLong().toString()

    override val minPrice: Double
      get() = random.nextInt(999).toDouble()
    override val maxPrice: Double
      get() = random.nextInt(999).toDouble()
  }
}
