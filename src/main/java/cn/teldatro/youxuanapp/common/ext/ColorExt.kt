package cn.teldatro.youxuanapp.common.ext

import android.content.Context
import androidx.core.content.ContextCompat
import cn.teldatro.youxuanapp.common.AppContextHolder

/**
 * A colour resource id as its colour, from the application context.
 */
fun Int.toColor(): Int = ContextCompat.getColor(AppContextHolder.context, this)

fun Context.getColorCompat(id: Int): Int = ContextCompat.getColor(this, id)
