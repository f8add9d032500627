/*
 * Suspending action that turns a settings flag on with updateEnabled(true), then returns a
 * BatchOutcome marked true with the localized success message.
 */
package app.mdbx.ui

import android.content.Context
import app.R.string as AppStrings
import results.BatchOutcome
import app.vault.SettingsViewModel

internal suspend fun clearClipboardSuspend(settingsViewModel: SettingsViewModel, context: Context): BatchOutcome {
    settingsViewModel.updateEnabled(true)
    val string = context.getString(AppStrings.operationSucceeded)
    return BatchOutcome(true, string)
}
