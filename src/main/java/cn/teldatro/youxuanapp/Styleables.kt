// Stand-in for R aliases: attribute sets the custom views read (R.styleable).
package cn.teldatro.youxuanapp

object Styleables {
    @JvmField
    val CounterView: IntArray = R.styleable.CounterView

    @JvmField
    val LimitTimeView: IntArray = R.styleable.LimitTimeView
}
