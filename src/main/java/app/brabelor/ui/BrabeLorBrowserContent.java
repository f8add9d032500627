package app.brabelor.ui;

import android.content.Context;

import app.brabelor.data.Colors;
import app.brabelor.data.FontFamily;
import app.brabelor.data.WebState;

import h1.F2_2;
import h1.Y0_2;
import h1.a1_2;

import t8.l_2;

/**
 * Holds every value createWebView needs except the Context, which arrives at invoke time. All
 * fields are final, so the plain $currentUrl string stays as it was at construction, while the
 * delegates are handed on as objects.
 */
public final class BrabeLorBrowserContent implements l_2 {
    public final BrabeLorController $controller;
    public final WebState $webState;
    public final long $appId;
    public final String $gameName;
    public final String $gameUrl;
    public final String $activityUrl;
    public final F2_2 $state;
    public final Context $context;
    public final String $cookieString;
    public final a1_2 $currentUrl$delegate;
    public final String $currentUrl;
    public final a1_2 $isLoading$delegate;
    public final e.h_2 $launcher;
    public final a1_2 $progress$delegate;
    public final e.h_2 $steamLauncher;
    public final a1_2 $canGoBack$delegate;
    public final a1_2 $canGoForward$delegate;
    public final a1_2 $pageTitle$delegate;
    public final Colors $colors;
    public final Y0_2 $webViewState;
    public final FontFamily $fontFamily;
    public final String $initialUrl;

    public BrabeLorBrowserContent(BrabeLorController controller, WebState webState, long appId, String gameName,
            String gameUrl, String activityUrl, F2_2 state, Context context, String cookieString,
            a1_2 currentUrlDelegate, String currentUrl, a1_2 isLoadingDelegate, e.h_2 launcher,
            a1_2 progressDelegate, e.h_2 steamLauncher, a1_2 canGoBackDelegate, a1_2 canGoForwardDelegate,
            a1_2 pageTitleDelegate, Colors colors, Y0_2 webViewState, FontFamily fontFamily, String initialUrl) {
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
        // Both the captured $context and the Context passed in are forwarded, and they need not be
        // the same. A non-Context obj throws ClassCastException.
        return BrabeLorBrowserScreenKt.createWebView(this.$controller, this.$webState, this.$appId, this.$gameName, this.$gameUrl, this.$activityUrl, this.$state, this.$context, this.$cookieString, this.$currentUrl$delegate, this.$currentUrl, this.$isLoading$delegate, this.$launcher, this.$progress$delegate, this.$steamLauncher, this.$canGoBack$delegate, this.$canGoForward$delegate, this.$pageTitle$delegate, this.$colors, this.$webViewState, this.$fontFamily, this.$initialUrl, (Context) obj);
    }
}
