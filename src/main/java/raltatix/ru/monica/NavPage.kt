package raltatix.ru.monica

import app.dock.DockStyle
import app.dock.DockTab

/** The pages of the main activity: the five dock pages and the sub-pages opened from them. */
enum class NavPage {
    STEAM,
    SCANNER,
    SETTINGS,
    HEALTH,
    COMMUNITY,
    LIBRARY,
    STORE,
    CHAT,
    MDBX,
    MDBX_CREATE,
    MDBX_OPEN,
    MDBX_WEBDAV_CREATE,
    MDBX_WEBDAV_OPEN,
    MDBX_ONEDRIVE_CREATE,
    MDBX_ONEDRIVE_OPEN,
    MAFILE_TRANSFER,
    WEBDAV_BACKUP,
}

/** The page a dock tab opens: the token tab opens the Steam (Guard) page, the others their namesake. */
fun navPageFor(tab: DockTab): NavPage = when (tab) {
    DockTab.TOKEN -> NavPage.STEAM
    DockTab.LIBRARY -> NavPage.LIBRARY
    DockTab.STORE -> NavPage.STORE
    DockTab.CHAT -> NavPage.CHAT
    DockTab.SETTINGS -> NavPage.SETTINGS
}

internal fun pageFor(tab: DockTab): NavPage = navPageFor(tab)

/** The dock tab a page belongs to: a sub-page shows the tab it was opened under as selected. */
internal fun dockTabFor(page: NavPage): DockTab = when (page) {
    NavPage.STEAM, NavPage.SCANNER, NavPage.HEALTH, NavPage.MAFILE_TRANSFER -> DockTab.TOKEN
    NavPage.LIBRARY -> DockTab.LIBRARY
    NavPage.STORE, NavPage.COMMUNITY -> DockTab.STORE
    NavPage.CHAT -> DockTab.CHAT
    NavPage.SETTINGS, NavPage.MDBX, NavPage.MDBX_CREATE, NavPage.MDBX_OPEN, NavPage.MDBX_WEBDAV_CREATE,
    NavPage.MDBX_WEBDAV_OPEN, NavPage.MDBX_ONEDRIVE_CREATE, NavPage.MDBX_ONEDRIVE_OPEN, NavPage.WEBDAV_BACKUP,
    -> DockTab.SETTINGS
}

/** Whether [page] is one of the dock's pages (either dock style shows all five tabs). */
internal fun isDockTabPage(page: NavPage, style: DockStyle): Boolean = navPageFor(dockTabFor(page)) == page

/**
 * The page switcher's content key: the dock pages share one key, so moving between them swaps the
 * page in place; each sub-page has its own and animates in and out.
 */
internal fun pageContentKey(page: NavPage, style: DockStyle): Any =
    if (isDockTabPage(page, style)) "dock" else page

/** On a dock page the back stack of sub-pages is dropped. */
internal fun requiresSelectionReset(page: NavPage, style: DockStyle): Boolean = isDockTabPage(page, style)
