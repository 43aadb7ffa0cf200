/*
 * Collects the return-shipment details for an after-sale order and submits them through
 * TransportViewModel. The details are the carrier and tracking number, plus a freight fee and at
 * most one proof image when the order's isSeven flag is false. inflateContent wires the views and
 * reads ParamsBean from the intent, and onViewReady loads the carrier list that the picker dialog
 * needs. Picking a carrier sets the company text and expressCode, and a scan result fills the
 * tracking number. Submitting runs collectAndValidate to fill the shared returnExpressBean, shows
 * CheckTransportDialog, and only its onConfirm sends the bean and finishes the screen.
 */
package cn.teldatro.youxuanapp.business.transport

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.aftersale.bean.ParamsBean
import cn.teldatro.youxuanapp.business.suggestion.GlideImageLoader
import cn.teldatro.youxuanapp.business.suggestion.adapter.ImageGridAdapter
import cn.teldatro.youxuanapp.business.transport.dialog.CheckTransportDialog
import cn.teldatro.youxuanapp.business.transport.network.data.Express
import cn.teldatro.youxuanapp.business.transport.network.data.ReturnExpressBean
import cn.teldatro.youxuanapp.common.base.TitleBarBean
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.dialog.SelectItemDialog1
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.widget.FullyGridLayoutManager
import cn.teldatro.youxuanapp.databinding.FeedbackBaseBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.luck.picture.lib.listener.OnItemClickListener
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.ScreenUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import java.lang.ref.WeakReference

/**
 * inflateContent reads the "paramsBean" extra with a non-null cast, so callers navigating to this
 * route must supply a serializable ParamsBean under that key.
 */
@Route(path = "/WriteTransport/WriteTransportActivity")
class WriteTransportActivity : BaseDataBindActivity<TransportViewModel, FeedbackBaseBinding>(
    R.layout.activity_write_transport,
    32
), View.OnClickListener, ImageGridAdapter.OnAddClickListener, CheckTransportDialog.OnConfirmListener,
    EasyPermissions.PermissionCallbacks,
    OnRefreshListener {

    /**
     * Each accessor reads binding on every call rather than caching the view.
     */
    private val tvCompany1 get() = binding.tvCompany1
    private val tvTransportNum1 get() = binding.tvTransportNum1
    private val tvFeeds1 get() = binding.tvFeeds1
    private val tvNum1 get() = binding.tvNum1
    private val recycler get() = binding.recycler
    private val rlFeeds get() = binding.rlFeeds
    private val llPictures get() = binding.llPictures
    private val ivScan get() = binding.ivScan
    private val btnSumbit get() = binding.btnSumbit

    /**
     * Holds the chosen proof image; setupRecycler caps it at one item.
     */
    private var adapter: ImageGridAdapter? = null
    private var paramsBean: ParamsBean? = null
    /**
     * One instance is reused for every submit attempt; collectAndValidate overwrites its fields
     * each time, and onConfirm sends whatever it holds then.
     */
    private var returnExpressBean: ReturnExpressBean = ReturnExpressBean()
    /**
     * Stays null until a carrier is chosen in the picker, and is copied into the bean unchecked.
     */
    private var expressCode: String? = null
    /**
     * Null until the carrier request succeeds; tapping the company field does nothing while it is
     * null.
     */
    private var expressList: MutableList<Express>? = null
    /**
     * Kept so a previous confirmation dialog can be dismissed before a new one is shown.
     */
    private var checkDialog: CheckTransportDialog? = null

    private val expressNames: MutableList<String> = arrayListOf()
    /**
     * Rebuilds the name list from scratch, and a null or empty list leaves it empty. Entries with
     * a null name are skipped, so carriers [A, null, C] yield [A, C] and indices can stop lining
     * up with expressList.
     */
    private fun applyExpressList(list: MutableList<Express>?) {
        expressNames.clear()
        if (list.isNullOrEmpty()) return
        for (index in list.indices) {
            list[index].expressName?.let { expressNames.add(it) }
        }
    }

    /**
     * Writes the order ids and form text into returnExpressBean before any check, so the bean
     * changes even when validation fails. It shows a toast and returns false at the first failing
     * rule, checking carrier, then tracking number, then fee and proof only when isSeven is false.
     */
    private fun collectAndValidate(): Boolean {
        returnExpressBean.afterSalesId = paramsBean?.afterSalesId
        returnExpressBean.afterSalesSn = paramsBean?.afterSaleNo
        returnExpressBean.logisticsCompany = tvCompany1.text?.toString()
        returnExpressBean.deliverNumber = tvTransportNum1.text?.toString()
        returnExpressBean.expressCode = expressCode
        returnExpressBean.orderId = paramsBean?.orderId
        returnExpressBean.orderSn = paramsBean?.orderSn

        if (returnExpressBean.logisticsCompany.isNullOrEmpty()) {
            ToastHelper.showShort("请填写物流公司")
            return false
        }
        if (returnExpressBean.deliverNumber.isNullOrEmpty()) {
            ToastHelper.showShort("请填写物流单号")
            return false
        }

        val amount = tvFeeds1.text?.toString()
        // The proof list is whatever PictureResultCallback last published to the view model.
        val proofs = viewModel.getImageUrls().value

        if (!paramsBean?.isSeven!!) {
            if (amount.isNullOrEmpty() || (amount.toDoubleOrNull() ?: 0.0) <= 0) {
                ToastHelper.showShort("请填写正确的运费")
                return false
            }
            // A proof image is required only above 15. For example, "20" with no image is
            // rejected, while "10.5" with no image passes and sets deliverAmount to 10.5.
            if (amount.toDouble() > 15 && proofs.isNullOrEmpty()) {
                ToastHelper.showShort("请添加运费凭证")
                return false
            }
            // When isSeven is true this is skipped, so deliverAmount keeps whatever value the bean
            // already had.
            returnExpressBean.deliverAmount = amount.toDouble()
        }
        return true
    }

    private fun setupTitleBar() {
        val titleBarBean = TitleBarBean().apply {
            title = "填写物流信息"
            backResource = Color.parseColor("#f0f0f0")
            titleTextColor = Color.parseColor("#3C3C3C")
        }
        setTitleBar(titleBarBean)
    }

    /**
     * Four-column grid with 8dp spacing; tapping a thumbnail opens the selector's full-screen
     * preview at that position, and nothing happens when the list is empty.
     */
    private fun setupRecycler() {
        val manager = FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        recycler.layoutManager = manager
        recycler.addItemDecoration(
            GridSpacingItemDecoration(
                4, ScreenUtils.dip2px(this, 8f), false
            )
        )
        adapter = ImageGridAdapter(this, this, null).apply {
            setMaxCount(1)
        }
        recycler.adapter = adapter
        adapter?.setClickListener(OnItemClickListener { _, i ->
            val selectList = adapter!!.data
            if (selectList.size > 0) {
                val model: PictureSelectionModel = PictureSelector.create(this).themeStyle(R.style.picture_default_style)
                model.setRequestedOrientation(-1)
                model.isNotPreviewDownload(false)
                model.imageEngine(GlideImageLoader.getInstance())
                model.openExternalPreview(i, selectList)
            }
        })
    }

    /**
     * The annotation's code matches the request code below, so EasyPermissions calls this method
     * again once both permissions are granted; if they are already held it does nothing.
     */
    @AfterPermissionGranted(1)
    private fun requestCodeQRCodePermissions() {
        val perms = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        if (!EasyPermissions.hasPermissions(this, *perms)) {
            EasyPermissions.requestPermissions(
                this, "扫描二维码需要打开相机和散光灯的权限", 1, *perms
            )
        }
    }

    /**
     * Opens the gallery with a camera option, single selection and compression. It preselects the
     * adapter's current data so the earlier choice shows as selected, and the result goes to
     * PictureResultCallback.
     */
    override fun onAddClicked() {
        val model: PictureSelectionModel = PictureSelector.create(this).openGallery(1)
        model.imageEngine(GlideImageLoader.getInstance())
        model.isCamera(true)
        model.maxSelectNum(1)
        model.minSelectNum(0)
        model.imageSpanCount(4)
        model.isEnableCrop(false)
        model.isGif(false)
        model.selectionData(adapter?.getData())
        model.setRequestedOrientation(-1)
        model.isPreviewImage(true)
        model.isCompress(true)
        model.selectionMode(2)
        model.isZoomAnim(true)
        model.isPreviewEggs(true)
        model.isDragFrame(true)
        model.forResult(PictureResultCallback(adapter))
    }

    /**
     * Holds the adapter weakly. On a result it replaces the grid data, redraws it and publishes
     * each item's realPath as the proof list; cancelling leaves the previous selection in place.
     */
    inner class PictureResultCallback(adapter: ImageGridAdapter?) : OnResultCallbackListener<LocalMedia> {
        private val adapterRef = WeakReference(adapter)

        override fun onResult(result: List<LocalMedia>) {
            adapterRef.get()?.setData(result)
            adapterRef.get()?.notifyDataSetChanged()
            viewModel.getImageUrls().setValue(result.map { it.realPath })
        }

        override fun onCancel() {
        }
    }

    /**
     * The name and number arguments are not used; the bean filled by the last collectAndValidate
     * is submitted, and the success callback toasts and closes the screen.
     */
    override fun onConfirm(name: String, number: String) {
        viewModel.saveReturnTransport(returnExpressBean) {
            ToastHelper.showShort("提交成功")
            finish()
        }
    }

    /**
     * Pull-to-refresh only ends the animation; nothing is reloaded.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshLayout.finishRefresh()
    }


    /**
     * 666 is the request code passed when opening the scanner in onClick. Only RESULT_OK writes
     * the "scan" extra into the tracking number, so a cancelled scan leaves the field as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            tvTransportNum1.setText(data?.getStringExtra("scan"))
        }
    }

    /**
     * One listener is shared by new pickers and by a picker restored in inflateContent. It indexes
     * expressList, which is non-null whenever onClick has opened the picker.
     */
    private val expressPicked = object : SelectItemDialog1.OnExpressSelectListener {
        override fun onItemSelected(index: Int) {
            tvCompany1.text = expressList!![index].expressName
            expressCode = expressList!![index].expressCode
            timber.log.Timber.d("expressCode %s", expressCode)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvCompany1 -> {
                expressList?.let {
                    val dialog1 = SelectItemDialog1("选择物流公司", it,
                        0, expressPicked)

                    if (!dialog1.isAdded) {
                        dialog1.showOn(this)
                    }
                }
            }
            R.id.ivScan -> com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/Scan/ScanActivity")
                .navigation(this, 666)
            R.id.btnSumbit -> {
                if (collectAndValidate()) {
                    // Dismissing any earlier dialog first keeps repeated taps from stacking
                    // confirmation dialogs.
                    checkDialog?.dismiss()
                    checkDialog = CheckTransportDialog.newInstance()
                    checkDialog?.apply {
                        setListener(this@WriteTransportActivity)
                        // The dialog shows trimmed text, while the bean holds the untrimmed text
                        // read in collectAndValidate.
                        setName(tvCompany1.text.toString().trim())
                        setNumber(tvTransportNum1.text.toString().trim())
                        setDialogMargin(28)
                        setAtBottom(false)
                        showDialog(supportFragmentManager)
                    }
                }
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        // Forwarding lets EasyPermissions dispatch results to this activity's callbacks and re-run
        // the annotated request method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the activity becomes visible, so a denied request is asked again on
        // return.
        requestCodeQRCodePermissions()
    }

    /**
     * The fetch starts before the observer is attached, and the same observer also handles the
     * results of later retries. On failure the error view's retry fetches again; on success the
     * content is shown and the carrier list is stored.
     */
    override fun onViewReady() {
        super.onViewReady()
        tvNum1.text = paramsBean?.afterSaleNo
        viewModel.fetchExpressList()
        viewModel.getExpressListResult().observe(this) { result ->
            if (result is NetResult.Success) {
                this@WriteTransportActivity.stateView().showContent()
                expressList = result.data?.expressList?.toMutableList()
                applyExpressList(expressList)
            } else {
                this@WriteTransportActivity.stateView().showError {
                    viewModel.fetchExpressList()
                }
            }
        }
    }

    /**
     * Wires the listeners and reads paramsBean. For isSeven orders it hides the fee row and
     * picture section, matching the checks collectAndValidate skips.
     */
    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        // A carrier picker re-created with the activity comes back without its listener.
        (supportFragmentManager.findFragmentByTag(SelectItemDialog1::class.java.toString()) as? SelectItemDialog1)?.listener = expressPicked
        setupTitleBar()
        tvCompany1.setOnClickListener(this)
        ivScan.setOnClickListener(this)
        btnSumbit.setOnClickListener(this)
        setupRecycler()
        binding.refreshLayout.setOnRefreshListener(this)
        paramsBean = intent.getSerializableExtra("paramsBean") as ParamsBean
        rlFeeds.visibility = if (paramsBean?.isSeven!!) View.GONE else View.VISIBLE
        llPictures.visibility = if (paramsBean?.isSeven!!) View.GONE else View.VISIBLE
    }
}
