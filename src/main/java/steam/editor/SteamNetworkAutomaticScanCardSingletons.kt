/*
 * Holds the automatic scan card's contents as composable lambdas: lambda1 the PlayArrow primary
 * action and lambda2 the Refresh secondary action.
 */
package steam.editor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Composable lambdas of the automatic scan card, created once and shared.
internal object SteamNetworkAutomaticScanCardSingletons {
    /**
     * Each field takes a RowScope and passes it straight to the matching AutomaticScanCard content
     * object.
     */
    @JvmField
    var lambda1: Function3<RowScope, Composer, Int, Any?> = composableLambdaInstance(
        1279115098, false, @Composable { scope: RowScope -> AutomaticScanCardLambda1(scope) })

    @JvmField
    var lambda2: Function3<RowScope, Composer, Int, Any?> = composableLambdaInstance(
        -1691551869, false, @Composable { scope: RowScope -> AutomaticScanCardLambda2(scope) })
}
