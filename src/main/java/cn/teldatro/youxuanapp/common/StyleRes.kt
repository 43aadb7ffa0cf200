// Stand-in for R aliases: dialog themes and window animations (R.style).
package cn.teldatro.youxuanapp.common

object StyleRes {
    const val AppDialog = R.style.AppDialog
    const val BottomDialogAnimation = R.style.BottomDialogAnimation
    const val dialogAnimation = R.style.dialogAnimation
    const val DialogTheme = R.style.DialogTheme
    const val dialogWindowAnimation = R.style.dialogWindowAnimation
}
