package chat

import app.R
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

/**
 * The chat's panels of the first commit: 新聊天 lists the friends in a row, the friend of a pinned
 * conversation first and the 添加 tile last, a tap opening the friend's conversation; a conversation's message search
 * finds a message and a tap on it goes back to the thread.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatPanelsTest {
    @Test
    fun theNewChatRowPutsThePinnedFriendFirstAndTheSearchFindsAMessage() {
        val steam = startSteam()
        val activity = startActivity()
        val steps = { list: List<String> -> list.forEach { step(activity, it, "maFile:lena_probe", steam) } }
        val back = "tap:" + activity.getString(R.string.back)
        try {
            steps(importSteps(activity) + listOf("tap:chat", "wait:Ivo", "tap:Ivo", "tap:" + activity.getString(R.string.steam_chat_details), "tap:" + activity.getString(R.string.steam_chat_pin), back, back))
            steps(listOf("tap:" + activity.getString(R.string.steam_chat_new)))
            val row = screenText(activity).substringAfter(activity.getString(R.string.steam_chat_friends))
            assertTrue(row, row.indexOf("Ivo") in 0 until row.indexOf("Mark") && row.indexOf("Mark") < row.indexOf("Sana") && row.indexOf("Sana") < row.indexOf("添加"))
            steps(listOf("tap:Sana", "tap:" + activity.getString(R.string.steam_chat_search), "type:搜索消息=season"))
            waitFor(activity, "Happy new season!")
            assertTrue(screenText(activity), screenText(activity).contains("Happy new season!"))
            steps(listOf("tap:Happy new season!"))
            val thread = screenText(activity)
            assertTrue(thread, thread.contains("Happy new season!") && thread.contains(activity.getString(R.string.steam_chat_details)))
        } finally {
            steam.stop()
            System.clearProperty("steam.hosts.url")
            Thread { raltatix.ru.monica.steam.data.SteamDatabase.getInstance(activity).clearAllTables() }.apply { start(); join() }
        }
    }
}
