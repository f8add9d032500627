/*
 * Captures the seventeen arguments of one SteamNetworkOverviewCardKt.overviewCard call so that the
 * call can be re-run later as a two-argument function of a Composer and an int change mask. The
 * constructor stores each argument unchanged in a public final field. invoke then passes the
 * stored values back in the constructor's order, followed by the composer and the unboxed mask,
 * and returns whatever overviewCard returns.
 */
package steam.editor;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class SteamHostsActionsMenuContent implements Function2 {
    public final boolean $clip;
    public final long $containerColor;
    public final boolean $enabled;
    public final boolean $expanded;
    public final int $flags;
    public final Function1 $leadingContent;
    public final int $maxLines;
    public final int $minLines;
    public final Modifier $modifier;
    public final Function0 $onClick;
    public final int $paramsA;
    public final int $paramsB;
    public final int $shape;
    public final boolean $selected;
    public final int $tonalElevation;
    public final Function1 $trailingContent;
    public final boolean $visible;

    /**
     * The parameter order here, not the field declaration order, is the order overviewCard
     * receives. Swapping two same-typed ints such as maxLines and minLines would still compile but
     * would change the card silently.
     */
    public SteamHostsActionsMenuContent(boolean enabled, boolean expanded, int maxLines, int minLines, long containerColor, int shape, int tonalElevation, boolean visible, boolean clip, boolean selected, Function1 leadingContent, Function1 trailingContent, Function0 onClick, Modifier modifier, int flags, int paramsA, int paramsB) {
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
        // changed must be a boxed Integer, because any other Number type makes this cast throw
        // ClassCastException; the menu lambdas in this package accept any Number instead.
        return SteamNetworkOverviewCardKt.overviewCard(this.$enabled, this.$expanded, this.$maxLines, this.$minLines, this.$containerColor, this.$shape, this.$tonalElevation, this.$visible, this.$clip, this.$selected, this.$leadingContent, this.$trailingContent, this.$onClick, this.$modifier, this.$flags, this.$paramsA, this.$paramsB, (Composer) composer, ((Integer) changed).intValue());
    }
}
