/*
 * Holds the automatic result section's two composable lambdas: lambda1 draws the check-icon
 * summary row and lambda2 the info note.
 */
package steam.editor

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Composable lambdas of the automatic result sections, created once and shared.
internal object SteamNetworkAutoResultSectionsSingletons {
    /**
     * Both fields take a ColumnScope and hand it on unchanged to the matching content object.
     */
    @JvmField
    var lambda1: Function3<ColumnScope, Composer, Int, Any?> = composableLambdaInstance(
        176363486, false, @Composable { scope: ColumnScope -> AutoResultSectionsLambda1(scope) })

    @JvmField
    var lambda2: Function3<ColumnScope, Composer, Int, Any?> = composableLambdaInstance(
        118213952, false, @Composable { scope: ColumnScope -> AutoResultSectionsLambda2(scope) })
}
