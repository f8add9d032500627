/*
 * Draws a back-arrow icon with a localized description for the Steam settings screen, through one
 * shared INSTANCE. invoke unboxes the change flags and calls render, which either draws the icon
 * or skips the group.
 */
package app.mdbx.ui;

import mirrored.ColorTokens;

import icons.IconTint;

import app.R;

import base.Function2;

import resources.StringResources;

import model.Composer;
import model.ComposerKt;

import ui.IconKt;

import core.Unit;

/* compiled from: MonicaSteamSettingsScreen.kt */
final class SteamBackIconLambda implements Function2 {
    public static final SteamBackIconLambda INSTANCE = new SteamBackIconLambda();

    SteamBackIconLambda() {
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
                ComposerKt.traceEventStart(-572824073, $changed, -1, "raltatix.ru.monica.ui.screens.ComposableSingletons$MonicaSteamSettingsScreenKt.lambda-2.<anonymous> (MonicaSteamSettingsScreen.kt:472)");
            }
            // Mask 12 leaves the third and fourth parameters at their defaults. The description is
            // looked up on each draw.
            IconKt.Icon(ColorTokens.getArrowBack(IconTint.INSTANCE), StringResources.stringResource(R.string.back, composer, 0), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
