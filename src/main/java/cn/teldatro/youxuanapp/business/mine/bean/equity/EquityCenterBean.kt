/*
 * Holds one equity record that a Moshi-generated adapter builds from JSON and that Android passes
 * between components through a hand-written Parcelable. Reading canDown, or calling hisUseRange,
 * overwrites the mutable useRange field, and canDown also overwrites canToUse, so the values that
 * get parcelled depend on which getters ran first. hisShowTime picks a timestamp format based on
 * hisStatus, while showTime always formats the start–end range. writeToParcel and
 * Creator.createFromParcel must keep the same field order and null-flag scheme, so any new field
 * has to be added at the same position in both.
 */
package cn.teldatro.youxuanapp.business.mine.bean.equity

import android.os.Parcel
import android.os.Parcelable

import cn.teldatro.youxuanapp.common.beans.ScopeGoodsGroupBean
import cn.teldatro.youxuanapp.common.utils.TimeFormatter

import com.squareup.moshi.JsonClass

/**
 * When the JSON leaves out a field, the adapter keeps the default shown here, so hisStatus falls
 * back to USED and usingMethod falls back to 2.
 */
@JsonClass(generateAdapter = true)
data class EquityCenterBean(
    val donerId: String? = null,
    val equityName: String? = "",
    val endTime: Long? = 0,
    val equityId: String? = null,//权益id
    val equityReceivedId: String? = null, //领取的权益id
    val grantScope: Int? = 0,
    val quantity: Int? = 0, //权益张数
    val startTime: Long? = 0,
    val usingMethod: Int? = 2,
    val receiveTime: Long? = 0,//赠送领取时间
    val receiver: String? = "",//接收者
    val usingTime: Long? = 0,
    //是否显示会场
    var isShowRoom: Boolean = false,
    var isFirstShowRoom: Boolean = true,
    var scopeGoodsGroupList: MutableList<ScopeGoodsGroupBean>? = null,
    //使用范围
    var useRange: String? = "",
    //能否使用下一步
    var canToUse: Boolean = false,
    var hisStatus: Int? = USED, //1.使用  2.过期  3.赠送
) : Parcelable {
    /**
     * hisShowTime compares hisStatus against these three values, and any other value, including
     * null, yields an empty string.
     */
    companion object EquityStatus {
        const val USED = 1
        const val OVERDUE = 2
        const val DONATED = 3

        @JvmField
        val CREATOR: Parcelable.Creator<EquityCenterBean?> = Creator()
    }

    //根据使用范围更新 useRange 和 canToUse，指定多个会场时返回 true
    val canDown: Boolean
        get() {
            // Copying the mutable list into a local lets the compiler smart-cast it after the
            // isNullOrEmpty check.
            val tempGroup = scopeGoodsGroupList
            // For example, grantScope 2 with a single group whose text is "A" sets useRange to
            // "A专场" and canToUse to true, and returns false. With three groups it sets "指定会场" and
            // canToUse false, and returns true. grantScope 1 or any other value leaves canToUse
            // false and returns false.
            return when (grantScope) {
                1 -> {
                    useRange = "全场通用"
                    canToUse = false
                    false
                }
                2 -> {
                    useRange = if (tempGroup.isNullOrEmpty()) {
                        canToUse = false
                        ""
                    } else {
                        val size = tempGroup.size
                        when {
                            size == 1 -> {
                                //指定一个专场使用
                                canToUse = true
                                "${tempGroup[0]?.text}专场"
                            }
                            size > 1 -> {
                                //指定多个专场使用
                                canToUse = false
                                "指定会场"
                            }
                            else -> {
                                canToUse = false
                                ""
                            }
                        }
                    }
                    (tempGroup?.size ?: 0) > 1
                }
                else -> {
                    useRange = ""
                    canToUse = false
                    false
                }
            }
        }

    //判断展示还是隐藏箭头
    val showMore: Boolean
        get() {
            // The arrow shows only when isShowRoom is set and there are more than 15 groups, so 16
            // groups gives true and 15 gives false.
            return if (isShowRoom) {
                val tempGroup = scopeGoodsGroupList
                return if (tempGroup.isNullOrEmpty()) false else {
                    tempGroup.size > 15 //大于15张在显示完全隐藏
                }
            } else {
                false
            }
        }

    /**
     * USED shows usingTime, OVERDUE shows the start–end range, and DONATED shows receiver plus
     * receiveTime, all in the dot date format. A missing timestamp gives an empty string.
     */
    fun hisShowTime(): String {
        return when(hisStatus) {
            USED -> {
                usingTime?.run {
                    "${TimeFormatter.formatDotDateTime(this)} 使用"
                } ?: ""
            }
            OVERDUE -> {
                if (startTime == null || endTime == null) "" else "${TimeFormatter.formatDotDateTime(
                        startTime!!
                    )} - ${TimeFormatter.formatDotDateTime(endTime!!)}"
            }
            DONATED -> {
                receiveTime?.run {
                    // A receiver longer than 6 characters is cut to its first 6 followed by "...",
                    // so an 8-character name prints as 6 characters plus "...". A null receiver
                    // gives an empty name, which leaves the result starting with a space.
                    val name = if (receiver != null && receiver.length > 6) "${receiver.substring(0, 6)}..." else receiver ?: ""
                    "$name ${TimeFormatter.formatDotDateTime(
                        this
                    )} 领取"
                } ?: ""
            }
            else -> ""
        }
    }

    /**
     * Unlike canDown, this labels grantScope 2 as "指定会场" whatever the group count is. It also
     * leaves canToUse untouched while still overwriting useRange.
     */
    fun hisUseRange(): String {
        useRange = when(grantScope) {
            1 -> { "全场通用" }
            2 -> { "指定会场" }
            else -> ""
        }
        return useRange?: ""
    }

    /**
     * Uses the year-month-day formatter, whereas hisShowTime uses the dot formatter, and returns
     * an empty string if either end of the range is null.
     */
    fun showTime(): String = if (startTime == null || endTime == null) "" else "${TimeFormatter.formatYearMonthDayTime(
        startTime!!
    )} - ${TimeFormatter.formatYearMonthDayTime(endTime!!)}"

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Before each nullable number it writes an int flag, 1 when the value is present (followed by
     * the value) and 0 when it is absent. Strings are written directly because writeString carries
     * null itself.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(donerId)
        parcel.writeString(equityName)
        endTime?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run { parcel.writeInt(0) }
        parcel.writeString(equityId)
        parcel.writeString(equityReceivedId)
        grantScope?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run { parcel.writeInt(0) }
        quantity?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run { parcel.writeInt(0) }
        startTime?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run { parcel.writeInt(0) }
        usingMethod?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run { parcel.writeInt(0) }
        receiveTime?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run { parcel.writeInt(0) }
        parcel.writeString(receiver)
        usingTime?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run { parcel.writeInt(0) }
        parcel.writeInt(if (isShowRoom) 1 else 0)
        parcel.writeInt(if (isFirstShowRoom) 1 else 0)
        // The list is written as a presence flag, then its size, then each element through
        // writeParcelable, and createFromParcel reads it back in that same shape.
        scopeGoodsGroupList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { p -> parcel.writeParcelable(p, flags) }
        } ?: run { parcel.writeInt(0) }
        parcel.writeString(useRange)
        parcel.writeInt(if (canToUse) 1 else 0)
        hisStatus?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run { parcel.writeInt(0) }
    }

    class Creator : Parcelable.Creator<EquityCenterBean?> {
        /**
         * Every read here must match the corresponding write in writeToParcel in both order and
         * type, or each field after the mismatch is read from the wrong bytes.
         */
        override fun createFromParcel(parcel: Parcel): EquityCenterBean? {
            val donerId = parcel.readString()
            val equityName = parcel.readString()
            val endTime = if (parcel.readInt() != 0) {
                parcel.readLong()
            } else null

            val equityId = parcel.readString()
            val equityReceivedId = parcel.readString()
            val grantScope = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else null
            val quantity = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else null
            val startTime = if (parcel.readInt() != 0) {
                parcel.readLong()
            } else null
            val useMethod = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else null
            val receiveTime = if (parcel.readInt() != 0) {
                parcel.readLong()
            } else null
            val receiver = parcel.readString()
            val usingTime = if (parcel.readInt() != 0) {
                parcel.readLong()
            } else null
            val isShowRoom = parcel.readInt() != 0
            val isFirstShowRoom = parcel.readInt() != 0
            var scopeGoodsGroupList: MutableList<ScopeGoodsGroupBean>? = null
            // The loop reads exactly size elements, using this class's class loader so that
            // ScopeGoodsGroupBean can be resolved.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                scopeGoodsGroupList = ArrayList(size)
                var i = size
                while (i != 0) {
                    val obj = parcel.readParcelable<ScopeGoodsGroupBean>(EquityCenterBean::class.java.classLoader)
                    scopeGoodsGroupList.add(obj)
                    i--
                }
            }
            val useRange = parcel.readString()
            val canToUse = parcel.readInt() != 0
            val hisStatus = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else null

            // The arguments are positional and must follow the constructor's declaration order, so
            // useMethod lands in usingMethod.
            return EquityCenterBean(
                donerId,
                equityName,
                endTime,
                equityId,
                equityReceivedId,
                grantScope,
                quantity,
                startTime,
                useMethod,
                receiveTime,
                receiver,
                usingTime,
                isShowRoom,
                isFirstShowRoom,
                scopeGoodsGroupList,
                useRange,
                canToUse,
                hisStatus
            )
        }

        /**
         * The array is filled with nulls, and the framework fills in each slot afterwards.
         */
        override fun newArray(size: Int): Array<EquityCenterBean?> {
            return arrayOfNulls(size)
        }
    }
}
