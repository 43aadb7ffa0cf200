/*
 * Runs the refund application screen for one order item, either as return-and-refund or as
 * refund-only, depending on the boolean extra read into needReturn. Intent extras are read through
 * property delegates and copied into RefundApplyViewModel in inflateContent. That method also
 * wires the photo grid, the requirement text with its tappable link and the touch handling of the
 * remark input. Taps reach onClick through the view model's clickListeners, and two
 * SelectItemDialog pickers write the received-goods status and the reason index back to the view
 * model. After each pick or removal, the real paths of the chosen photos are copied into
 * viewModel.imageList.
 */
package cn.teldatro.youxuanapp.business.order

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.order.viewmodel.RefundApplyViewModel
import cn.teldatro.youxuanapp.business.suggestion.GlideImageLoader
import cn.teldatro.youxuanapp.business.suggestion.adapter.ImageGridAdapter
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.TitleBarBean
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.dialog.BottomTipsDialog
import cn.teldatro.youxuanapp.common.dialog.SelectItemDialog
import cn.teldatro.youxuanapp.common.utils.ClickDebouncer
import cn.teldatro.youxuanapp.common.utils.StatusBarUtils
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.DensityUtils
import cn.teldatro.youxuanapp.common.widget.FullyGridLayoutManager
import cn.teldatro.youxuanapp.databinding.OrderDetailBinding3
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnItemClickListener
import com.luck.picture.lib.listener.OnResultCallbackListener
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Callers opening this route must supply every extra the delegates below read, because each
 * delegate throws when its key is absent.
 */
@Route(path = "/Order/RefundApplyActivity")
class RefundApplyActivity : BaseDataBindActivity<RefundApplyViewModel, OrderDetailBinding3>(R.layout.activity_refund_apply, 32), View.OnClickListener {

    /**
     * Decides the title text, whether a received-goods status is preset, and whether a reason can
     * be picked before a status exists.
     */
    private val needReturn by ReturnExtraDelegate<Boolean>("return")
    private val orderSn by OrderSnExtraDelegate<String>("orderSn")
    private val orderGoodsId by OrderGoodsIdExtraDelegate<String>("orderGoodsId")
    private val goodsName by GoodsNameExtraDelegate<String>("goodsName")
    private val goodsImage by GoodsImageExtraDelegate<String>("goodsImage")
    private val goodsNumber by GoodsNumberExtraDelegate<String>("goodsNumber")
    private val supplierAccountNumberId by SupplierAccountNumberIdExtraDelegate<String>("supplierAccountNumberId")
    /**
     * Created in inflateContent; the picker and preview callbacks that read it can only run after
     * that.
     */
    private lateinit var mAdapter: ImageGridAdapter

    /**
     * Paints the detail lines of the photo tips at 15dp in the 3C3C3C gray.
     */
    private class GrayTextSpan : CharacterStyle() {

        /**
         * With a null paint the safe calls skip every assignment and nothing is styled.
         */
        override fun updateDrawState(paint: TextPaint?) {
            paint?.textSize = DensityUtils.dpToPx(15).toFloat()
            paint?.color = AppContextHolder.getColor(R.color.color3C3C3C)
        }
    }

    /**
     * Same size and color as GrayTextSpan, plus the default bold typeface, for the numbered
     * headings.
     */
    private class BoldGrayTextSpan : CharacterStyle() {

        override fun updateDrawState(paint: TextPaint?) {
            paint?.textSize = DensityUtils.dpToPx(15).toFloat()
            paint?.color = AppContextHolder.getColor(R.color.color3C3C3C)
            paint?.typeface = Typeface.DEFAULT_BOLD
        }
    }

    /**
     * The text is 42 characters long, and the span from 36 to 42 covers exactly the six-character
     * link at its end, after the space at index 35.
     */
    private fun buildUploadRequirementText(): SpannableStringBuilder {
        val spannableString = "吊牌和衣服一起拍（剪标款无需拍吊牌，只需实物全图），鞋子需加拍一张鞋底 查看详细要求"
        val builder = SpannableStringBuilder(spannableString)
        // "查看详细要求" at the end opens the full photo requirements
        builder.setSpan(object : ClickableSpan() {

            // Builds the tips text fresh on each tap, so every dialog gets its own span objects.
            override fun onClick(widget: View) {
                BottomTipsDialog(title = "图片上传要求", tips = buildPhotoTips())
                    .showOn(this@RefundApplyActivity)
            }

            // Starts from the default link drawing, then removes the underline and draws the link
            // as 12dp fake-bold red text.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.textSize = DensityUtils.dpToPx(12).toFloat()
                ds.isFakeBoldText = true
                ds.color = AppContextHolder.getColor(R.color.wg_red)
            }
        }, 36, 42, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return builder

    }

    private fun buildPhotoTips(): SpannableStringBuilder {
        // a span object can only be attached once, so each part gets a new one
        val boldGap = { BoldGrayTextSpan() }
        val gap = { GrayTextSpan() }
        // Starts with a blank line, then adds eight numbered items, each a bold heading line
        // followed by an indented gray detail line and an empty line.
        return SpannableStringBuilder()
            .append("\n")
            .append("1. 快递物流截图：\n", boldGap(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append("    需对应物流官网的最新记录\n\n", gap(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append("2. 快递面单截图：\n", boldGap(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append("    需清晰体现产品的名称和数量\n\n", gap(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append("3. 收到商品截图：\n", boldGap(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append("    需产品完整、产品间不相互遮挡\n\n", gap(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append("4. 吊牌/领标截图：\n", boldGap(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append("    需清晰体现产品的货号、尺码和颜色\n\n", gap(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append("5. 破损/抽丝截图：\n", boldGap(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append("    需清晰体现破损或抽丝的地方\n\n", gap(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append("6. 褪色/掉毛截图：\n", boldGap(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append("    需清晰体现褪色或掉毛的严重程度\n\n", gap(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append("7. 产品色差截图：\n", boldGap(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append("    需在阳光充足的环境下拍摄\n\n", gap(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append("8. 尺码不符截图：\n", boldGap(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append("    需清晰呈现测量数据，尺子要拉直测量产品\n\n", gap(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun inflateContent(rootView: ViewGroup) {
        // The base class inflates the layout here; dataBinding and viewModel are used only after
        // this call.
        super.inflateContent(rootView)
        // A picker re-created with the activity comes back without its listener; the one its
        // title belongs to is handed to it again.
        (supportFragmentManager.findFragmentByTag(SelectItemDialog::class.java.toString()) as? SelectItemDialog)?.let {
            // Fragments restored after re-creation lose listener objects, so the dialog's title
            // decides which picker callback it gets back.
            it.listener = if (it.title == "是否收到货") receiveStatusPicked else reasonPicked
        }
        // Pans the window instead of resizing it when the keyboard opens over the remark input.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setTitleBar(
            TitleBarBean(
                title = if (needReturn) "退货退款" else "仅退款（无需退货）",
                titleColor = AppContextHolder.getColor(R.color.color3C3C3C),
                bgColor = AppContextHolder.getColor(R.color.base_background)
            )
        )
        StatusBarUtils.setStatusBarColor(this, AppContextHolder.getColor(R.color.base_background))
        viewModel.returnGoods.setValue(needReturn)
        // In return mode, status index 0 is preset, so the reason picker is not blocked waiting
        // for a status choice.
        if (needReturn) {
            viewModel.receiveStatusIndex.setValue(0)
        }
        viewModel.orderSn.setValue(orderSn)
        viewModel.orderGoodsId.setValue(orderGoodsId)
        viewModel.goodsName.setValue(goodsName)
        viewModel.goodsImage.setValue(goodsImage ?: "")
        viewModel.goodsNumber.setValue(goodsNumber)
        viewModel.remark.setValue(supplierAccountNumberId ?: "")
        // The ClickableSpan in the tips text only receives taps when this movement method is set.
        dataBinding.tips.movementMethod = LinkMovementMethod.getInstance()
        dataBinding.tips.text = buildUploadRequirementText()
        // Routes the bound views' clicks to onClick below.
        viewModel.clickListeners.set(this)
        // Shares one touch listener instance so the remark input can scroll its own text.
        dataBinding.remarkInput.setOnTouchListener(ScrollableEditTouchListener.instance)
        mAdapter = ImageGridAdapter(this, object : ImageGridAdapter.OnAddClickListener {

            override fun onAddClicked() {
                // Opens the gallery each time the add cell is tapped, with the adapter's current
                // images preselected.
                val selectionModel = PictureSelector
                    .create(this@RefundApplyActivity)
                    .openGallery(1)
                selectionModel.imageEngine(GlideImageLoader.getInstance())
                selectionModel.isCamera(true)
                // Matches the adapter's limit of 5 set below, so the picker cannot return more
                // items than the grid shows.
                selectionModel.maxSelectNum(5)
                selectionModel.minSelectNum(1)
                selectionModel.imageSpanCount(4)
                selectionModel.isEnableCrop(false)
                selectionModel.isGif(false)
                selectionModel.selectionData(mAdapter.data)
                selectionModel.setRequestedOrientation(-1)
                selectionModel.isPreviewImage(true)
                selectionModel.isCompress(true)
                selectionModel.selectionMode(2)
                selectionModel.isZoomAnim(true)
                selectionModel.isPreviewEggs(true)
                selectionModel.isDragFrame(true)
                selectionModel.forResult(object : OnResultCallbackListener<LocalMedia> {

                    override fun onCancel() {
                    }

                    override fun onResult(result: MutableList<LocalMedia>?) {
                        // A null or empty result leaves the current images and imageList
                        // unchanged.
                        if (result.isNullOrEmpty()) {
                            return
                        }
                        // The result replaces the whole list rather than adding to it, because the
                        // earlier images were passed in as preselected.
                        mAdapter.setData(result)
                        mAdapter.notifyDataSetChanged()
                        // The view model keeps only the realPath strings; for example, three
                        // picked photos give a list of three paths in selection order.
                        viewModel.imageList.setValue(result.map {
                            return@map it.realPath
                        })
                    }
                })
            }

        }, object : ImageGridAdapter.OnItemRemovedListener {

            // Rebuilds the path list from the adapter after a removal, so imageList stays in step
            // with the grid.
            override fun onRemoved() {
                viewModel.imageList.setValue(mAdapter.data.map {
                    return@map it.realPath
                })
            }
        })
        mAdapter.setMaxCount(5)
        mAdapter.setClickListener(object : OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                val data = mAdapter.data
                // The tapped position indexes straight into the adapter data, which is handed
                // whole to the external preview.
                if (data.size > 0) {
                    val previewModel = PictureSelector
                        .create(this@RefundApplyActivity)
                        .themeStyle(R.style.picture_default_style)
                    previewModel.setRequestedOrientation(-1)
                    previewModel.isNotPreviewDownload(false)
                    previewModel.imageEngine(GlideImageLoader.getInstance())
                    previewModel.openExternalPreview(position, data)
                }
            }
        })
        dataBinding.itemList.apply {
            adapter = mAdapter
            // Four columns here match the span count of 4 given to the spacing decoration.
            layoutManager = FullyGridLayoutManager(this@RefundApplyActivity, 4)
            addItemDecoration(GridSpacingItemDecoration(4, DensityUtils.dpToPx(8), false))
        }
        if (needReturn) {
            viewModel.showDelayedMessage()
        }
    }

    /**
     * Initialized at construction, so it already exists when inflateContent hands it back to a
     * restored dialog.
     */
    private val receiveStatusPicked = object : SelectItemDialog.OnItemSelectListener {

        override fun onItemSelected(position: Int) {
            viewModel.receiveStatusIndex.setValue(position)
            // Clears the chosen reason whenever a status is picked, so an earlier reason index is
            // not kept under a new status.
            viewModel.reasonIndex.setValue(null)
            viewModel.showDelayedMessage()
        }
    }

    private val reasonPicked = object : SelectItemDialog.OnItemSelectListener {

        override fun onItemSelected(position: Int) {
            viewModel.reasonIndex.setValue(position)
        }
    }

    override fun onClick(v: View?) {
        // Repeated taps within the debouncer's window are ignored.
        if (!ClickDebouncer.canClick()) {
            return
        }
        when (v) {
            dataBinding.statusText -> {
                // The success block shows a toast, returns RESULT_OK to the caller, closes this
                // screen and then opens the after-sale route.
                viewModel.submitRefund {
                    ToastHelper.showShort(getString(R.string.common_commit_success))
                    setResult(Activity.RESULT_OK)
                    finish()
                    ARouter.getInstance().build("/app/afterSaleActivity").navigation()
                }
            }

            dataBinding.titleText -> {
                val options = viewModel.receiveStatusOptions.value
                if (options == null) {
                    return
                }
                // Passes the current index so the picker opens with the existing choice; the tap
                // is ignored while no options are loaded.
                SelectItemDialog("是否收到货", options, viewModel.receiveStatusIndex.value, receiveStatusPicked)
                    .showOn(this)
            }

            dataBinding.reasonView -> {
                // In refund-only mode, a status must be chosen before any reason, with a toast
                // shown otherwise.
                if (!needReturn && viewModel.receiveStatusIndex.value == null) {
                    ToastHelper.showShort("请先选择是否收到货")
                    return
                }
                val options = viewModel.reasonOptions.value
                if (options == null) {
                    return
                }
                SelectItemDialog("选择售后原因", options, viewModel.reasonIndex.value, reasonPicked)
                    .showOn(this)
            }
        }
    }

    // Lets a focused input scroll its own content instead of the parent
    class ScrollableEditTouchListener : View.OnTouchListener {

        companion object {

            /**
             * A single instance built once by invoking the lambda and shared by every input that
             * uses it.
             */
            val instance = { ScrollableEditTouchListener() }.invoke()
        }

        /**
         * Only a focused view takes over the gesture; an unfocused one leaves the parent free to
         * scroll.
         */
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            if (view.hasFocus()) {
                view.parent.requestDisallowInterceptTouchEvent(true)
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // At the end of the gesture interception is handed back to the parent.
                        view.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }

            }
            // Returning false lets the view still handle the touch itself, so cursor placement and
            // its own scrolling keep working.
            return false
        }
    }
}

// Each delegate reads a required intent extra and fails when it is missing
private class ReturnExtraDelegate<T : Any>(private val key: String) :
    ReadOnlyProperty<Activity, T> {

    /**
     * The cast is unchecked, so a wrong extra type only fails where the value is used as T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        // Reads the intent on every access without caching, and throws IllegalStateException when
        // the extras or the key are missing.
        return checkNotNull(thisRef.intent?.extras?.get(key)) as T
    }
}

/**
 * Works like ReturnExtraDelegate: it reads the key on each access and throws when it is missing.
 */
private class OrderSnExtraDelegate<T : Any>(private val key: String) :
    ReadOnlyProperty<Activity, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        return checkNotNull(thisRef.intent?.extras?.get(key)) as T
    }
}

/**
 * Same lookup and failure rule as the delegates above, for its own key.
 */
private class OrderGoodsIdExtraDelegate<T : Any>(private val key: String) :
    ReadOnlyProperty<Activity, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        return checkNotNull(thisRef.intent?.extras?.get(key)) as T
    }
}

/**
 * Same lookup and failure rule as the delegates above.
 */
private class GoodsNameExtraDelegate<T : Any>(private val key: String) :
    ReadOnlyProperty<Activity, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        return checkNotNull(thisRef.intent?.extras?.get(key)) as T
    }
}

/**
 * Same lookup and failure rule as the delegates above, so a missing image extra throws before any
 * fallback is applied.
 */
private class GoodsImageExtraDelegate<T : Any>(private val key: String) :
    ReadOnlyProperty<Activity, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        return checkNotNull(thisRef.intent?.extras?.get(key)) as T
    }
}

/**
 * Same lookup and failure rule as the delegates above.
 */
private class GoodsNumberExtraDelegate<T : Any>(private val key: String) :
    ReadOnlyProperty<Activity, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        return checkNotNull(thisRef.intent?.extras?.get(key)) as T
    }
}

/**
 * Same lookup and failure rule as the delegates above, so a missing key throws before any fallback
 * is applied.
 */
private class SupplierAccountNumberIdExtraDelegate<T : Any>(private val key: String) :
    ReadOnlyProperty<Activity, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        return checkNotNull(thisRef.intent?.extras?.get(key)) as T
    }
}
