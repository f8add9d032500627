/*
 * Holds three composable icon lambdas for the community screen as static singletons. Each wraps a
 * SteamCommunityScreenLambda object through composableLambdaInstance with tracking turned off.
 */
package steam.community.ui;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class SteamCommunityScreenComposables {
    public static final SteamCommunityScreenComposables INSTANCE = new SteamCommunityScreenComposables();
    /**
     * Each key here equals the trace key used inside the wrapped lambda's invoke.
     */
    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-581102201, false, SteamCommunityScreenLambda1.INSTANCE);
    public static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(-364415234, false, SteamCommunityScreenLambda2.INSTANCE);
    public static Function2 lambda3 = ComposableLambdaKt.composableLambdaInstance(-117197145, false, SteamCommunityScreenLambda3.INSTANCE);

    /**
     * The getters return whatever the static fields currently hold.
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
}
