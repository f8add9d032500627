package steam.community.ui;

import res.AppStrings;

import icons.basic.ColorTokens;

import resources.StringResources;

import material.IconKt;

import base.Function2;

import model.Composer;
import model.ComposerKt;

import icons.IconTint;

import core.Unit;

/**
 * Draws the ColorTokens icon with a description read from ICON_DESC_1.
 */
final class SteamCommunityScreenLambda1 implements Function2 {
    public static final SteamCommunityScreenLambda1 INSTANCE = new SteamCommunityScreenLambda1();

    SteamCommunityScreenLambda1() {
    }

    @Override // base.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // When the low two bits are 2 and the composer is skipping, neither the icon nor its text
        // is produced.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // Same key as lambda1 in SteamCommunityScreenComposables.
            ComposerKt.traceEventStart(-581102201, i, -1, "example.app.steam.community.ui.ComposableSingletons$SteamCommunityScreenKt.lambda-1.<anonymous> (SteamCommunityScreen.kt:147)");
        }
        // The description is looked up through the composer on every run that is not skipped.
        IconKt.Icon(ColorTokens.icon(IconTint.PRIMARY), StringResources.stringResource(AppStrings.ICON_DESC_1, composer, 0), null, 0L, composer, 0, 12);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
