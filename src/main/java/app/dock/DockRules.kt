/*
 * Stateless boolean checks over flags the caller passes in.
 */
package app.dock

/**
 * Liquid glass is used only for that style when it is enabled, and never on mobile.
 */
internal fun isLiquidGlassDock(dockStyle: DockStyle, enabled: Boolean, isMobile: Boolean): Boolean =
    dockStyle == DockStyle.LIQUID_GLASS && enabled && !isMobile

internal fun allConditionsMet(
    ready: Boolean,
    visible: Boolean,
    locked: Boolean,
    hidden: Boolean,
    collapsed: Boolean,
): Boolean = ready && visible && !locked && !hidden && !collapsed
