/*
 * Exposes a single integer identifier as a public static final constant.
 */
package app.res.ids.styles;

public final class ViewStatus {
    public static final int statusId = 2131623937;
}
