package app.dock

/** The stored dock settings: the style and the tab order of each style. */
data class DockState(
    val dockStyle: DockStyle,
    val liquidGlassOrder: List<DockTab>,
    val fixedOrder: List<DockTab>,
)
