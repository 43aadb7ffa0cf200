// Stand-in for the nimlib status-bar notification settings (not served here): the app sets no field of it.
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
}
