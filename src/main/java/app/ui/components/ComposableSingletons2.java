/*
 * Holds one composable lambda, created once at class load, that wraps
 * ComposableSingletonsLambda.INSTANCE.
 */
package app.ui.components;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableSingletons2 {
    public static final ComposableSingletons2 INSTANCE = new ComposableSingletons2();
    /**
     * Uses the same key, 800565423, as the trace event in ComposableSingletonsLambda.render.
     */
    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(800565423, false, ComposableSingletonsLambda.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }
}
