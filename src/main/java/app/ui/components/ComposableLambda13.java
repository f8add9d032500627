/*
 * Shows the discardText resource as a single text label. invoke adapts the generic two-argument
 * call to Content and returns Unit.
 */
package app.ui.components;

import strings.AppStrings;

import material.MaterialTextButtons;

import res.StringResources;

import core.Unit;

import base.Function2;

import model.Composer;
import model.ComposerKt;

final class ComposableLambda13 implements Function2 {
    /**
     * PasswordPickerSingletons.lambda13 wraps this shared instance, pairing it with the key used
     * in traceEventStart.
     */
    public static final ComposableLambda13 INSTANCE = new ComposableLambda13();

    public final void Content(Composer composer, int changed) {
        // Skipping happens only for a low-bit value of exactly 2 while the composer is skipping.
        // For example, changed=6 gives 6&3=2, so it can skip.
        if ((changed & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        792233020, changed, -1,
                        "raltatix.ru.monica.ui.components.ComposableSingletons$PasswordEntryPickerBottomSheetKt.lambda-13.<anonymous> (PasswordEntryPickerBottomSheet.kt:378)"
                );
            }
            // Only the resource id sets this label apart. The zero, null and mask arguments match
            // every sibling text lambda.
            MaterialTextButtons.Text(
                    StringResources.stringResource(AppStrings.discardText, composer, 0),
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
