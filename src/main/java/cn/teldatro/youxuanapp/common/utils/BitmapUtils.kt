/*
 * Encodes bitmaps to byte arrays and writes them to the shared image collection. compressToMaxSize
 * steps JPEG quality down until the bytes fit a limit, and toPngBytes does one lossless encode.
 * The save methods use a MediaStore insert plus an output stream on Android 10 (Q) and later, and
 * MediaStore.Images.Media.insertImage into the public Pictures directory before that.
 * saveBitmapAndView then opens the saved image in a viewer.
 */
package cn.teldatro.youxuanapp.common.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.ByteArrayOutputStream

object BitmapUtils {

    /**
     * 压缩图片到最大size
     *
     * @param maxSize 单位字节
     */
    fun compressToMaxSize(bitmap: Bitmap, maxSize: Int): ByteArray {
        val baos = ByteArrayOutputStream()
        // A lossless PNG is tried first and returned as is if it already fits, so the result is
        // PNG only in that case and JPEG otherwise.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        var quality = 100
        val tag = 10
        while (baos.toByteArray().size > maxSize) {
            // Qualities tried are 100, 90 and so on down to 20; when quality reaches 10 the loop
            // stops without encoding again, so the returned bytes can still exceed maxSize.
            if (quality == tag) {
                break
            }
            // Reset clears the previous attempt, so each size check measures a single encode.
            baos.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
            quality -= tag
        }
        return baos.toByteArray()
    }

    /**
     * @param maxKb 单位 KB
     */
    fun toMaxSizePngByte(bitmap: Bitmap, maxKb: Int): ByteArray = compressToMaxSize(bitmap, maxKb * 1024)

    fun toPngBytes(bmp: Bitmap, recycle: Boolean): ByteArray {
        val baos = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos)

        // Recycling happens after compress, so the bytes are complete, but the caller must not use
        // the bitmap afterwards.
        if (recycle) {
            bmp.recycle()
        }

        val bytes = baos.toByteArray()

        try {
            baos.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return bytes
    }

    /**
     * 保存图片到媒体库并启动查看器
     */
    fun saveBitmapAndView(context: Context, bmp: Bitmap): Boolean {
        var uri: Uri? = null

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            uri = context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                ContentValues()
            )
            if (uri != null) {
                context.contentResolver.openOutputStream(uri).use {
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, it!!)
                }
            }
        } else {

            try {
                //判断是否可以对SDcard进行读写操作
                if (!com.blankj.utilcode.util.FileUtils.createOrExistsDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES))) {

                    return false
                }

                //保存图片到系统相册，返回图片地址


                val name = System.currentTimeMillis().toString() + ".jpg"
                val uriStr = MediaStore.Images.Media.insertImage(
                    context.contentResolver,
                    bmp,
                    name,
                    "desc"
                )
                // Any exception here is printed and leaves uri null, so the method returns false
                // without opening a viewer.
                uri = Uri.parse(uriStr)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        //打开系统查看器显示已保存的图片
        if (uri != null) {
            val intent = Intent(Intent.ACTION_VIEW)
            // NEW_TASK lets startActivity work when the context is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.setDataAndType(uri, "image/*")
            context.startActivity(intent)

            return true
        }

        return false
    }

    fun savePoster(context: Context, bmp: Bitmap): Boolean = saveBitmapToGallery(context, bmp)

    fun saveBitmap(context: Context, bmp: Bitmap): Boolean = saveBitmapToGallery(context, bmp)

    fun saveBitmapToGallery(context: Context, bmp: Bitmap): Boolean {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val uri = context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                ContentValues()
            )
            uri?.let {
                context.contentResolver.openOutputStream(it)?.use {
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, it!!)
                    // Because use is inline, this returns from saveBitmapToGallery itself; a null
                    // insert URI or a null output stream falls through to false.
                    return true
                }
            }
            return false

        } else {
            //判断是否可以对SDcard进行读写操作
            if (!com.blankj.utilcode.util.FileUtils.createOrExistsDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES))) {
                return false
            }

            //保存图片到系统相册，返回图片地址

            val name = System.currentTimeMillis().toString() + ".jpg"
            MediaStore.Images.Media.insertImage(
                context.contentResolver,
                bmp,
                name,
                "desc"
            )
        }


        return true
    }
}
