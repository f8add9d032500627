/*
 * Holds the resolver benchmark card's composable lambdas: lambda1 the PlayArrow action with text,
 * lambda2 a text-only action, and lambda3 the error icon.
 */
package steam.editor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Composable lambdas of the resolver server benchmark card, created once and shared.
internal object SteamResolverServerBenchmarkCardSingletons {
    @JvmField
    var lambda1: Function3<RowScope, Composer, Int, Any?> = composableLambdaInstance(
        2024688487, false, @Composable { scope: RowScope -> BenchmarkCardLambda1(scope) })

    @JvmField
    var lambda2: Function3<RowScope, Composer, Int, Any?> = composableLambdaInstance(
        -1933980636, false, @Composable { scope: RowScope -> BenchmarkCardLambda2(scope) })

    /**
     * lambda3 is a Function2 with no RowScope because BenchmarkCardLambda3 takes no parameters;
     * the other two pass their RowScope on.
     */
    @JvmField
    var lambda3: Function2<Composer, Int, Any?> = composableLambdaInstance(
        1129144757, false, @Composable { BenchmarkCardLambda3() })
}
