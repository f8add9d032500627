/*
 * Shows the cancelText resource as a single text label. invoke casts its two arguments, delegates
 * to Content and returns Unit.
 */
package app.ui.components;

import strings.AppStrings;

import material.MaterialTextButtons;

import res.StringResources;

import core.Unit;

import base.Function2;

import model.Composer;
import model.ComposerKt;

final class ComposableLambda11 implements Function2 {
    /**
     * PasswordPickerSingletons.lambda11 wraps this shared instance. ComposableLambda9 renders the
     * same string under a different key.
     */
    public static final ComposableLambda11 INSTANCE = new ComposableLambda11();

    public final void Content(Composer composer, int changed) {
        // Skipping needs both a low-bit value of 2 and composer consent. For example, changed=1
        // gives 1&3=1, so the label is drawn.
        if ((changed & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // Tracing is bracketed by two separate isTraceInProgress checks around the render
                // call, so no trace work happens when tracing is off.
                ComposerKt.traceEventStart(
                        -78588579, changed, -1,
                        "raltatix.ru.monica.ui.components.ComposableSingletons$PasswordEntryPickerBottomSheetKt.lambda-11.<anonymous> (PasswordEntryPickerBottomSheet.kt:337)"
                );
            }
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
