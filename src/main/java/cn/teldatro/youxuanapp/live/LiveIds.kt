// Stand-in for R aliases: view ids of the live room, each the R.id of the same name.
package cn.teldatro.youxuanapp.live

object LiveIds {
    const val contentLayout = R.id.contentLayout
    const val heartLayout = R.id.heartLayout
    const val icon1 = R.id.icon1
    const val icon2 = R.id.icon2
    const val icon3 = R.id.icon3
    const val icon4 = R.id.icon4
    const val icon5 = R.id.icon5
    const val icon6 = R.id.icon6
    const val icon7 = R.id.icon7
    const val messageBox = R.id.messageBox
    const val msgContent = R.id.msgContent
    const val videoView = R.id.videoView
}
