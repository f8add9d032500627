/*
 * Shows the filterLocal resource as a single text label. invoke casts both arguments, calls
 * Content and returns Unit.
 */
package app.ui.components;

import strings.AppStrings;

import material.MaterialTextButtons;

import res.StringResources;

import core.Unit;

import base.Function2;

import model.Composer;
import model.ComposerKt;

final class ComposableLambda4 implements Function2 {
    /**
     * PasswordPickerSingletons.lambda4 wraps this shared instance with the same key traced below.
     */
    public static final ComposableLambda4 INSTANCE = new ComposableLambda4();

    public final void Content(Composer composer, int changed) {
        // A low-bit value of 2 on a skipping composer skips the body. For example, changed=1 gives
        // 1&3=1, so the label is drawn.
        if ((changed & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        1531007045, changed, -1,
                        "raltatix.ru.monica.ui.components.ComposableSingletons$PasswordEntryPickerBottomSheetKt.lambda-4.<anonymous> (PasswordEntryPickerBottomSheet.kt:241)"
                );
            }
            // The string is resolved through the composer each time the body runs. The other
            // arguments are the shared defaults.
            MaterialTextButtons.Text(
                    StringResources.stringResource(AppStrings.filterLocal, composer, 0),
                    null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 262142
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object Composer, Object changed) {
        Content((Composer) Composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
