/*
 * Puts a notice that some brand cannot ship to this address into the checkout view model's notice
 * LiveData.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

internal class BrandNoShipToAddressToast(
    private val viewModel: ShopCartConfirmViewModel,
) {
    // 有品牌暂时不支持发货到你的地址，请注意品牌公告
    fun show() {
        viewModel.notice.value = "小主大大不好意思，有品牌暂时不支持发货到你的地址呢，请注意品牌公告哦~"

    }
}
