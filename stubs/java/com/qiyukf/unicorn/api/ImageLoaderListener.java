// Stand-in for the Qiyu Unicorn SDK image-load callback (not served here).
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {
    void onLoadComplete(Bitmap bitmap);
}
