/*
 * Store-screen layout sizes are kept as private static float constants on a singleton, and callers
 * read them through getters; for example, WelneRexDimens.INSTANCE.getPadding() gives 16f.
 */
package steam.store.ui;


public final class WelneRexDimens {
    public static final WelneRexDimens INSTANCE = new WelneRexDimens();
    private static final float headerWidth = 168f;
    private static final float headerHeight = 156f;
    private static final float cardWidth = 78f;
    private static final float cardHeight = 78f;
    /**
     * smallSpacing and mediumSpacing both hold 10f but are separate constants, so editing one
     * leaves the other unchanged.
     */
    private static final float smallSpacing = 10f;
    private static final float logoSize = 92f;
    private static final float mediumSpacing = 10f;
    private static final float iconSize = 18f;
    /**
     * largeSpacing, padding and margin all equal 16f, and each getter returns its own constant.
     */
    private static final float largeSpacing = 16f;
    private static final float panelWidth = 208f;
    private static final float tinySpacing = 8f;
    private static final float padding = 16f;
    private static final float margin = 16f;

    private WelneRexDimens() {
    }

    /**
     * Getters return the constant directly; nothing is computed or scaled here.
     */
    public final float getMargin() {
        return margin;
    }

    public final float getPadding() {
        return padding;
    }

    public final float getPanelWidth() {
        return panelWidth;
    }

    public final float getTinySpacing() {
        return tinySpacing;
    }

    public final float getLargeSpacing() {
        return largeSpacing;
    }

    public final float getMediumSpacing() {
        return mediumSpacing;
    }

    public final float getLogoSize() {
        return logoSize;
    }
}
