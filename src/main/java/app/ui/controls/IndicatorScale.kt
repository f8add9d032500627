package app.ui.controls

/** Horizontal and vertical scale of the dock's glass indicator (see indicatorScale in SteamLiquidGlassDock.kt). */
internal data class IndicatorScale(val scaleX: Float, val scaleY: Float)
