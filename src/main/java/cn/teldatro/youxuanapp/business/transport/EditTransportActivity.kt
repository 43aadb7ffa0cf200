/*
 * Lets the user change the return shipment's carrier and tracking number for the after-sale record
 * passed in the intent. The carrier list is fetched through the view model and chosen in a
 * SelectItemDialog1, whose listener stores the picked carrier's code. The number is either typed
 * or filled in from a scan screen. Tapping submit first runs validateForm, which copies the ids
 * and field values into the shared returnExpress, and then shows a CheckTransportDialog. Only that
 * dialog's confirm callback sends returnExpress; on success it opens the service record screen and
 * closes this one.
 */
package cn.teldatro.youxuanapp.business.transport

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.aftersale.bean.ParamsBean
import cn.teldatro.youxuanapp.business.transport.dialog.CheckTransportDialog
import cn.teldatro.youxuanapp.business.transport.network.data.Express
import cn.teldatro.youxuanapp.business.transport.network.data.ReturnExpressBean
import cn.teldatro.youxuanapp.common.base.TitleBarBean
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.dialog.SelectItemDialog1
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.router.RouterClient
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.databinding.ButtonEditBaseBinding
import timber.log.Timber

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Route

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

/**
 * 修改物流信息
 */

@Route(path = "/EditTransport/EditTransportActivity")
class EditTransportActivity : BaseDataBindActivity<TransportViewModel, ButtonEditBaseBinding>(R.layout.activity_edit_transport, 32),View.OnClickListener,
    EasyPermissions.PermissionCallbacks,CheckTransportDialog.OnConfirmListener{

    /**
     * Read once from the intent; it supplies the order and after-sale ids that validateForm copies
     * into returnExpress.
     */
    private var paramsBean: ParamsBean? = null
    private val expressNames = arrayListOf<String>()
    /**
     * Null until the first successful fetch; the picker stays closed before then, and the picked
     * index is read against this list.
     */
    private var expressList: List<Express>?=null
    /**
     * Code of the last picked carrier; it stays null when nothing was picked and is sent as it is.
     */
    private var expressCode:String?=null

    //生成提交给服务端的物流信息实体
    private val returnExpress =  ReturnExpressBean()
    /**
     * Kept so that a second tap on submit can dismiss the earlier confirmation dialog before a new
     * one is made.
     */
    private var dialogFragment: CheckTransportDialog? = null

    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        // A carrier picker re-created with the activity comes back without its listener.
        (supportFragmentManager.findFragmentByTag(SelectItemDialog1::class.java.toString()) as? SelectItemDialog1)?.listener = expressPicked

        // The launching screen must put a ParamsBean under "paramsBean"; without it the non-null
        // cast throws.
        paramsBean = intent.getSerializableExtra("paramsBean") as ParamsBean

        //物流公司
        findViewById<TextView>(R.id.tvCompany1).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivScan).setOnClickListener(this)
        findViewById<Button>(R.id.btnSubmit).setOnClickListener(this)

        setupTitleBar()

        findViewById<TextView>(R.id.tvNumNo).text = paramsBean?.afterSaleNo

    }

    /**
     * 设置 titlebar
     */
    private fun setupTitleBar() {
        val bean = TitleBarBean()
        bean.title = "修改物流信息"
        bean.backResource = Color.parseColor("#f0f0f0")
        bean.titleTextColor = Color.parseColor("#3C3C3C")
        setTitleBar(bean)
    }

    override fun onViewReady() {
        super.onViewReady()
        viewModel.fetchExpressList()
        // Any result other than Success shows the retry state, whose action fetches again; a later
        // success on this same observer switches back to content.
        viewModel.getExpressListResult().observe(this) {
            when (it) {
                is NetResult.Success -> {
                    wrapState().showContent()
                    this.expressList = it.data?.expressList
                    fillExpressNames(expressList)
                }
                else -> {
                    wrapState().onRetry {
                        viewModel.fetchExpressList()
                    }
                }
            }
        }
    }

    /**
     * 填充物流公司列表
     */
    private fun fillExpressNames(expressList: List<Express>?){
        // Cleared first so that a retried fetch does not append duplicates; entries without a name
        // are skipped, so positions here can differ from those in expressList.
        expressNames.clear()
        if(expressList.isNullOrEmpty()){
            return
        }

        for(expressItem in expressList){
            expressItem.expressName?.let {
                expressNames.add(it)
            }
        }
    }

    private val expressPicked = object  : SelectItemDialog1.OnExpressSelectListener {
        override fun onItemSelected(index: Int) {
            // index refers to expressList, the same list handed to the dialog, so the lookup
            // matches the row shown; the !! holds because the picker opens only after the list is
            // loaded.
            findViewById<TextView>(R.id.tvCompany1).text = expressList!![index].expressName
            expressCode = expressList!![index].expressCode
            Timber.d("expressCode %s",expressCode)
        }

    }

    /**
     * 点击物流公司
     */
    private fun showExpressPicker() {
        // Does nothing while the list is null, that is, before a successful fetch.
        expressList?.let {
            val dialog = SelectItemDialog1("选择物流公司",
                it,0,
                expressPicked)
            if (!dialog.isAdded) {
                dialog.showOn(this@EditTransportActivity)
            }
        }
    }

    /**
     * EasyPermissions calls this again once both permissions for request 1 are granted; by then
     * hasPermissions is true, so nothing more happens.
     */
    @AfterPermissionGranted(1)
    private fun  requestCodeQRCodePermissions() {
        val perms = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        if (!EasyPermissions.hasPermissions(this, *perms)) {
            EasyPermissions.requestPermissions(this@EditTransportActivity, "扫描二维码需要打开相机和散光灯的权限", 1, *perms)
        }
    }


    //申请权限，没有就弹框询问
    override fun onStart() {
        super.onStart()
        // Runs on every onStart, including the return from the scan screen, so the prompt comes
        // back each time while a permission is still missing.
        requestCodeQRCodePermissions()
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {

    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {

    }

    override fun onRequestPermissionsResult(request: Int, permissions: Array<out String>, grantResult: IntArray) {
        // Forwarding the result is what lets EasyPermissions invoke the PermissionCallbacks and
        // the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(request, permissions, grantResult, this)
    }

    /**
     * 点击事件分发
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tvCompany1->{
                showExpressPicker()
            }

            R.id.ivScan->{
                // Request code 666 must match the branch in onActivityResult that copies the
                // scanned text.
                ARouter.getInstance().build("/Scan/ScanActivity")
                    .navigation(this@EditTransportActivity,666)
            }

            R.id.btnSubmit->{
                // validateForm also fills returnExpress; the dialog shows trimmed text, while
                // returnExpress keeps the untrimmed values.
                if(validateForm()){
                    // Dismissing first keeps at most one confirmation dialog from this screen on
                    // display.
                    dialogFragment?.dismiss()
                    dialogFragment = CheckTransportDialog.newInstance()
                    dialogFragment?.setListener(this)

                    dialogFragment?.setName(findViewById<TextView>(R.id.tvCompany1).text.toString().trim())
                    dialogFragment?.setNumber(findViewById<EditText>(R.id.tvTransportNum1).text.toString().trim())
                    dialogFragment?.setDialogMargin(28)
                    dialogFragment?.setAtBottom(false)
                    dialogFragment?.showDialog(supportFragmentManager)
                }
            }
        }
    }

    /**
     * 校验表单正确
     */
    private fun validateForm():Boolean{
        // Fills the shared returnExpress as a side effect, so it must run before onConfirm sends
        // it; the fields are written before the checks, so a failed check still leaves the current
        // text in returnExpress.
        returnExpress.orderId = paramsBean?.orderId
        returnExpress.orderSn = paramsBean?.orderSn
        returnExpress.afterSalesId = paramsBean?.afterSalesId
        returnExpress.afterSalesSn = paramsBean?.afterSaleNo

        returnExpress.logisticsCompany = findViewById<TextView>(R.id.tvCompany1).text?.toString()
        // deliverNumber and trackingNum both take the same field, and only deliverNumber is
        // checked below.
        returnExpress.deliverNumber = findViewById<EditText>(R.id.tvTransportNum1).text?.toString()
        returnExpress.trackingNum = findViewById<EditText>(R.id.tvTransportNum1).text?.toString()
        returnExpress.expressCode = expressCode

        // isNullOrEmpty does not trim, so text made only of spaces passes these checks.
        if(returnExpress.logisticsCompany.isNullOrEmpty()){
            ToastHelper.showShort("请填写物流公司")
            return false
        }

        if(returnExpress.deliverNumber.isNullOrEmpty()){
            ToastHelper.showShort("请填写物流单号")
            return false
        }
        return true

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            666->{
                // The field is only updated when the scan screen returns OK with a "scan" extra.
                val scan = data?.getStringExtra("scan")
                if (resultCode == RESULT_OK && scan != null) {
                    findViewById<EditText>(R.id.tvTransportNum1).setText(scan)
                }
            }
        }
    }

    /**
     * 提交修改物流信息
     */
    override fun onConfirm(name: String, number: String) {
        // Sends returnExpress as validateForm last filled it; the name and number arguments are
        // not read, so edits made after tapping submit are not sent.
        viewModel.modifyReturnTransport(returnExpress){
            ToastHelper.showShort("修改成功")
            RouterClient.start("/Customer/ServiceRecordActivity")
            finish()
        }
    }
}
