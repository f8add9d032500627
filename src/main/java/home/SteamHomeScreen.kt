package home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import raltatix.ru.monica.steam.data.SteamSessionRepository
import steam.token.ui.SteamScreen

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
) = SteamScreen(
    showTopBar, onOpenSettings, onNavigateBack, onOpenStoreApp, onOpenChat, onOpenMaFileTransfer, onOpenCommunity,
    showAccountDialog, onAccountDialogDismiss, showAddAccountDialog, onAddAccountDialogDismiss, modifier, scanResult,
    scanAccountId, onScanResultConsumed, onOpenScanner, sessionRepository, onInputFocusChange,
)
