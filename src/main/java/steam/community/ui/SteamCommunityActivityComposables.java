/*
 * Holds five composable icon lambdas as static singletons, so every caller shares the same
 * instance. Each one wraps the matching SteamCommunityActivityLambda object through
 * composableLambdaInstance with tracking turned off.
 */
package steam.community.ui;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class SteamCommunityActivityComposables {
    public static final SteamCommunityActivityComposables INSTANCE = new SteamCommunityActivityComposables();
    /**
     * Each key passed here matches the key that the wrapped lambda's invoke gives to
     * traceEventStart. The false argument marks the lambda as untracked.
     */
    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(1282084736, false, SteamCommunityActivityLambda1.INSTANCE);
    public static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(669714985, false, SteamCommunityActivityLambda2.INSTANCE);
    public static Function2 lambda3 = ComposableLambdaKt.composableLambdaInstance(235751304, false, SteamCommunityActivityLambda3.INSTANCE);
    public static Function2 lambda4 = ComposableLambdaKt.composableLambdaInstance(-198212377, false, SteamCommunityActivityLambda4.INSTANCE);
    public static Function2 lambda5 = ComposableLambdaKt.composableLambdaInstance(-632176058, false, SteamCommunityActivityLambda5.INSTANCE);

    /**
     * The getters read the static fields, so they return whatever those fields hold at the moment
     * of the call.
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

    public final Function2 getLambda5() {
        return lambda5;
    }
}
