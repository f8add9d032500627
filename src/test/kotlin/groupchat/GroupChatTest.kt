package groupchat

import app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import raltatix.ru.monica.screenText
import raltatix.ru.monica.startActivity
import raltatix.ru.monica.startSteam
import raltatix.ru.monica.importSteps
import raltatix.ru.monica.step
import steamreplacement.groupMessages

/** The chat page's group chats (issue 20), against the Steam replacement's IChatRoomService. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GroupChatTest {
    @Test
    fun chatPageListsTheAccountsGroupsOpensOneAndSendsToIt() {
        val steam = startSteam()
        val activity = startActivity()
        try {
            (importSteps(activity) + listOf("tap:chat"))
                .forEach { step(activity, it, "maFile:lena_probe", steam) }
            val list = screenText(activity)
            assertTrue(list, list.contains("Harbor Crew") && list.contains("Bakery Club"))
            listOf("tap:Harbor Crew", "type:Lanterns ready", "ime").forEach { step(activity, it, "maFile:lena_probe", steam) }
            val room = screenText(activity)
            assertTrue(room, listOf("Crew meets at the first dock.", "I bring the lanterns.", "Lanterns ready").all(room::contains))
            assertEquals("76561198100000001" to "Lanterns ready", steam.state.groupMessages.last().let { it.from to it.text })
        } finally {
            steam.stop()
            System.clearProperty("steam.hosts.url")
            Thread { raltatix.ru.monica.steam.data.SteamDatabase.getInstance(activity).clearAllTables() }.apply { start(); join() }
        }
    }
}
