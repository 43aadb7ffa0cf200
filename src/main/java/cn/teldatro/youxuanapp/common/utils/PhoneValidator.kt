package cn.teldatro.youxuanapp.common.utils

/**
 * A mainland mobile number: 11 digits starting with 1.
 */
object PhoneValidator {
    private val MOBILE = Regex("^1\\d{10}$")

    fun isValid(phone: String): Boolean = MOBILE.matches(phone)
}
