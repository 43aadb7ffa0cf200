// Stand-in for the JPush SDK custom (in-app) message (not served here).
package cn.jpush.android.api;

public class CustomMessage {
    public String title;
    public String message;
    /** JSON extras. */
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{title=" + title + ", message=" + message + ", extra=" + extra + "}";
    }
}
