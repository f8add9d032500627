/*
 * Holds twelve static int string resource identifiers. Their values rise with the ordinal in each
 * name, though the fields are listed alphabetically.
 */
package app.auth2;

public abstract class StringIds {
    public static int eighthString = 2131887478;
    public static int eleventhString = 2131887564;
    public static int fifthString = 2131887475;
    public static int firstString = 2131886980;
    public static int fourthString = 2131887474;
    public static int ninthString = 2131887479;
    public static int secondString = 2131887186;
    public static int seventhString = 2131887477;
    public static int sixthString = 2131887476;
    public static int tenthString = 2131887563;
    public static int thirdString = 2131887473;
    public static int twelfthString = 2131887565;
}
