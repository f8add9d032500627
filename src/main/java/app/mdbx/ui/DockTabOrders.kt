package app.mdbx.ui

import app.dock.DockTab

// The settings screens name the dock orders by dock style; DockTab holds them under its own names.

/** All five tabs, the order a liquid-glass dock starts from. */
fun DockTab.Companion.defaultLiquidGlassOrder(): List<DockTab> = getFullOrder()

/** The three-tab default of the fixed dock. */
fun DockTab.Companion.defaultFixedOrder(): List<DockTab> = getDefaultOrder()

fun DockTab.Companion.normalizeLiquidGlassOrder(order: List<DockTab>): List<DockTab> = normalizeLiquidOrder(order)

fun DockTab.Companion.normalizeFixedOrder(order: List<DockTab>): List<DockTab> = normalizeOrder(order)
