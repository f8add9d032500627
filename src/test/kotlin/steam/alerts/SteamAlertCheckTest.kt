package steam.alerts

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import app.R
import app.alertdecision.AlertCategory
import app.belnenex.BelneNexRepository
import belnenex.SteamAlertStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import raltatix.ru.monica.importSteps
import raltatix.ru.monica.startActivity
import raltatix.ru.monica.startSteam
import raltatix.ru.monica.step

/** The background alert check: the alarm that the app's start sets broadcasts to the alert receiver, which posts an imported account's pending Steam notifications. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SteamAlertCheckTest {
    private val steam = startSteam()
    private val activity = startActivity()

    @After fun stop() = steam.stop()

    @Test fun theAlarmPostsTheAccountsSteamAlert() {
        importSteps(activity).forEach { step(activity, it, "maFile:lena_probe", steam) }
        runBlocking { BelneNexRepository(activity).setAlertsEnabled(true) }
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(activity.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!.operation!!.send()
        // The check runs off the main thread; its state is saved after the notification is posted.
        val store = SteamAlertStore(activity)
        repeat(600) { if (runBlocking { store.settings.first() }.lastNotifiedAt == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) } }
        val posted = shadowOf(activity.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(activity.getString(R.string.privateAlertTitle), posted.single().extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // Lena's unread Steam notifications were counted, and her imported session was judged valid.
        val categories = runBlocking { store.settings.first() }.lastState.categories
        assertTrue(categories.toString(), AlertCategory.STEAM_NOTIFICATIONS in categories && AlertCategory.EXPIRED_AUTHENTICATORS !in categories)
    }
}
