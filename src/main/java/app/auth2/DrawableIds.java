/*
 * Holds two static int drawable resource identifiers for lookup by name.
 */
package app.auth2;

public abstract class DrawableIds {
    public static int firstDrawable = 2131230886;
    public static int secondDrawable = 2131230887;
}
