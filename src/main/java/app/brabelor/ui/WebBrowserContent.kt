package app.brabelor.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.brabelor.SessionError
import app.brabelor.model.PageMode

/** The controller the browser screen drives its WebView through. */
typealias BrabeLorBrowserController = WebViewController

/** What the browser shows instead of pages when the session policy forbids browsing. */
@Composable
internal fun BrabeLorBlockedContent(reason: SessionError?) {
    BrabeLorSessionError(reason)
}

/**
 * The in-app browser as the Steam game-data page opens it: [activeAccountKey] is the account's
 * login cookie value ("<SteamID64>%7C%7C<token>"), [userName] the SteamID64 it must belong to; the browser
 * is closed with [onNavigateBack].
 */
@Composable
fun WebBrowserContent(
    url: String,
    activeAccountKey: String?,
    userName: String,
    defaultTitle: String?,
    loggedIn: Boolean,
    adultVerified: Boolean,
    pageMode: PageMode,
    onOpenInBrowser: (String) -> Unit,
    onRequestViewVisibilityChange: (Boolean) -> Unit,
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val cookies = listOfNotNull(
        activeAccountKey?.let { "steamLoginSecure=$it" },
        // An account that passed Steam's age check sees mature content without the age gate.
        "wants_mature_content=1".takeIf { adultVerified },
    ).joinToString("; ").ifEmpty { null }
    BrabeLorBrowserScreen(
        url = url,
        sessionCookies = cookies,
        accountId = userName,
        title = defaultTitle,
        sessionEnabled = loggedIn,
        mode = pageMode,
        onDownloadRequest = onOpenInBrowser,
        onSessionActiveChange = onRequestViewVisibilityChange,
        onClose = onNavigateBack,
        modifier = modifier,
    )
}
