package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import android.os.Parcelable

/**
 * The CREATOR of a @Parcelize class: the plugin writes it into the class file, out of sight of
 * Kotlin source, so it is read from the static field.
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified T : Parcelable> parcelizeCreator(): Parcelable.Creator<T> =
    T::class.java.getField("CREATOR").get(null) as Parcelable.Creator<T>
