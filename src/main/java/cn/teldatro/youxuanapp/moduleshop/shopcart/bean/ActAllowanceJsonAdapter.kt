package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import h.j.b.f_2
import h.j.b.k_2
import h.j.b.r
import h.j.b.u
import h.j.b.x.c
import java.lang.reflect.Constructor

class ActAllowanceJsonAdapter(
    moshi: u
) : f_2<ActAllowance>() {
    private val options: k_2.a = k_2.a.a("actAllowanceId",
            "availableAmount", "effectiveEndTime", "effectiveStartTime", "fullAmount",
            "reduceAmount")

    private val nullableIntAdapter: f_2<Int?> = moshi.f<Int?>(Int::class.javaObjectType,
            emptySet(), "actAllowanceId")

    @Volatile
    private var constructorRef: Constructor<ActAllowance>? = null

    override fun toString(): String {
        // 34 is the exact length of "GeneratedJsonAdapter(ActAllowance)": 21 + 12 + 1.
        val s = StringBuilder(34).append("GeneratedJsonAdapter(").append("ActAllowance")
          .append(')').toString()
        return s
    }

    override fun fromJson(reader: k_2): ActAllowance {
        var actAllowanceId: Int? = null
        var availableAmount: Int? = null
        var effectiveEndTime: Int? = null
        var effectiveStartTime: Int? = null
        var fullAmount: Int? = null
        var reduceAmount: Int? = null
        // Every bit starts set, and each field read clears its own bit, from bit 0 for
        // actAllowanceId up to bit 5 for reduceAmount. For example, reading only actAllowanceId
        // and fullAmount leaves 0xffffffee. Bits still set make the constructor use that field's
        // default. An explicit JSON null also clears its bit, so it stays null rather than
        // becoming 0.
        var mask = -1
        reader.c()
        while (reader.o()) {
            // Cases 0–5 follow the order of names in options. A new field needs both updated in
            // step.
            when (reader.H(options)) {
                -1 -> {
                    reader.U()
                    reader.W()
                }
                0 -> {
                    actAllowanceId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    availableAmount = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    effectiveEndTime = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    effectiveStartTime = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    fullAmount = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    reduceAmount = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
            }
        }
        reader.e()
        // The constructor is looked up once and cached. Its extra Int parameter receives the mask,
        // and the trailing null fills the final slot.
        val localConstructor = this.constructorRef ?:
        ActAllowance::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                c.c_4).also { this.constructorRef = it }
        return localConstructor.newInstance(
            actAllowanceId,
            availableAmount,
            effectiveEndTime,
            effectiveStartTime,
            fullAmount,
            reduceAmount,
            mask,
            null
        )
    }

    /**
     * A null value throws here instead of being written as JSON null.
     */
    override fun toJson(writer: r, value: ActAllowance?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six keys are written every time, in the same order as options, even when their
        // values are null.
        writer.c()
        writer.u("actAllowanceId")
        nullableIntAdapter.toJson(writer, value.actAllowanceId)
        writer.u("availableAmount")
        nullableIntAdapter.toJson(writer, value.availableAmount)
        writer.u("effectiveEndTime")
        nullableIntAdapter.toJson(writer, value.effectiveEndTime)
        writer.u("effectiveStartTime")
        nullableIntAdapter.toJson(writer, value.effectiveStartTime)
        writer.u("fullAmount")
        nullableIntAdapter.toJson(writer, value.fullAmount)
        writer.u("reduceAmount")
        nullableIntAdapter.toJson(writer, value.reduceAmount)
        writer.f()
    }
}
