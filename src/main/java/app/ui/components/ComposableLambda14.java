/*
 * Shows the okText resource as one text label. invoke casts the composer and the boxed int, calls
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

final class ComposableLambda14 implements Function2 {
    /**
     * PasswordPickerSingletons.lambda14 wraps this shared instance under the same key traced
     * below.
     */
    public static final ComposableLambda14 INSTANCE = new ComposableLambda14();

    public final void Content(Composer composer, int changed) {
        // With changed=2 and a skipping composer, the body is skipped. Any other low-bit value,
        // such as 3, renders the label.
        if ((changed & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -1341363275, changed, -1,
                        "raltatix.ru.monica.ui.components.ComposableSingletons$PasswordEntryPickerBottomSheetKt.lambda-14.<anonymous> (PasswordEntryPickerBottomSheet.kt:409)"
                );
            }
            // The label is looked up through StringResources on each run that is not skipped. The
            // other arguments are the common defaults.
            MaterialTextButtons.Text(
                    StringResources.stringResource(AppStrings.okText, composer, 0),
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
