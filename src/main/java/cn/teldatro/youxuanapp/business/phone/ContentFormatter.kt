package cn.teldatro.youxuanapp.business.phone

import cn.teldatro.youxuanapp.common.utils.HtmlUtils

/**
 * The image addresses of an HTML message, in document order, for the photo browser.
 */
object ContentFormatter {
    fun format(html: String): ArrayList<String> =
        ArrayList(HtmlUtils.extractImageUrls(HtmlUtils.parseHtml(html)).orEmpty())
}
