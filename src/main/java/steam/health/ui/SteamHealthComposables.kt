/*
 * Builds seven composable lambdas once, when the object is first loaded, each pairing a fixed
 * integer with tracking off and a shared singleton body object. Callers read these fields instead
 * of creating new lambdas.
 */
package steam.health.ui

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.internal.ComposableLambda

/**
 * Composable lambdas shared by the Steam health screen, each created once and reused.
 */
object SteamHealthComposables {
    @JvmField
    var `lambda-1`: ComposableLambda = composableLambdaInstance(
        1736793476,
        false,
        SteamHealthLambda1.instance
    )

    @JvmField
    var `lambda-2`: ComposableLambda = composableLambdaInstance(
        1239047158,
        false,
        SteamHealthLambda2.instance
    )

    @JvmField
    var `lambda-3`: ComposableLambda = composableLambdaInstance(
        1635192701,
        false,
        SteamHealthLambda3.instance
    )

    /**
     * The bodies for lambdas 3 to 7 also take a LazyItemScope, so they are meant for list items,
     * while 1 and 2 draw icons.
     */
    @JvmField
    var `lambda-4`: ComposableLambda = composableLambdaInstance(
        -1725890877,
        false,
        SteamHealthLambda4.instance
    )

    @JvmField
    var `lambda-5`: ComposableLambda = composableLambdaInstance(
        -10066713,
        false,
        SteamHealthLambda5.instance
    )

    @JvmField
    var `lambda-6`: ComposableLambda = composableLambdaInstance(
        -562309692,
        false,
        SteamHealthLambda6.instance
    )

    @JvmField
    var `lambda-7`: ComposableLambda = composableLambdaInstance(
        2041906782,
        false,
        SteamHealthLambda7.instance
    )
}
