package cn.teldatro.youxuanapp.business.aftersale.bean

import h.j.b.f_2
import h.j.b.k_2
import h.j.b.r
import h.j.b.u

class AfterSaleDetailBeanJsonAdapter(moshi: u) : f_2<AfterSaleDetailBean>() {

  private val options: k_2.a = k_2.a.a("afterSalesDetail")

  private val nullableAfterSalesDetailAdapter: f_2<AfterSalesDetail?> =
      moshi.f(AfterSalesDetail::class.java, emptySet(), "afterSalesDetail")

  override fun toString(): String = "GeneratedJsonAdapter(${"AfterSaleDetailBean"})"

  override fun fromJson(reader: k_2): AfterSaleDetailBean {
    // This stays null when the key never appears, because the field is optional.
    var afterSalesDetail: AfterSalesDetail? = null

    reader.c()
    while (reader.o()) {
      // Index 0 is the position of the only name in options. Reordering options changes the index.
      when (reader.H(options)) {
        0 -> afterSalesDetail = nullableAfterSalesDetailAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.U()
          reader.W()
        }
      }
    }
    reader.e()
    return AfterSaleDetailBean(
        afterSalesDetail = afterSalesDetail)
  }

  override fun toJson(writer: r, value: AfterSaleDetailBean?) {
    if (value == null) {
      // The bean itself must be non-null, but a null afterSalesDetail inside it is still written.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.u("afterSalesDetail")
    nullableAfterSalesDetailAdapter.toJson(writer, value.afterSalesDetail)
    writer.f()
  }
}
