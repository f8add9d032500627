/*
 * Holds the hosts editor's content objects as composable lambda fields: lambda1 draws the label,
 * lambda2 the placeholder, and lambda3 the Edit icon with its action text.
 */
package steam.editor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Composable lambdas of the hosts advanced editor, created once and shared.
internal object SteamHostsAdvancedEditorSingletons {
    @JvmField
    var lambda1: Function2<Composer, Int, Any?> = composableLambdaInstance(
        -490249276, false, @Composable { AdvancedEditorLambda1() })

    @JvmField
    var lambda2: Function2<Composer, Int, Any?> = composableLambdaInstance(
        -575058747, false, @Composable { AdvancedEditorLambda2() })

    /**
     * Only lambda3 takes a RowScope, which it hands on to AdvancedEditorLambda3; lambda1 and
     * lambda2 take no scope.
     */
    @JvmField
    var lambda3: Function3<RowScope, Composer, Int, Any?> = composableLambdaInstance(
        987212172, false, @Composable { scope: RowScope -> AdvancedEditorLambda3(scope) })
}
