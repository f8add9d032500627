/*
 * Shows the filterOther resource as a single text label. invoke casts both arguments, runs Content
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

final class ComposableLambda7 implements Function2 {
    /**
     * PasswordPickerSingletons.lambda7 wraps this shared instance, pairing it with the key traced
     * below.
     */
    public static final ComposableLambda7 INSTANCE = new ComposableLambda7();

    public final void Content(Composer composer, int changed) {
        // Only a low-bit value of 2 lets a skipping composer bypass the label. For example,
        // changed=0 gives 0&3=0, so it renders.
        if ((changed & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -731065822, changed, -1,
                        "raltatix.ru.monica.ui.components.ComposableSingletons$PasswordEntryPickerBottomSheetKt.lambda-7.<anonymous> (PasswordEntryPickerBottomSheet.kt:270)"
                );
            }
            // The string is looked up through the composer on each run that is not skipped. The
            // other arguments are the common defaults.
            MaterialTextButtons.Text(
                    StringResources.stringResource(AppStrings.filterOther, composer, 0),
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
