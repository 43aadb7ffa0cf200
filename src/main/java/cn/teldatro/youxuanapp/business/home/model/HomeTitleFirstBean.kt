package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeTitleFirstBean(
    val id: Int,
    val groupId: Int,
    val transitionState: Int?,
    val editTime: Long,
    val imageUrl: String?,
    val state: Int,
    val firstClassify: String,
    var isSelect: Boolean = false
) {
    companion object {
        /**
         * This is one shared instance, and isSelect is a var, so recommend and getDefault() hand
         * each caller its own copy.
         */
        private val RECOMMEND = HomeTitleFirstBean(0, 0, 0, 0, "", 0, "全部", true)

        val recommend: HomeTitleFirstBean
            get() = RECOMMEND.copy()

        fun getDefault(): HomeTitleFirstBean = RECOMMEND.copy()
    }
}
