package steam.editor;

import h1.r_2;

import t8.a_2;
import t8.l_2;
import t8.p_2;

import A1.m_2;

import steam.dns.SteamHostsColors;

/**
 * Captures eleven arguments and re-calls steamHostsAdvancedEditorEntry with them on every invoke.
 */
public final class SteamHostsActionsMenuWrapper implements p_2 {
    public final SteamHostsColors $colors;
    public final boolean $enabled;
    public final boolean $expanded;
    public final int $flags;
    public final l_2 $icon;
    public final String $label;
    public final m_2 $modifier;
    public final a_2 $onClick;
    public final int $paramsA;
    public final int $paramsB;
    public final l_2 $trailingIcon;

    public SteamHostsActionsMenuWrapper(boolean enabled, l_2 icon, String label, l_2 trailingIcon, int flags, SteamHostsColors colors, boolean expanded, a_2 onClick, m_2 modifier, int paramsA, int paramsB) {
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
        // Arguments are passed in constructor order, not field order. changed must be a boxed
        // Integer, otherwise the cast throws ClassCastException.
        return SteamHostsAdvancedEditorKt.steamHostsAdvancedEditorEntry(this.$enabled, this.$icon, this.$label, this.$trailingIcon, this.$flags, this.$colors, this.$expanded, this.$onClick, this.$modifier, this.$paramsA, this.$paramsB, (r_2) composer, ((Integer) changed).intValue());
    }
}
