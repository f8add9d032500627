package app.dock

/** The fixed dock order with the tab at [from] moved to [to], normalized like any stored order. */
fun moveFixedDockTab(order: List<DockTab>, from: Int, to: Int): List<DockTab> =
    DockTab.normalizeOrder(order.moved(from, to))

/** The liquid-glass dock order with the tab at [from] moved to [to], normalized. */
fun moveLiquidGlassDockTab(order: List<DockTab>, from: Int, to: Int): List<DockTab> =
    DockTab.normalizeLiquidOrder(order.moved(from, to))

// An index outside the list leaves the order as it is.
private fun List<DockTab>.moved(from: Int, to: Int): List<DockTab> {
    if (from !in indices || to !in indices) return this
    return toMutableList().apply { add(to, removeAt(from)) }
}
