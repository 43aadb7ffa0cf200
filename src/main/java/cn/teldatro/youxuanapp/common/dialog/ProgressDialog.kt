/*
 * A dialog that switches between a progress-bar view and a content view holding a confirm button,
 * version text and hint, and resizes its window for each. The init block inflates the layout and
 * looks up every child view once. Callers then chain setters, each returning this.
 * setLoading(true) shows only the bar, which setProgress moves together with the percent label,
 * while setLoading(false) hides the bar and shows the content section. Touching outside the dialog
 * is set not to cancel it.
 */
package cn.teldatro.youxuanapp.common.dialog

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import cn.teldatro.youxuanapp.common.IdRes
import cn.teldatro.youxuanapp.common.LayoutRes
import cn.teldatro.youxuanapp.common.view.MyProgress

class ProgressDialog(context: Context) : BaseDialog2(context) {
    private var titleView: TextView? = null
    private var closeView: TextView? = null
    private var confirmButton: Button? = null
    private var progressBar: MyProgress? = null
    private var percentText: TextView? = null
    private var versionText: TextView? = null
    private var hintText: TextView? = null
    private var contentLayout: LinearLayout? = null
    /**
     * The views are nullable and every setter uses safe calls, so an id missing from the layout
     * makes that setter do nothing instead of throwing.
     */
    init {
        setContentView(LayoutRes.dialog_progress)
        titleView = findViewById(IdRes.tv_progress_title)
        closeView = findViewById(IdRes.tv_close)
        confirmButton = findViewById(IdRes.btn_confirm)
        progressBar = findViewById(IdRes.progress_bar)
        percentText = findViewById(IdRes.tv_percent)
        versionText = findViewById(IdRes.tv_version)
        hintText = findViewById(IdRes.tv_hint)
        contentLayout = findViewById(IdRes.ll_content)
        setCanceledOnTouchOutside(false)
    }
//    获取屏幕宽度
    fun getScreenWidth(context: Context): Int{
        return context.resources.displayMetrics.widthPixels}
    // true hides the button, false shows it
    fun setButtonVisible(boolean: Boolean): ProgressDialog{
        Log.i("yrb","boolean=====$boolean")
        if (boolean){
            confirmButton?.visibility = View.GONE
        }else{
            confirmButton?.visibility = View.VISIBLE
        }
        return this
    }

    fun setTitleText(title: CharSequence?): ProgressDialog {
        titleView?.text = title
        return this
    }

    /**
     * Nothing here dismisses the dialog, so the listener has to do that itself if needed; a later
     * call replaces the earlier listener.
     */
    fun setConfirmListener(listener: View.OnClickListener): ProgressDialog {
        confirmButton?.setOnClickListener(listener)
        return this
    }
    fun setCloseListener(listener: View.OnClickListener): ProgressDialog {
        closeView?.setOnClickListener(listener)
        return this
    }
    fun setLoading(boolean: Boolean): ProgressDialog{
        Log.i("yrb","boolean++++=====$boolean")
        // Loading mode shows only the bar, and the height is the width times 300 / 225, e.g. an
        // 810 px width (75% of a 1080 px screen) gives 1080 px.
        if (boolean) {
            progressBar?.visibility = View.VISIBLE
            contentLayout?.visibility = View.GONE
            // window!! throws if the dialog has no window, and the attributes are assigned back so
            // the new size is applied.
            val window = window
            val lp1 = window!!.attributes
            lp1.width =  (getScreenWidth(context) * 0.75f).toInt()
            lp1.height = (( getScreenWidth(context) * 0.75f).toInt() * 300  / 225)
            lp1.gravity= Gravity.CENTER
            window.attributes = lp1
        }else{
            progressBar?.visibility = View.GONE
            contentLayout?.visibility = View.VISIBLE
            val window = window
            val lp1 = window!!.attributes
            lp1.width =  (getScreenWidth(context) * 0.75f).toInt()
            lp1.height = (( getScreenWidth(context) * 0.75f).toInt() * 300  / 150)
            lp1.gravity= Gravity.CENTER
            window.attributes = lp1
        }
        return this
    }
    fun setProgress(pross: Int):ProgressDialog{
        Log.i("yrb","pross==$pross")
        // The max is reset to 100 on every call so that pross reads as a percentage, e.g. 42 puts
        // the bar at 42 and the label at "42%".
        progressBar?.max = 100
        progressBar?.progress = pross
        percentText?.text = "$pross%"
        return this
    }
    fun setVersion(version: CharSequence?): ProgressDialog{
        // The "V" prefix is added here, so callers pass the bare version, e.g. 1.2.0 shows as
        // V1.2.0.
        versionText?.text = "V${version}"
        return this
    }
    // true hides the hint, false shows it
    fun setHintVisible(boolean: Boolean):ProgressDialog{
        if (boolean){
            hintText?.visibility = View.GONE
        }else{
            hintText?.visibility = View.VISIBLE
        }
        return this
    }


}
