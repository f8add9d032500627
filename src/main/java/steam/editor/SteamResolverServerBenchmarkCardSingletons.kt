package steam.editor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Composable lambdas of the resolver server benchmark card, created once and shared.
internal object SteamResolverServerBenchmarkCardSingletons {
    @JvmField
    var lambda1: Function3<RowScope, Composer, Int, Any?> = composableLambdaInstance(
        2024688487, false, BenchmarkCardLambda1)

    @JvmField
    var lambda2: Function3<RowScope, Composer, Int, Any?> = composableLambdaInstance(
        -1933980636, false, BenchmarkCardLambda2)

    /**
     * Unlike the other two, this lambda has no RowScope receiver, so it can fill any composable
     * slot, not only row content.
     */
    @JvmField
    var lambda3: Function2<Composer, Int, Any?> = composableLambdaInstance(
        1129144757, false, BenchmarkCardLambda3)
}
