package chat

import app.R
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
import raltatix.ru.monica.waitFor

/** A game's store link in the chat shows the game's name from the game metadata cache. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GameInviteTest {
    @Test
    fun aStoreLinkInTheThreadShowsTheGamesName() {
        val steam = startSteam()
        val activity = startActivity()
        try {
            (importSteps(activity) + listOf("tap:chat", "wait:Mark", "tap:Mark",
                "type:https://store.steampowered.com/app/900100/", "ime")).forEach { step(activity, it, "maFile:lena_probe", steam) }
            waitFor(activity, "Orbit Bakery") // the game metadata answer comes later
            val text = screenText(activity)
            assertTrue(text, text.lines().any { it.trim() == "Orbit Bakery" } && text.contains(activity.getString(R.string.steam_chat_open_in_store)))
        } finally {
            steam.stop()
            System.clearProperty("steam.hosts.url")
            Thread { raltatix.ru.monica.steam.data.SteamDatabase.getInstance(activity).clearAllTables() }.apply { start(); join() }
        }
    }
}
