// Stand-in for the azhon AppUpdate configuration (not served here): the download listener and the notification switch.
package com.azhon.appupdate.config;

import com.azhon.appupdate.listener.OnDownloadListener;

public class UpdateConfiguration {
    private OnDownloadListener onDownloadListener;
    private boolean showNotification = true;

    public UpdateConfiguration setOnDownloadListener(OnDownloadListener listener) {
        onDownloadListener = listener;
        return this;
    }

    public OnDownloadListener getOnDownloadListener() {
        return onDownloadListener;
    }

    /** Kept only: the stand-in shows no notification. */
    public UpdateConfiguration setShowNotification(boolean show) {
        showNotification = show;
        return this;
    }
}
