/*
 * Stores the arguments of the WebBrowserScreen composable. When invoked with a Composer and an
 * Integer, it calls BrabeLorBrowserScreenKt.WebBrowserScreen with them plus those two values and
 * returns its result. The three int fields are passed through untouched, right after the modifier.
 * The stored values never change after construction, so each invocation repeats the same call with
 * whatever Composer it is given.
 */
package app.brabelor.ui;

import androidx.compose.ui.Modifier;

import app.brabelor.data.WebState;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BrabeLorScreenContent implements Function2 {
    public final String $gameUrl;
    public final String $coverImageUrl;
    public final String $gameName;
    public final String $appId;
    public final boolean $gameIsFree;
    public final boolean $enabled;
    public final WebState $webState;
    public final Function1 $onOpenInSteam;
    public final Function1 $onOpenUrl;
    public final Function1 $onUrlChanged;
    public final kotlin.jvm.functions.Function0 $navigateBack;
    public final Modifier $modifier;
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    public BrabeLorScreenContent(String gameUrl, String coverImageUrl, String gameName, String appId, boolean gameIsFree,
            boolean enabled, WebState webState, Function1 onOpenInSteam, Function1 onOpenUrl, Function1 onUrlChanged, kotlin.jvm.functions.Function0 navigateBack,
            Modifier modifier, int changed, int changed1, int defaults) {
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
        // The second argument is unboxed with intValue(), so a null or non-Integer there throws
        // before WebBrowserScreen runs. The first argument must be a Composer or the cast fails.
        return BrabeLorBrowserScreenKt.WebBrowserScreen(this.$gameUrl, this.$coverImageUrl, this.$gameName, this.$appId, this.$gameIsFree, this.$enabled, this.$webState, this.$onOpenInSteam, this.$onOpenUrl, this.$onUrlChanged, this.$navigateBack, this.$modifier, this.$$changed, this.$$changed1, this.$$default, (Composer) obj, ((Integer) obj2).intValue());
    }
}
