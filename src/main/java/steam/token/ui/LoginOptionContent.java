package steam.token.ui;

import res.AppStrings;

import base.Function2;

import core.Unit;

import resources.StringResources;

import graphics.LayerSnapshot;

import model.Composer;
import model.ComposerKt;

import material.AppTheme;
import material.MaterialTextButtons;

import ui.Modifier;

import layout.Paddings;
import layout.Sizes;

import unit.Dimensions;

/**
 * Draws the temporary-login text as a text button with 12 dp padding, using the theme's body style
 * and text color.
 */
final class LoginOptionContent implements Function2 {
    public static final LoginOptionContent INSTANCE = new LoginOptionContent();

    public final void render(Composer composer, int changed) {
        // With the low two bits of changed equal to 2 and the composer skipping, the group is
        // skipped and nothing is drawn.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // The start and end trace calls are guarded by the same check, so they stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1766360527, changed, -1, "raltatix.ru.monica.steam.token.ui.ComposableSingletons$SteamTemporaryLoginOptionKt.lambda-1.<anonymous> (SteamTemporaryLoginOption.kt:56)");
        }
        String text = StringResources.stringResource(AppStrings.temporaryLoginText, composer, 0);
        Modifier modifier = Paddings.padding(Sizes.fillMax(Modifier.Companion, 0.0f, 1, null), Dimensions.dp(12));
        AppTheme appTheme = AppTheme.INSTANCE;
        int stable = AppTheme.STABLE;
        LayerSnapshot textStyle = appTheme.typography(composer, stable).bodyStyle();
        MaterialTextButtons.text(text, modifier, appTheme.colors(composer, stable).textColor(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 131064);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
