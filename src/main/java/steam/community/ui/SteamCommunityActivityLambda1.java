package steam.community.ui;

import icons.extended.VaultRow;

import material.IconKt;

import base.Function2;

import model.Composer;
import model.ComposerKt;

import icons.IconSet;

import core.Unit;

/**
 * Draws the VaultRow icon with a null description.
 */
final class SteamCommunityActivityLambda1 implements Function2 {
    public static final SteamCommunityActivityLambda1 INSTANCE = new SteamCommunityActivityLambda1();

    SteamCommunityActivityLambda1() {
    }

    @Override // base.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // When the low two bits equal 2 and the composer is skipping, nothing is drawn and the
        // group is closed.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // This key matches the one lambda1 is registered with in
            // SteamCommunityActivityComposables.
            ComposerKt.traceEventStart(1282084736, i, -1, "example.app.steam.community.ui.ComposableSingletons$SteamCommunityActivityContentKt.lambda-1.<anonymous> (SteamCommunityActivityContent.kt:216)");
        }
        IconKt.Icon(VaultRow.icon(IconSet.DEFAULT.resolve()), null, null, 0L, composer, 48, 12);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
