package steam.navigation.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp

/** The window's top (status bar) and bottom (navigation bar) insets, in pixels. */
data class SteamWindowChromeInsetsPx(
    val top: Int = 0,
    val bottom: Int = 0,
)

/** Padding that keeps the Steam pages clear of the system bars. */
object SteamWindowChromeInsets {
    /** [modifier] padded below the status bar. */
    @Composable
    fun steamWindowTopPadding(modifier: Modifier): Modifier =
        modifier.windowInsetsPadding(WindowInsets.statusBars)
}

/** Only the bottom of the navigation-bar insets, for bars at the bottom of the window. */
@Composable
fun rememberSteamWindowBottomInsets(): WindowInsets =
    WindowInsets.navigationBars.only(WindowInsetsSides.Bottom)

/** Pads this modifier above the navigation bar, and nowhere else. */
@Composable
fun Modifier.steamWindowBottomOnlyPadding(): Modifier =
    windowInsetsPadding(WindowInsets.navigationBars.only(WindowInsetsSides.Bottom))

/** The height the Steam dock covers at the bottom of the pages. */
val SteamDockClearance: Dp = dockClearanceDp

/** The width class of the window the Steam pages lay themselves out for. */
enum class WorkshopNotifier {
    COMPACT,
    MEDIUM,
    EXPANDED,
}

/** True on wide windows, where pages show two columns. */
val SteamAdaptiveLayoutInfo.isExpanded: Boolean
    get() = mode == WorkshopNotifier.EXPANDED

/**
 * The layout for the current window width: below 600 dp a bottom dock and one pane, from 600 dp a
 * navigation rail, from 840 dp also a list pane of 360 dp beside the content.
 */
@Composable
fun rememberSteamAdaptiveLayoutInfo(): SteamAdaptiveLayoutInfo {
    val widthDp = LocalConfiguration.current.screenWidthDp
    return remember(widthDp) {
        when {
            widthDp >= 840 -> SteamAdaptiveLayoutInfo(WorkshopNotifier.EXPANDED, true, true, 360)
            widthDp >= 600 -> SteamAdaptiveLayoutInfo(WorkshopNotifier.MEDIUM, true, false, 0)
            else -> SteamAdaptiveLayoutInfo(WorkshopNotifier.COMPACT, false, false, 0)
        }
    }
}
