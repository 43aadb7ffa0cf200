/*
 * Picks the colors and drawables for an equity card from subscribeType. Each style has two
 * outcomes: one resource when subscribeType is 3 and another for any other value, including
 * unknown codes. The arrow animation reads the expand flags of an EquityCenterBean. No state is
 * kept, so calls can come in any order.
 */
package cn.teldatro.youxuanapp.business.mine.aftersale

import android.graphics.drawable.Drawable
import android.view.View

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.mine.bean.equity.EquityCenterBean
import cn.teldatro.youxuanapp.common.utils.ResourceUtils
import cn.teldatro.youxuanapp.common.utils.ViewAnimator

object EquityDisplayHelper {

    /**
     * 获取标题文本颜色
     */
    fun getTitleColor(subscribeType: Int): Int {
        return when (subscribeType) {
            3 -> ResourceUtils.getColor(R.color.c_3c)
            else -> ResourceUtils.getColor(R.color.color_999)
        }
    }

    /**
     * 获取会场标签文本颜色
     */
    fun getTagTextColor(subscribeType: Int): Int {
        return when (subscribeType) {
            3 -> ResourceUtils.getColor(R.color.colorE6CCAF)
            else -> ResourceUtils.getColor(R.color.white)
        }
    }

    /**
     * 获取描述文本颜色
     */
    fun getSubtitleColor(subscribeType: Int): Int {
        return when (subscribeType) {
            3 -> ResourceUtils.getColor(R.color.c_3c)
            else -> ResourceUtils.getColor(R.color.color606060)
        }
    }

    /**
     * 获取卡片背景
     */
    fun getCardBackground(subscribeType: Int): Drawable {
        return when (subscribeType) {
            // The !! makes a null result from ResourceUtils.getDrawable throw NullPointerException
            // instead of returning a nullable Drawable. The same applies in getTagBackground.
            3 -> ResourceUtils.getDrawable(R.drawable.equity_img_item_bg)!!
            else -> ResourceUtils.getDrawable(R.drawable.sp_equity_bg_bbb)!!
        }
    }

    /**
     * 获取会场标签背景
     */
    fun getTagBackground(subscribeType: Int): Drawable {
        return when (subscribeType) {
            3 -> ResourceUtils.getDrawable(R.drawable.radius_4_bg_3c)!!  // 深色背景
            else -> ResourceUtils.getDrawable(R.drawable.radius_4_bg_99)!!  // 浅色背景
        }
    }

    /**
     * 获取价格颜色
     */
    fun getPriceColor(subscribeType: Int): Int {
        return when (subscribeType) {
            3 -> ResourceUtils.getColor(R.color.colorAD8D6B)
            else -> ResourceUtils.getColor(R.color.color_999)
        }
    }

    /**
     * 执行指定包含的会场箭头旋转动画
     */
    @JvmStatic
    fun rotateRoomArrow(arrowView: View, roomBean: EquityCenterBean) {
        // Does nothing on the first display. Otherwise it rotates from 0 to 180 when isShowRoom is
        // true, and from 180 to 0 when it is false.
        if (!roomBean.isFirstShowRoom) {
            ViewAnimator.rotateView(arrowView, if (roomBean.isShowRoom) 0f else 180f, if (roomBean.isShowRoom) 180f else 0f)
        }
    }
}
