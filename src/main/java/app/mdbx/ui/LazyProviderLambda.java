/*
 * A no-argument callback that, each time it runs, calls ColorPickerDialogContent.selectColor with
 * the captured long, Function1 and five MutableState holders, then returns Unit.INSTANCE to
 * satisfy Function0's Object return type.
 */
package app.mdbx.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LazyProviderLambda implements Function0 {
    public final long id;
    public final Function1 provider;
    public final MutableState stateK;
    public final MutableState stateN;
    public final MutableState stateP;
    public final MutableState stateQ;
    public final MutableState stateR;

    /**
     * The holders are kept by reference, so selectColor sees each state's contents as they are
     * when invoke runs, not as they were at construction.
     */
    public LazyProviderLambda(long j, Function1 function1, MutableState buttonState, MutableState buttonState2, MutableState buttonState3, MutableState buttonState4, MutableState buttonState5) {
        this.id = j;
        this.provider = function1;
        this.stateK = buttonState;
        this.stateN = buttonState2;
        this.stateP = buttonState3;
        this.stateQ = buttonState4;
        this.stateR = buttonState5;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The five MutableState values share one type, so only their position links them to selectColor's
        // parameters.
        ColorPickerDialogContent.selectColor(this.id, this.provider, this.stateK, this.stateN, this.stateP, this.stateQ, this.stateR);
        return Unit.INSTANCE;
    }
}
