/*
 * Holds one shared composable lambda that wraps SwipeActionsComposable. It is created once at
 * class load with key 1475938373, the same key render traces, and getLambda_1 returns that
 * instance.
 */
package app.ui.gestures;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class SwipeActionsSingletons {
    public static final SwipeActionsSingletons INSTANCE = new SwipeActionsSingletons();
    public static Function2 lambda_1 = ComposableLambdaKt.composableLambdaInstance(1475938373, false, SwipeActionsComposable.INSTANCE);

    public final Function2 getLambda_1() {
        return lambda_1;
    }
}
