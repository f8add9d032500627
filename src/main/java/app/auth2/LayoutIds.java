/*
 * Holds one static int layout resource identifier used as the main layout.
 */
package app.auth2;

public abstract class LayoutIds {
    public static int mainLayout = 2131558462;
}
