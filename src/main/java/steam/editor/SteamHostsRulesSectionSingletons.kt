package steam.editor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Composable lambdas of the hosts rules section, created once and shared.
internal object SteamHostsRulesSectionSingletons {
    /**
     * One shared instance. Its RowScope receiver ties it to row content slots.
     */
    @JvmField
    var lambda1: Function3<RowScope, Composer, Int, Any?> = composableLambdaInstance(
        -334330908, false, @Composable { scope: RowScope -> RulesSectionLambda1(scope) })
}
