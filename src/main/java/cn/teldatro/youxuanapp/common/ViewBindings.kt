/*
 * Top-level helpers that fill views from data. Most image setters pass the address through
 * toAbsoluteUrl and hand it to Glide with their own placeholders, sizes or corner transforms; the
 * text, HTML and banner helpers set content directly. toAbsoluteUrl ties these helpers to the
 * server configuration by putting the current base URL before relative paths.
 */
package cn.teldatro.youxuanapp.common

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.server.ServerManager
import cn.teldatro.youxuanapp.common.utils.DensityUtils
import cn.teldatro.youxuanapp.common.utils.ExpandLayout
import cn.teldatro.youxuanapp.common.utils.loadImage as loadImageUrl

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.blankj.utilcode.util.SizeUtils
import com.eltalor.commonrv.util.ImageLoader
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.listener.OnBannerListener

import de.hdodenhof.circleimageview.CircleImageView

fun ImageView.setBrandImageUrl(url: String?) {
    // Hidden or gone views skip the load, so a view shown later keeps its old image until this
    // runs again.
    if (visibility == View.GONE || visibility == View.INVISIBLE) return
    Glide.with(this)
        .load(toAbsoluteUrl(url))
        .placeholder(R.drawable.img_laceholder)
        .error(R.drawable.img_default)
        .override(SizeUtils.dp2px(105.0f), SizeUtils.dp2px(105.0f))
        .into(this)
}

fun ImageView.setBrandLogoUrl(url: String?) {
    Glide.with(this)
        .load(toAbsoluteUrl(url))
        .into(this)
}

fun setAvatarUrl(imageView: CircleImageView, url: String?) {
    Glide.with(imageView)
        .load(toAbsoluteUrl(url))
        .placeholder(R.drawable.img_avatar_default)
        .error(R.drawable.img_avatar_default)
        .into(imageView)
}

fun setRoundClip(view: View, b: Boolean) {
    view.clipToOutline = b
}

fun ImageView.setRoundBrandLogoUrl(url: String?) {
    Glide.with(this)
        .load(toAbsoluteUrl(url))
        .transform(RoundedCorners(DensityUtils.dpToPx(4)))
        .into(this)
}

fun ImageView.setGoodImageUrl(url: String?) {
    Glide.with(this)
        .load(toAbsoluteUrl(url))
        .centerCrop()
        .placeholder(R.drawable.img_laceholder)
        .error(R.drawable.img_default)
        .into(this)
}

fun ImageView.setHeadImageUrl(url: String?) {
    Glide.with(this)
        .load(toAbsoluteUrl(url))
        .placeholder(R.drawable.img_avatar_default)
        .error(R.drawable.img_avatar_default)
        .into(this)
}

fun setExpandContent(view: ExpandLayout, content: String?) {
    // Null or empty content leaves the layout's earlier content in place instead of clearing it.
    if (!TextUtils.isEmpty(content)) {
        view.setContent(content)
    }
}

fun setHtmlText(view: TextView, html: String?) {
    // Unlike setExpandContent, empty input clears the text.
    view.text = if (html.isNullOrEmpty()) "" else Html.fromHtml(html)
}

fun loadHtmlData(view: WebView, html: String?) {
    // A null html loads an empty document, and UTF-8 is declared in both the MIME type and the
    // encoding argument.
    view.loadDataWithBaseURL(
        "",
        html ?: "",
        "text/html; charset=utf-8",
        "utf-8",
        null
    )
}

fun setupBanner(
    banner: Banner<*, BannerImageAdapter<*>>,
    sources: List<String>?,
    listener: OnBannerListener<String>?
) {
    banner.setAdapter(object : BannerImageAdapter<String>(sources) {
        override fun onBindView(holder: BannerImageHolder?, url: String?, position: Int, size: Int) {
            holder?.imageView?.let { imageView ->
                if (url?.startsWith("https://") == true || url?.startsWith("http://") == true) {
                    imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                    ImageLoader.load(imageView, url)
                } else {
                    imageView.setImageResource(R.drawable.img_default)
                }
            }
        }
    })
    // Click data is cast to String? to match the String adapter; with a null listener, clicks do
    // nothing.
    banner.setOnBannerListener { data, position ->
        listener?.OnBannerClick(data as String?, position)
    }
}

/**
 * Null or empty gives an empty string, and an http or https address is returned as is; anything
 * else is joined straight onto the current server's base URL with no separator added, so
 * "img/a.png" becomes that base followed by "img/a.png".
 */
fun toAbsoluteUrl(url: String?): String =
    if (url.isNullOrEmpty()) "" else
        if (url.startsWith("https://") || url.startsWith("http://")) url
        else ServerManager.server.getServerInfo().getBaseUrl() + url

fun View.setVisibleCompat(visible: Boolean, invisible: Boolean) {
    // visible wins over invisible: (true, true) gives VISIBLE, (false, true) INVISIBLE and (false,
    // false) GONE.
    visibility = if (visible) View.VISIBLE else if (invisible) View.INVISIBLE else View.GONE
}

/**
 * Loads the picture at the address (relative ones from the server) into the view.
 */
fun loadImage(view: ImageView, url: String?) = view.loadImageUrl(url)
