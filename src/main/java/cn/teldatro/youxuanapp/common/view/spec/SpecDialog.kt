/*
 * Runs a goods spec-picking dialog and reports the picked SKU, quantity and button action to an
 * OnPurchaseListener. The argument delegates at the bottom of the file read its inputs from the
 * fragment arguments, and initView binds them to SpecViewModel and the SKU selector view. Selector
 * callbacks and quantity observers update selectedSpec, the numSelect limit, the hint and price
 * LiveData, and the coupon request; the coupon result then relabels the buy button. selectedSpec
 * is non-null only after a full SKU is picked, and the button handlers refuse to act while it is
 * null. newInstance must build the dialog so the arguments exist before initView reads them.
 */
package cn.teldatro.youxuanapp.common.view.spec

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import cn.teldatro.youxuanapp.common.AppConstants
import cn.teldatro.youxuanapp.common.AppResources
import cn.teldatro.youxuanapp.common.IdRes
import cn.teldatro.youxuanapp.common.LayoutRes
import cn.teldatro.youxuanapp.common.beans.goodsdetail.CanCouponBean
import cn.teldatro.youxuanapp.common.databinding.SpecItemBinding
import cn.teldatro.youxuanapp.common.dialog.BaseDialogFragment
import cn.teldatro.youxuanapp.common.utils.PriceFormatUtils
import cn.teldatro.youxuanapp.common.utils.ResourceUtils
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.view.NumSelectView
import cn.teldatro.youxuanapp.common.view.spec.sku.SkuSpec
import cn.teldatro.youxuanapp.common.view.spec.sku.SpecSelector
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.eltalor.commonrv.util.DisplayUtils
import kotlin.math.min
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * 规格选择弹窗
 */
class SpecDialog : BaseDialogFragment<SpecViewModel>() {

    /**
     * Each delegate reads one fixed argument key regardless of the property name; the required
     * ones throw when that key is missing, and the optional ones fall back to their default.
     */
    val goodsSpecs by SpecListArgDelegate<List<SpecSelector>>()
    val goodsPic by OptionalPicArgDelegate(null)
    val riseBatch by RiseBatchArgDelegate<Int>()
    val confirmType by ConfirmTypeArgDelegate<ConfirmType>()
    val selectedSkuId by OptionalSkuIdArgDelegate(null)
    val goodsGroupId by GroupIdArgDelegate<String>()
    val isHaveAct by HaveActArgDelegate<Boolean>()

    private lateinit var binding: SpecItemBinding
    /**
     * A copy of goodsSpecs made in initView, used for stock totals, preselection lookup and
     * selectSku calls.
     */
    private lateinit var skuList: List<SpecSelector>
    /**
     * Holds the SKU whose every attribute is chosen; onSpecToggled and onSpecClicked reset it to
     * null, and onSpecGroupChanged or a matching selectedSkuId sets it.
     */
    private var selectedSpec: SpecSelector? = null

    /**
     * Set by newInstance; every purchase, confirm and selection notification goes through it, and
     * nothing is reported when it is null.
     */
    var listener: OnPurchaseListener? = null

    override fun initView(view: View) {
        // The non-null assertion means the inflated layout must be a data-binding layout matching
        // SpecItemBinding, or initView throws.
        binding = DataBindingUtil.bind<SpecItemBinding>(view)!!
        binding.lifecycleOwner = this
        binding.spec = viewModel
        skuList = goodsSpecs.toMutableList()
        val requestBuilder: RequestBuilder<Drawable> = Glide.with(this).load(goodsPic)
        requestBuilder.into(binding.ivGoods)

        viewModel.apply {
            specState.setValue(confirmType)
            // Runs when the disabled quantity selector is tapped, so the user is told a spec must
            // be picked first.
            quantityChange.set(object : NumSelectView.OnDisabledClickListener {
                override fun onDisabledClick() {
                    ToastHelper.showShort(
                        getString(AppConstants.please_select_spec)
                    )
                }

            })

            // Switches the buy button label according to whether the fetched coupon allows coupon
            // purchase.
            couponResult.observe(this@SpecDialog, object : Observer<CanCouponBean> {
                override fun onChanged(t: CanCouponBean) {
                    buyText.setValue(if(t.enableCouponPurchase) "领券购买" else "立即购买")
                }

            })

            clickListener.set(object : View.OnClickListener {
                override fun onClick(v: View) {
                    when (v.id) {
                        IdRes.close -> {
                            dismissAllowingStateLoss()
                        }
                        IdRes.add_cart -> {
                            if (selectedSpec == null) {
                                ToastHelper.showShort(
                                   "请勾选商品规格"
                                )
                                // Returns from onClick, so the dialog stays open until a full SKU
                                // is chosen.
                                return
                            }
                            selectedSpec?.let {
                                listener?.onPurchase(
                                    it, ConfirmType.AddToCart, null, isHaveAct
                                )
                            }
                            dismissAllowingStateLoss()
                        }
                        IdRes.go_buy -> { // 立即购买、领券购买
                            if (selectedSpec == null) {
                                Toast.makeText(requireContext(), "请勾选商品规格", Toast.LENGTH_LONG).show()

                                return
                            }

                            // A null couponResult, which means no coupon was fetched yet, falls to
                            // the else branch, so a coupon is passed only when
                            // enableCouponPurchase is true.
                            val isNoeNoCoupon = couponResult.value?.enableCouponPurchase
                            if (isNoeNoCoupon == true) {
                                selectedSpec?.let {
                                    listener?.onPurchase(
                                        it,
                                        ConfirmType.BuyNow,
                                        couponResult.value,
                                        isHaveAct
                                    )
                                    dismissAllowingStateLoss()
                                }
                            } else {
                                selectedSpec?.let {
                                    listener?.onPurchase(
                                        it,
                                        ConfirmType.BuyNow,
                                        null,
                                        isHaveAct
                                    )
                                }
                                dismissAllowingStateLoss()
                            }
                        }
                        IdRes.confirm -> {
                            if (selectedSpec == null) {
                                Toast.makeText(requireContext(), "请勾选商品规格", Toast.LENGTH_LONG).show()
                                return
                            }
                            selectedSpec?.let {
                                listener?.onPurchase(it, ConfirmType.Choose, null, isHaveAct)
                            }
                            dismissAllowingStateLoss()
                        }
                    }
                }
            })
            toastEvent.set(object : SpecSelectionListener {
                // Called when a complete SKU is matched; a null sku leaves the current state
                // untouched.
                override fun onSpecGroupChanged(sku: SpecSelector?) {
                    if (sku == null) {
                        return
                    }
                    selectedSpec = sku
                    //切换sku规格时，数量沿用上个规格的选择数量
                    viewModel.quantity.value?.let { num ->
                        selectedSpec!!.selectedIndex = num
                    }

                    // Builds the spec text by joining each attribute value with a full-width
                    // comma, e.g. "Red，XL".
                    val specNames = selectedSpec!!.specs
                    val spec = StringBuilder()
                    for (i in specNames.indices) {
                        if (i != 0) {
                            spec.append("，")
                        }
                        spec.append(specNames[i].value)
                    }
                    val stock = selectedSpec!!.stock
                    // 可选数量上限：有 riseBatch 时取两者较小值
                    binding.numSelect.max = if (riseBatch > 0) {
                        min(stock, riseBatch)
                    } else stock

                    // Enables adding only now that a concrete SKU exists, and shows that SKU's
                    // minPrice instead of a price range.
                    addEnabled.setValue(true)
                    spanPrice.setValue(false)
                    hintText.setValue(getString(AppConstants.selected_spec, spec))
                    priceText.setValue(
                        PriceFormatUtils.formatTrimmedTwoDecimals(selectedSpec!!.minPrice)
                    )
                    binding.tvDiscount.text = PriceFormatUtils.calculateDiscount(
                        selectedSpec!!.maxPrice, selectedSpec!!.minPrice
                    )
                    // The coupon lookup is priced from the chosen SKU, so every SKU change
                    // refetches coupons.
                    viewModel.couponRequest.goodsSpecPrice =
                        sku.minPrice.toString()
                    viewModel.fetchCoupon(isHaveAct)
                    // Reports the pick with ConfirmType.Normal so the caller can mirror the
                    // selection without the dialog closing.
                    selectedSpec?.let {
                        listener?.onPurchase(
                            it, ConfirmType.Normal, null, isHaveAct
                        )
                    }
                }

                // Called when an attribute is toggled without completing a SKU; the limit becomes
                // the stock summed over all SKUs, e.g. stocks 3, 5 and 2 give 10, capped by a
                // positive riseBatch.
                override fun onSpecToggled(sku: SkuSpec?, selected: Boolean) {
                    selectedSpec = null
                    var count = 0
                    for (t in this@SpecDialog.skuList) {
                        count += t.stock
                    }
                    binding.numSelect.max = if (riseBatch > 0) {
                        min(count, riseBatch)
                    } else count
                    viewModel.selectSku(this@SpecDialog.skuList, goodsGroupId, isHaveAct = isHaveAct)
                    addEnabled.setValue(false)
                    // When selected, the hint lists every attribute name; otherwise it names the
                    // first attribute still unselected.
                    if (selected) {
                        updateHintFromAll(binding.skuSelectView.allAttributeName)
                    } else {
                        updateHint(binding.skuSelectView.firstUnelectedAttributeName)
                    }
                }

                override fun onSpecSelectionChanged(
                    selectedSpecList: List<SkuSpec>, selectSpec: SkuSpec
                ) {
                    super.onSpecSelectionChanged(selectedSpecList, selectSpec)

                }

                // Same reset as onSpecToggled, but the hint always names the first unselected
                // attribute.
                override fun onSpecClicked(sku: SkuSpec?) {
                    selectedSpec = null
                    var count = 0
                    for (t in this@SpecDialog.skuList) {
                        count += t.stock
                    }
                    binding.numSelect.max = if (riseBatch > 0) {
                        min(count, riseBatch)
                    } else count
                    viewModel.selectSku(this@SpecDialog.skuList, goodsGroupId, isHaveAct = isHaveAct)
                    addEnabled.setValue(false)
                    updateHint(binding.skuSelectView.firstUnelectedAttributeName)
                }

            })
            // postValue delivers on the main thread later, so observers of skuList see the list
            // only after initView returns.
            viewModel.skuList.postValue(this@SpecDialog.skuList)
            // A preselected SKU is matched by title; if none matches, selectedSpec stays null and
            // the quantity is set to null.
            val skuId = selectedSkuId
            if (skuId != null) {

                binding.skuSelectView.setSelectedSkuId(skuId)
                selectedSpec = this@SpecDialog.skuList.firstOrNull { it.title == selectedSkuId }
                viewModel.quantity.setValue(selectedSpec?.specCount)
            }
            selectedCount.setValue(riseBatch)
            // Copies each quantity change into the selected SKU's selectedIndex. LiveData also
            // delivers the current value when the dialog becomes active, so a quantity set above
            // reaches the SKU.
            quantity.observe(this@SpecDialog, object : Observer<Int> {
                override fun onChanged(t: Int) {
                    selectedSpec?.let {
                        it.selectedIndex = t
                    }
                }
            })
            selectSku(this@SpecDialog.skuList, goodsGroupId, isHaveAct = isHaveAct)
            // Each quantity change updates buyCount, refetches coupons and reports the SKU with
            // ConfirmType.Normal.
            quantity.observe(this@SpecDialog, object : Observer<Int> {
                override fun onChanged(t: Int) {
                    couponRequest.buyCount = t
                    viewModel.fetchCoupon(isHaveAct)
                    selectedSpec?.let {
                        listener?.onPurchase(it, ConfirmType.Normal, null, isHaveAct)
                    }
                }
            })
        }

        // 按确认类型显示对应的底部按钮
        when(confirmType){
            // AddToCart reuses the add-cart button restyled as a confirm button, so its click
            // still goes through the add_cart branch and reports AddToCart.
            ConfirmType.AddToCart->{
                binding.goBuy.visibility = View.GONE
                binding.addCart.visibility = View.VISIBLE
                binding.confirm.visibility = View.GONE
                binding.addCart.background = ResourceUtils.getDrawable(AppResources.bg_add_cart_confirm)
                binding.addCart.text = "确定"

            }
            ConfirmType.BuyNow->{
                binding.goBuy.visibility = View.VISIBLE
                binding.addCart.visibility = View.GONE
                binding.confirm.visibility = View.GONE
            }
            ConfirmType.Choose->{
                binding.goBuy.visibility = View.GONE
                binding.addCart.visibility = View.GONE
                binding.confirm.visibility = View.VISIBLE
            }
            // Normal shows both buy and add-cart buttons; only Choose shows the confirm button.
            ConfirmType.Normal->{
                binding.goBuy.visibility = View.VISIBLE
                binding.addCart.visibility = View.VISIBLE
                binding.confirm.visibility = View.GONE
            }
        }
    }

    /**
     * Fills the select_spec_hint string with one attribute name.
     */
    fun updateHint(specName: String) {
        viewModel.hintText.setValue(getString(AppConstants.select_spec_hint, specName))
    }

    /**
     * Joins the names with a full-width comma, e.g. ["Color", "Size"] gives "Color，Size".
     */
    fun updateHintFromAll(specNames: Collection<String>) {
        val concatenatedString = specNames.joinToString("，")
        viewModel.hintText.setValue(getString(AppConstants.select_spec_hint, concatenatedString))
    }

    override val layoutRes: Int get() = LayoutRes.dialog_spec

    override fun hasTitle(): Boolean = false

    /**
     * Takes 75% of the screen height, truncated by toInt, e.g. 2001 px gives 1500 px.
     */
    override val height: Int get() {
        return (DisplayUtils.instance.screenHeight * 0.75).toInt()
    }

    override val backgroundRes: Int get() {
        return AppResources.bg_spec_dialog
    }

    /**
     * Chooses which bottom buttons initView shows and tags each onPurchase call with the action
     * that caused it.
     */
    enum class ConfirmType {
        Normal, BuyNow, AddToCart, Choose;

        val isChoose: Boolean
            get() = this == Choose
    }

    /**
     * coupon is non-null only for a BuyNow press made while coupon purchase is enabled; every
     * other call passes null.
     */
    interface OnPurchaseListener {
        fun onPurchase(
            spec: SpecSelector,
            action: ConfirmType,
            coupon: CanCouponBean?,
            isHaveAct: Boolean
        )
    }

    companion object {
        /**
         * The only path that fills the argument keys the delegates read, so the dialog should be
         * created here.
         */
        fun newInstance(
            goodsSpecs: List<SpecSelector>,
            goodsPic: String?,
            riseBatch: Int?,
            confirmType: ConfirmType,
            selectedSkuId: String?,
            goodsGroupId: String,
            isHaveAct: Boolean,
            listener: OnPurchaseListener?
        ) = SpecDialog().apply {
            // goodsSpecs must be an ArrayList at runtime or the cast throws, and a null riseBatch
            // is stored as 0, which means no quantity cap.
            arguments = bundleOf(
                "goodsSpecs" to (goodsSpecs as ArrayList<SpecSelector>),
                "goodsPic" to goodsPic,
                "riseBatch" to (riseBatch ?: 0),
                "confirmType" to confirmType,
                "selectedSkuId" to selectedSkuId,
                "goodsGroupId" to goodsGroupId,
                "isHaveAct" to isHaveAct
            )
            // The listener is assigned directly and is not stored in the arguments bundle.
            this.listener = listener

        }
    }
}

/**
 * A missing bundle or a missing goodsSpecs key throws through error.
 */
class SpecListArgDelegate<T : Any> : ReadOnlyProperty<Fragment, T> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        (thisRef.arguments)?.get("goodsSpecs") as? T ?: error("Required value was null.")
}

/**
 * Falls back to defaultValue when the key is absent, and yields null for a value that is not a
 * String.
 */
class OptionalPicArgDelegate(private val defaultValue: String?) : ReadOnlyProperty<Fragment, String?> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): String? =
        ((thisRef.arguments)?.get("goodsPic") ?: defaultValue) as? String
}

/**
 * Always present when the dialog is created by newInstance, because a null riseBatch is stored as
 * 0.
 */
class RiseBatchArgDelegate<T : Any> : ReadOnlyProperty<Fragment, T> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        (thisRef.arguments)?.get("riseBatch") as? T ?: error("Required value was null.")
}

class ConfirmTypeArgDelegate<T : Any> : ReadOnlyProperty<Fragment, T> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        (thisRef.arguments)?.get("confirmType") as? T ?: error("Required value was null.")
}

class OptionalSkuIdArgDelegate(private val defaultValue: String?) : ReadOnlyProperty<Fragment, String?> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): String? =
        ((thisRef.arguments)?.get("selectedSkuId") ?: defaultValue) as? String
}

class GroupIdArgDelegate<T : Any> : ReadOnlyProperty<Fragment, T> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        (thisRef.arguments)?.get("goodsGroupId") as? T ?: error("Required value was null.")
}

class HaveActArgDelegate<T : Any> : ReadOnlyProperty<Fragment, T> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        (thisRef.arguments)?.get("isHaveAct") as? T ?: error("Required value was null.")
}
