/*
 * Packages twelve arguments into a no-argument function that, when invoked, hands them to
 * PasswordVerificationKt.verifyAndProceed and returns whatever it produces.
 */
package app.ui.components;

import android.content.Context;

import base.Function0;
import base.Function1;
import model.ButtonState;
import state.SecurityManager;

/**
 * All fields are final and set only in the constructor, so each invocation passes the same values
 * captured at creation.
 */
public final class ContextLambda implements Function0 {
    public final boolean enabled;
    public final boolean visible;
    public final Context context;
    public final Function1 title;
    public final Function1 message;
    public final boolean cancellable;
    public final SecurityManager callback;
    public final Function0 action;
    public final ButtonState first;
    public final ButtonState second;
    public final ButtonState third;
    public final ButtonState fourth;

    /**
     * No argument is checked for null here; a null reaches verifyAndProceed unchanged.
     */
    public ContextLambda(boolean enabled, boolean visible, Context context, Function1 title, Function1 message, boolean cancellable, SecurityManager callback, Function0 action, ButtonState first, ButtonState second, ButtonState third, ButtonState fourth) {
        this.enabled = enabled;
        this.visible = visible;
        this.context = context;
        this.title = title;
        this.message = message;
        this.cancellable = cancellable;
        this.callback = callback;
        this.action = action;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override // base.Function0
    public final Object invoke() {
        // Arguments go positionally in declaration order, so reordering fields or constructor
        // parameters changes which value reaches each parameter of verifyAndProceed.
        return PasswordVerificationKt.verifyAndProceed(this.enabled, this.visible, this.context, this.title, this.message, this.cancellable, this.callback, this.action, this.first, this.second, this.third, this.fourth);
    }
}
