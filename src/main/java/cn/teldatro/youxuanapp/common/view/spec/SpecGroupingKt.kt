/*
 * Merges the specs of every item into one map from each spec key to its distinct values, keeping
 * both keys and values in first-seen order.
 */
package cn.teldatro.youxuanapp.common.view.spec

import cn.teldatro.youxuanapp.common.view.spec.sku.SpecSelector
import java.util.LinkedHashMap
import java.util.LinkedList

fun <T: SpecSelector> groupSpecs(list: List<T>): Map<String, MutableList<String>> {
    val result = LinkedHashMap<String, MutableList<String>>()
    list.forEach { sku ->
        sku.specs.forEach { (key, value) ->
            if (!result.containsKey(key)) {
                result[key] = LinkedList();
            }
            // A value already listed under its key is skipped, so repeats across items appear
            // once.
            if (!result[key]!!.contains(value)) {
                result[key]!!.add(value);
            }
        }
    }
    return result
}
