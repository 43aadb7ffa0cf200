/*
 * Shows one product's detail screen and drives every action on it. The view model is loaded from
 * the navigation arguments plus a shop ID read once from the user session, and pull-to-refresh
 * repeats that load with coupons added. One click listener sends each tap to coupons, promotions,
 * copying, spec selection, cart, buy-now, navigation or sharing. The spec dialog feeds both
 * add-to-cart and buy-now, and buy-now packs an OrderConfirm into a router bundle. Scrolling fades
 * the title bar in over the banner, and a poster share ends with ShareUrlObserver downloading the
 * URL the view model posts.
 */
package cn.teldatro.youxuanapp.business.goodsdetail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import cn.teldatro.core.databind.BaseDataBindFragment
import cn.teldatro.core.router.Router
import cn.teldatro.core.user.UserManager
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.MainActivity
import cn.teldatro.youxuanapp.business.onsale.dialog.BootomShareDialog
import cn.teldatro.youxuanapp.business.webview.WebViewActivity
import cn.teldatro.youxuanapp.callback.image.BitmapCallback
import cn.teldatro.youxuanapp.callback.image.ImageBeanCallback
import cn.teldatro.youxuanapp.common.beans.CarCountBean
import cn.teldatro.youxuanapp.common.beans.Image
import cn.teldatro.youxuanapp.common.beans.goodsdetail.GoodsDetail
import cn.teldatro.youxuanapp.common.beans.goodsdetail.GoodsSpec
import cn.teldatro.youxuanapp.common.beans.goodsdetail.OrderConfirm
import cn.teldatro.youxuanapp.common.ui.TiledImageView
import cn.teldatro.youxuanapp.common.ui.CounterView
import cn.teldatro.youxuanapp.common.ui.bannerindicator.GoodsDetailIndicator
import cn.teldatro.youxuanapp.common.ui.fragment.GetCouponDialogFragment
import cn.teldatro.youxuanapp.common.utils.ImageLoader2
import cn.teldatro.youxuanapp.common.utils.RouteUtils
import cn.teldatro.youxuanapp.common.utils.ThreadHelper
import cn.teldatro.youxuanapp.common.utils.ToastUtils
import cn.teldatro.youxuanapp.common.utils.UrlUtils
import cn.teldatro.youxuanapp.common.utils.ViewUtils
import cn.teldatro.youxuanapp.common.view.spec.SpecDialog
import cn.teldatro.youxuanapp.common.view.spec.model.Sku
import cn.teldatro.youxuanapp.databinding.GoodsDetailBinding
import com.youth.banner.listener.OnBannerListener

/**
 * Also serves as the share dialog's item listener, so choices made in BootomShareDialog arrive in
 * onShareItemClick.
 */
class GoodsDetailFragment :
    BaseDataBindFragment<GoodsDetailViewModel, GoodsDetailBinding>(R.layout.fragment_goods_detail, 8),
    BootomShareDialog.OnShareItemClickListener {

    /**
     * goodsId, activityId and count from the navigation arguments feed loading, cart, sharing and
     * the order bundle.
     */
    private val args by navArgs<GoodsDetailFragmentArgs>()
    /**
     * Read on first use and then kept for the life of this fragment, so a later change in the
     * session does not reach it.
     */
    private val shopId: String by lazy(ShopIdProvider)

    override fun initView(rootView: ViewGroup) {
        super<BaseDataBindFragment>.initView(rootView)
        setBackAction {
            requireActivity().finish()
        }
        // The counter view observes this fragment's lifecycle.
        lifecycle.addObserver(binding.counterView)
        binding.banner.setIndicator(GoodsDetailIndicator(requireContext()))
        binding.refreshLayout.setOnRefreshListener {
            pullToRefresh()
        }
        // The first load uses the same arguments as pullToRefresh.
        viewModel.loadGoodsDetail(args.goodsId, shopId, args.activityId)
        viewModel.loadData()
        viewModel.clickListener.f(View.OnClickListener {
            if (it == binding.coupon) {
                GetCouponDialogFragment.newInstance(args.goodsId).show(childFragmentManager, "goods_detail")
            } else if (it == binding.discount || it == binding.promotion) {
                // Discount activity takes precedence over the multi-item promotion
                val discountId = viewModel.goodsGroup.value?.discount?.name
                val promotionId = viewModel.goodsDetail.value?.promotion?.short_name
                // Example: an empty discount name with promotion short_name "p1" gives the
                // multi-item promotion path; when both are empty, path stays null and nothing
                // opens.
                val path = when {
                    !discountId.isNullOrEmpty() -> {
                        String.format(
                            "/pages/actArea/actArea?actDiscountId=%s&oId=%s",
                            discountId,
                            UserManager.instance.loginBean?.shopId!!
                        )
                    }
                    !promotionId.isNullOrEmpty() -> String.format("/pages/actMultOpl/actMultOpl?actMorePromotionId=%s", promotionId)
                    else -> null
                }
                if (null != path) {
                    RouteUtils.getInstance().openMiniProgram(path)
                }
            } else if (it == binding.title) {
                val clipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip gets an empty label, and only the title text is copied.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("", binding.title.text.toString()))
                ToastUtils.show(getString(R.string.copy_success))
            } else if (it == binding.afterSale) {
                WebViewActivity.start(requireContext(), "https://h5.example/H5/xcx/pages/afterSale.html")
            } else if (it == binding.selectSpec) {
                showSpecDialog(SpecDialog.ConfirmType.Normal)
            } else if (it == binding.addToCart) {
                showSpecDialog(SpecDialog.ConfirmType.AddToCart)
            } else if (it == binding.buyNow) {
                showSpecDialog(SpecDialog.ConfirmType.BuyNow)
            } else if (it == binding.ivHome || it == binding.tvHome) {
                // This activity finishes after MainActivity starts, so Back does not lead to this
                // screen again.
                MainActivity.start(requireContext(), MainActivity.Tab.Home)
                requireActivity().finish()
            } else if (it == binding.ivCart || it == binding.tvCart) {
                MainActivity.start(requireContext(), MainActivity.Tab.Cart)
                requireActivity().finish()
            } else if (it == binding.backTop) {
                binding.scrollView.smoothScrollTo(0, 0)
            } else if (it == binding.ivBack) {
                requireActivity().finish()
            } else if (it == binding.ivShare) {
                // The dialog goes on the activity's fragment manager, and item taps come back
                // through onShareItemClick.
                with(BootomShareDialog.newInstance()) {
                    setOnShareItemClickListener(this@GoodsDetailFragment)
                    setDefaultSelected(true)
                    show(requireActivity().supportFragmentManager)
                }
            } else if (it == binding.soldOut) {
                // A null spec list counts as zero stock. Example: stocks 3 and 0 sum to 3, so the
                // tap returns with no toast. Only a total of 0 shows the sold-out message.
                val stockQuantity = viewModel.specs?.sumOf { it.stock } ?: 0
                if (stockQuantity > 0) return@OnClickListener
                ToastUtils.show("商品已售罄")
            }
        })
        viewModel.posterUrl.observe(this, ShareUrlObserver)
        viewModel.counterListener.f(object : CounterView.OnCountListener {
            override fun onFinish() {
                viewModel.isCounting.k(false)
                binding.refreshLayout.t()
            }

            override fun onTick(counter: Long) {
                viewModel.isCounting.k(true)
                // Example: counter 4 gives (4 / 8.0) * 100 = 50, and counter 8 gives 100.
                viewModel.countProgress.k(((counter / 8.0F) * 100).toInt())
            }
        })
        // mutate() keeps the alpha change off other drawables built from the same resource.
        // Starting at 0 leaves the bar clear while the banner is on screen.
        val background = binding.llTitle.background.mutate()
        background.alpha = 0
        // Fade the title bar in while the banner scrolls out of view
        binding.scrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // Scroll offset as a share of the banner's bottom edge. Example: banner bottom 600
                // and scrollY 300 give 0.5, so the title background gets alpha 127 and the back
                // and share backgrounds also get 127.
                val diff = (scrollY * 1.0f) / binding.banner.bottom
                if (!(diff >= 1F)) {
                    ViewUtils.setStatusBarColor(requireActivity(), Color.argb((diff * 255).toInt(), 240, 240, 240))
                    binding.llTitle.background.mutate().alpha = (diff * 255).toInt()
                    binding.tvTitle.alpha = diff
                    binding.ivBack.background.mutate().alpha = ((1 - diff) * 255).toInt()
                    binding.ivShare.background.mutate().alpha = ((1 - diff) * 255).toInt()
                    binding.ivBack.setColorFilter(Color.WHITE)
                    binding.ivShare.setColorFilter(Color.WHITE)
                    viewModel.titleBarVisible.k(false)
                    return
                }

                // Once the banner has fully scrolled past, the bar is opaque, its icons turn black
                // and their round backgrounds disappear.
                ViewUtils.setStatusBarColor(requireActivity(), ContextCompat.getColor(requireContext(), R.color.colorF0F0F0))
                binding.llTitle.background.mutate().alpha = 255
                binding.tvTitle.alpha = 1F
                binding.ivBack.background.mutate().alpha = 0
                binding.ivShare.background.mutate().alpha = 0
                binding.ivBack.setColorFilter(Color.BLACK)
                binding.ivShare.setColorFilter(Color.BLACK)
                viewModel.titleBarVisible.k(true)
            }
        })

        adapterNotch()
    }

    /**
     * Adds the status bar height as top margin so the title bar sits below the status bar.
     * Assigning layoutParams back applies the change.
     */
    private fun adapterNotch() {
        val statusBarHeight = ViewUtils.statusBarHeight(context)
        with(binding.llTitle.layoutParams as ConstraintLayout.LayoutParams) {
            topMargin = statusBarHeight
            binding.llTitle.layoutParams = this
        }
    }

    private fun showSpecDialog(confirmType: SpecDialog.ConfirmType) {
        // With no specs loaded yet, no dialog opens.
        val specs = viewModel.specs ?: return
        // The first banner picture, or an empty string when the list is null or empty.
        val defaultImage = viewModel.bannerPics.value.run {
            if (isNullOrEmpty()) "" else this[0]
        }
        // The first non-null, non-zero ID wins, in this order. Example: (0, 12, 7) picks 12, and
        // all null gives null.
        val defaultSelectedSpecId = listOf(
            viewModel.organizationGoods.value?.selectedSpecId,
            viewModel.goodsGroup.value?.defaultSpecId,
            viewModel.goodsGroup.value?.activitySpecId
        ).firstOrNull { it != null && it != 0 }
        SpecDialog.newInstance(
            specs,
            defaultImage,
            defaultSelectedSpecId,
            confirmType,
            listener = object : SpecDialog.OnConfirmListener {
                override fun onConfirm(sku: Sku, confirmType: SpecDialog.ConfirmType?) {
                    when (confirmType) {
                        // Normal and AddToCart both add to the cart, then fetch the cart count
                        // again and pass it to cartCount.
                        SpecDialog.ConfirmType.Normal, SpecDialog.ConfirmType.AddToCart ->
                            viewModel.addToCart(sku, args.goodsId, shopId) {
                                ThreadHelper.fetchCartCount {
                                    viewModel.cartCount.k(CarCountBean(it))
                                }
                            }
                        SpecDialog.ConfirmType.BuyNow -> buyNow(sku)
                        else -> Unit
                    }
                }
            }
        ).show(childFragmentManager, "spec_dialog")
    }

    /**
     * If the goods detail or its group is missing, the bundle holds null under "order_confirm".
     * The sku must be a GoodsSpec or the cast throws, and the detail's shop must be non-null.
     */
    private fun buyNow(sku: Sku) {
        Router.navigate(
            "/Shopcart/OrderComfirmActivity", bundleOf(
                "order_confirm" to viewModel.goodsDetail.value
                    ?.run { group }?.run {
                        OrderConfirm(
                            viewModel.goodsDetail.value?.promotion,
                            this,
                            viewModel.specs,
                            sku as GoodsSpec,
                            viewModel.goodsDetail.value?.goods,
                            viewModel.coupons.value?.list,
                            sku.quantity,
                            args.goodsId,
                            if (viewModel.goodsDetail.value?.images != null) {
                                // The first detail image becomes the order's picture, and an empty
                                // or missing list gives an empty string.
                                if (viewModel.goodsDetail.value?.images!!.isNotEmpty())
                                    UrlUtils.imageUrl(viewModel.goodsDetail.value?.images!![0].url)
                                else
                                    ""
                            } else "",
                            viewModel.goodsDetail.value?.shop!!,
                            args.count
                        )
                    }
            ))
    }

    override fun onResume() {
        super.onResume()
        // Both click listeners are set again on every resume. The banner and the tiled images open
        // the photo screen with the whole banner list at the tapped position.
        viewModel.bannerClickListener.f(OnBannerListener<String> { _, position ->
            viewModel.bannerPics.value?.let { datas ->
                findNavController().navigate(GoodsDetailDirections.actionToPhoto(datas.toTypedArray(), position))
            }
        })
        binding.tiledImages.setListener(object : TiledImageView.OnImageClickListener {
            override fun onImageClick(position: Int) {
                viewModel.bannerPics.value?.let { datas ->
                    findNavController().navigate(GoodsDetailDirections.actionToPhoto(datas.toTypedArray(), position))
                }
            }
        })

        binding.detail.run {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            settings.blockNetworkImage = false
            settings.loadsImagesAutomatically = true
        }
    }

    /**
     * Besides reloading detail and coupons, this registers an observer that calls d(0) on the
     * refresh layout each time goodsDetail emits.
     */
    override fun pullToRefresh(strRes: Int, str: String?) {
        viewModel.loadGoodsDetail(args.goodsId, shopId, args.activityId)
        viewModel.loadCoupons(args.goodsId, shopId)
        viewModel.goodsDetail.observe(this@GoodsDetailFragment, Observer<GoodsDetail> {
            binding.refreshLayout.d(0)
        })
    }

    override fun onShareItemClick(tag: Int) {
        when (tag) {
            // Tag 0 shares a mini-program card. The image bean is fetched first, then the bitmap,
            // and the share runs only after both callbacks arrive.
            0 -> {
                ImageLoader2.getInstance().requestImage("18", object : ImageBeanCallback {
                    override fun onLoaded(bean: Image) {
                        ImageLoader2.getInstance().loadBitmap(
                            UrlUtils.imageUrl(
                                bean.url.run {
                                    // The first banner picture replaces the bean's URL whenever
                                    // banner pictures exist.
                                    if (viewModel.bannerPics.value.isNullOrEmpty()) this else viewModel.bannerPics.value!!.first()
                                }
                            ),
                            object : BitmapCallback {
                                override fun onLoaded(bitmap: Bitmap) {
                                    val url = String.format(
                                        "/pages/InPurchasing/goodsDetail?oId=%s&goodsGroupId=%s&goodsSpecId=%s&actMorePromotionFlag=%s",
                                        shopId, args.goodsId,
                                        viewModel.organizationGoods.value?.specId,
                                        if (viewModel.goodsDetail.value?.promotion == null) "0" else "1",
                                    )
                                    RouteUtils.getInstance().shareMiniProgram(
                                        "${viewModel.goodsGroup.value?.name}${bean.title}",
                                        "",
                                        url,
                                        bitmap
                                    )
                                }
                            })
                    }
                })
            }
            // Tag 1 asks the view model for a poster, which needs organizationGoods to be loaded.
            // The resulting posterUrl reaches ShareUrlObserver, and any other tag does nothing.
            1 ->
                viewModel.createPoster(
                    args.goodsId,
                    viewModel.organizationGoods.value!!.goodsId,
                    viewModel.organizationGoods.value!!.specId
                )
        }
    }

}
