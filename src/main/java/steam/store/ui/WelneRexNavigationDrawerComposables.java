/*
 * Holds a single static composable lambda around NavigationDrawerLambda1, whose body adds no UI;
 * getLambda1 returns the current static value.
 */
package steam.store.ui;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class WelneRexNavigationDrawerComposables {
    public static final WelneRexNavigationDrawerComposables INSTANCE = new WelneRexNavigationDrawerComposables();
    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-857038168, false, NavigationDrawerLambda1.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }
}
