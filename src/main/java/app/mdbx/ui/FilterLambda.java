/*
 * Captures sixteen values and, when called with a Composer and an Integer, forwards them with
 * those arguments to MdbxManagerScreenKt.showFilter and returns its result. Invoke reads the
 * fields in declaration order, matching the constructor's parameter order.
 */
package app.mdbx.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class FilterLambda implements Function2 {
    public final boolean enabled;
    public final int level;
    public final boolean flagK;
    public final boolean flagN;
    public final boolean flagP;
    public final boolean flagQ;
    public final Function0 first;
    public final Function0 second;
    public final Function0 third;
    public final Function0 fourth;
    public final Function0 fifth;
    public final Function0 sixth;
    public final Function0 seventh;
    public final Function0 eighth;
    public final int minValue;
    public final int maxValue;

    /**
     * Five boolean, three int and eight Function0 parameters share types, so only position maps
     * each argument to its slot in showFilter; the eight callbacks are stored without being run.
     */
    public FilterLambda(boolean z, int i, boolean z2, boolean z3, boolean z4, boolean z5, Function0 action, Function0 action2, Function0 action3, Function0 action4, Function0 action5, Function0 action6, Function0 action7, Function0 action8, int i2, int i3) {
        this.enabled = z;
        this.level = i;
        this.flagK = z2;
        this.flagN = z3;
        this.flagP = z4;
        this.flagQ = z5;
        this.first = action;
        this.second = action2;
        this.third = action3;
        this.fourth = action4;
        this.fifth = action5;
        this.sixth = action6;
        this.seventh = action7;
        this.eighth = action8;
        this.minValue = i2;
        this.maxValue = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Arguments that are not a Composer and an Integer fail at the casts with
        // ClassCastException.
        return MdbxManagerScreenKt.showFilter(this.enabled, this.level, this.flagK, this.flagN, this.flagP, this.flagQ, this.first, this.second, this.third, this.fourth, this.fifth, this.sixth, this.seventh, this.eighth, this.minValue, this.maxValue, (Composer) obj, (Integer) obj2);
    }
}
