package notices

import android.os.Looper
import app.account.Account
import app.notify.SteamNotificationClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import raltatix.ru.monica.startSteam

/** The chat page's notices of unread Steam notifications, fetched from the Steam replacement, and the read marks. */
@RunWith(RobolectricTestRunner::class)
class SteamNoticesTest {
    private val steam = startSteam()
    private val lena = steam.state.account("lena_probe").let { Account(1, it.steamId, it.accountName, accessToken = it.accessToken) }

    @After fun stop() = steam.stop()

    private fun notices(): List<String> {
        val viewModel = SteamNoticeViewModel(RuntimeEnvironment.getApplication(), ioDispatcher = Dispatchers.Unconfined)
        viewModel.bindAccount(lena)
        shadowOf(Looper.getMainLooper()).idle()
        return runBlocking { withTimeout(5000) { listOf(viewModel.events.first()) + viewModel.events.first() } }
    }

    @Test fun unreadNoticesAndReadMarks() {
        assertEquals(listOf("1 个新的好友邀请", "1 条未读 Steam 通知"), notices())
        val client = SteamNotificationClient()
        client.markNotificationsRead(lena, listOf(" 9002", "9002"))
        val after = client.fetchNotifications(lena)
        assertEquals(1, after.unreadCount)
        assertEquals(1, after.inviteCount)
        // A bad id is refused before anything is sent; an unknown token is refused by Steam.
        runCatching { client.markNotificationsRead(lena, listOf("9001", "x")) }.also { assertEquals(true, it.isFailure) }
        assertEquals(1, client.fetchNotifications(lena).unreadCount)
        assertEquals(true, runCatching { client.fetchNotifications(lena.copy(accessToken = "nobody")) }.isFailure)
    }
}
