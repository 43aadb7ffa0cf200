package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeTitleSecondBean(
    val homePageTitleOfAppletId: Int,
    val titleName: String,
    val subTitle: String,
    val titleState: Int,
    val gmtCreate: Long?,
    val gmtModified: Long,
    val state: Int,
    val groupId: Int,
    var isSelect: Boolean = false,
) {
    companion object {
        /**
         * Preselected default tab with zero ids. It is one shared instance, and isSelect is a var, so
         * getDefault() hands each caller its own copy.
         */
        val ALL = HomeTitleSecondBean(
            homePageTitleOfAppletId = 0,
            titleName = "全部",
            subTitle = "为你推荐",
            titleState = 0,
            gmtCreate = 0,
            gmtModified = 0,
            state = 0,
            groupId = 0,
            isSelect = true
        )

        fun getDefault(): HomeTitleSecondBean = ALL.copy()

    }
}
