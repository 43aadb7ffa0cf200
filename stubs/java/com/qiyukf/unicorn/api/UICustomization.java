// Stand-in for the Qiyu Unicorn SDK chat-screen customization (not served here).
package com.qiyukf.unicorn.api;

public class UICustomization {
    public String rightAvatar;
}
