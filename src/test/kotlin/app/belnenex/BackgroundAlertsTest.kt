package app.belnenex

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import app.R
import app.alertdecision.AlertCategory
import app.alertdecision.BatchOutcome
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import raltatix.ru.monica.steam.friends.chat.background.data.DrabeRixBackgroundService
import steam.chat.background.ChatBackgroundPrefs

@RunWith(RobolectricTestRunner::class)
class BackgroundAlertsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Test
    fun wishlistAlertNamesThreeGamesAndNeedsThePermission() {
        val discounts = BatchOutcome(setOf(AlertCategory.WISHLIST_DISCOUNTS), listOf("A", "B", "C", "D"))
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        AlertNotifier.showNotification(app, discounts)
        assertEquals(0, notifications.size())

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        AlertNotifier.showNotification(app, discounts)
        val shown = notifications.getNotification(8073)
        assertEquals(app.getString(R.string.wishlistDiscountTitle), shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("A、B、C", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertNotNull(shown.publicVersion)
        assertNotNull(shown.contentIntent)

        // Any other category in the batch gives the private generic alert, replacing the last one.
        AlertNotifier.showNotification(app, BatchOutcome(setOf(AlertCategory.WISHLIST_DISCOUNTS, AlertCategory.STEAM_NOTIFICATIONS), listOf("A")))
        assertEquals(1, notifications.size())
        assertEquals(app.getString(R.string.privateAlertTitle), notifications.getNotification(8073).extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun bootStartsTheChatServiceWithItsNotificationWhenEnabled() {
        runBlocking { ChatBackgroundPrefs(app).setEnabled(true) }
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        var started: Intent? = null
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(app).peekNextStartedService()
            if (started != null) break
            Thread.sleep(20)
        }
        assertEquals(DrabeRixBackgroundService::class.java.name, started?.component?.className)
        // The started service keeps the chat alive under an ongoing notification.
        val service = Robolectric.buildService(DrabeRixBackgroundService::class.java, started).create().startCommand(0, 1).get()
        val ongoing = shadowOf(service).lastForegroundNotification
        assertEquals(app.getString(R.string.chatBackgroundTitle), ongoing.extras.getString(Notification.EXTRA_TITLE))
    }
}
