/*
 * Keeps two composable lambdas as static singletons; lambda2 passes lambda1 to titleBar, and
 * lambda1 shows the configure title string.
 */
package app.steam.widget;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class QuickAccessComposables {
    public static final QuickAccessComposables INSTANCE = new QuickAccessComposables();
    /**
     * This key is the same number its Content passes to traceEventStart.
     */
    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-271549110, false, QuickAccessLambda1.INSTANCE);
    public static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(719091590, false, QuickAccessLambda2.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }

    public final Function2 getLambda2() {
        return lambda2;
    }
}
