/*
 * Holds the WebView currently on screen in Compose state, so composables that read it recompose on
 * attach and detach. Back, forward and reload pass through to that view and do nothing while none
 * is attached.
 */
package app.brabelor.ui

import android.webkit.WebView
import androidx.compose.runtime.mutableStateOf

class WebViewController {
    private val webViewState = mutableStateOf<WebView?>(null)

    var webView: WebView?
        get() = webViewState.value
        private set(value) {
            webViewState.value = value
        }

    fun attachWebView(view: WebView) {
        webView = view
    }

    fun detachWebView(view: WebView) {
        // The identity check stops a late detach of an old view from clearing a newer view that is
        // already attached.
        if (webView === view) {
            webView = null
        }
    }

    fun hasWebView(): Boolean = webView != null

    // The browser screen's names for the same calls.
    val hasWebView: Boolean get() = hasWebView()

    fun attach(view: WebView) = attachWebView(view)

    fun detach(view: WebView) = detachWebView(view)

    fun goBack() {
        webView?.takeIf { it.canGoBack() }?.goBack()
    }

    fun goForward() {
        webView?.takeIf { it.canGoForward() }?.goForward()
    }

    fun reload() {
        webView?.reload()
    }
}
