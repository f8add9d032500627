/*
 * Draws a Compose settings screen that switches a background chat service on or off and edits a
 * set of alert preferences. Values come from BelneNexRepository and ChatBackgroundPrefs flows
 * collected as state, so each control shows what is stored and redraws after a write completes.
 * Alert edits go through openSystemSettings, which runs the suspend write and then calls
 * AlarmScheduler.reschedule. On Android 13 and later, turning on the chat background may first
 * need the notification permission. A shared pending flag carries that request across the
 * permission dialog to onPermissionResult, which finishes the enable only when the permission is
 * granted.
 */
package steam.notifications.settings

import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ChatBubble
import androidx.compose.material.icons.filled.Discount
import androidx.compose.material.icons.filled.FactCheck
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.MarkChatUnread
import androidx.compose.material.icons.filled.Redeem
import androidx.compose.material.icons.filled.RingVolume
import androidx.compose.material.icons.filled.Security
import androidx.compose.material.icons.filled.Settings

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.mdbx.ui.SettingsItem
import app.mdbx.ui.SettingsSection
import app.mdbx.ui.SettingsSwitchItem
import app.belnenex.AlarmScheduler
import app.belnenex.BelneNexRepository
import app.draberix.DrabeRixBackgroundSettings as ChatBackgroundSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import notificationsettings.SteamNotificationSettings
import app.R.string as AppStrings
import steam.chat.background.ChatBackgroundPrefs
import steam.chat.background.ChatBackgroundServiceController
import steam.navigation.ui.LocalDockClearance

/**
 * Builds four list items: a general section, per-type alert switches, a check-interval selector
 * and a link to the system notification page. The permission launcher and the pending flag are
 * created here and passed to the private helpers below, so they live exactly as long as this
 * composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SteamNotificationSettingsScreen(
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Both stores are remembered with context as the key, so a new instance is made only when the
    // context changes, not on every recomposition.
    val alerts = remember(context) { BelneNexRepository(context) }
    val prefs = remember(context) { ChatBackgroundPrefs(context) }
    // Default-constructed settings are shown until each flow emits its first value, so switches
    // may briefly show defaults on first open.
    val settings by alerts.observeSettings().collectAsState(initial = SteamNotificationSettings())
    val chatPrefs by prefs.getSettingsData().collectAsState(initial = ChatBackgroundSettings())
    val bottomPadding = LocalDockClearance.current
    // True only while a chat-background enable is waiting on the permission dialog;
    // onPermissionResult reads it and then always clears it.
    val pending = remember { mutableStateOf(false) }

    // The callback runs after the user answers the system permission dialog, which is after the
    // click handler that launched it has already returned.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        onPermissionResult(context, pending, scope, prefs, granted)
    }

    // The bottom content padding adds LocalDockClearance plus 24dp so the last item can scroll
    // clear of whatever that clearance reserves.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = { TopAppBar(
            title = { Text(context.getString(AppStrings.notificationSettingsTitle)) },
            navigationIcon = {
                IconButton(onClick = onNavigateBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, context.getString(AppStrings.back))
                }
            }
        ) }
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(paddingValues),
            contentPadding = PaddingValues(bottom = bottomPadding + 24.dp)
        ) {
            item {
                SettingsSection(context.getString(AppStrings.generalSection)) {
                    SettingsSwitchItem(
                        icon = Icons.Default.ChatBubble,
                        title = context.getString(AppStrings.chatBackgroundTitle),
                        subtitle = context.getString(AppStrings.chatBackgroundSummary),
                        checked = chatPrefs.enabled,
                        onCheckedChange = { enable ->
                            if (!(enable && requestPermission(context, launcher, pending, enable = true))) {
                                enableNotifications(scope, prefs, context, enable)
                            }
                        }
                    )
                    // Written straight to the repository without a reschedule, unlike the
                    // alert-type switches below.
                    SettingsSwitchItem(
                        icon = Icons.Default.MarkChatUnread,
                        title = context.getString(AppStrings.alertsTitle),
                        subtitle = context.getString(AppStrings.alertsSummary),
                        checked = settings.alertsEnabled,
                        onCheckedChange = { scope.launch { alerts.setAlertsEnabled(it) } }
                    )
                }
            }
            item {
                SettingsSection(context.getString(AppStrings.alertTypesSection)) {
                    SettingsSwitchItem(
                        icon = Icons.Default.RingVolume,
                        title = context.getString(AppStrings.chatAlertsTitle),
                        subtitle = context.getString(AppStrings.chatAlertsSummary),
                        checked = settings.enabled,
                        onCheckedChange = { enabled ->
                            if (enabled) {
                                // Here the request is only a prompt. The enable argument is left
                                // false, so pending stays false, and the setting is written on the
                                // next line whatever the user answers.
                                requestPermission(context, launcher, pending)
                            }
                            openSystemSettings(scope, context) { alerts.setChatAlertsEnabled(enabled) }
                        }
                    )
                    // Each per-type switch is greyed out while settings.enabled is false but keeps
                    // its stored value.
                    SettingsSwitchItem(
                        icon = Icons.Default.Redeem,
                        title = context.getString(AppStrings.friendAlertsTitle),
                        subtitle = context.getString(AppStrings.friendAlertsSummary),
                        checked = settings.friendAlerts,
                        enabled = settings.enabled,
                        onCheckedChange = { openSystemSettings(scope, context) { alerts.setFriendAlertsEnabled(it) } }
                    )
                    SettingsSwitchItem(
                        icon = Icons.Default.FactCheck,
                        title = context.getString(AppStrings.priceAlertsTitle),
                        subtitle = context.getString(AppStrings.priceAlertsSummary),
                        checked = settings.priceAlerts,
                        enabled = settings.enabled,
                        onCheckedChange = { openSystemSettings(scope, context) { alerts.setPriceAlertsEnabled(it) } }
                    )
                    SettingsSwitchItem(
                        icon = Icons.Default.Favorite,
                        title = context.getString(AppStrings.dropAlertsTitle),
                        subtitle = context.getString(AppStrings.dropAlertsSummary),
                        checked = settings.dropAlerts,
                        enabled = settings.enabled,
                        onCheckedChange = { openSystemSettings(scope, context) { alerts.setDropAlertsEnabled(it) } }
                    )
                    SettingsSwitchItem(
                        icon = Icons.Default.Security,
                        title = context.getString(AppStrings.stockAlertsTitle),
                        subtitle = context.getString(AppStrings.stockAlertsSummary),
                        checked = settings.stockAlerts,
                        enabled = settings.enabled,
                        onCheckedChange = { openSystemSettings(scope, context) { alerts.setStockAlertsEnabled(it) } }
                    )
                    SettingsSwitchItem(
                        icon = Icons.Default.Discount,
                        title = context.getString(AppStrings.saleAlertsTitle),
                        subtitle = context.getString(AppStrings.saleAlertsSummary),
                        checked = settings.saleAlerts,
                        enabled = settings.enabled,
                        onCheckedChange = { openSystemSettings(scope, context) { alerts.setSaleAlertsEnabled(it) } }
                    )
                }
            }
            item {
                Text(
                    text = context.getString(AppStrings.checkIntervalLabel),
                    modifier = Modifier.padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 8.dp)
                )
                SingleChoiceSegmentedButtonRow(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)
                ) {
                    // The options are sorted so buttons run in ascending order, while the shape
                    // uses the unsorted list's size, which is the same count. With three options,
                    // index 0 gets the leading rounded shape, index 2 the trailing one and index 1
                    // square edges.
                    SteamNotificationSettings.intervalOptions().sorted().forEachIndexed { index, minutes ->
                        SegmentedButton(
                            selected = settings.interval == minutes,
                            onClick = { openSystemSettings(scope, context) { alerts.setInterval(minutes) } },
                            shape = SegmentedButtonDefaults.itemShape(index, SteamNotificationSettings.intervalOptions().size),
                            label = { Text(context.getString(AppStrings.intervalMinutesFormat, minutes)) },
                            enabled = settings.enabled
                        )
                    }
                }
            }
            item {
                SettingsSection(context.getString(AppStrings.systemSection)) {
                    // Opens the platform's notification page for this package, where the user can
                    // change channel and app-level settings that the in-app switches cannot
                    // override.
                    SettingsItem(
                        icon = Icons.Default.Settings,
                        title = context.getString(AppStrings.systemNotificationSettingsTitle),
                        subtitle = context.getString(AppStrings.systemNotificationSettingsSummary),
                        onClick = {
                            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                            context.startActivity(intent)
                        }
                    )
                }
            }
        }
    }
}

/**
 * Handles every permission answer, whether it came from the chat-background switch or the
 * chat-alerts switch.
 */
private fun onPermissionResult(
    context: Context,
    pending: MutableState<Boolean>,
    scope: CoroutineScope,
    prefs: ChatBackgroundPrefs,
    granted: Boolean
) {
    // A grant with pending false came from the chat-alerts switch, which has already written its
    // setting, so nothing more is done here.
    if (granted && pending.value) {
        enableNotifications(scope, prefs, context, true)
    } else if (!granted) {
        // A denial shows a toast whichever switch asked. The chat-background setting stays off
        // because it was never written.
        Toast.makeText(context, AppStrings.notificationPermissionDenied, Toast.LENGTH_LONG).show()
    }
    // Clearing the flag on every answer stops a later grant from the chat-alerts prompt from
    // turning on the chat background.
    pending.value = false
}

/** Returns true when the notification permission is missing and a request was started. */
private fun requestPermission(
    context: Context,
    launcher: ActivityResultLauncher<String>,
    pending: MutableState<Boolean>,
    enable: Boolean = false
): Boolean {
    // The runtime notification permission exists only from API 33. Below that this returns false,
    // so callers apply changes directly. A result other than 0, which is PERMISSION_GRANTED,
    // counts as missing.
    val needsPermission = Build.VERSION.SDK_INT >= 33 &&
        ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != 0
    if (needsPermission) {
        // Records whether the caller wants the chat background turned on once the permission is
        // granted.
        pending.value = enable
        launcher.launch("android.permission.POST_NOTIFICATIONS")
    }
    return needsPermission
}

/**
 * Saves the chat-background flag and then starts or stops the service to match, in one coroutine
 * so the steps run in that order.
 */
private fun enableNotifications(
    scope: CoroutineScope,
    prefs: ChatBackgroundPrefs,
    context: Context,
    enable: Boolean
) {
    scope.launch {
        // The preference is written before the service call, so the switch shows on while the
        // start is attempted.
        prefs.setEnabled(enable)
        if (!enable) {
            ChatBackgroundServiceController.stop(context)
        } else if (!ChatBackgroundServiceController.start(context)) {
            // The service could not be started, so the setting is switched back off.
            prefs.setEnabled(false)
            // The toast uses the resource-id overload of Toast.makeText, so the string is resolved
            // from resources.
            Toast.makeText(context, AppStrings.chatBackgroundStartFailed, Toast.LENGTH_LONG).show()
        }
    }
}

/** Applies a settings change and then lets the alarm scheduler pick it up. */
private fun openSystemSettings(
    scope: CoroutineScope,
    context: Context,
    action: suspend () -> Unit
) {
    // The reschedule runs only after action returns within the same coroutine, so every alert or
    // interval change is followed by a reschedule. If action throws, the reschedule is skipped.
    scope.launch {
        action()
        AlarmScheduler.reschedule(context)
    }
}
