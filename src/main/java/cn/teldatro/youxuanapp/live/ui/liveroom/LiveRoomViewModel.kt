/*
 * Holds fixed display data for the live room page, with image paths resolved through UrlUtils when
 * the model is created, plus an observable click listener that the activity sets in inflateContent
 * for the layout to use.
 */
package cn.teldatro.youxuanapp.live.ui.liveroom

import android.view.View
import androidx.databinding.ObservableField
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.utils.UrlUtils

class LiveRoomViewModel : BaseViewModel() {

    val brandCoverUrl = UrlUtils.resolveUrl("file/group_2/brandParent_3391/1606890520347_794631.jpg")

    val brandName = "示例品牌旗舰店"

    val popularity = "人气：1.7w"

    val avatarUrl = UrlUtils.resolveUrl("file/group_2/brandParent_3346/1604239220274_426817.jpg")

    val bannerUrl = UrlUtils.resolveUrl("file/group_2/brandParent_3387/1606097794419_682507.jpg")

    val thumbUrl = UrlUtils.resolveUrl("file/group_2/brandParent_950/1603457668811_430289.jpg")

    val roomId = "3456"

    val clickListeners = ObservableField<View.OnClickListener>()


}
