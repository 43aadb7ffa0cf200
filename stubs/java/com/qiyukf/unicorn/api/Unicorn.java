// Stand-in for the Qiyu Unicorn customer-service SDK (not served here): keeps config, user info and options; no chat server exists.
package com.qiyukf.unicorn.api;

import android.content.Context;

public final class Unicorn {
    private static Context context;
    private static String appKey;
    private static YSFOptions options;
    private static UnicornImageLoader imageLoader;
    private static boolean initialized;
    private static boolean notificationOn = true;
    private static YSFUserInfo userInfo;
    private static String lastServiceTitle;
    private static ConsultSource lastServiceSource;

    private Unicorn() {
    }

    public static boolean config(Context ctx, String key, YSFOptions opts, UnicornImageLoader loader) {
        context = ctx.getApplicationContext();
        appKey = key;
        options = opts;
        imageLoader = loader;
        return true;
    }

    public static void initSdk() {
        initialized = context != null;
    }

    public static void toggleNotification(boolean on) {
        notificationOn = on;
    }

    /** Records the request: there is no chat server, so no chat screen opens. */
    public static void openServiceActivity(Context ctx, String title, ConsultSource source) {
        lastServiceTitle = title;
        lastServiceSource = source;
    }

    public static boolean setUserInfo(YSFUserInfo info) {
        userInfo = info;
        return true;
    }

    public static void updateOptions(YSFOptions opts) {
        options = opts;
    }

    public static void logout() {
        userInfo = null;
    }

    // Read-back of the kept state (stand-in only).
    public static YSFUserInfo getUserInfo() {
        return userInfo;
    }

    public static YSFOptions getOptions() {
        return options;
    }

    public static String getLastServiceTitle() {
        return lastServiceTitle;
    }

    public static ConsultSource getLastServiceSource() {
        return lastServiceSource;
    }
}
