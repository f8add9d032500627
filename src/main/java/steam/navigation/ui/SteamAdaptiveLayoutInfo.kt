/*
 * Carries one window's layout choices: mode, rail use, two-pane use and preferred list-pane width
 * in dp.
 */
package steam.navigation.ui

data class SteamAdaptiveLayoutInfo(
    val mode: WorkshopNotifier,
    val useNavigationRail: Boolean,
    val useTwoPaneLayout: Boolean,
    val preferredListPaneWidthDp: Int
)
