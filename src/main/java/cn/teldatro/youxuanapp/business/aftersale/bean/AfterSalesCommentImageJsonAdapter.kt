package cn.teldatro.youxuanapp.business.aftersale.bean

import h.j.b.f_2
import h.j.b.k_2
import h.j.b.r
import h.j.b.u

class AfterSalesCommentImageJsonAdapter(moshi: u) : f_2<AfterSalesCommentImage>() {

  private val options: k_2.a = k_2.a.a("imageUrl")

  private val nullableStringAdapter: f_2<String?> = moshi.f(String::class.java, emptySet(),
      "imageUrl")

  override fun toString(): String = "GeneratedJsonAdapter(${"AfterSalesCommentImage"})"

  override fun fromJson(reader: k_2): AfterSalesCommentImage {
    // This stays null unless the key appears, so a missing imageUrl is not an error.
    var imageUrl: String? = null

    reader.c()
    while (reader.o()) {
      when (reader.H(options)) {
        // 0 is the position of imageUrl in options.
        0 -> imageUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.U()
          reader.W()
        }
      }
    }
    reader.e()
    return AfterSalesCommentImage(
        imageUrl = imageUrl)
  }

  override fun toJson(writer: r, value: AfterSalesCommentImage?) {
    // Only a non-null image can be written, though its imageUrl may still be null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.u("imageUrl")
    nullableStringAdapter.toJson(writer, value.imageUrl)
    writer.f()
  }
}
