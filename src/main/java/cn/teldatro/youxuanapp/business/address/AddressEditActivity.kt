/*
 * Edits an existing delivery address or creates a new one. inflateContent reads the address bean
 * and address count from the intent, chooses edit or new mode, sets which rows show and fills the
 * form; onViewReady then wires the area picker, the delete and submit buttons and the view-model
 * observers. Submit validates the form, builds editedAddress from the fields plus the original
 * bean, and saves or updates it, first through ID-card verification when an ID number is entered.
 * The fields bean, isEdit, areaIds and editedAddress carry state between these callbacks.
 */
package cn.teldatro.youxuanapp.business.address

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.address.dialog.AddressChoiseDialog
import cn.teldatro.youxuanapp.business.address.dialog.ConfirmDialog
import cn.teldatro.youxuanapp.common.base.TitleBarBean
import cn.teldatro.youxuanapp.common.beans.Address
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.dialog.ConfirmDialog2
import cn.teldatro.youxuanapp.common.utils.clickWithTrigger
import cn.teldatro.youxuanapp.common.utils.DisplayMetricsUtils
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.databinding.AddressEditBaseBinding

import com.alibaba.android.arouter.facade.annotation.Route
import com.suke.widget.SwitchButton
import timber.log.Timber

@Route(path = "/app/addressEditActivity")
class AddressEditActivity :
    BaseDataBindActivity<AddressViewModel, AddressEditBaseBinding>(R.layout.activity_address_edit,
        32), AddressChoiseDialog.AreaSelectCallback, ConfirmDialog.ConfirmDialogListener {

    /**
     * Holds the last delete confirmation shown, so a repeated tap can dismiss it before a new one
     * opens.
     */
    private var confirmDialog: ConfirmDialog? = null

    private fun showDeleteConfirm() {
        confirmDialog?.dismiss()
        val confirmDialog = ConfirmDialog.newInstance()
        confirmDialog.setTitle("提示")
        confirmDialog.setContent("确认删除这个收货地址？")
        // Confirming calls back into onConfirm through this listener.
        confirmDialog.setListener(this)
        confirmDialog.setDialogMargin(52)
        confirmDialog.setAtBottom(false)
        confirmDialog.showDialog(supportFragmentManager)
        this.confirmDialog = confirmDialog
    }

    private fun fillAddressViews() {

        findViewById<EditText>(R.id.et_name).setText(bean?.receiver)
        findViewById<EditText>(R.id.et_phone).setText(bean?.tel)
        // Joins province, city and county with hyphens; submit later splits tv_area on the same
        // hyphen and reads the parts in this order.
        findViewById<TextView>(R.id.tv_area).text =
            bean?.province + "-" + bean?.city + "-" + bean?.county
        findViewById<EditText>(R.id.et_detail).setText(bean?.detail)
        findViewById<EditText>(R.id.et_idcard).setText(bean?.idCard)
        val swichDefautl = findViewById<SwitchButton>(R.id.ss_address)

        // Only the value 1 counts as default; any other value, or a null bean, leaves the switch
        // off.
        swichDefautl.isChecked = bean?.isDefault == 1
    }

    fun showTipDialog(
        title: String,
        msg: String,
        sureTxt: String?,
        cancelTxt: String?,
        cancelGone: Boolean?
    ) {
        val dialog = ConfirmDialog2(this, title, msg, sureTxt, cancelTxt, cancelGone)
        dialog.show()
    }

    private fun showIdCardTip() {
        // Only reached when the intent carries extra_ispay set to true; the cancel text is empty
        // and cancelGone is true.
        showTipDialog("提示", "请填写身份证号码", "我知道了", "", true)
    }

    override fun onConfirm() {
            // Deletes by the id of the address passed in; the outcome arrives through the view
            // model's LiveData observers.
            viewModel.deleteAddress(bean?.addressId)
    }

    /**
     * The picked text becomes tv_area, which submit splits on "-"; the ids stay a string until
     * submit parses them with toInt.
     */
    override fun onAreaSelected(address: String?, areaIDs: String?) {
        Timber.d("address %s , areaID %s", address, areaIDs)
        findViewById<TextView>(R.id.tv_area).text = address
        this.areaIds = areaIDs
    }

    /**
     * The address passed in through the intent; it is null when creating a new address.
     */
    private var bean: Address? = null
    /**
     * Built anew on each submit and read again by the idCardResult observer once verification
     * finishes.
     */
    private var editedAddress: Address? = null
    /**
     * Number of existing addresses; it decides the first address's default flag and whether delete
     * is shown.
     */
    private var addressSize: Int = 0

    private var addressChoiseDialog: AddressChoiseDialog? = null

    override fun onViewReady() {
        super.onViewReady()

        findViewById<TextView>(R.id.tv_area).setOnClickListener {
            // The dialog height is 75% of the screen height, converted to dp; for example, a 2000
            // px screen gives 1500 px before conversion.
            val screenHeight =
                DisplayMetricsUtils.pxToDp(DisplayMetricsUtils.getScreenHeight(this@AddressEditActivity) * 0.75)
            addressChoiseDialog?.dismissAllowingStateLoss()

            val areaDialog = AddressChoiseDialog.newInstance()
            areaDialog.setCallBack(this@AddressEditActivity)
            areaDialog.setViewModel(this@AddressEditActivity.viewModel)
            areaDialog.setDialogHeight(screenHeight)
            areaDialog.setAtBottom(true)

            areaDialog.showDialog(supportFragmentManager)

            addressChoiseDialog = areaDialog
        }

        findViewById<TextView>(R.id.btn_delete).setOnClickListener {
            // Delete only applies when editing, because a new address has no id to remove.
            if (bean != null) {
                showDeleteConfirm()
            }
        }

        findViewById<TextView>(R.id.btn_submit).clickWithTrigger(1000L) {
            val name = findViewById<EditText>(R.id.et_name).text.toString().trim()
            if (TextUtils.isEmpty(name)) {
                ToastHelper.showShort("请输入用户名")
                return@clickWithTrigger
            }

            val phone = findViewById<EditText>(R.id.et_phone).text.toString().trim()
            if (TextUtils.isEmpty(phone)) {
                ToastHelper.showShort("请输入手机号")
                return@clickWithTrigger
            }

            // Only the length is checked, so exactly 11 characters after trimming passes, digits
            // or not.
            if (phone.length != 11) {
                ToastHelper.showShort("请输入正确的手机号")
                return@clickWithTrigger
            }

            val area = findViewById<TextView>(R.id.tv_area).text.toString().trim()
            if (TextUtils.isEmpty(area)) {
                ToastHelper.showShort("请选择收货地址")
                return@clickWithTrigger
            }

            val address = findViewById<EditText>(R.id.et_detail).text.toString().trim()
            if (TextUtils.isEmpty(address)) {
                ToastHelper.showShort("请输入详细地址")
                return@clickWithTrigger
            }

            // The detail must be at least 4 characters; for example, a 3-character entry is
            // rejected.
            if (address.length < 4){
                ToastHelper.showShort("详细地址过短，请填写正确的详细地址")
                return@clickWithTrigger
            }

            val idCard = findViewById<EditText>(R.id.et_idcard).text.toString().trim()

            // For "A-B-C" this gives three parts. Fewer parts make the index reads below throw
            // inside the try.
            val areas = area.split("-")

            editedAddress = Address()
            editedAddress?.receiver = name
            editedAddress?.tel = phone
            editedAddress?.areaName = area
            editedAddress?.detail = address
            // A non-numeric areaIds or a short split ends this block early and leaves the later
            // fields unset. idCard is still assigned and the save still goes ahead.
            try {
                if (bean != null) {
                    // When no new area was picked, areaIds is null, so the original area id is
                    // kept.
                    editedAddress?.areaId = areaIds?.toInt() ?: bean?.areaId
                    // Copies fields the form does not show, so an update keeps them.
                    editedAddress?.addressId = bean?.addressId
                    editedAddress?.state = bean?.state
                    editedAddress?.postcode = bean?.postcode
                    editedAddress?.town = bean?.town
                    val swichDefautl = findViewById<SwitchButton>(R.id.ss_address)
                    editedAddress?.isDefault = if (swichDefautl.isChecked) 1 else 0
                } else {
                    editedAddress?.areaId = areaIds?.toInt()
                    //第1次保存，添加到第一个的时候
                    if (addressSize < 1) {
                        editedAddress?.isDefault = 1
                    } else {
                        val swichDefautl = findViewById<SwitchButton>(R.id.ss_address)
                        editedAddress?.isDefault = if(swichDefautl.isChecked) 1 else 0
                    }
                }

                editedAddress?.province = areas[0]
                editedAddress?.city = areas[1]
                editedAddress?.county = areas[2]
            } catch (e: Exception) {
            }
            editedAddress?.idCard = idCard

            // With an ID number, saving waits for the idCardResult observer; without one, isEdit
            // picks update or save right away.
            if (!TextUtils.isEmpty(idCard)) {
                //请求剪接口验证身份证
                viewModel.verifyIdCard(name, idCard)
            } else {
                if (isEdit) {
                    viewModel.updateAddress(editedAddress)
                } else {
                    viewModel.saveAddress(editedAddress)
                }
            }

        }

        // Finishes the deferred submit with the editedAddress from that submit once verification
        // reports a real match.
        viewModel.idCardResult.observe(this) { value ->
            if (value?.isReal!!) {
                if (isEdit) {
                    viewModel.updateAddress(editedAddress)
                } else {
                    viewModel.saveAddress(editedAddress)
                }
            } else {
                ToastHelper.showShort("身份证信息不匹配")
            }
        }
        viewModel.loading.observe(this, Observer {
            if (it) {
                ToastHelper.showShort("保存成功")
                finish()
            } else {
                ToastHelper.showShort("保存失败")
            }
        })
        viewModel.deleteSuccess.observe(this, Observer {
            if (it) {
                ToastHelper.showShort("保存成功")
                // Returns the edited address to the caller under the same extra key the screen was
                // opened with.
                intent.putExtra("extra_address_bean", editedAddress)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                ToastHelper.showShort("保存失败")
            }
        })
        viewModel.submitSuccess.observe(this, Observer {
            if (it) {
                ToastHelper.showShort("删除成功")
                finish()
            } else {
                ToastHelper.showShort("删除失败")
            }
        })
    }

    /**
     * Set in inflateContent: true when an address bean was passed in.
     */
    private var isEdit: Boolean = false
    /**
     * Null until the area dialog reports a selection.
     */
    private var areaIds: String? = null

    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        // An area dialog re-created with the activity comes back without its callback and view
        // model.
        (supportFragmentManager.findFragmentByTag("BaseDialog") as? AddressChoiseDialog)?.setCallBack(this)?.setViewModel(viewModel)
        // So does a delete confirmation, shown under the same tag, without its listener.
        (supportFragmentManager.findFragmentByTag("BaseDialog") as? ConfirmDialog)?.setListener(this)
        // A missing extra yields null, which puts the screen in new-address mode.
        bean = intent.getSerializableExtra("extra_address_bean") as Address?
        addressSize = intent.getIntExtra("extra_address_size", 0)

        Timber.d("address size %d", addressSize)

        val isPay = intent.getBooleanExtra("extra_ispay", false)
        if (isPay) {
            showIdCardTip()
        }

        if (bean == null) {
            findViewById<TextView>(R.id.btn_delete).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llDefault).visibility = View.VISIBLE
        } else {
            // When editing, the default row is hidden if this address is already the default.
            findViewById<LinearLayout>(R.id.llDefault).visibility =
                if (bean?.isDefault == 1) View.GONE else View.VISIBLE
            // Delete shows only when more than one address exists; for example, a count of 1 hides
            // it, so the last address can't be removed.
            findViewById<TextView>(R.id.btn_delete).visibility =
                if (addressSize > 1) View.VISIBLE else View.GONE
        }

        isEdit = bean != null

        val titleBarBean = TitleBarBean()
        if (bean != null) {
            titleBarBean.title = "编辑收货地址"
            // Filling runs only when bean is non-null, so fillAddressViews never sees a missing
            // address.
            fillAddressViews()
        } else {
            titleBarBean.title = "新建收货地址"
        }
        // backResource receives a parsed color int, not a resource id.
        titleBarBean.backResource = Color.parseColor("#f0f0f0")
        titleBarBean.titleTextColor = Color.parseColor("#3C3C3C")

        setTitleBar(titleBarBean)

    }
}
