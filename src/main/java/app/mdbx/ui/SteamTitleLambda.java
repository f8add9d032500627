/*
 * Draws the Steam settings title as text from a localized resource, as a composable body shared
 * through one INSTANCE. invoke unboxes the change flags and calls render, which draws the text or
 * skips the group.
 */
package app.mdbx.ui;

import app.R;

import base.Function2;

import resources.StringResources;

import model.Composer;
import model.ComposerKt;

import ui.MaterialTextButtons;

import core.Unit;

/* compiled from: MonicaSteamSettingsScreen.kt */
final class SteamTitleLambda implements Function2 {
    public static final SteamTitleLambda INSTANCE = new SteamTitleLambda();

    SteamTitleLambda() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // changed must be a Number; a null value throws NullPointerException at intValue.
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer composer, int $changed) {
        // Skips only when the low two flag bits equal 2 and the composer is skipping; $changed 2
        // while skipping skips, and $changed 0 draws.
        if ((($changed & 3) != 2 || !composer.getSkipping())) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-339985769, $changed, -1, "raltatix.ru.monica.ui.screens.ComposableSingletons$MonicaSteamSettingsScreenKt.lambda-1.<anonymous> (MonicaSteamSettingsScreen.kt:469)");
            }
            // Mask 262142 is 2^18 − 2, which sets bits 1 through 17, so every parameter except the
            // first, the string, takes its default.
            MaterialTextButtons.Text(StringResources.stringResource(R.string.steamSettingsTitle, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
