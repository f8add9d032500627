package app.brabelor.ui;

import A1.m_2;

import app.brabelor.data.WebState;

import h1.r_2;

import t8.l_2;
import t8.p_2;

/**
 * Captures every argument of WebBrowserScreen so the call can be replayed later through invoke.
 * The three int fields are passed through unchanged.
 */
public final class BrabeLorScreenContent implements p_2 {
    public final String $gameUrl;
    public final String $coverImageUrl;
    public final String $gameName;
    public final String $appId;
    public final boolean $gameIsFree;
    public final boolean $enabled;
    public final WebState $webState;
    public final l_2 $onOpenInSteam;
    public final l_2 $onOpenUrl;
    public final l_2 $onUrlChanged;
    public final t8.a_2 $navigateBack;
    public final m_2 $modifier;
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    public BrabeLorScreenContent(String gameUrl, String coverImageUrl, String gameName, String appId, boolean gameIsFree,
            boolean enabled, WebState webState, l_2 onOpenInSteam, l_2 onOpenUrl, l_2 onUrlChanged, t8.a_2 navigateBack,
            m_2 modifier, int changed, int changed1, int defaults) {
        this.$gameUrl = gameUrl;
        this.$coverImageUrl = coverImageUrl;
        this.$gameName = gameName;
        this.$appId = appId;
        this.$gameIsFree = gameIsFree;
        this.$enabled = enabled;
        this.$webState = webState;
        this.$onOpenInSteam = onOpenInSteam;
        this.$onOpenUrl = onOpenUrl;
        this.$onUrlChanged = onUrlChanged;
        this.$navigateBack = navigateBack;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The composer and the int come only from invoke's arguments, not from fields. Passing
        // anything other than an Integer as obj2 throws ClassCastException.
        return BrabeLorBrowserScreenKt.WebBrowserScreen(this.$gameUrl, this.$coverImageUrl, this.$gameName, this.$appId, this.$gameIsFree, this.$enabled, this.$webState, this.$onOpenInSteam, this.$onOpenUrl, this.$onUrlChanged, this.$navigateBack, this.$modifier, this.$$changed, this.$$changed1, this.$$default, (r_2) obj, ((Integer) obj2).intValue());
    }
}
