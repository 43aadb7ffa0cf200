package cn.teldatro.youxuanapp.business.suggestion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import cn.teldatro.youxuanapp.R;

import com.bumptech.glide.i_2;
import com.bumptech.glide.load.r.h.c;
import com.bumptech.glide.p.h_2;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.luck.picture.lib.g1.e_2;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.luck.picture.lib.widget.longimage.f_2;

/**
 * A single shared loader that serves every image request from the picture library; create it only
 * through getInstance.
 */
public class GlideImageLoader implements com.luck.picture.lib.c1.a {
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
    @Override
    public void a(Context context, String url, ImageView imageView) {
        // No size, placeholder or error drawable is set here, unlike b() and e().
        i_2<c> requestOptions = com.bumptech.glide.b.u(context).o();
        requestOptions.B0(url);
        requestOptions.x0(imageView);
    }

    /**
     * 加载图片列表图片
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 承载图片ImageView
     */
    @Override
    public void b(Context context, String url, ImageView imageView) {
        i_2<Bitmap> requestOptions = com.bumptech.glide.b.u(context)
                .g();
        requestOptions.B0(url);
        // Uses the same placeholder and error drawables as e(), but also passes 0.5f and ends in a
        // custom target that sets the drawable itself.
        requestOptions
                .X(180, 180)
                .c()
                .f0(0.5f)
                .a(new h_2().Y(R.drawable.img_laceholder))
                .j(R.drawable.img_default)
                .u0(new com.bumptech.glide.p.l.b(imageView) {
                    @Override
                    protected void r(Bitmap resource) {
                        androidx.core.graphics.drawable.c circularBitmapDrawable =
                                androidx.core.graphics.drawable.d.a(context.getResources(), resource);
                        // 8f is applied to every list image, so list cells look different from
                        // images loaded through e().
                        circularBitmapDrawable.e(8f);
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
    public void c(Context context, String url, ImageView imageView) {
        // Loads straight into imageView without the sizing or drawables used by b() and e().
        com.bumptech.glide.b.u(context)
                .u(url)
                .x0(imageView);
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
    public void d(Context context, String url,
                  final ImageView imageView,
                  final SubsamplingScaleImageView longImageView,
                  final e_2 callback) {
        // The bitmap goes to either longImageView or imageView, never both. callback is optional
        // and may be null.
        i_2<Bitmap> requestOptions = com.bumptech.glide.b.u(context)
                .g();
        requestOptions.B0(url);
        requestOptions.u0(new com.bumptech.glide.p.l.e_2<Bitmap>(imageView) {
            @Override
            public void h(Drawable placeholder) {
                super.h(placeholder);
                if (callback != null) {
                    callback.b();
                }
            }

            @Override
            public void k(Drawable errorDrawable) {
                // callback.a() is reached only from k(); a null callback is skipped.
                super.k(errorDrawable);
                if (callback != null) {
                    callback.a();
                }
            }

            @Override
            protected void r(Bitmap resource) {
                if (callback != null) {
                    callback.b();
                }

                // A null resource leaves the visibility of both views unchanged.
                if (resource != null) {
                    // The size test picks the view. Visibility is set on both views so that a
                    // reused pair never shows the image twice.
                    boolean eqLongImg = com.luck.picture.lib.n1.h_2.r(resource.getWidth(), resource.getHeight());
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
                        longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                        longImageView.D0(com.luck.picture.lib.widget.longimage.e_2.b(resource), new f_2(0,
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
    public void e(Context context, String url, ImageView imageView) {
        // Folder covers pass 200, 200 where b() passes 180, 180, and load straight into imageView
        // without the 8f drawable.
        com.bumptech.glide.b.u(context)
                .u(url)
                .X(200, 200)
                .c()
                .a(new h_2().Y(R.drawable.img_laceholder))
                .j(R.drawable.img_default)
                .x0(imageView);
    }
}
