/*
 * Holds one fixed integer identifier as a public compile-time constant.
 */
package app.res.ids;

public final class LayoutIds {
    public static final int contentId = 2131427813;
}
