/*
 * Submits the return-logistics form with different freight values and reports whether the
 * confirmation dialog appeared or which toast was shown. form() opens WriteTransportActivity with
 * a ParamsBean whose last argument is the seven-day flag, and fills in carrier and tracking
 * number. submitted() then enters the freight, taps submit and closes any confirmation dialog, so
 * one form can be submitted several times in a row.
 */
package cn.teldatro.youxuanapp.order

import android.view.View
import cn.teldatro.youxuanapp.business.aftersale.bean.ParamsBean
import cn.teldatro.youxuanapp.business.transport.WriteTransportActivity
import cn.teldatro.youxuanapp.business.transport.dialog.CheckTransportDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** The freight rules of the return-logistics form: none for a 7-day no-reason return, else above 0, proof above 15, decimals taken. */
class TransportRulesTest : OrderAppTest() {

    private fun form(sevenDays: Boolean): WriteTransportActivity {
        val bean = ParamsBean(5001, "YX202405280001", "AS202406010001", "3001", null, null, null, false, sevenDays)
        val write = open(WriteTransportActivity::class.java, "/WriteTransport/WriteTransportActivity") { withSerializable("paramsBean", bean) }
        write.dataBinding.tvCompany1.text = "顺丰速运"
        write.dataBinding.tvTransportNum1.setText("SF0000000001")
        return write
    }

    private fun submitted(write: WriteTransportActivity, freight: String): String? {
        // Clearing toasts first keeps a toast from an earlier submit from being read as this
        // one's.
        ShadowToast.reset()
        write.dataBinding.tvFeeds1.setText(freight)
        tap(write.dataBinding.btnSumbit)
        advance(100)
        val check = write.supportFragmentManager.fragments.filterIsInstance<CheckTransportDialog>().firstOrNull()
        // Dismissing the dialog lets the next submit on the same form find only its own dialog.
        check?.dismissAllowingStateLoss()
        advance(100)
        // Returns "checked" when the confirmation opened, otherwise the latest toast, or null when
        // none was shown.
        return if (check != null) "checked" else ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun freightRules() {
        signIn()
        val seven = form(sevenDays = true)
        assertEquals(View.GONE, seven.dataBinding.rlFeeds.visibility)
        // With the seven-day flag the freight row is hidden and an empty freight is accepted.
        assertEquals("checked", submitted(seven, ""))

        val write = form(sevenDays = false)
        assertEquals(View.VISIBLE, write.dataBinding.rlFeeds.visibility)
        assertEquals("请填写正确的运费", submitted(write, ""))
        assertEquals("请填写正确的运费", submitted(write, "0"))
        assertEquals("checked", submitted(write, "12.5"))
        assertEquals("checked", submitted(write, "15"))
        // 15 passes without proof and 15.5 does not, so proof is asked for only above 15.
        assertEquals("请添加运费凭证", submitted(write, "15.5"))
    }
}
