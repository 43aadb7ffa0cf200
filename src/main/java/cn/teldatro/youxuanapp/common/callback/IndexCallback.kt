package cn.teldatro.youxuanapp.common.callback

/**
 * The index of the chosen entry, such as the image area tapped in DetailTouchLinearLayout.
 */
interface IndexCallback {
    fun onIndexChanged(index: Int)
}
