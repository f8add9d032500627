/*
 * Shows a fixed literal label that is not looked up through StringResources, so the text is the
 * same whatever resources are loaded. invoke adapts the generic call to Content and returns Unit.
 */
package app.ui.components;

import material.MaterialTextButtons;

import core.Unit;

import base.Function2;

import model.Composer;
import model.ComposerKt;

final class ComposableLambda6 implements Function2 {
    /**
     * PasswordPickerSingletons.lambda6 wraps this shared instance under the key used in
     * traceEventStart.
     */
    public static final ComposableLambda6 INSTANCE = new ComposableLambda6();

    public final void Content(Composer composer, int changed) {
        // A skipping composer skips the body only when changed&3 is 2. For example, changed=3
        // renders.
        if ((changed & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        22958467, changed, -1,
                        "raltatix.ru.monica.ui.components.ComposableSingletons$PasswordEntryPickerBottomSheetKt.lambda-6.<anonymous> (PasswordEntryPickerBottomSheet.kt:261)"
                );
            }
            // The int after composer is 6 here, where the resource-backed siblings pass 0. The
            // remaining arguments match theirs.
            MaterialTextButtons.Text(
                    "MDBX",
                    null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 6, 0, 262142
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
