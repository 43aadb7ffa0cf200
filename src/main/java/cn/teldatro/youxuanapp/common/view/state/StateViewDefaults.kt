package cn.teldatro.youxuanapp.common.view.state

/**
 * A screen's state view set up the usual way: the title bar with the screen's title and back.
 */
object StateViewDefaults {
    fun setTitleBar(stateView: StateView, title: String?, onBack: (() -> Unit)? = null): StateView =
        stateView.setTitleBar(title = title, onBack = onBack)
}
