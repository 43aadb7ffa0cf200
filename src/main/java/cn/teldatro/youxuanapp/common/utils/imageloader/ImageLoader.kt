package cn.teldatro.youxuanapp.common.utils.imageloader

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide

class ImageLoader {

    /**
     * Named companion, so calls read ImageLoader.load(view, img).
     */
    companion object Loader{


        fun load(view:View, img: String){
            // Only an ImageView shows the image; any other view is left as it is.
            if (view is ImageView) {
                Glide.with(view).load(img).into(view)
            }
        }

        val defaultLoader: Loader get() = this

        fun bind(view: View, img: String) = load(view, img)

        fun bindUrl(view: View, img: String) = load(view, img)
    }
}
