/*
 * Shows a Compose screen that hosts a WebView for one starting URL, gated by a session policy and
 * a URL trust check. All per-session state is remembered against sessionKey, so changing the url,
 * account, cookies, session flag or mode disposes everything and builds a fresh controller, nonce,
 * planner and WebView. webViewKey recreates only the WebView, after a renderer crash or a retry.
 * The WebView's chrome and page clients write into one BrabeLorBrowserState, which drives the
 * progress bar, loading cover, failure page and action bar, layered by zIndex. Cookies are applied
 * before the first load, flushed and saved after each finished page, and saved again on close or
 * disposal; file chooser and permission requests go through activity-result launchers and state
 * holders that are cleared once answered.
 */
package app.brabelor.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.R
import app.brabelor.BrabeLorBrowserMode
import app.brabelor.BrabeLorBrowserState
import app.brabelor.BrabeLorCookieStore
import app.brabelor.BrabeLorCookies
import app.brabelor.BrabeLorDomains
import app.brabelor.BrabeLorFailureKind
import app.brabelor.BrabeLorLoadFailure
import app.brabelor.BrabeLorNavigationPlanner
import app.brabelor.BrabeLorNavigationRequest
import app.brabelor.BrabeLorSessionPolicies
import app.brabelor.BrabeLorUrlPolicy
import app.brabelor.cookies.applySteamCookies
import app.brabelor.cookies.clearSteamCookies
import java.security.SecureRandom

/**
 * The caller must supply onClose; every other callback is optional. title and strictSession are
 * left out of sessionKey, so changing them alone keeps the current WebView. strictSession can
 * still change sessionPolicy, which the effects below react to.
 */
@Composable
fun BrabeLorBrowserScreen(
    url: String,
    sessionCookies: String?,
    accountId: String? = null,
    title: String? = null,
    sessionEnabled: Boolean = false,
    strictSession: Boolean = false,
    mode: BrabeLorBrowserMode = BrabeLorBrowserMode.DEFAULT,
    navigationPlannerFactory: ((String) -> BrabeLorNavigationPlanner?)? = null,
    onDownloadRequest: ((String) -> Unit)? = null,
    onSessionActiveChange: (Boolean) -> Unit = {},
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Community desktop mode uses a fixed dark colour whatever the theme. The same colour is
    // handed to configureBrabeLorView as an ARGB int and paints every cover Surface, so the layers
    // match.
    val backgroundColor = when (mode) {
        BrabeLorBrowserMode.COMMUNITY_DESKTOP -> Color(0xFF1B2838)
        BrabeLorBrowserMode.DEFAULT -> MaterialTheme.colorScheme.background
    }

    // Recomputed only when one of its four inputs changes. canBrowse, useSessionCookies and
    // blockReason from it decide the branch shown, whether session cookies are applied, and
    // whether cookies are cleared.
    val sessionPolicy = remember(accountId, sessionCookies, sessionEnabled, strictSession) {
        BrabeLorSessionPolicies.resolve(accountId, sessionCookies, sessionEnabled, strictSession)
    }
    // The cookie string enters the key only as its hashCode, with null mapped to 0. When any
    // included value changes, the DisposableEffect at the end tears the old session down before
    // the new one starts.
    val sessionKey = remember(url, accountId, sessionCookies, sessionEnabled, mode) {
        BrabeLorSessionScopeKey(url, accountId ?: "", sessionCookies?.hashCode() ?: 0, sessionEnabled, mode)
    }
    // Depends only on the starting url. Later page loads are checked again in navigate,
    // onShowFileChooser and the load inside the cookie callback.
    val urlTrusted = remember(url) { BrabeLorUrlPolicy.isTrusted(url) }
    // Holds the currently attached WebView. Every client callback compares its view against
    // controller.webView, so events from a detached or replaced view are dropped.
    val controller = remember(sessionKey) { BrabeLorBrowserController() }
    // A new random hex value for each session. The same value goes to the planner factory and to
    // BrabeLorCookies.build, so both see one per-session nonce.
    val nonce = remember(sessionKey) { generateNonce() }
    // Null when there is no factory or the factory returns null. In that case a finished page
    // never triggers a follow-up navigation.
    val navigationPlanner = remember(sessionKey, navigationPlannerFactory) {
        navigationPlannerFactory?.invoke(nonce)
    }
    // The single source of truth for the UI, seeded with the starting url and title. Every update
    // uses copy, so fields a callback doesn't name are kept.
    val browserState = remember(sessionKey) { mutableStateOf(BrabeLorBrowserState(url = url, title = title)) }
    // Stays false until the LaunchedEffect below has waited one frame with a browsable policy and
    // a trusted url. Until then the spinner branch is shown.
    val webViewReady = remember(sessionKey) { mutableStateOf(false) }
    // Records that onSessionActiveChange(true) was reported, so disposal reports false only when
    // true was reported first.
    val sessionActive = remember(sessionKey) { mutableStateOf(false) }
    // Bumped to recreate the WebView after a renderer crash or a failed retry.
    val webViewKey = remember(sessionKey) { mutableIntStateOf(0) }
    // Filled on ON_STOP and after every finished page. A newly created WebView restores from it in
    // the cookie callback instead of loading the url again.
    val savedWebViewState = remember(sessionKey) { mutableStateOf<Bundle?>(null) }
    val fileChooserCallback = remember(sessionKey) { mutableStateOf<ValueCallback<Array<Uri>>?>(null) }
    val pendingPermission = remember(sessionKey) { mutableStateOf<PendingBrabeLorPermission?>(null) }
    val customView = remember(sessionKey) { mutableStateOf<View?>(null) }
    val customViewCallback = remember(sessionKey) { mutableStateOf<WebChromeClient.CustomViewCallback?>(null) }

    // The WebView's listeners outlive recompositions. Reading these holders at call time reaches
    // the newest lambdas without recreating the view.
    val latestOnSessionActiveChange = rememberUpdatedState(onSessionActiveChange)
    val latestOnDownloadRequest = rememberUpdatedState(onDownloadRequest)
    val latestOnClose = rememberUpdatedState(onClose)

    // Both strings are read here because stringResource works only during composition, while the
    // toasts come from WebView callbacks outside it.
    val openFailedMessage = stringResource(R.string.steam_web_open_link_failed)
    val fileChooserFailedMessage = stringResource(R.string.steam_web_file_chooser_failed)

    val fileChooserLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onFileChooserResult(fileChooserCallback, result)
    }
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        onPermissionsResult(pendingPermission, context, result)
    }

    // Saves cookies for the live page URL, or for the state URL when no WebView exists, before
    // handing control to the caller's onClose.
    fun closeBrowser() {
        persistCookies(accountId, controller.webView?.url ?: browserState.value.url)
        latestOnClose.value()
    }

    // Progress 1 falls in the bar's 1..99 range, so the bar shows at once. Without a WebView (for
    // example after a third renderer crash), the crash count goes back to 0 and webViewKey is
    // bumped. That reopens the automatic recovery window and makes the factory build a new view.
    fun retry() {
        browserState.value = browserState.value.copy(progress = 1, isLoading = true, failure = null)
        if (controller.hasWebView) {
            controller.reload()
        } else {
            browserState.value = browserState.value.copy(contentVisible = false, rendererCrashCount = 0)
            webViewKey.intValue += 1
        }
    }

    // Back first leaves fullscreen video, then goes back in history, and only closes the screen
    // when there is no history left.
    fun handleBack() {
        if (customView.value != null) {
            hideCustomView(customViewCallback, customView)
        } else if (browserState.value.canGoBack) {
            controller.goBack()
        } else {
            closeBrowser()
        }
    }

    BackHandler(onBack = ::handleBack)

    // Runs again whenever the session, the policy's canBrowse or the url's trust changes, and
    // reports the session active each time. A blocked policy sets nothing, so
    // BrabeLorBlockedContent shows. A browsable policy with an untrusted url records an
    // UNSAFE_NAVIGATION failure for the !urlTrusted branch to render.
    LaunchedEffect(sessionKey, sessionPolicy.canBrowse, urlTrusted) {
        webViewReady.value = false
        latestOnSessionActiveChange.value(true)
        sessionActive.value = true
        if (sessionPolicy.canBrowse && urlTrusted) {
            // Let one frame pass before the WebView is created.
            withFrameNanos { }
            webViewReady.value = true
        } else if (sessionPolicy.canBrowse) {
            browserState.value = browserState.value.copy(
                failure = BrabeLorLoadFailure(kind = BrabeLorFailureKind.UNSAFE_NAVIGATION, url = url)
            )
        }
    }

    // When the policy forbids browsing, cookies are cleared through clearSteamCookies, so a
    // blocked session starts with none.
    LaunchedEffect(sessionKey, sessionPolicy.canBrowse) {
        if (!sessionPolicy.canBrowse) {
            CookieManager.getInstance().clearSteamCookies()
        }
    }

    // Keyed on whether a custom view exists, so entering or leaving fullscreen disposes the
    // previous run, which shows the bars again, and starts a new one.
    DisposableEffect(customView.value != null, context) {
        fullscreenEffect(context, customView)
    }

    // Binds the WebView read from the controller during composition to the lifecycle. ON_STOP
    // pauses it and saves its state, so a later recreation can restore the page.
    DisposableEffect(lifecycleOwner, controller.webView) {
        val view = controller.webView
        if (view == null) {
            onDispose { }
        } else {
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_RESUME -> view.onResume()
                    Lifecycle.Event.ON_PAUSE -> view.onPause()
                    Lifecycle.Event.ON_STOP -> {
                        view.onPause()
                        view.saveViewStateOrNull()?.let { savedWebViewState.value = it }
                    }
                    else -> Unit
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }
    }

    // Layers from bottom to top: page content, loading cover (z 1), failure page (z 2), progress
    // bar (z 3), action bar (z 4), fullscreen custom view (z 5).
    Box(modifier = modifier.fillMaxSize().background(backgroundColor)) {
        when {
            !sessionPolicy.canBrowse -> BrabeLorBlockedContent(sessionPolicy.blockReason)
            // An untrusted starting url never gets a WebView or an action bar. Only the
            // UNSAFE_NAVIGATION failure set by the LaunchedEffect is drawn here.
            !urlTrusted -> {
                val failure = browserState.value.failure
                if (failure != null) {
                    BrabeLorFailureContent(failure, ::retry, ::closeBrowser)
                }
            }
            webViewReady.value -> {
                // Incrementing webViewKey discards this AndroidView, so the factory runs again
                // with a new WebView and a new set of clients.
                key(sessionKey, webViewKey.intValue) {
                    AndroidView(
                        factory = { factoryContext ->
                            val view = WebView(factoryContext)
                            controller.attach(view)
                            configureBrabeLorView(view, mode, backgroundColor.toArgb())
                            view.setDownloadListener { downloadUrl, _, _, _, _ ->
                                val target = downloadUrl?.takeIf { it.isNotBlank() }
                                    ?: return@setDownloadListener
                                // Blank download URLs are ignored. A caller-supplied handler takes
                                // precedence, and an exception from it shows a toast. Without a
                                // handler, only URLs that isExternal accepts are opened in a
                                // browser app.
                                val onDownload = latestOnDownloadRequest.value
                                if (onDownload != null) {
                                    runCatching { onDownload(target) }
                                        .onFailure { context.showToast(openFailedMessage) }
                                } else if (BrabeLorUrlPolicy.isExternal(target)) {
                                    context.openUrlOrFallback(target, openFailedMessage, asBrowser = true)
                                } else {
                                    context.showToast(openFailedMessage)
                                }
                            }
                            view.webChromeClient = BrabeLorChromeClient(
                                { progress ->
                                    if (controller.webView === view) {
                                        // Progress 0..99 counts as loading and 100 ends it. For
                                        // example, 45 sets isLoading to true and the bar draws at
                                        // 45%.
                                        browserState.value = browserState.value.copy(
                                            progress = progress,
                                            isLoading = progress in 0..99
                                        )
                                    }
                                },
                                { pageTitle ->
                                    if (controller.webView === view && pageTitle != null) {
                                        // A null title is ignored, so the previous page title or
                                        // the caller's title stays.
                                        browserState.value = browserState.value.copy(title = pageTitle)
                                    }
                                },
                                { callback, params ->
                                    onShowFileChooser(
                                        view,
                                        context,
                                        fileChooserFailedMessage,
                                        fileChooserCallback,
                                        fileChooserLauncher,
                                        callback,
                                        params
                                    )
                                },
                                { request ->
                                    onPermissionRequest(context, pendingPermission, permissionLauncher, request)
                                },
                                { request ->
                                    if (pendingPermission.value?.request === request) {
                                        // Clears the pending entry only when the cancelled request
                                        // is the one waiting, so cancelling an older request can't
                                        // drop a newer one.
                                        pendingPermission.value = null
                                    }
                                },
                                { shownView, callback ->
                                    hideCustomView(customViewCallback, customView)
                                    (shownView.parent as? ViewGroup)?.removeView(shownView)
                                    // The previous custom view is hidden first so its callback is
                                    // notified. The new view is removed from its parent so the
                                    // fullscreen AndroidView can adopt it.
                                    customView.value = shownView
                                    customViewCallback.value = callback
                                },
                                { hideCustomView(customViewCallback, customView) }
                            )
                            view.webViewClient = BrabeLorViewClient(
                                { target -> context.shouldOverrideUrl(openFailedMessage, target) },
                                { webView, pageUrl ->
                                    if (controller.webView === webView) {
                                        // A new load clears any earlier failure and starts the bar
                                        // at 1.
                                        browserState.value = browserState.value.copy(
                                            url = pageUrl,
                                            progress = 1,
                                            isLoading = true,
                                            canGoBack = webView.canGoBack(),
                                            canGoForward = webView.canGoForward(),
                                            failure = null
                                        )
                                    }
                                },
                                { webView, pageUrl ->
                                    if (controller.webView === webView) {
                                        // Sets contentVisible, which removes the loading cover,
                                        // but leaves progress and isLoading to the progress and
                                        // finish callbacks.
                                        browserState.value = browserState.value.copy(
                                            url = pageUrl,
                                            contentVisible = true,
                                            canGoBack = webView.canGoBack(),
                                            canGoForward = webView.canGoForward()
                                        )
                                    }
                                },
                                { webView, pageUrl ->
                                    if (controller.webView === webView) {
                                        // A failure recorded during this load survives the finish.
                                        // The crash count is reset only on a clean finish; for
                                        // example, count 1 becomes 0 when the reloaded page
                                        // finishes without error.
                                        val failure = browserState.value.failure
                                        browserState.value = browserState.value.copy(
                                            url = pageUrl,
                                            progress = 100,
                                            isLoading = false,
                                            contentVisible = true,
                                            canGoBack = webView.canGoBack(),
                                            canGoForward = webView.canGoForward(),
                                            failure = failure,
                                            rendererCrashCount = if (failure == null) 0 else browserState.value.rendererCrashCount
                                        )
                                        // Flushed first so that getCookie in persistCookies reads
                                        // the cookies this page just set.
                                        CookieManager.getInstance().flush()
                                        persistCookies(accountId, pageUrl)
                                        webView.postInvalidate()
                                        webView.saveViewStateOrNull()?.let { savedWebViewState.value = it }
                                        // The planner is consulted only after a clean load, and an
                                        // exception from it counts as no request. If it returns a
                                        // URL that the trust check rejects, navigate loads nothing
                                        // and the failure names that URL.
                                        if (failure == null) {
                                            val next = runCatching { navigationPlanner?.nextNavigation(pageUrl) }.getOrNull()
                                            if (next != null && !navigate(webView, next)) {
                                                browserState.value = browserState.value.copy(
                                                    failure = BrabeLorLoadFailure(
                                                        kind = BrabeLorFailureKind.UNSAFE_NAVIGATION,
                                                        url = navigationUrl(next)
                                                    )
                                                )
                                            }
                                        }
                                    }
                                },
                                { webView, pageUrl ->
                                    if (controller.webView === webView) {
                                        // A blank URL from this callback keeps the last known URL
                                        // rather than wiping it.
                                        browserState.value = browserState.value.copy(
                                            url = if (pageUrl.isBlank()) browserState.value.url else pageUrl,
                                            canGoBack = webView.canGoBack(),
                                            canGoForward = webView.canGoForward()
                                        )
                                    }
                                },
                                { failure ->
                                    if (controller.webView === view) {
                                        // Progress 0 is outside 1..99, so the bar disappears and
                                        // the failure page (z 2) shows.
                                        browserState.value = browserState.value.copy(
                                            progress = 0,
                                            isLoading = false,
                                            failure = failure
                                        )
                                    }
                                },
                                { webView, _ ->
                                    if (controller.webView === webView) {
                                        // For example, a second crash gives crashCount 2. The URL
                                        // falls back to the state URL when the view reports none
                                        // or a blank one.
                                        val crashCount = browserState.value.rendererCrashCount + 1
                                        val currentUrl = webView.url ?: ""
                                        val failedUrl = if (currentUrl.isBlank()) browserState.value.url else currentUrl
                                        // Detaching before destroying makes any later callback
                                        // from this view fail the controller.webView check.
                                        controller.detach(webView)
                                        destroyWebView(webView)
                                        // With a count of 1 or 2, recoveringRenderer is true, so
                                        // the loading cover shows instead of the failure page
                                        // while the view is rebuilt.
                                        browserState.value = browserState.value.copy(
                                            url = failedUrl,
                                            progress = 0,
                                            isLoading = false,
                                            contentVisible = false,
                                            canGoBack = false,
                                            canGoForward = false,
                                            failure = BrabeLorLoadFailure(kind = BrabeLorFailureKind.RENDERER, url = failedUrl),
                                            rendererCrashCount = crashCount
                                        )
                                        // Automatic recreation happens at most twice in a row. A
                                        // third crash (count 3) leaves the RENDERER failure page,
                                        // and only retry builds a new view.
                                        if (crashCount <= 2) {
                                            webViewKey.intValue += 1
                                        }
                                    }
                                }
                            )
                            val cookieManager = CookieManager.getInstance().apply { setAcceptCookie(true) }
                            cookieManager.applySteamCookies(
                                BrabeLorCookies.build(
                                    if (sessionPolicy.useSessionCookies) sessionCookies else null,
                                    nonce,
                                    mode,
                                    accountId?.let { BrabeLorCookieStore.load(it) }
                                )
                            ) {
                                // The trailing lambda given to applySteamCookies acts only if this
                                // view is still the attached one when it runs.
                                if (controller.webView === view) {
                                    val saved = savedWebViewState.value
                                    // Restores from a copy of the saved bundle. A thrown exception
                                    // or a null result both count as not restored.
                                    val restored = saved != null &&
                                        runCatching { view.restoreState(Bundle(saved)) != null }.getOrDefault(false)
                                    // A restored view is treated as a finished page: full
                                    // progress, visible content, no failure, and history flags
                                    // read from the view.
                                    if (restored) {
                                        view.alpha = 1.0f
                                        val current = browserState.value
                                        val restoredUrl = view.url ?: ""
                                        browserState.value = current.copy(
                                            url = if (restoredUrl.isBlank()) browserState.value.url else restoredUrl,
                                            progress = 100,
                                            isLoading = false,
                                            contentVisible = true,
                                            canGoBack = view.canGoBack(),
                                            canGoForward = view.canGoForward(),
                                            failure = null
                                        )
                                        view.postInvalidate()
                                    } else {
                                        // Falls back to the starting url when the state URL is
                                        // blank. The target is checked again because the state URL
                                        // may come from a later page rather than the trusted
                                        // start.
                                        val target = browserState.value.url.ifBlank { url }
                                        if (BrabeLorUrlPolicy.isTrusted(target)) {
                                            view.loadUrl(target)
                                        } else {
                                            browserState.value = browserState.value.copy(
                                                failure = BrabeLorLoadFailure(
                                                    kind = BrabeLorFailureKind.UNSAFE_NAVIGATION,
                                                    url = target
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                            view
                        },
                        modifier = Modifier.fillMaxSize().statusBarsPadding()
                    )
                }
            }
            else -> {
                // Placeholder while the LaunchedEffect waits for its frame.
                Surface(modifier = Modifier.fillMaxSize(), color = backgroundColor) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
            }
        }

        // Counts 1..2 match the window in which the crash handler bumps webViewKey on its own.
        val currentFailure = browserState.value.failure
        // A renderer crash that is still being recovered from automatically.
        val recoveringRenderer = currentFailure?.kind == BrabeLorFailureKind.RENDERER &&
            browserState.value.rendererCrashCount in 1..2

        // Covers a WebView that exists but has shown no content yet, either on a first load with
        // no failure or during automatic renderer recovery.
        if (sessionPolicy.canBrowse && urlTrusted && webViewReady.value && !browserState.value.contentVisible &&
            (browserState.value.failure == null || recoveringRenderer)
        ) {
            Surface(modifier = Modifier.fillMaxSize().zIndex(1.0f), color = backgroundColor) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
        }

        // Only progress 1..99 draws the bar, and never over fullscreen video. Progress 0 (a
        // failure) and 100 (finished) both hide it.
        if (browserState.value.isLoading) {
            val progress = browserState.value.progress
            if (progress in 1..99 && customView.value == null) {
                LinearProgressIndicator(
                    progress = { browserState.value.progressFraction },
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .fillMaxWidth()
                        .statusBarsPadding()
                        .zIndex(3.0f)
                )
            }
        }

        // The failure page is hidden during renderer recovery and for blocked or untrusted
        // sessions, whose branches above already draw their own content.
        val visibleFailure = browserState.value.failure
            ?.takeUnless { recoveringRenderer }
            ?.takeIf { sessionPolicy.canBrowse && urlTrusted }
        if (visibleFailure != null) {
            Surface(modifier = Modifier.fillMaxSize().zIndex(2.0f), color = backgroundColor) {
                BrabeLorFailureContent(visibleFailure, ::retry, ::closeBrowser)
            }
        }

        // The custom view may still have a parent from the chrome client, so it is detached before
        // AndroidView adopts it.
        val fullscreenView = customView.value
        if (fullscreenView != null) {
            AndroidView(
                factory = {
                    (fullscreenView.parent as? ViewGroup)?.removeView(fullscreenView)
                    fullscreenView
                },
                modifier = Modifier.fillMaxSize().background(Color.Black).zIndex(5.0f)
            )
        }

        // Hidden during fullscreen video and for an untrusted starting url.
        if (customView.value == null && urlTrusted) {
            BrabeLorBrowserActionBar(
                browserState.value,
                controller,
                { context.shareUrl(title, browserState) },
                { context.openExternal(openFailedMessage, browserState) },
                ::closeBrowser,
                Modifier
                    .align(Alignment.BottomCenter)
                    .navigationBarsPadding()
                    .padding(horizontal = 16.dp, vertical = 16.dp)
                    .zIndex(4.0f)
            )
        }
    }

    // Runs when sessionKey changes or the screen leaves composition. It answers a waiting file
    // chooser with null, denies a pending permission, leaves fullscreen, saves cookies, destroys
    // the WebView, and reports the session inactive only if it was reported active.
    DisposableEffect(sessionKey) {
        onDispose {
            fileChooserCallback.value?.onReceiveValue(null)
            fileChooserCallback.value = null
            runCatching { pendingPermission.value?.request?.deny() }
            pendingPermission.value = null
            hideCustomView(customViewCallback, customView)
            controller.webView?.let { view ->
                persistCookies(accountId, view.url ?: browserState.value.url)
                controller.detach(view)
                destroyWebView(view)
            }
            if (sessionActive.value) {
                sessionActive.value = false
                latestOnSessionActiveChange.value(false)
            }
        }
    }
}

/**
 * Hides the system bars only while a custom view is showing; they come back by swipe. fullscreen
 * is captured at effect start, so onDispose shows the bars only if this run hid them.
 */
private fun DisposableEffectScope.fullscreenEffect(
    context: Context,
    state: MutableState<View?>
): DisposableEffectResult {
    val activity = context.findActivity()
    val fullscreen = state.value != null
    if (fullscreen && activity != null) {
        val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        controller.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.systemBars())
    }
    return onDispose {
        if (fullscreen && activity != null) {
            WindowCompat.getInsetsController(activity.window, activity.window.decorView)
                .show(WindowInsetsCompat.Type.systemBars())
        }
    }
}

/**
 * State is cleared before the callback runs, so a hide that comes back in from onCustomViewHidden
 * finds nothing left to hide. Exceptions from the callback are swallowed.
 */
private fun hideCustomView(
    customViewCallbackState: MutableState<WebChromeClient.CustomViewCallback?>,
    customViewState: MutableState<View?>
) {
    val callback = customViewCallbackState.value
    customViewState.value = null
    customViewCallbackState.value = null
    runCatching { callback?.onCustomViewHidden() }
}

/**
 * Short toast used for every failure message on this screen.
 */
private fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * Does nothing without a non-blank trimmed account or a page URL that isSteamDomain accepts.
 * Otherwise it stores whatever getCookie returns for that URL, which may be null.
 */
private fun persistCookies(accountId: String?, pageUrl: String?) {
    val account = accountId?.trim()?.takeIf { it.isNotBlank() } ?: return
    val cookieUrl = pageUrl?.takeIf { BrabeLorDomains.isSteamDomain(it) } ?: return
    BrabeLorCookieStore.save(account, CookieManager.getInstance().getCookie(cookieUrl))
}

/**
 * Shares the current page URL, with the page title as subject when known, else the caller's title.
 */
private fun Context.shareUrl(
    title: String?,
    browserState: MutableState<BrabeLorBrowserState>
) {
    shareText(
        subject = browserState.value.title ?: title,
        text = browserState.value.url
    )
}

private fun Context.openExternal(
    failureMessage: String,
    state: MutableState<BrabeLorBrowserState>
) {
    openUrlOrFallback(state.value.url, fallback = failureMessage, asBrowser = true)
}

/**
 * Returns whether an app was started and shows the fallback toast when none was.
 */
private fun Context.openUrlOrFallback(
    url: String,
    fallback: String,
    asBrowser: Boolean
): Boolean {
    val opened = openExternalUrl(url, asBrowser)
    if (!opened) {
        showToast(fallback)
    }
    return opened
}

/**
 * Only URLs that isExternal accepts are launched. The selector limits a browser launch to apps in
 * CATEGORY_APP_BROWSER. NEW_TASK is added when starting from a non-Activity context, and any
 * exception from startActivity yields false.
 */
private fun Context.openExternalUrl(url: String, asBrowser: Boolean): Boolean =
    BrabeLorUrlPolicy.isExternal(url) &&
        runCatching {
            Intent(Intent.ACTION_VIEW, url.toUri()).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
                if (asBrowser) {
                    selector = Intent(Intent.ACTION_MAIN).apply {
                        addCategory(Intent.CATEGORY_APP_BROWSER)
                    }
                }
                if (this@openExternalUrl !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }.also(::startActivity)
        }.isSuccess

/**
 * Every URL passed here is sent to an external app. A target starting with http (which includes
 * https) goes to a browser, any other scheme to whatever app handles it. The result is true only
 * when an app was started.
 */
private inline fun Context.shouldOverrideUrl(failureMessage: String, targetUrl: String): Boolean =
    openUrlOrFallback(
        url = targetUrl,
        fallback = failureMessage,
        asBrowser = targetUrl.startsWith("http", ignoreCase = true)
    )

/**
 * Refuses any request whose URL the trust check rejects and returns false, which the finish
 * callback turns into an UNSAFE_NAVIGATION failure.
 */
private fun navigate(view: WebView, request: BrabeLorNavigationRequest): Boolean {
    if (!BrabeLorUrlPolicy.isTrusted(navigationUrl(request))) {
        return false
    }
    when (request) {
        is BrabeLorNavigationRequest.Load -> view.loadUrl(request.url)
        is BrabeLorNavigationRequest.Post -> view.postUrl(request.url, request.body)
    }
    return true
}

/**
 * Extracts the target URL from either request kind, for the trust check and for failure reports.
 */
private fun navigationUrl(request: BrabeLorNavigationRequest): String =
    when (request) {
        is BrabeLorNavigationRequest.Load -> request.url
        is BrabeLorNavigationRequest.Post -> request.url
    }

/**
 * Always returns true, which tells the WebView that the callback will be answered. On an untrusted
 * page it is answered with null at once.
 */
private fun onShowFileChooser(
    view: WebView,
    context: Context,
    failureMessage: String,
    callbackState: MutableState<ValueCallback<Array<Uri>>?>,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    callback: ValueCallback<Array<Uri>>,
    params: WebChromeClient.FileChooserParams
): Boolean {
    if (!BrabeLorUrlPolicy.isTrusted(view.url ?: "")) {
        callback.onReceiveValue(null)
        return true
    }
    // A chooser still waiting is answered with null before being replaced, so no callback is left
    // unanswered.
    callbackState.value?.onReceiveValue(null)
    callbackState.value = callback
    // createIntent or launch can throw. Either failure clears the holder, answers null and shows a
    // toast.
    val intent = runCatching { params.createIntent() }.getOrNull()
    if (intent == null) {
        callbackState.value = null
        callback.onReceiveValue(null)
        context.showToast(failureMessage)
    } else {
        runCatching { launcher.launch(intent) }.onFailure {
            callbackState.value = null
            callback.onReceiveValue(null)
            context.showToast(failureMessage)
        }
    }
    return true
}

/**
 * The holder is cleared before replying, so a second result finds no callback.
 */
private fun onFileChooserResult(
    callbackState: MutableState<ValueCallback<Array<Uri>>?>,
    result: ActivityResult
) {
    val callback = callbackState.value
    callbackState.value = null
    callback ?: return
    // Only content URIs are handed back to the page.
    val uris = if (result.resultCode == Activity.RESULT_OK) {
        WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)
            ?.filter { it.isContentUri }
            ?.toTypedArray()
            ?.takeIf { it.isNotEmpty() }
    } else {
        null
    }
    callback.onReceiveValue(uris)
}

/**
 * The request's origin must pass the trust check.
 */
private fun onPermissionRequest(
    context: Context,
    permissionState: MutableState<PendingBrabeLorPermission?>,
    launcher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    request: PermissionRequest
) {
    val origin = request.origin?.toString() ?: ""
    if (!BrabeLorUrlPolicy.isTrusted(origin)) {
        request.deny()
        return
    }
    // Only audio and video capture are supported. An empty request or any other resource denies
    // the whole request.
    val resources = request.resources.toList()
    val supported = setOf(
        PermissionRequest.RESOURCE_AUDIO_CAPTURE,
        PermissionRequest.RESOURCE_VIDEO_CAPTURE
    )
    if (resources.isEmpty() || !resources.all { it in supported }) {
        request.deny()
        return
    }
    // Each web resource maps to one runtime permission, with duplicates removed.
    val androidPermissions = resources.map { resource ->
        when (resource) {
            PermissionRequest.RESOURCE_AUDIO_CAPTURE -> Manifest.permission.RECORD_AUDIO
            PermissionRequest.RESOURCE_VIDEO_CAPTURE -> Manifest.permission.CAMERA
            else -> throw IllegalStateException("Unknown WebView permission resource")
        }
    }.distinct().toTypedArray()
    // When every permission is already held, the request is granted without prompting.
    if (androidPermissions.all { context.hasPermission(it) }) {
        request.grant(resources.toTypedArray())
        return
    }
    // A still-pending older request is denied before the new one replaces it, so only one prompt
    // is tracked at a time.
    runCatching { permissionState.value?.request?.deny() }
    permissionState.value = PendingBrabeLorPermission(request, resources.toTypedArray(), androidPermissions)
    runCatching { launcher.launch(androidPermissions) }.onFailure {
        permissionState.value = null
        request.deny()
    }
}

/**
 * Grants only when every mapped permission was granted in this result or is already held. For
 * example, audio plus video with only CAMERA granted is denied.
 */
private inline fun onPermissionsResult(
    permissionState: MutableState<PendingBrabeLorPermission?>,
    context: Context,
    result: Map<String, Boolean>
) {
    val pending = permissionState.value
    permissionState.value = null
    pending ?: return

    val allGranted = pending.androidPermissions.all { permission ->
        result[permission] == true || context.hasPermission(permission)
    }
    runCatching {
        if (allGranted) {
            pending.request.grant(pending.webResources)
        } else {
            pending.request.deny()
        }
    }
}

private fun Context.hasPermission(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/**
 * Unwraps the ContextWrapper chain through baseContext until it finds an Activity, returning null
 * when the chain ends without one.
 */
private fun Context.findActivity(): Activity? {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

/**
 * Compared without case, so "CONTENT" also counts.
 */
private val Uri.isContentUri: Boolean
    get() = scheme.equals("content", ignoreCase = true)

/**
 * 12 random bytes, each formatted as two hex digits, give a 24-character string.
 */
private fun generateNonce(): String {
    val bytes = ByteArray(12).also(SecureRandom()::nextBytes)
    return bytes.joinToString(separator = "") { byte -> "%02x".format(byte) }
}

/**
 * Blank text shares nothing. The subject falls back to the text itself, and an exception while
 * building or starting the chooser is ignored without a message.
 */
private fun Context.shareText(subject: String?, text: String) {
    if (text.isBlank()) return

    runCatching {
        Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, subject ?: text)
            putExtra(Intent.EXTRA_TEXT, text)
        }
    }.onSuccess { intent ->
        runCatching {
            Intent.createChooser(intent, getString(R.string.steam_web_browse_share)).apply {
                if (this@shareText !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }.also(::startActivity)
        }
    }
}

/**
 * Returns null when saveState reports failure or throws.
 */
private fun WebView.saveViewStateOrNull(): Bundle? =
    runCatching { Bundle().takeIf { saveState(it) != null } }.getOrNull()

/**
 * Each step is wrapped on its own so one failure can't skip the rest. The view leaves its parent
 * before destroy, and its listeners and clients are replaced so the view no longer refers to this
 * screen's lambdas.
 */
private fun destroyWebView(view: WebView) {
    runCatching { (view.parent as? ViewGroup)?.removeView(view) }
    runCatching { view.stopLoading() }
    runCatching { view.onPause() }
    runCatching { view.setDownloadListener(null) }
    runCatching { view.setWebChromeClient(null) }
    runCatching { view.webViewClient = WebViewClient() }
    runCatching { view.removeAllViews() }
    runCatching { view.destroy() }
}
