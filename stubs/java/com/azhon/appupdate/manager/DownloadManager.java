// Stand-in for the azhon AppUpdate DownloadManager (not served here): downloads the APK with OkHttp into the cache dir and reports to the listener on the main thread.
package com.azhon.appupdate.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadManager {
    private static DownloadManager instance;

    private final Context context;
    private String apkName;
    private String apkUrl;
    private int smallIcon;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private boolean downloading;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    /** Starts the download on a background thread; a call while one runs is ignored. */
    public synchronized void download() {
        if (downloading) {
            return;
        }
        downloading = true;
        final OnDownloadListener listener = configuration.getOnDownloadListener();
        final String url = apkUrl;
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        final File apk = new File(dir, apkName);
        post(listener, l -> l.start());
        new Thread(() -> run(listener, url, apk), "appupdate-download").start();
    }

    private void run(OnDownloadListener listener, String url, File apk) {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            final int max = (int) body.contentLength();
            int progress = 0;
            int lastPercent = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    progress += n;
                    int percent = max > 0 ? (int) (progress * 100L / max) : -1;
                    if (max > 0 && percent != lastPercent) {
                        lastPercent = percent;
                        final int p = progress;
                        post(listener, l -> l.downloading(max, p));
                    }
                }
            }
            finish();
            // Here the finished file only goes to the listener, while the library by default also
            // opens the system install screen for it.
            post(listener, l -> l.done(apk));
        } catch (Exception e) {
            apk.delete();
            finish();
            post(listener, l -> l.error(e));
        }
    }

    private synchronized void finish() {
        downloading = false;
    }

    private interface Call {
        void on(OnDownloadListener listener);
    }

    private static void post(OnDownloadListener listener, Call call) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> call.on(listener));
        }
    }
}
