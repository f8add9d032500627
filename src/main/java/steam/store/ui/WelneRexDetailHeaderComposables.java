/*
 * Holds the four detail-header lambdas as static singletons: the back arrow, share and overflow
 * icons from HeaderLambda1 to 3, and the empty body of HeaderLambda4.
 */
package steam.store.ui;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class WelneRexDetailHeaderComposables {
    public static final WelneRexDetailHeaderComposables INSTANCE = new WelneRexDetailHeaderComposables();
    /**
     * Each key here equals the one the wrapped Content passes to traceEventStart.
     */
    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(2018228441, false, HeaderLambda1.INSTANCE);
    public static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(-129817726, false, HeaderLambda2.INSTANCE);
    public static Function2 lambda3 = ComposableLambdaKt.composableLambdaInstance(-1149525229, false, HeaderLambda3.INSTANCE);
    public static Function2 lambda4 = ComposableLambdaKt.composableLambdaInstance(2037265951, false, HeaderLambda4.INSTANCE);

    /**
     * Getters return the current static field values, which are not final and are set once at
     * class load.
     */
    public final Function2 getLambda1() {
        return lambda1;
    }

    public final Function2 getLambda2() {
        return lambda2;
    }

    public final Function2 getLambda3() {
        return lambda3;
    }

    public final Function2 getLambda4() {
        return lambda4;
    }
}
