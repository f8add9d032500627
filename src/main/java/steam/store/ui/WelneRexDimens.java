package steam.store.ui;

import unit.Dp;

public final class WelneRexDimens {
    public static final WelneRexDimens INSTANCE = new WelneRexDimens();
    /**
     * Each value is converted once at class load and never changes afterwards.
     */
    private static final float headerWidth = Dp.i(168);
    private static final float headerHeight = Dp.i(156);
    private static final float cardWidth = Dp.i(78);
    private static final float cardHeight = Dp.i(78);
    private static final float smallSpacing = Dp.i(10);
    private static final float logoSize = Dp.i(92);
    /**
     * smallSpacing and mediumSpacing are both 10 dp, and margin, padding and largeSpacing are all
     * 16 dp. Each is a separate constant, so changing one leaves the others unchanged.
     */
    private static final float mediumSpacing = Dp.i(10);
    private static final float iconSize = Dp.i(18);
    private static final float largeSpacing = Dp.i(16);
    private static final float panelWidth = Dp.i(208);
    private static final float tinySpacing = Dp.i(8);
    private static final float padding = Dp.i(16);
    private static final float margin = Dp.i(16);

    private WelneRexDimens() {
    }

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
