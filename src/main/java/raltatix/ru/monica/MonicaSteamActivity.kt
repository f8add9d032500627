/*
 * Hosts the Steam UI. onCreate and onNewIntent run the same parsers over each intent and write the
 * results into four state flows: an import outcome, a Steam link, a workshop value and a chat
 * notification request. Only a non-null result is written, so an unrelated intent leaves a pending
 * value in place until the code that handles it sets it back to null. Content renders only after
 * both the decrypted settings and the dock layout have emitted. A WebDAV auto backup may also be
 * started shortly after creation.
 */
package raltatix.ru.monica

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import core.BaseActivity
import data.KeyValueStore
import steam.ui.setSteamUiScaledContent
import app.dock.DockSettings
import app.dock.DockStyle
import importing.BatchOutcome
import importing.ChatFailure
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import links.SteamLink
import links.SteamLinkParser
import logging.AppLogger
import notify.store.NotificationStore
import palette.AppTheme
import app.init.AppInitializer
import raltatix.ru.monica.steam.workshop.WorkshopIntentParser
import app.vault2.ThemeMode
import app.data.SettingsManager

class MonicaSteamActivity : BaseActivity() {

  /**
   * Pending import outcome; SteamLoginJob sets it back to null after each import attempt, whether
   * it succeeds or fails.
   */
  internal val importState = MutableStateFlow<ChatFailure?>(null)
  /**
   * Link from a VIEW intent; SteamResultDispatchJob clears it after switching to the target page.
   */
  internal val communityState =
    MutableStateFlow<SteamLink?>(null)
  internal val workshopState =
    MutableStateFlow<String?>(null)
  // The chat message notification that opened the app, until the shell opens its chat.
  internal val chatNotificationState =
    MutableStateFlow<app.draberix.DrabeRixNotificationRequest?>(null)

  override val isEdgeToEdge: Boolean
    get() = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Intents are parsed before content is set, so the first composition already sees any pending
    // values.
    applyImportIntent(intent)
    applyViewIntent(intent)
    applyWorkshopIntent(intent)
    raltatix.ru.monica.steam.friends.chat.background.data.DrabeRixBackgroundService.requestOf(intent)?.let { chatNotificationState.value = it }
    // Initialization is launched but not awaited, so composition starts alongside it.
    lifecycleScope.launch { AppInitializer.initialize(this@MonicaSteamActivity) }
    startWebDavAutoBackup()
    setSteamUiScaledContent {
      // The null initial value keeps the loading screen up until the flow first emits.
      val decryptedEntryState = steamViewModel().decryptedEntryFlow().collectAsState(null)
      // remember keeps one DockSettings across recompositions.
      val dockSettings = remember { DockSettings(this@MonicaSteamActivity.applicationContext) }
      val dockLayoutState = dockSettings.settingsFlow.collectAsState(null)
      val decryptedEntry = decryptedEntryState.value
      val dockLayout = dockLayoutState.value
      if (decryptedEntry == null || dockLayout == null) {
        SteamLoadingScreen()
        return@setSteamUiScaledContent
      }

      val style = dockLayout.dockStyle
      val liquid = dockLayout.liquidGlassOrder
      val fixed = dockLayout.fixedOrder
      // With FIXED, the fixed order picks the start page from its first tab, and an empty order
      // falls back to STEAM.
      val items = when (style) {
        DockStyle.LIQUID_GLASS -> liquid
        DockStyle.FIXED -> fixed
      }
      val firstTab = items.firstOrNull()
      val startPage = firstTab?.let(::navPageFor) ?: NavPage.STEAM

      val systemDark = isSystemInDarkTheme()
      // SYSTEM follows isSystemInDarkTheme, so a system theme change recomposes with the new
      // value.
      val darkTheme = when (decryptedEntry.themeMode) {
        ThemeMode.SYSTEM -> systemDark
        ThemeMode.LIGHT -> false
        ThemeMode.DARK -> true
      }
      AppTheme(
        darkTheme,
        decryptedEntry.dynamicColorEnabled,
        decryptedEntry.colorScheme,
        decryptedEntry.customPrimaryColor,
        decryptedEntry.customSecondaryColor,
        decryptedEntry.customTertiaryColor,
        decryptedEntry.customNeutralColor,
        decryptedEntry.customNeutralVariantColor
      ) {
        // Both tab orders are passed whatever the style, so switching style needs no reload.
        SteamContent(
          context = this@MonicaSteamActivity, startPage = startPage, navStyle = style,
          dockLayout = dockLayout, decryptedEntry = decryptedEntry,
          dockSettings = dockSettings, liquidFloatingTabs = liquid,
          fixedScrollingTabs = fixed
        ).renderContent()
      }
    }

  }

  /**
   * A null outcome is ignored, so a pending import survives an intent that carries none.
   */
  private fun applyImportIntent(intent: Intent?) {
    val i = BatchOutcome.fromIntent(intent)
    
    if (i != null) {
      importState.value = i
    }
  }

  private fun applyViewIntent(intent: Intent?) {
    // Only ACTION_VIEW intents are parsed; a null dataString still goes to the parser.
    if (intent?.action != Intent.ACTION_VIEW) return
    val d =
      SteamLinkParser.parse(intent?.dataString)
    if (d != null) {
      communityState.value = d
    }
  }

  private fun applyWorkshopIntent(intent: Intent?) {
    val w = WorkshopIntentParser.parse(intent)
    if (w != null) {
      workshopState.value = w
    }
  }

  /**
   * setIntent makes later reads of intent return this one, then the same parsers as in onCreate
   * run.
   */
  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    setIntent(intent)
    applyImportIntent(intent)
    applyViewIntent(intent)
    applyWorkshopIntent(intent)
    raltatix.ru.monica.steam.friends.chat.background.data.DrabeRixBackgroundService.requestOf(intent)?.let { chatNotificationState.value = it }
  }

  override fun onDestroy() {
    // isFinishing is false when the activity is destroyed for a configuration change, so the
    // notification store is cleared only on a real finish.
    if (isFinishing) {
      NotificationStore.getInstance().clear()
    }
    super.onDestroy()
  }

  /**
   * After a 1.5 s delay, reads webdav_config: disabled by default, and a stored time of 0 means no
   * backup yet. Any exception is logged by type name only. return@launch ends the coroutine from
   * inside runCatching.
   */
  private fun startWebDavAutoBackup() {
    lifecycleScope.launch {
      delay(1500)
      runCatching {
        val prefs = getSharedPreferences("webdav_config", Context.MODE_PRIVATE)
        if (!prefs.getBoolean("auto_backup_enabled", false)) {
          return@launch
        }
        val lastBackupTime = prefs.getLong("last_backup_time", 0L)
        if (!isBackupDue(lastBackupTime)) {
          return@launch
        }
        KeyValueStore(this@MonicaSteamActivity).startBackup(true)
      }.onFailure { error ->
        AppLogger.error("webdav_auto_backup_init failed type=${error.javaClass.simpleName}")
      }
    }
  }

  // Due only on a later calendar day and at least 12 hours after the last backup.
  private fun isBackupDue(lastBackupTime: Long): Boolean {
    // No recorded backup makes one due at once.
    if (lastBackupTime == 0L) return true
    val now = System.currentTimeMillis()

    val calLast = java.util.Calendar.getInstance().apply { timeInMillis = lastBackupTime }
    val calNow = java.util.Calendar.getInstance().apply { timeInMillis = now }

    // Days come from the default time zone, and the year check handles rollover. For example,
    // 23:00 on day 100 to 01:00 on day 101 is a new day but only 2 h later, so not due. 08:00 on
    // day 100 to 21:00 on day 101 is 37 h, so due. A clock set back gives false.
    val diffDay = calNow.get(java.util.Calendar.YEAR) > calLast.get(java.util.Calendar.YEAR) ||
                  (calNow.get(java.util.Calendar.YEAR) == calLast.get(java.util.Calendar.YEAR) &&
                   calNow.get(java.util.Calendar.DAY_OF_YEAR) > calLast.get(java.util.Calendar.DAY_OF_YEAR))

    if (diffDay) {
      val diffMs = now - lastBackupTime
      // 12 h is 43,200,000 ms.
      return diffMs >= 12 * 60 * 60 * 1000L
    }
    return false
  }

  /**
   * Created on first use, which is the first composition, with the application context. Each
   * activity instance has one.
   */
  private val settingsStore by lazy { SettingsManager(applicationContext) }

  /** The settings store the pages read and write (its flow of the decrypted settings drives the theme). */
  internal fun steamViewModel(): SettingsManager = settingsStore

  companion object {
    internal fun getSteamViewModel(activity: MonicaSteamActivity): SettingsManager = activity.steamViewModel()
  }
}
