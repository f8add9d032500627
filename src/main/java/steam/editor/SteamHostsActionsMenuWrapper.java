/*
 * Captures the eleven arguments of one SteamHostsAdvancedEditorKt.steamHostsAdvancedEditorEntry
 * call, namely the enabled flag, icon and trailing-icon content, label, colors, expanded flag,
 * click callback, modifier and three int values. Compose can then re-run that call as a function
 * of a Composer and a change mask. invoke forwards the stored values in constructor order, then
 * the composer and the unboxed mask, and returns the entry call's result.
 */
package steam.editor;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import steam.dns.SteamHostsColors;

public final class SteamHostsActionsMenuWrapper implements Function2 {
    public final SteamHostsColors $colors;
    public final boolean $enabled;
    public final boolean $expanded;
    public final int $flags;
    public final Function1 $icon;
    public final String $label;
    public final Modifier $modifier;
    public final Function0 $onClick;
    public final int $paramsA;
    public final int $paramsB;
    public final Function1 $trailingIcon;

    /**
     * The constructor's parameter order, which puts flags between trailingIcon and colors, is
     * exactly the order invoke forwards, so callers must supply arguments in this order.
     */
    public SteamHostsActionsMenuWrapper(boolean enabled, Function1 icon, String label, Function1 trailingIcon, int flags, SteamHostsColors colors, boolean expanded, Function0 onClick, Modifier modifier, int paramsA, int paramsB) {
        this.$enabled = enabled;
        this.$icon = icon;
        this.$label = label;
        this.$trailingIcon = trailingIcon;
        this.$flags = flags;
        this.$colors = colors;
        this.$expanded = expanded;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$paramsA = paramsA;
        this.$paramsB = paramsB;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // changed must be a boxed Integer, since another Number type makes this cast throw
        // ClassCastException.
        return SteamHostsAdvancedEditorKt.steamHostsAdvancedEditorEntry(this.$enabled, this.$icon, this.$label, this.$trailingIcon, this.$flags, this.$colors, this.$expanded, this.$onClick, this.$modifier, this.$paramsA, this.$paramsB, (Composer) composer, ((Integer) changed).intValue());
    }
}
