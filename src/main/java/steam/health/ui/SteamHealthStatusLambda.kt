/*
 * Builds a composable that shows the failure's health icon, or UNKNOWN when failure is null.
 */
package steam.health.ui

import androidx.compose.runtime.Composable
import steam.account.ChatFailure
import steam.account.HealthLevel

internal fun steamHealthStatusLambda(failure: ChatFailure?): @Composable () -> Unit =
    { healthStatusIcon(failure?.level ?: HealthLevel.UNKNOWN) }
