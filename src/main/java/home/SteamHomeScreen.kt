package home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import raltatix.ru.monica.steam.data.SteamSessionRepository
import steam.freebie.ui.SteamFreebieScreen
import steam.points.ui.SteamPointsShopScreen
import steam.token.ui.SteamScreen

/** The token page's top-bar actions that lead off the page: the account health page, the points shop and the free games. */
class TokenPageActions(val onOpenHealth: () -> Unit, val onOpenPointsShop: () -> Unit, val onOpenFreebies: () -> Unit)

val LocalTokenPageActions = compositionLocalOf<TokenPageActions?> { null }

/** The Steam (Guard) page of the dock: the token screen's tabbed page, [SteamScreen]. */
@Composable
fun SteamHomeScreen(
    showTopBar: Boolean,
    onOpenSettings: () -> Unit,
    onNavigateBack: (() -> Unit)?,
    onOpenStoreApp: (Int) -> Unit,
    onOpenChat: (String) -> Unit,
    onOpenMaFileTransfer: () -> Unit,
    onOpenCommunity: (String) -> Unit,
    showAccountDialog: Boolean,
    onAccountDialogDismiss: () -> Unit,
    showAddAccountDialog: Boolean,
    onAddAccountDialogDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    scanResult: String?,
    scanAccountId: Long?,
    onScanResultConsumed: () -> Unit,
    onOpenScanner: (Long?) -> Unit,
    sessionRepository: SteamSessionRepository? = null,
    onInputFocusChange: (Boolean) -> Unit,
    onOpenHealth: () -> Unit = {},
) {
    var shopOpen by remember { mutableStateOf(false) }
    var freebiesOpen by remember { mutableStateOf(false) }
    CompositionLocalProvider(LocalTokenPageActions provides TokenPageActions(onOpenHealth, { shopOpen = true }) { freebiesOpen = true }) {
        SteamScreen(
            showTopBar, onOpenSettings, onNavigateBack, onOpenStoreApp, onOpenChat, onOpenMaFileTransfer, onOpenCommunity,
            showAccountDialog, onAccountDialogDismiss, showAddAccountDialog, onAddAccountDialogDismiss, modifier, scanResult,
            scanAccountId, onScanResultConsumed, onOpenScanner, sessionRepository, onInputFocusChange,
        )
    }
    if (shopOpen) {
        val context = LocalContext.current
        val session by (sessionRepository ?: remember(context) { SteamSessionRepository.getInstance(context) }).stateFlow.collectAsState()
        val active = session.accounts.firstOrNull { it.id == session.activeId } ?: session.accounts.firstOrNull()
        Dialog(onDismissRequest = { shopOpen = false }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            SteamPointsShopScreen(active) { shopOpen = false }
        }
    }
    if (freebiesOpen) {
        Dialog(onDismissRequest = { freebiesOpen = false }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            SteamFreebieScreen { freebiesOpen = false }
        }
    }
}
