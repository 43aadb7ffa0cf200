/*
 * Decodes a combined order action bit mask into its single flags and maps each flag to its button
 * label, so callers can pass getMatchingActions results one by one to getActionLabel.
 */
package cn.teldatro.youxuanapp.business.order.bean

import android.util.SparseArray
import androidx.core.util.forEach

/**
 * 订单详情列表项操作按钮，值用十六进制，参考下面的位或结果
 * 取消订单 1
 * 联系客服 2
 * 联系店主 4
 * 修改地址 8
 * 查看物流 16
 * 延迟收货 32
 * 确认收货 128
 * 取消支付 256
 * 立即支付 512
 */
object OrderActionMask {

    private val actionLabels = SparseArray<String>(9).apply {
        put(0x0001, "取消订单")
        put(0x0002, "联系客服")
        put(0x0004, "联系店主")
        put(0x0008, "修改地址")
        put(0x0010, "查看物流")
        put(0x0020, "延迟收货")
        put(0x0080, "确认收货")
        put(0x0100, "取消支付")
        put(0x0200, "立即支付")
    }

    /**
     * 展示可操作按钮
     * */
    fun getMatchingActions(mask: Int): List<Int> {
        val actions = mutableListOf<Int>()
        // SparseArray iterates keys in ascending order, so the list comes out sorted; e.g. mask
        // 0x0210 yields [0x0010, 0x0200], and set bits with no table entry are ignored.
        actionLabels.forEach { key, _ ->
            if (key and mask == key) {
                actions.add(key)
            }
        }
        return actions
    }

    fun getActionLabel(mask: Int): String {
        return actionLabels.get(mask)
    }
}
