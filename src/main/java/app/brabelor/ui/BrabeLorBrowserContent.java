/*
 * Holds every value the browser view needs. When called as a one-argument function, it builds the
 * web view by handing all of them, plus the Context it is called with, to
 * BrabeLorBrowserScreenKt.createWebView and returns whatever that call returns. The constructor
 * only stores references, so the MutableState and MutableIntState holders are the same objects the
 * caller keeps, and anything createWebView writes into them is seen by the caller. The fields
 * follow the argument order of createWebView, so a parameter that is added or moved must change in
 * the constructor, the fields and the forwarding call together.
 */
package app.brabelor.ui;

import android.content.Context;

import app.brabelor.data.Colors;
import app.brabelor.data.FontFamily;
import app.brabelor.data.WebState;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class BrabeLorBrowserContent implements Function1 {
    public final BrabeLorController $controller;
    public final WebState $webState;
    public final long $appId;
    public final String $gameName;
    public final String $gameUrl;
    public final String $activityUrl;
    public final State $state;
    public final Context $context;
    public final String $cookieString;
    /**
     * The current URL arrives twice: once as a mutable holder that can change after construction,
     * and once as a plain String fixed at construction. Both are forwarded.
     */
    public final MutableState $currentUrl$delegate;
    public final String $currentUrl;
    public final MutableState $isLoading$delegate;
    public final androidx.activity.compose.ManagedActivityResultLauncher $launcher;
    public final MutableState $progress$delegate;
    public final androidx.activity.compose.ManagedActivityResultLauncher $steamLauncher;
    public final MutableState $canGoBack$delegate;
    public final MutableState $canGoForward$delegate;
    public final MutableState $pageTitle$delegate;
    public final Colors $colors;
    public final MutableIntState $webViewState;
    public final FontFamily $fontFamily;
    public final String $initialUrl;

    public BrabeLorBrowserContent(BrabeLorController controller, WebState webState, long appId, String gameName,
            String gameUrl, String activityUrl, State state, Context context, String cookieString,
            MutableState currentUrlDelegate, String currentUrl, MutableState isLoadingDelegate, androidx.activity.compose.ManagedActivityResultLauncher launcher,
            MutableState progressDelegate, androidx.activity.compose.ManagedActivityResultLauncher steamLauncher, MutableState canGoBackDelegate, MutableState canGoForwardDelegate,
            MutableState pageTitleDelegate, Colors colors, MutableIntState webViewState, FontFamily fontFamily, String initialUrl) {
        this.$controller = controller;
        this.$webState = webState;
        this.$appId = appId;
        this.$gameName = gameName;
        this.$gameUrl = gameUrl;
        this.$activityUrl = activityUrl;
        this.$state = state;
        this.$context = context;
        this.$cookieString = cookieString;
        this.$currentUrl$delegate = currentUrlDelegate;
        this.$currentUrl = currentUrl;
        this.$isLoading$delegate = isLoadingDelegate;
        this.$launcher = launcher;
        this.$progress$delegate = progressDelegate;
        this.$steamLauncher = steamLauncher;
        this.$canGoBack$delegate = canGoBackDelegate;
        this.$canGoForward$delegate = canGoForwardDelegate;
        this.$pageTitle$delegate = pageTitleDelegate;
        this.$colors = colors;
        this.$webViewState = webViewState;
        this.$fontFamily = fontFamily;
        this.$initialUrl = initialUrl;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to Context, so invoking with any other type fails with
        // ClassCastException before createWebView runs. This Context goes last, after the stored
        // $context.
        return BrabeLorBrowserScreenKt.createWebView(this.$controller, this.$webState, this.$appId, this.$gameName, this.$gameUrl, this.$activityUrl, this.$state, this.$context, this.$cookieString, this.$currentUrl$delegate, this.$currentUrl, this.$isLoading$delegate, this.$launcher, this.$progress$delegate, this.$steamLauncher, this.$canGoBack$delegate, this.$canGoForward$delegate, this.$pageTitle$delegate, this.$colors, this.$webViewState, this.$fontFamily, this.$initialUrl, (Context) obj);
    }
}
