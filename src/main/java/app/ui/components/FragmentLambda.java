/*
 * Defers a call to PasswordVerificationKt.launch: the eight constructor arguments are stored and
 * passed through unchanged, in order, each time invoke runs.
 */
package app.ui.components;

import android.content.Context;

import androidx.fragment.app.j_2;

import app.backup.FingerprintHelper;
import base.Function0;
import model.ButtonState;
import state.SecurityManager;

public final class FragmentLambda implements Function0 {
    public final FingerprintHelper host;
    public final j_2 manager;
    public final SecurityManager callback;
    public final Context context;
    public final int requestCode;
    public final boolean cancelable;
    public final Function0 action;
    public final ButtonState label;

    /**
     * No argument is checked for null here.
     */
    public FragmentLambda(FingerprintHelper host, j_2 manager, SecurityManager callback, Context context, int requestCode, boolean cancelable, Function0 action, ButtonState label) {
        this.host = host;
        this.manager = manager;
        this.callback = callback;
        this.context = context;
        this.requestCode = requestCode;
        this.cancelable = cancelable;
        this.action = action;
        this.label = label;
    }

    @Override // base.Function0
    public final Object invoke() {
        // Returns launch's result directly; nothing is kept between calls, so invoking twice calls
        // launch twice with the same values.
        return PasswordVerificationKt.launch(this.host, this.manager, this.callback, this.context, this.requestCode, this.cancelable, this.action, this.label);
    }
}
