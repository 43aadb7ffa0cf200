/*
 * Prepares HTML for display in a web view. parseHtml turns a string into a Jsoup Document, or null
 * on empty input or a parse error. buildClickableHtml and extractImageUrls both take such a
 * Document. buildClickableHtml mutates it in place, adding size and onclick attributes to images
 * and a script to the head, but leaves src untouched. wrapHtmlContent surrounds a body fragment
 * with a UTF-8 head, a fixed mobile viewport and image and text CSS.
 */
package cn.teldatro.youxuanapp.common.utils

import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.select.Elements

object HtmlUtils {
    fun parseHtml(htmlContent: String?): Document? {
        if (htmlContent == null || htmlContent.isEmpty()) {
            return null
        }
        var document: Document?
        try {
            document = Jsoup.parse(htmlContent)
        } catch (e: Exception) {
            document = null
        }
        return document
    }

    /**
     * Returns null for a null document and an empty string if any step throws. bridgeName and
     * methodName are concatenated as they are, so a null one appears as the text null in the
     * script.
     */
    fun buildClickableHtml(document: Document?, bridgeName: String?, methodName: String?): String? {
        if (document == null) {
            return null
        }
        var html: String?
        try {
            val imgs: Elements = document.getElementsByTag("img")
            for (img in imgs) {
                img.attr("width", "100%")
                img.attr("height", "auto")
                //添加点击事件
                // 转义反斜杠和单引号，避免src跳出JS字符串
                val src = img.attr("src").replace("\\", "\\\\").replace("'", "\\'")
                // Each image passes its own escaped src, e.g. src a'b.png becomes onclick
                // clickImg('a\'b.png').
                img.attr("onclick", "clickImg('" + src + "')")
            }
            //添加点击事件
            document.head().append(
                "<script>" +
                        "function clickImg(src){" +
                        "window." + bridgeName + "." + methodName + "(src)" +
                        "}" +
                        "</script>"
            )
            // Serializes the whole mutated document, including the script appended to head.
            html = document.toString()
        } catch (e: Exception) {
            html = ""
        }

        return html
    }

    fun extractImageUrls(document: Document?): List<String>? {
        if (document == null) {
            return null
        }
        val imageUrls: MutableList<String> = ArrayList()
        val imgs: Elements? = document.getElementsByTag("img")
        if (imgs != null) {
            for (img in imgs) {
                // An img without src adds an empty string rather than being skipped.
                imageUrls.add(img.attr("src"))
            }
        }
        return imageUrls
    }

    fun toHtml(html: String?): String = wrapHtmlContent(html)

    /**
     * html is concatenated unchanged; a null argument puts the literal text null inside the body.
     */
    fun wrapHtmlContent(html: String?): String {
        return "<html><head>\n" +  //这是一个UTF-8格式的网页，略过这里的代码
            "    <meta charset=\"UTF-8\">\n" +
            "    <meta name=\"viewport\" content=\"width=device-width, user-scalable=no,initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0\">\n" +
            "    <style>\n" +
            "        img {\n" +
            "            max-width: 100%;\n" +
            "            width: auto;\n" +
            "            height: auto!important;\n" +
            "        }\n" +
            "        \n" +
            "        html {\n" +
            "            color: #3c3c3c;\n" +
            "            font-size: 13px;\n" +
            "        }\n" +
            "    </style>\n" +
            "</head><body>" +
            html +
            "</body></html>"
    }
}
