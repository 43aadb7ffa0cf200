/*
 * Holds image areas in units where 750 spans the screen width and scales them to screen-pixel
 * rectangles.
 */
package cn.teldatro.youxuanapp.business.home.model

import android.graphics.Rect
import com.eltalor.commonrv.util.DisplayUtils
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DataTwo(
    val activeTotal: Int=0,
    val imageAreas: List<ImageArea>?,
    val imageLists: List<imageUrl>?
) {

    val scaleFactor: Float
        get() = DisplayUtils.screenWidth / 750F

    val imageRects: List<Rect>
        get() {
            val list = mutableListOf<Rect>()
            imageAreas?.let {
                for (t in it){
                    // Each edge is scaled and then truncated: on a 1080-pixel screen the factor is
                    // 1.44, so x=100, y=50, width=200, height=100 gives Rect(144, 72, 432, 216). A
                    // null imageAreas yields an empty list.
                    val rect = Rect(
                        (t.x * scaleFactor).toInt(),
                        (t.y * scaleFactor).toInt(),
                        ((t.x + t.width) * scaleFactor).toInt(),
                        ((t.y + t.height) * scaleFactor).toInt(),
                        )
                    list.add(rect)
                }
            }
            return list
        }
}
