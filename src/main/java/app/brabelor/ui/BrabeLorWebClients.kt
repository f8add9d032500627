package app.brabelor.ui

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.brabelor.BrabeLorBrowserMode
import app.brabelor.BrabeLorFailureKind
import app.brabelor.BrabeLorLoadFailure
import app.brabelor.BrabeLorUrlPolicy

/** Hands the page's progress, title, file chooser, permission and fullscreen requests to the screen. */
internal class BrabeLorChromeClient(
    private val onProgress: (Int) -> Unit,
    private val onTitle: (String?) -> Unit,
    private val onShowFileChooser: (ValueCallback<Array<Uri>>, FileChooserParams) -> Boolean,
    private val onPermissionRequest: (PermissionRequest) -> Unit,
    private val onPermissionCanceled: (PermissionRequest) -> Unit,
    private val onShowCustomView: (View, CustomViewCallback) -> Unit,
    private val onHideCustomView: () -> Unit,
) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) = onProgress(newProgress)

    override fun onReceivedTitle(view: WebView?, title: String?) = onTitle(title)

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams,
    ): Boolean = onShowFileChooser(filePathCallback, fileChooserParams)

    override fun onPermissionRequest(request: PermissionRequest) = onPermissionRequest.invoke(request)

    override fun onPermissionRequestCanceled(request: PermissionRequest) = onPermissionCanceled(request)

    override fun onShowCustomView(view: View, callback: CustomViewCallback) = onShowCustomView.invoke(view, callback)

    override fun onHideCustomView() = onHideCustomView.invoke()
}

/**
 * Keeps untrusted navigation out of the WebView: such a link goes to [shouldOverride], which may
 * open it in another app. Main-frame load errors become [BrabeLorLoadFailure]s.
 */
internal class BrabeLorViewClient(
    private val shouldOverride: (String) -> Boolean,
    private val onPageStarted: (WebView, String) -> Unit,
    private val onPageCommitVisible: (WebView, String) -> Unit,
    private val onPageFinished: (WebView, String) -> Unit,
    private val onHistoryUpdated: (WebView, String) -> Unit,
    private val onError: (BrabeLorLoadFailure) -> Unit,
    private val onRenderProcessGone: (WebView, RenderProcessGoneDetail?) -> Unit,
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        if (BrabeLorUrlPolicy.isTrusted(url)) return false
        shouldOverride(url)
        return true
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) = onPageStarted.invoke(view, url.orEmpty())

    override fun onPageCommitVisible(view: WebView, url: String?) = onPageCommitVisible.invoke(view, url.orEmpty())

    override fun onPageFinished(view: WebView, url: String?) = onPageFinished.invoke(view, url.orEmpty())

    override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) =
        onHistoryUpdated(view, url.orEmpty())

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        if (request.isForMainFrame) {
            onError(BrabeLorLoadFailure(BrabeLorFailureKind.NETWORK, request.url.toString(), message = error.description?.toString()))
        }
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        if (request.isForMainFrame && errorResponse.statusCode >= 400) {
            onError(BrabeLorLoadFailure(BrabeLorFailureKind.HTTP, request.url.toString(), httpStatus = errorResponse.statusCode))
        }
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // A certificate problem is never waved through.
        handler.cancel()
        onError(BrabeLorLoadFailure(BrabeLorFailureKind.SSL, error.url.orEmpty()))
    }

    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail?): Boolean {
        onRenderProcessGone.invoke(view, detail)
        return true
    }
}

private const val DESKTOP_USER_AGENT =
    "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/124.0.0.0 Safari/537.36"

/** Script, storage and media settings the Steam pages need; the desktop mode asks for the desktop site. */
internal fun configureBrabeLorView(view: WebView, mode: BrabeLorBrowserMode, backgroundArgb: Int) {
    view.setBackgroundColor(backgroundArgb)
    view.settings.apply {
        javaScriptEnabled = true
        domStorageEnabled = true
        mediaPlaybackRequiresUserGesture = false
        allowFileAccess = false
        allowContentAccess = false
        if (mode == BrabeLorBrowserMode.COMMUNITY_DESKTOP) {
            userAgentString = DESKTOP_USER_AGENT
            useWideViewPort = true
            loadWithOverviewMode = true
        }
    }
}
