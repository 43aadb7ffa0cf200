// Stand-in for R aliases: strings of the common screens (R.string), and the agreement pages.
package cn.teldatro.youxuanapp.common

object AppConstants {
    const val areaUnselected = R.string.area_unselected
    const val common_coupon = R.string.common_coupon
    const val coupon_cash_prefix = R.string.coupon_cash_prefix
    const val customServiceStringRes = R.string.app_loading
    const val defaultLoadingRes = R.string.app_loading
    const val DIANLIAO_NO = R.string.common_rmb
    const val LOADING_MESSAGE = R.string.app_loading
    const val LOADING_TEXT = R.string.loading_text
    const val LOADING_TEXT_RES = R.string.app_loading
    const val LOADING_TIP = R.string.app_loading
    const val loadingMessageRes = R.string.app_loading
    const val loadingMessageResId = R.string.app_loading
    const val loadingMsgRes = R.string.app_loading
    const val loadingRes = R.string.app_loading
    const val loadingResId = R.string.app_loading
    const val loadingText = R.string.loading_text
    const val loadingTextRes = R.string.app_loading
    const val loadingTextResId = R.string.app_loading
    const val loadingTip = R.string.app_loading
    const val please_select_spec = R.string.please_select_spec
    const val RESOLVE_ERROR = R.string.app_loading
    const val select_spec_hint = R.string.select_spec_hint
    const val selected_spec = R.string.selected_spec
    const val STR_WECHAT_NOT_INSTALLED = R.string.wechat_not_installed

    /** The user agreement page opened from the splash consent dialog. */
    fun getUserAgreementPath(): String = ApiConfig.agreementUrl

    /** The privacy policy page opened from the splash consent dialog. */
    fun getPrivacyPath(): String = ApiConfig.secretUrl
}
