package cn.teldatro.youxuanapp.common.utils.imageloader

import android.view.View

class ImageLoader {

    /**
     * Named companion, so calls read ImageLoader.load(view, img).
     */
    companion object Loader{


        fun load(view:View, img: String){
        }
    }
}
