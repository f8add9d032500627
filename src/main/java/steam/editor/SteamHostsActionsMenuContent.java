package steam.editor;

import h1.r_2;

import t8.a_2;
import t8.l_2;
import t8.p_2;

import A1.m_2;

/**
 * Captures seventeen arguments and replays them to SteamNetworkOverviewCardKt.overviewCard each
 * time it is invoked with a composer. Nothing is recomputed between calls.
 */
public final class SteamHostsActionsMenuContent implements p_2 {
    public final boolean $clip;
    public final long $containerColor;
    public final boolean $enabled;
    public final boolean $expanded;
    public final int $flags;
    public final l_2 $leadingContent;
    public final int $maxLines;
    public final int $minLines;
    public final m_2 $modifier;
    public final a_2 $onClick;
    public final int $paramsA;
    public final int $paramsB;
    public final int $shape;
    public final boolean $selected;
    public final int $tonalElevation;
    public final l_2 $trailingContent;
    public final boolean $visible;

    /**
     * The fields are declared alphabetically, but invoke forwards them in this constructor order.
     * When adding or moving a parameter, keep the constructor and the invoke call aligned.
     */
    public SteamHostsActionsMenuContent(boolean enabled, boolean expanded, int maxLines, int minLines, long containerColor, int shape, int tonalElevation, boolean visible, boolean clip, boolean selected, l_2 leadingContent, l_2 trailingContent, a_2 onClick, m_2 modifier, int flags, int paramsA, int paramsB) {
        this.$enabled = enabled;
        this.$expanded = expanded;
        this.$maxLines = maxLines;
        this.$minLines = minLines;
        this.$containerColor = containerColor;
        this.$shape = shape;
        this.$tonalElevation = tonalElevation;
        this.$visible = visible;
        this.$clip = clip;
        this.$selected = selected;
        this.$leadingContent = leadingContent;
        this.$trailingContent = trailingContent;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$flags = flags;
        this.$paramsA = paramsA;
        this.$paramsB = paramsB;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // changed is cast to Integer, not Number, so any other boxed type throws
        // ClassCastException. The composer must be an r_2.
        return SteamNetworkOverviewCardKt.overviewCard(this.$enabled, this.$expanded, this.$maxLines, this.$minLines, this.$containerColor, this.$shape, this.$tonalElevation, this.$visible, this.$clip, this.$selected, this.$leadingContent, this.$trailingContent, this.$onClick, this.$modifier, this.$flags, this.$paramsA, this.$paramsB, (r_2) composer, ((Integer) changed).intValue());
    }
}
