/*
 * Shows a game data page in the in-app web browser for a logged-in account. It also provides
 * openInBrowser, which hands a URL to an outside app. The screen passes the account's session key,
 * Steam id and adult flag to WebBrowserContent. Requests to open a page outside go to
 * openInBrowser, and a short toast appears when that returns false.
 */
package steam.gamedata.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.account.Account
import app.R.string as AppStrings
import app.brabelor.model.PageMode
import app.brabelor.ui.WebBrowserContent
import steam.gamedata.page.GameDataPage
import steam.gamedata.page.UrlResolver

@Composable
internal fun SteamGameDataWebScreen(
    page: GameDataPage,
    account: Account,
    onPlatformViewVisibilityChanged: (Boolean) -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // stringResource is composable and cannot be called inside the click callback, so the text is
    // resolved here during composition.
    val openBrowserFailedText = stringResource(AppStrings.openBrowserFailed)
    WebBrowserContent(
        url = page.url,
        activeAccountKey = account.accountSessionKey(),
        userName = account.steamId,
        defaultTitle = stringResource(AppStrings.steamGameData),
        loggedIn = true,
        adultVerified = account.adultVerified,
        pageMode = PageMode.COMMUNITY_DESKTOP,
        onOpenInBrowser = { url ->
            if (!openInBrowser(context, url)) {
                Toast.makeText(context, openBrowserFailedText, Toast.LENGTH_SHORT).show()
            }
        },
        onRequestViewVisibilityChange = onPlatformViewVisibilityChanged,
        onNavigateBack = onClose,
        modifier = modifier
    )
}

/**
 * The stored session key wins. Otherwise "steamId%7C%7Ctoken" is built, and the result is null when
 * both are absent.
 */
private fun Account.accountSessionKey(): String? =
    sessionKey ?: sessionToken?.let { "$steamId%7C%7C$it" }

fun openInBrowser(context: Context, url: String?): Boolean {
    // A URL that UrlResolver rejects returns false without starting anything.
    val safeUrl = UrlResolver.resolve(url) ?: return false
    val uri = Uri.parse(safeUrl)
    val intent = Intent(Intent.ACTION_VIEW, uri).apply {
        addCategory(Intent.CATEGORY_BROWSABLE)
    }
    val browserIntent = Intent(Intent.ACTION_MAIN)
        .addCategory(Intent.CATEGORY_APP_BROWSER)
    // The selector limits the first attempt to apps in the browser category.
    intent.selector = browserIntent

    val canStartOutsideContext = context is Activity
    // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
    if (!canStartOutsideContext) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // Any exception from startActivity, such as no matching app, counts as failure and leads to
    // the fallback.
    if (runCatching { context.startActivity(intent) }.isSuccess) {
        return true
    }

    // The fallback has no selector, so any app that handles a browsable VIEW intent for this URI
    // may open it.
    val fallbackIntent = Intent(Intent.ACTION_VIEW, uri).apply {
        addCategory(Intent.CATEGORY_BROWSABLE)
    }
    if (!canStartOutsideContext) fallbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return runCatching { context.startActivity(fallbackIntent) }.isSuccess
}
