/*
 * Holds the thirteen menu pieces as composable lambdas, each created once when the class
 * initialises. Each one wraps one SteamHostsActionsMenuLambdaN.INSTANCE under the same integer key
 * that lambda passes to traceEventStart. Callers read them through getters on INSTANCE. Because
 * the fields are public, static and not final, assigning one changes what every later getter call
 * returns.
 */
package steam.editor;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class SteamHostsActionsMenuSingletons {
    /**
     * The getters are instance methods that read static fields, so any instance of this class
     * returns the same values as INSTANCE.
     */
    public static final SteamHostsActionsMenuSingletons INSTANCE = new SteamHostsActionsMenuSingletons();

    /**
     * The second argument is the tracked flag, passed as false here. The wrapped singleton has no
     * fields, so nothing it reads can change between calls.
     */
    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-709764396, false, SteamHostsActionsMenuLambda1.INSTANCE);

    /**
     * Each key must stay equal to the one its lambda passes to traceEventStart, or traces and
     * composition groups no longer line up.
     */
    public static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(-2072611985, false, SteamHostsActionsMenuLambda2.INSTANCE);

    public static Function2 lambda3 = ComposableLambdaKt.composableLambdaInstance(497338444, false, SteamHostsActionsMenuLambda3.INSTANCE);

    public static Function2 lambda4 = ComposableLambdaKt.composableLambdaInstance(1238461976, false, SteamHostsActionsMenuLambda4.INSTANCE);

    public static Function2 lambda5 = ComposableLambdaKt.composableLambdaInstance(1354629045, false, SteamHostsActionsMenuLambda5.INSTANCE);

    public static Function2 lambda6 = ComposableLambdaKt.composableLambdaInstance(1651368183, false, SteamHostsActionsMenuLambda6.INSTANCE);

    /**
     * lambda7 draws the same FileDownload icon as lambda3 but under a different key, so the two
     * stay separate composition groups.
     */
    public static Function2 lambda7 = ComposableLambdaKt.composableLambdaInstance(1767535252, false, SteamHostsActionsMenuLambda7.INSTANCE);

    public static Function2 lambda8 = ComposableLambdaKt.composableLambdaInstance(2064274390, false, SteamHostsActionsMenuLambda8.INSTANCE);

    public static Function2 lambda9 = ComposableLambdaKt.composableLambdaInstance(-2114525837, false, SteamHostsActionsMenuLambda9.INSTANCE);

    public static Function2 lambda10 = ComposableLambdaKt.composableLambdaInstance(-1817786699, false, SteamHostsActionsMenuLambda10.INSTANCE);

    public static Function2 lambda11 = ComposableLambdaKt.composableLambdaInstance(-1701619630, false, SteamHostsActionsMenuLambda11.INSTANCE);

    public static Function2 lambda12 = ComposableLambdaKt.composableLambdaInstance(-1404880492, false, SteamHostsActionsMenuLambda12.INSTANCE);

    /**
     * lambda12 and lambda13 wrap the only pieces drawn with the errorText and errorIcon helpers.
     */
    public static Function2 lambda13 = ComposableLambdaKt.composableLambdaInstance(-1288713423, false, SteamHostsActionsMenuLambda13.INSTANCE);

    /**
     * The getters are declared out of numeric order, but each one returns the field with its own
     * number.
     */
    public final Function2 getLambda1() {
        return lambda1;
    }

    /**
     * Returns lambda10, the steam_hosts_action_fifth label.
     */
    public final Function2 getLambda10() {
        return lambda10;
    }

    public final Function2 getLambda11() {
        return lambda11;
    }

    public final Function2 getLambda12() {
        return lambda12;
    }

    public final Function2 getLambda13() {
        return lambda13;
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

    public final Function2 getLambda6() {
        return lambda6;
    }

    public final Function2 getLambda7() {
        return lambda7;
    }

    public final Function2 getLambda8() {
        return lambda8;
    }

    /**
     * Returns lambda9, the ContentCopy icon.
     */
    public final Function2 getLambda9() {
        return lambda9;
    }
}
