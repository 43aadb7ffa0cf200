/*
 * Holds a dialog title bar's TextView and right ImageView, which must both be assigned before
 * either is read.
 */
package cn.teldatro.youxuanapp.common.beans

import android.widget.ImageView
import android.widget.TextView

/**
 * 弹窗 标题栏控件集合
 */
class DialogTitleBean {
    lateinit var titleText: TextView
    lateinit var rightImage: ImageView
}
