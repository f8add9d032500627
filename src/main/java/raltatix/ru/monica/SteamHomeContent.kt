package raltatix.ru.monica

import androidx.compose.runtime.Composable

/** The Steam (Guard) page's host, as the page host names it: the builder of the Steam home screen. */
internal typealias SteamHomeContent = SteamScreenContentBuilder

@Composable
internal fun SteamHomeContent.renderPanelContent() = renderSteamScreen()
