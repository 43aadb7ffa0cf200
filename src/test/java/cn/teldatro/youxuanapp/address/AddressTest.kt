/*
 * Drives the address screens against the stub server: the settings list, the shipping-address
 * chooser, and the edit form with its area dialog and delete confirmation, including both dialogs
 * across a rotation. route signs in, starts the app and opens a screen through ARouter. The tests
 * then click views and wait on the texts the server's answers put on screen. StubServer.set swaps
 * what the server returns mid-test, and refresh makes a screen fetch again. rows, dialog and
 * toastAfter each wait for, or pick up, what a click produced, so assertions never run on stale
 * views or toasts.
 */
package cn.teldatro.youxuanapp.address

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.AppTest
import cn.teldatro.youxuanapp.business.address.AddressEditActivity
import cn.teldatro.youxuanapp.business.address.SettingAddressActivity
import cn.teldatro.youxuanapp.business.address.ShippingAddressActivity
import cn.teldatro.youxuanapp.business.address.dialog.AddressChoiseDialog
import cn.teldatro.youxuanapp.business.address.dialog.ConfirmDialog
import cn.teldatro.youxuanapp.common.beans.Address
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.suke.widget.SwitchButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

class AddressTest : AppTest() {

    private fun shown(page: Activity) = texts(page.window.decorView)

    /** Opens a route from the app's first screen, as its callers do. */
    private fun <T : Activity> route(path: String, cls: Class<T>, extra: Address? = null): T {
        // Signs in before the first screen starts, so the address screens load the account's
        // addresses.
        signIn()
        val from: Activity = launch().get()
        // A null extra is still put under selected. The request code 1 starts the screen for a
        // result, so a chooser can hand back an address.
        ARouter.getInstance().build(path).withSerializable("selected", extra).navigation(from, 1)
        return follow(from, cls)
    }

    /**
     * Waits for the first seed address, so every test built on this starts with the list loaded.
     */
    private fun settings(): SettingAddressActivity =
        route("/SettingAddress/SettingAddressActivity", SettingAddressActivity::class.java).also { page ->
            waitUntil { shown(page).contains("张三 13800000001") }
        }

    /** The row views of a list, laid out. */
    private fun rows(list: RecyclerView): List<View> {
        // measure(0, 0) is unspecified in both directions, and the 1080 by 4000 px layout gives
        // every seed row room to be bound. A row placed past 4000 px would have no holder, and the
        // !! below would throw.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        // This is called afresh after each reload rather than kept, because the adapter rebinds
        // its rows.
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun <T : DialogFragment> dialog(page: FragmentActivity, cls: Class<T>): T {
        // Fragments are added only after the click's transaction runs, so this waits before
        // looking them up; the first instance found is returned.
        waitUntil { page.supportFragmentManager.fragments.any { cls.isInstance(it) } }
        return cls.cast(page.supportFragmentManager.fragments.first { cls.isInstance(it) })!!
    }

    /** Picks the areas named, level by level, in the area dialog ([open]: opened first). */
    private fun pickArea(page: AddressEditActivity, vararg names: String, open: Boolean = true) {
        // open is false after a rotation, when the restored dialog is already up.
        if (open) page.findViewById<View>(R.id.tv_area).performClick()
        val list = dialog(page, AddressChoiseDialog::class.java).requireDialog().findViewById<RecyclerView>(R.id.rv_areas)
        for (name in names) {
            // Each level's rows come from a fetch made after the previous pick, so the test waits
            // before each click: province, then city, then district.
            waitUntil { rows(list).any { name in texts(it) } }
            rows(list).first { name in texts(it) }.performClick()
        }
        // The area text fills once the last level is picked and the dialog hands the result back.
        waitUntil { page.findViewById<TextView>(R.id.tv_area).text.isNotEmpty() }
    }

    private fun fill(page: AddressEditActivity, name: String, phone: String, detail: String, idCard: String = "") {
        page.findViewById<EditText>(R.id.et_name).setText(name)
        page.findViewById<EditText>(R.id.et_phone).setText(phone)
        page.findViewById<EditText>(R.id.et_detail).setText(detail)
        // idCard defaults to empty, so a fill without one clears a card number typed by an earlier
        // fill.
        page.findViewById<EditText>(R.id.et_idcard).setText(idCard)
    }

    private fun submit(page: AddressEditActivity) {
        // The button ignores taps within 1 s (clock time) of the last: that second has passed.
        page.findViewById<View>(R.id.btn_submit).apply { setTag(R.id.triggerLastTimeKey, 0L) }.performClick()
    }

    private fun refresh(page: Activity) {
        page.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        advance(1000)
    }

    private fun toastAfter(action: () -> Unit): String? {
        // Cleared first, so a toast from an earlier step can't satisfy the wait. If the action
        // shows several toasts, the last one is returned.
        ShadowToast.reset()
        action()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun settingsListSetsTheDefault() {
        val page = settings()
        val list = page.findViewById<RecyclerView>(R.id.rv_list)
        // 李四's default mark: the server makes it the default and the list reloads with it first
        rows(list)[1].findViewById<View>(R.id.iv_default).performClick()
        waitUntil { rows(list).first().let { "李四 13800000002" in texts(it) } }
        // The former default, now second, no longer shows the default label.
        assertEquals(View.GONE, rows(list)[1].findViewById<View>(R.id.tv_default).visibility)
    }

    @Test
    fun settingsListOpensAddAndEdit() {
        val page = settings()
        page.findViewById<View>(R.id.tv_add).performClick()
        val add = follow(page, AddressEditActivity::class.java)
        assertTrue(shown(add).contains("新建收货地址"))
        // The settings list is still alive under the form, so its first row's edit opens a second
        // form. That form is filled from the row, with the area joined by dashes.
        rows(page.findViewById(R.id.rv_list))[0].findViewById<View>(R.id.iv_edit).performClick()
        val edit = follow(page, AddressEditActivity::class.java)
        assertEquals("科技园南区1栋101", edit.findViewById<EditText>(R.id.et_detail).text.toString())
        assertEquals("广东省-深圳市-南山区", edit.findViewById<TextView>(R.id.tv_area).text.toString())
    }

    @Test
    fun chooseShippingAddressHandsItBack() {
        val page = route("/app/shippingaddressActivity", ShippingAddressActivity::class.java)
        waitUntil { shown(page).any { "李四" in it } }
        rows(page.findViewById(R.id.rv_list)).first { row -> texts(row).any { "李四" in it } }.performClick()
        // A row click finishes the chooser with RESULT_OK and the row's address as an extra.
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals("102", (shadowOf(page).resultIntent.getSerializableExtra("extra_address_bean") as Address).addressId)
    }

    @Test
    fun shippingAddressesAllDeletedElsewhereHandBackNone() {
        // Opened with address 101 already selected.
        val page = route("/app/shippingaddressActivity", ShippingAddressActivity::class.java, Address(addressId = "101"))
        waitUntil { shown(page).any { "张三" in it } }
        // every address is deleted elsewhere; the list, fetched again, is empty
        StubServer.set("addresses", "[]")
        refresh(page)
        // Back is pressed only after the empty list has come, so the result reflects it.
        waitUntil { !page.findViewById<SmartRefreshLayout>(R.id.refreshLayout).isRefreshing }
        page.onBackPressed()
        // With no address left, nothing is put under the extra.
        assertNull(shadowOf(page).resultIntent.getSerializableExtra("extra_address_bean"))
    }

    @Test
    fun addAddressSavesIt() {
        val list = settings()
        list.findViewById<View>(R.id.tv_add).performClick()
        val page = follow(list, AddressEditActivity::class.java)
        fill(page, "王五", "13900000003", "文一西路88号")
        pickArea(page, "浙江省", "杭州市", "西湖区")
        assertEquals("浙江省-杭州市-西湖区", page.findViewById<TextView>(R.id.tv_area).text.toString())
        page.findViewById<SwitchButton>(R.id.ss_address).isChecked = true
        advance(500) // the switch turns on when its animation ends
        assertEquals("保存成功", toastAfter { submit(page) })
        assertTrue(page.isFinishing)
        // the list, refreshed, has the new default first
        refresh(list)
        waitUntil { rows(list.findViewById(R.id.rv_list)).first().let { "王五 13900000003" in texts(it) } }
        assertTrue(texts(rows(list.findViewById(R.id.rv_list)).first()).contains("浙江省 杭州市 西湖区"))
    }

    @Test
    fun editAndDeleteAnAddress() {
        val list = settings()
        val rv = list.findViewById<RecyclerView>(R.id.rv_list)
        // Edits the second row; the form returns RESULT_OK on save.
        rows(rv)[1].findViewById<View>(R.id.iv_edit).performClick()
        val edit = follow(list, AddressEditActivity::class.java)
        edit.findViewById<EditText>(R.id.et_detail).setText("文三路2号")
        assertEquals("保存成功", toastAfter { submit(edit) })
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        refresh(list)
        waitUntil { shown(list).contains("文三路2号") }

        // Opens the same row again, this time to delete it.
        rows(rv)[1].findViewById<View>(R.id.iv_edit).performClick()
        val delete = follow(list, AddressEditActivity::class.java)
        delete.findViewById<View>(R.id.btn_delete).performClick()
        val confirm = dialog(delete, ConfirmDialog::class.java)
        assertEquals("删除成功", toastAfter { confirm.requireDialog().findViewById<View>(R.id.btn_confirm).performClick() })
        assertTrue(delete.isFinishing)
    }

    @Test
    fun areaDialogStillPicksAfterRotation() {
        signIn()
        // Built without an address extra, so the form starts empty; setup takes it to resumed.
        val page = Robolectric.buildActivity(AddressEditActivity::class.java, Intent(app, AddressEditActivity::class.java)).setup()
        page.get().findViewById<View>(R.id.tv_area).performClick()
        // Waiting puts the dialog in the fragment manager before the rotation, so it is restored
        // with the new screen.
        dialog(page.get(), AddressChoiseDialog::class.java)
        // recreate replaces the screen with a new instance, so page.get() is called again after it
        // rather than keeping the old one.
        page.recreate()
        pickArea(page.get(), "浙江省", "杭州市", "西湖区", open = false)
        assertEquals("浙江省-杭州市-西湖区", page.get().findViewById<TextView>(R.id.tv_area).text.toString())
    }

    @Test
    fun deleteConfirmStillDeletesAfterRotation() {
        signIn()
        // Only the id is given; the delete confirmed below is for address 102.
        val intent = Intent(app, AddressEditActivity::class.java).putExtra("extra_address_bean", Address(addressId = "102"))
        val page = Robolectric.buildActivity(AddressEditActivity::class.java, intent).setup()
        page.get().findViewById<View>(R.id.btn_delete).performClick()
        dialog(page.get(), ConfirmDialog::class.java)
        page.recreate()
        // Looked up on the new instance, where the confirmation comes back restored.
        val confirm = dialog(page.get(), ConfirmDialog::class.java).requireDialog()
        assertTrue(texts(confirm.window!!.decorView).contains("确认删除这个收货地址？"))
        assertEquals("删除成功", toastAfter { confirm.findViewById<View>(R.id.btn_confirm).performClick() })
        assertTrue(page.get().isFinishing)
    }

    @Test
    fun formRefusesBadInput() {
        val list = settings()
        list.findViewById<View>(R.id.tv_add).performClick()
        val page = follow(list, AddressEditActivity::class.java)
        // Each fill sets all four fields, so every step changes one thing from a valid form and
        // trips the next check in order. The steps are an empty name, then a 10-digit phone (one
        // short of the 11 used elsewhere), no area, and a three-character detail.
        fill(page, "", "13900000003", "文一西路88号")
        assertEquals("请输入用户名", toastAfter { submit(page) })
        fill(page, "王五", "1390000000", "文一西路88号")
        assertEquals("请输入正确的手机号", toastAfter { submit(page) })
        fill(page, "王五", "13900000003", "文一西路88号")
        assertEquals("请选择收货地址", toastAfter { submit(page) })
        pickArea(page, "广东省", "广州市", "天河区")
        fill(page, "王五", "13900000003", "88号")
        assertEquals("详细地址过短，请填写正确的详细地址", toastAfter { submit(page) })
        // the ID card is checked before the save
        fill(page, "王五", "13900000003", "天河路88号", "440305199001011234")
        assertEquals("身份证信息不匹配", toastAfter { submit(page) })
        // A refused save leaves the form open.
        assertFalse(page.isFinishing)
        // The same card number passes with the other name, so the card is checked together with
        // the name.
        fill(page, "张三", "13900000003", "天河路88号", "440305199001011234")
        assertEquals("保存成功", toastAfter { submit(page) })
        assertTrue(page.isFinishing)
    }
}
