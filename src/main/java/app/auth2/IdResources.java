/*
 * Holds four static int view identifiers that other code reads as resource IDs.
 */
package app.auth2;

public abstract class IdResources {
    public static int firstId = 2131361992;
    public static int secondId = 2131361993;
    public static int thirdId = 2131361994;
    public static int fourthId = 2131361995;
}
