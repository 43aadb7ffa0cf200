/*
 * Holds two fixed integer identifiers as public compile-time constants, nothing else.
 */
package app.res.ids.styles;

public final class ItemIds {
    public static final int primaryItemId = 2131296259;
    public static final int secondaryItemId = 2131296273;
}
