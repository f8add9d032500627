/*
 * Adds a settings row that opens the system screen where this app's link handling can be changed.
 * The row captures the composition's Context and passes it to openAppLinkSettings on click. That
 * function picks a settings intent by API level and adds the new-task flag when needed. If the
 * first launch throws, it falls back to the app details screen.
 */
package steam.links.settings

import androidx.compose.material.icons.filled.Link
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings
import app.mdbx.ui.SettingsItem

@Composable
fun SteamLinkHandlingSettingsEntry(): Unit {
    // Read during composition, because a CompositionLocal cannot be read inside the non-composable
    // click callback.
    val currentContext = LocalContext.current
    val vector = Icons.Default.Link
    SettingsItem(
        vector,
        stringResource(AppStrings.steam_link_handling_title),
        stringResource(AppStrings.steam_link_handling_summary),
        { openAppLinkSettings(currentContext) }
    )
}

/**
 * Starting an activity from a non-Activity context, such as the application context, throws unless
 * FLAG_ACTIVITY_NEW_TASK is set.
 */
private fun Intent.addNewTaskFlag(context: Context): Intent = apply {
    if (context !is Activity) {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}

fun openAppLinkSettings(context: Context) {
    val packageUri = Uri.parse("package:${context.packageName}")
    // ACTION_APP_OPEN_BY_DEFAULT_SETTINGS exists only from API 31 (S), so older releases go
    // straight to the general app details screen.
    val preferredIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        Intent(
            Settings.ACTION_APP_OPEN_BY_DEFAULT_SETTINGS,
            packageUri
        )
    } else {
        Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            packageUri
        )
    }.addNewTaskFlag(context)

    // runCatching turns a failed launch into false instead of a crash, for example
    // ActivityNotFoundException when no activity handles the action.
    val launched = runCatching { context.startActivity(preferredIntent) }.isSuccess
    if (launched) return
    // Fall back to the app details screen if the preferred screen could not be opened
    runCatching {
        // Any failure here is caught and dropped, so a click that opens nothing raises no error;
        // below API 31 this repeats the same intent.
        Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            packageUri
        ).addNewTaskFlag(context).let(context::startActivity)
    }
}
