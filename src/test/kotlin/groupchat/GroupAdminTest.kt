package groupchat

import android.content.ClipboardManager
import app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import steamreplacement.GroupAdmin
import steamreplacement.chatGroupAdmin
import steamreplacement.chatGroups

/**
 * The group admin screen: its owner opens it from the group's details, sees the members, gives one a
 * role, bans her (she leaves the members and shows under the bans), lifts the ban, makes an invite link and copies it,
 * creates, renames and deletes a role and turns a role's permission on; a member whose role may remove members but not invite is refused a link.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GroupAdminTest {
    @Test
    fun theOwnerBansAMemberAndMakesAnInviteLink() {
        val steam = startSteam()
        val activity = startActivity()
        val steps = { list: List<String> -> list.forEach { step(activity, it, "maFile:lena_probe", steam) } }
        val admin = { id: String -> steam.state.chatGroupAdmin[id] ?: GroupAdmin() }
        try {
            val details = "tap:" + activity.getString(R.string.steam_chat_details)
            val open = "tap:" + activity.getString(R.string.steam_group_admin)
            steps(importSteps(activity) + listOf("tap:chat", "wait:Bakery Club", "tap:Bakery Club", details, "scroll:群组管理", open))
            waitFor(activity, "76561198100000012")
            assertTrue(screenText(activity), screenText(activity).contains("群成员") && screenText(activity).contains("76561198100000012"))
            // The owner's own row has no actions: the first 角色 and 封禁 are Sana's.
            steps(listOf("tap:角色", "tap:Baker", "tap:完成"))
            waitFor(activity) { admin("4100002").memberRoles["76561198100000012"] == listOf("7002") } // Steam answers later
            assertEquals(listOf("7002"), admin("4100002").memberRoles["76561198100000012"])
            steps(listOf("tap:封禁", "tap:确认", "scroll:解除"))
            assertEquals(listOf("76561198100000012"), admin("4100002").bans.map { it.steamId })
            assertFalse(steam.state.chatGroups.first { it.groupId == "4100002" }.members.contains("76561198100000012"))
            steps(listOf("tap:解除"))
            waitFor(activity) { admin("4100002").bans.isEmpty() }
            assertEquals(emptyList<Any>(), admin("4100002").bans)
            steps(listOf("scroll:分享链接", "tap:生成", "tap:生成", "tap:分享"))
            val code = admin("4100002").links.single().code
            val clip = activity.getSystemService(ClipboardManager::class.java)!!.primaryClip?.getItemAt(0)?.text?.toString()
            assertEquals("https://s.team/chat/$code", clip)
            // With Sana gone, the first 角色 is the roles' own: a new role, Baker renamed, then deleted.
            steps(listOf("back", open, "tap:角色", "type:角色名称=Pastry Chef", "tap:保存", "tap:重命名", "type:角色名称=Head Baker", "tap:保存"))
            waitFor(activity) { admin("4100002").roles.map { it.name } == listOf("Head Baker", "Pastry Chef") }
            assertEquals(listOf("Head Baker", "Pastry Chef"), admin("4100002").roles.map { it.name })
            steps(listOf("tap:删除", "tap:确认"))
            waitFor(activity) { admin("4100002").roles.map { it.name } == listOf("Pastry Chef") }
            assertEquals(listOf("Pastry Chef"), admin("4100002").roles.map { it.name })
            // A tap on the role opens its permissions: 邀请成员 turned on and saved, Steam holds it.
            steps(listOf("tap:Pastry Chef", "tap:邀请成员", "tap:保存"))
            waitFor(activity) { admin("4100002").roles.single().canInvite }
            assertTrue(admin("4100002").roles.single().canInvite)
            // Lena is a Deckhand of Harbor Crew: she may remove members, not invite, and Steam refuses her link.
            val back = "tap:" + activity.getString(R.string.steam_chat_back)
            steps(listOf("back", back, back, "tap:Harbor Crew", details, "scroll:群组管理", open, "scroll:分享链接", "tap:生成", "tap:生成"))
            assertEquals(emptyList<Any>(), admin("4100001").links)
        } finally {
            steam.stop()
            System.clearProperty("steam.hosts.url")
            Thread { raltatix.ru.monica.steam.data.SteamDatabase.getInstance(activity).clearAllTables() }.apply { start(); join() }
        }
    }
}
