package cn.teldatro.youxuanapp.business.suggestion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import cn.teldatro.youxuanapp.R;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * A single shared loader that serves every image request from the picture library; create it only
 * through getInstance.
 */
public class GlideImageLoader implements ImageEngine {
    private static GlideImageLoader instance;

    private GlideImageLoader() {
    }

    /**
     * Lazily creates the shared instance. The second null check inside the lock stops two threads
     * that both passed the first check from each creating one.
     */
    public static GlideImageLoader getInstance() {
        if (instance == null) {
            synchronized (GlideImageLoader.class) {
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * 加载 GIF 图片
     */
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        // No size, placeholder or error drawable is set here, unlike the grid and folder images.
        RequestBuilder<GifDrawable> requestOptions = Glide.with(context).asGif();
        requestOptions.load(url);
        requestOptions.into(imageView);
    }

    /**
     * 加载图片列表图片
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 承载图片ImageView
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        RequestBuilder<Bitmap> requestOptions = Glide.with(context)
                .asBitmap();
        requestOptions.load(url);
        // Uses the same placeholder and error drawables as the folder images, but also passes 0.5f and ends in a
        // custom target that sets the drawable itself.
        requestOptions
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .apply(new RequestOptions().placeholder(R.drawable.img_laceholder))
                .error(R.drawable.img_default)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        // 8f is applied to every list image, so list cells look different from
                        // images loaded through loadFolderImage.
                        circularBitmapDrawable.setCornerRadius(8f);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * 加载原图
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 承载图片ImageView
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Loads straight into imageView without the sizing or drawables of the grid and folder images.
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 承载图片ImageView
     * @param callback  Glide加载资源回调
     */
    @Override
    public void loadImage(Context context, String url,
                  final ImageView imageView,
                  final SubsamplingScaleImageView longImageView,
                  final OnImageCompleteCallback callback) {
        // The bitmap goes to either longImageView or imageView, never both. callback is optional
        // and may be null.
        RequestBuilder<Bitmap> requestOptions = Glide.with(context)
                .asBitmap();
        requestOptions.load(url);
        requestOptions.into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // A null callback is skipped.
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            protected void setResource(Bitmap resource) {
                if (callback != null) {
                    callback.onHideLoading();
                }

                // A null resource leaves the visibility of both views unchanged.
                if (resource != null) {
                    // The size test picks the view. Visibility is set on both views so that a
                    // reused pair never shows the image twice.
                    boolean eqLongImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                    int longImageVisibility = eqLongImg ? View.VISIBLE : View.GONE;
                    longImageView.setVisibility(longImageVisibility);
                    // Reports the same visibility change to VdsAgent. The imageView change below
                    // is not reported.
                    VdsAgent.onSetViewVisibility(longImageView, longImageVisibility);
                    imageView.setVisibility(eqLongImg ? View.GONE : View.VISIBLE);
                    if (eqLongImg) {
                        // 加载长图
                        longImageView.setQuickScaleEnabled(true);
                        longImageView.setZoomEnabled(true);
                        longImageView.setDoubleTapZoomDuration(100);
                        longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                        longImageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                        longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0,
                                new PointF(0, 0), 0));
                    } else {
                        // 普通图片
                        imageView.setImageBitmap(resource);
                    }
                }
            }

        });
    }

    /**
     * 加载相册目录
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 承载图片ImageView
     */
    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Folder covers pass 200, 200 where grid images pass 180, 180, and load straight into
        // imageView without the 8f drawable.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .apply(new RequestOptions().placeholder(R.drawable.img_laceholder))
                .error(R.drawable.img_default)
                .into(imageView);
    }
}
