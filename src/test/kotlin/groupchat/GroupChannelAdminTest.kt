package groupchat

import app.R
import org.junit.Assert.assertEquals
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
import steamreplacement.chatGroups

/** A group's administration: its owner creates, moves, renames and deletes rooms and changes the group's name and tagline; a member who isn't the owner is refused. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GroupChannelAdminTest {
    @Test
    fun theOwnerAdministersTheChannelsAndTheGroupsHeader() {
        val steam = startSteam()
        val activity = startActivity()
        val steps = { list: List<String> -> list.forEach { step(activity, it, "maFile:lena_probe", steam) } }
        val rooms = { id: String -> steam.state.chatGroups.first { it.groupId == id }.rooms.map { it.name } }
        try {
            val details = "tap:" + activity.getString(R.string.steam_chat_details)
            steps(importSteps(activity) + listOf("tap:chat", "wait:Bakery Club", "tap:Bakery Club", details, "tap:创建", "type:频道名称=Recipes", "tap:创建"))
            waitFor(activity) { rooms("4100002") == listOf("General", "Recipes") } // Steam answers later
            assertEquals(listOf("General", "Recipes"), rooms("4100002"))
            steps(listOf("tap:上移"))
            waitFor(activity) { rooms("4100002") == listOf("Recipes", "General") }
            assertEquals(listOf("Recipes", "General"), rooms("4100002"))
            steps(listOf("tap:重命名", "type:频道名称=Pastry", "tap:保存"))
            waitFor(activity) { rooms("4100002") == listOf("Pastry", "General") }
            assertEquals(listOf("Pastry", "General"), rooms("4100002"))
            steps(listOf("tap:删除", "tap:" + activity.getString(R.string.confirm_label)))
            waitFor(activity) { rooms("4100002") == listOf("General") }
            assertEquals(listOf("General"), rooms("4100002"))
            assertTrue(screenText(activity), !screenText(activity).contains("Pastry"))
            // The group's name and tagline.
            val edit = "tap:" + activity.getString(R.string.steam_group_edit)
            steps(listOf(edit, "type:群组名称=Bakery Guild", "type:群组简介=Fresh bread daily", "tap:保存"))
            waitFor(activity) { steam.state.chatGroups.first { it.groupId == "4100002" }.tagline == "Fresh bread daily" }
            waitFor(activity, "Fresh bread daily")
            assertEquals("Bakery Guild" to "Fresh bread daily", steam.state.chatGroups.first { it.groupId == "4100002" }.let { it.name to it.tagline })
            assertTrue(screenText(activity), screenText(activity).contains("Fresh bread daily"))
            // Lena is a member of Harbor Crew, not its owner: Steam refuses, and the channels stay.
            val back = "tap:" + activity.getString(R.string.steam_chat_back)
            steps(listOf(back, back, "tap:Harbor Crew", details, "scroll:创建", "tap:创建", "type:频道名称=Lighthouse", "tap:创建"))
            assertEquals(listOf("General", "Night runs"), rooms("4100001"))
        } finally {
            steam.stop()
            System.clearProperty("steam.hosts.url")
            Thread { raltatix.ru.monica.steam.data.SteamDatabase.getInstance(activity).clearAllTables() }.apply { start(); join() }
        }
    }
}
