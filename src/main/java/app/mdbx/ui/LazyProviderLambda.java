package app.mdbx.ui;

import h1.a1_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * No-argument callback that calls ColorPickerDialogContent.selectColor with values fixed at
 * construction. The id is a primitive long and cannot change.
 */
public final class LazyProviderLambda implements Function0 {
    public final long id;
    public final Function1 provider;
    public final a1_2 stateK;
    public final a1_2 stateN;
    public final a1_2 stateP;
    public final a1_2 stateQ;
    public final a1_2 stateR;

    public LazyProviderLambda(long j, Function1 function1, a1_2 buttonState, a1_2 buttonState2, a1_2 buttonState3, a1_2 buttonState4, a1_2 buttonState5) {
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
        // The five a1_2 values share one type, so only their position links them to selectColor's
        // parameters.
        return ColorPickerDialogContent.selectColor(this.id, this.provider, this.stateK, this.stateN, this.stateP, this.stateQ, this.stateR);
    }
}
