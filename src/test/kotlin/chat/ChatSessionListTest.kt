package chat

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import raltatix.ru.monica.importSteps
import raltatix.ru.monica.screenText
import raltatix.ru.monica.startActivity
import raltatix.ru.monica.startSteam
import raltatix.ru.monica.step
import raltatix.ru.monica.waitFor

/** The chat page's session list: a list that Steam refuses shows its error with the list's refresh, which loads it again. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatSessionListTest {
    @Test
    fun theListsRefreshLoadsTheConversationsAgain() {
        val steam = startSteam()
        val activity = startActivity()
        try {
            importSteps(activity).forEach { step(activity, it, "maFile:lena_probe", steam) }
            // Steam refuses Lena's token for a while.
            val lena = steam.state.account("lena_probe")
            val token = lena.accessToken
            lena.accessToken = "revoked"
            step(activity, "tap:chat", "maFile:lena_probe", steam)
            val refresh = activity.getString(app.R.string.sessionListIconDescription)
            // Mark's conversation (his SteamID: the friend list was refused too).
            val mark = "76561198100000002"
            waitFor(activity, refresh)
            assertTrue(screenText(activity), screenText(activity).contains(refresh) && !screenText(activity).contains(mark))
            lena.accessToken = token
            step(activity, "tap:$refresh", "maFile:lena_probe", steam)
            waitFor(activity, mark)
        } finally {
            steam.stop()
            System.clearProperty("steam.hosts.url")
            Thread { raltatix.ru.monica.steam.data.SteamDatabase.getInstance(activity).clearAllTables() }.apply { start(); join() }
        }
    }
}
