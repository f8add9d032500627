/*
 * Shows the cancelText resource as a single text label. invoke adapts the generic call to Content
 * and returns Unit.
 */
package app.ui.components;

import strings.AppStrings;

import material.MaterialTextButtons;

import res.StringResources;

import core.Unit;

import base.Function2;

import model.Composer;
import model.ComposerKt;

final class ComposableLambda9 implements Function2 {
    /**
     * PasswordPickerSingletons.lambda9 wraps this shared instance. ComposableLambda11 renders the
     * same string under a different key.
     */
    public static final ComposableLambda9 INSTANCE = new ComposableLambda9();

    public final void Content(Composer composer, int changed) {
        // Skips only for a low-bit value of 2 on a skipping composer. For example, changed=6 gives
        // 6&3=2, so it may skip.
        if ((changed & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -839737612, changed, -1,
                        "raltatix.ru.monica.ui.components.ComposableSingletons$PasswordEntryPickerBottomSheetKt.lambda-9.<anonymous> (PasswordEntryPickerBottomSheet.kt:296)"
                );
            }
            // The label is resolved through StringResources each time the body runs. All other
            // arguments are the shared defaults.
            MaterialTextButtons.Text(
                    StringResources.stringResource(AppStrings.cancelText, composer, 0),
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
