/*
 * Creates two composable lambda wrappers once, at class load. Each wraps the matching
 * ComposableLambda singleton under the same key number that lambda passes to its trace call, and
 * the getters hand them out.
 */
package app.brabelor.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(983052626, false, ComposableLambda1.INSTANCE);
    public static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(-1821156137, false, ComposableLambda2.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }

    public final Function2 getLambda2() {
        return lambda2;
    }
}
