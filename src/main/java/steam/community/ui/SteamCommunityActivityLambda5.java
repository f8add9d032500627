package steam.community.ui;

import icons.extended.PasskeyRepository;

import material.IconKt;

import base.Function2;

import model.Composer;
import model.ComposerKt;

import icons.IconSet;

import core.Unit;

/**
 * Draws the PasskeyRepository icon from the default set with no description.
 */
final class SteamCommunityActivityLambda5 implements Function2 {
    public static final SteamCommunityActivityLambda5 INSTANCE = new SteamCommunityActivityLambda5();

    SteamCommunityActivityLambda5() {
    }

    @Override // base.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // With the low two bits at 2 and the composer skipping, the body is skipped and the group
        // ends.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // This key mirrors lambda5's key in SteamCommunityActivityComposables, so keep them
            // together.
            ComposerKt.traceEventStart(-632176058, i, -1, "example.app.steam.community.ui.ComposableSingletons$SteamCommunityActivityContentKt.lambda-5.<anonymous> (SteamCommunityActivityContent.kt:244)");
        }
        IconKt.Icon(PasskeyRepository.icon(IconSet.DEFAULT.resolve()), null, null, 0L, composer, 48, 12);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
