package raltatix.ru.monica.steam.quickaccess

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.palette.Surface2
import app.steam.widget.WidgetRefresher
import app.steam.widget.WidgetUpdater
import widget.showConfigureScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import raltatix.ru.monica.steam.data.DatabaseLocation
import raltatix.ru.monica.steam.data.SteamSessionRepository
import raltatix.ru.monica.steam.session.domain.SteamAccountSessionHandle

/**
 * Configure activity for the Steam widgets. Lets the user pick a Steam
 * account, then either requests pinning a new widget with the choice via
 * [SteamWidgetPinReceiver.createExtras] or binds the choice to the existing
 * widget directly, and finishes with `RESULT_OK` in the latter case.
 */
class SteamWidgetConfigureActivity : ComponentActivity() {

  private var widgetId: Int = 0

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Default the result to CANCELED so any path that exits without
    // explicit confirmation falls back to letting the OS roll back the
    // pending widget add.
    setResult(RESULT_CANCELED)

    // A missing intent or extra leaves INVALID_APPWIDGET_ID, meaning no widget is bound yet.
    widgetId = intent?.getIntExtra(
      AppWidgetManager.EXTRA_APPWIDGET_ID,
      AppWidgetManager.INVALID_APPWIDGET_ID,
    ) ?: AppWidgetManager.INVALID_APPWIDGET_ID

    val isAlreadyBound = widgetId != AppWidgetManager.INVALID_APPWIDGET_ID
    // With no bound widget, only a provider the pin receiver supports can go on. Any other
    // provider closes the activity with the result still CANCELED.
    if (!isAlreadyBound &&
      !SteamWidgetPinReceiver.isSupported(intent.getStringExtra("steam_widget_provider"))
    ) {
      finish()
      return
    }

    setContent {
      Surface2 {
        showConfigureScreen(
          loadAccounts = ::loadAccounts,
          onSelected = ::completeConfiguration,
        )
      }
    }
  }

  private fun completeConfiguration(session: SteamAccountSessionHandle) {
    val location = session.store.location
    // Null unless the session's store lives in an MdbxLocation.
    val databaseId = (location as? DatabaseLocation.MdbxLocation)?.databaseId
    val providerClass = intent.getStringExtra("steam_widget_provider")
    if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
      // No bound widget yet: ask the launcher to pin one carrying the
      // chosen account.
      if (SteamWidgetPinReceiver.isSupported(providerClass)) {
        // The pin request's outcome is not checked. The activity finishes either way, leaving
        // RESULT_CANCELED, because the pinned widget gets its account from the extras.
        AppWidgetManager.getInstance(this).requestPinAppWidget(
          ComponentName(this, requireNotNull(providerClass)),
          null,
          SteamWidgetPinReceiver.createExtras(
            context = this,
            providerFullClass = providerClass,
            accountId = session.account.accountId,
            databaseId = databaseId,
          ),
        )
        finish()
        return
      }
    }
    // Bind the chosen account to the existing widget and refresh it.
    WidgetUpdater.update(
      context = applicationContext,
      appWidgetId = widgetId,
      accountId = session.account.accountId,
      databaseId = databaseId,
    )
    WidgetRefresher.refresh(applicationContext, widgetId)
    // The widget host keeps a newly added widget only when RESULT_OK comes back with its
    // EXTRA_APPWIDGET_ID.
    setResult(RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
    finish()
  }

  private suspend fun loadAccounts() =
    // Load the accounts off the main thread.
    withContext(Dispatchers.IO) {
      SteamSessionRepository.getInstance(applicationContext).refreshAll()
    }
}
