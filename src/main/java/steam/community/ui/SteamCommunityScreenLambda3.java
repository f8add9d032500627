package steam.community.ui;

import res.AppStrings;

import icons.extended.TextStyle2;

import resources.StringResources;

import material.IconKt;

import base.Function2;

import model.Composer;
import model.ComposerKt;

import icons.IconSet;

import core.Unit;

/**
 * Draws the TextStyle2 icon from the default set with a description from ICON_DESC_3.
 */
final class SteamCommunityScreenLambda3 implements Function2 {
    public static final SteamCommunityScreenLambda3 INSTANCE = new SteamCommunityScreenLambda3();

    SteamCommunityScreenLambda3() {
    }

    @Override // base.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Low two bits of 2 with a skipping composer ends the group without drawing.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // Keep equal to lambda3's key in SteamCommunityScreenComposables.
            ComposerKt.traceEventStart(-117197145, i, -1, "example.app.steam.community.ui.ComposableSingletons$SteamCommunityScreenKt.lambda-3.<anonymous> (SteamCommunityScreen.kt:169)");
        }
        // The description is resolved through the composer whenever the body actually runs.
        IconKt.Icon(TextStyle2.icon(IconSet.DEFAULT.resolve()), StringResources.stringResource(AppStrings.ICON_DESC_3, composer, 0), null, 0L, composer, 0, 12);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
