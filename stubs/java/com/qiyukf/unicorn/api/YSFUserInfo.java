// Stand-in for the Qiyu Unicorn SDK user profile (not served here): id and the JSON data list.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
