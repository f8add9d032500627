package steam.token.ui;

import app.R;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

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
        String text = StringResources_androidKt.stringResource(R.string.temporaryLoginText, composer, 0);
        TemporaryLoginTextKt.temporaryLoginText(text, composer, 0);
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
