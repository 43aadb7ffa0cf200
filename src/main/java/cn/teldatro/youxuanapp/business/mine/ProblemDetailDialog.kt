/*
 * Shows a dialog with a title and an HTML body in a WebView, and a confirm button that dismisses
 * it. The html and title are read back from the fragment arguments. initView binds the views, sets
 * the title, then calls loadContent, which wraps the html in a styled div and loads it.
 * onDestroyView tears the WebView down before the base class runs its own teardown.
 */
package cn.teldatro.youxuanapp.business.mine

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.dialog.BaseDialogFragment
import cn.teldatro.youxuanapp.common.utils.DisplayMetricsUtils
import cn.teldatro.youxuanapp.common.utils.HtmlUtils

class ProblemDetailDialog(): BaseDialogFragment<BaseViewModel>() {
	/**
	 * The html and title go into the arguments, so a dialog re-created after rotation or process
	 * restore shows them again.
	 */
	constructor(html: String, title: String): this() {
		arguments = Bundle().apply {
			putString("html", html)
			putString("title", title)
		}
	}

	/**
	 * These are empty strings when the no-argument constructor was used, so the dialog then shows
	 * an empty title and body.
	 */
	private val html: String get() = arguments?.getString("html") ?: ""
	private val title: String get() = arguments?.getString("title") ?: ""

	override val backgroundRes: Int get() {
		return R.drawable.bg_16_top_ffffff
	}

	override val layoutRes: Int get() {
		return R.layout.dialog_problem_view
	}

	private var webView: WebView?= null
	/**
	 * Built once, on first use, from the html in the arguments, so the shown HTML never changes
	 * afterwards.
	 */
	private val wrappedHtml: String by lazy { buildWrappedHtml() }

	private fun loadContent() {
		// This does nothing if it runs before initView has assigned webView.
		webView?.apply {
			loadDataWithBaseURL("", HtmlUtils.toHtml(wrappedHtml), "text/html", "utf-8", null)
		}
	}

	private fun buildWrappedHtml(): String {
		// The html is inserted unchanged inside a div that sets the font, the colour and zero
		// margins for the whole body.
		return """<div style="width: auto; font-size: 13px; font-weight: 500; font-family: PingFang SC; color: #3C3C3C; margin: 0 !important;padding: 0;opacity: 1;">
		$html
	</div>"""
	}

	override fun initView(view: View) {
		webView = view.findViewById(R.id.webView)
		webView?.apply {
			isHorizontalScrollBarEnabled = false
			isVerticalScrollBarEnabled = false
		}

		view.findViewById<View>(R.id.confirm).setOnClickListener {
			dismiss()
		}
		view.findViewById<TextView>(R.id.title).text = title
		loadContent()
	}

	override val height: Int get() {
		// The dialog is 70% of the screen height, so a 2000 px screen gives 1400 px.
		return (DisplayMetricsUtils.getScreenHeight(requireContext()) * 0.7f).toInt()
	}

	override fun hasTitle(): Boolean {
		return false
	}

	override fun onDestroyView() {
		// The load is stopped and the WebView destroyed before super.onDestroyView runs.
		webView?.stopLoading()
		webView?.removeAllViews()
		webView?.destroy()
		super.onDestroyView()
	}
}
