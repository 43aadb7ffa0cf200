/*
 * View holder that caches child views by id and offers chainable setters, each returning the same
 * holder so calls can be strung together. Every setter looks its view up through getView and uses
 * a null-safe call, so an id that is absent from the row does nothing. The URL setters load
 * through Glide only when the view's context is a non-finishing Activity or another
 * ContextThemeWrapper. Any other context, such as the application context, loads nothing.
 */
package com.eltalor.commonrv.adapter

import android.app.Activity
import android.util.SparseArray
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.growingio.android.sdk.autoburry.VdsAgent

open class BaseViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Maps view id to the view found for it. A null result is stored but reads back as a miss, so
     * an absent id is searched again on each call.
     */
    private val views = SparseArray<View>()

    fun setOnClickListener(@IdRes id: Int, listener: View.OnClickListener): BaseViewHolder2 {
        getView<View>(id)?.setOnClickListener(listener)
        return this
    }


    fun setImageUrl(@IdRes id: Int, @NonNull url: String): BaseViewHolder2 {
        val imageView = getView<ImageView>(id)
        imageView?.let {
            val context = it.context
            // Activity extends ContextThemeWrapper, so it has to be tested first for the finishing
            // check to apply. The else branch then covers only non-Activity themed contexts.
            if (context is Activity) {
                if (!context.isFinishing) {
                    Glide.with(context).load(url).into(it)
                }
            } else if (context is ContextThemeWrapper) {
                Glide.with(context).load(url).into(it)
            }
        }
        return this
    }

    /**
     * 带占位图的url加载
     *
     * @param resId 占位图资源ID
     */
    fun setImageUrlWithOption(@IdRes id: Int, @NonNull url: String, @DrawableRes resId: Int): BaseViewHolder2 {
        val imageView = getView<ImageView>(id)
        imageView?.let {
            val context = it.context
            if (context is Activity) {
                if (!context.isFinishing) {
                    // The placeholder resource shows until the URL loads. The same context rules
                    // apply as in setImageUrl.
                    Glide.with(context).load(url)
                            .apply(RequestOptions().placeholder(resId))
                            .into(it)
                }
            } else if (context is ContextThemeWrapper) {
                Glide.with(context).load(url)
                        .apply(RequestOptions().placeholder(resId))
                        .into(it)
            }
        }
        return this
    }

    fun setImageResource(@IdRes id: Int, @DrawableRes resId: Int): BaseViewHolder2 {
        getView<ImageView>(id)?.setImageResource(resId)
        return this
    }

    fun setText(@IdRes id: Int, content: CharSequence?): BaseViewHolder2 {
        getView<TextView>(id)?.text = content
        return this
    }

    fun setTextColor(@IdRes id: Int, @ColorInt color: Int): BaseViewHolder2 {
        getView<TextView>(id)?.setTextColor(color)
        return this
    }

    fun setTextSize(@IdRes id: Int, spSize: Float): BaseViewHolder2 {
        // spSize is taken in scaled pixels, so it follows the user's font scale.
        getView<TextView>(id)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, spSize)
        return this
    }

    fun <T : View> getView(@IdRes id: Int): T? {
        var view = views.get(id)
        if (view == null) {
            view = itemView.findViewById(id)
            views.put(id, view)
        }
        // T is not reified, so this cast is not checked here. A view of another type passes
        // through, and the mismatch only shows where the caller uses it as T.
        @Suppress("UNCHECKED_CAST")
        return view as? T
    }

    fun setBackgroundColor(@IdRes id: Int, @ColorInt color: Int): BaseViewHolder2 {
        getView<View>(id)?.setBackgroundColor(color)
        return this
    }

    /**
     * view设置背景资源
     */
    fun setBackgroundResource(@IdRes id: Int, @DrawableRes resId: Int): BaseViewHolder2 {
        getView<View>(id)?.setBackgroundResource(resId)
        return this
    }

    /**
     * view改变选中状态
     */
    fun setSelected(@IdRes id: Int, selected: Boolean): BaseViewHolder2 {
        getView<View>(id)?.isSelected = selected
        return this
    }

    /**
     * 设置View的可见性
     */
    fun setVisibility(@IdRes id: Int, visible: Int): BaseViewHolder2 {
        // visible is expected to be View.VISIBLE, INVISIBLE or GONE. VdsAgent is given the same
        // value after the view changes.
        getView<View>(id)?.let {
            it.visibility = visible
            VdsAgent.onSetViewVisibility(it, visible)
        }
        return this
    }
}
