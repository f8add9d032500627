package groupchat

import android.graphics.Bitmap
import app.R
import java.io.File
import java.security.MessageDigest
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import raltatix.ru.monica.importSteps
import raltatix.ru.monica.screenText
import raltatix.ru.monica.startActivity
import raltatix.ru.monica.startSteam
import raltatix.ru.monica.step
import raltatix.ru.monica.waitFor
import steamreplacement.chatGroups

/**
 * A group's details and avatar: the details show the group's header (avatar, name, member count) and tagline
 * card; its owner taps the avatar and picks a picture, which Steam stores and serves as the group's avatar; a file that
 * is no picture is refused, and a member whose roles may not change the group gets no avatar editor.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GroupAvatarTest {
    @Test
    fun theOwnerMakesAPickedPictureTheGroupsAvatar() {
        val steam = startSteam()
        val activity = startActivity()
        val picture = File.createTempFile("avatar", ".png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val bakery = { steam.state.chatGroups.first { it.groupId == "4100002" } }
        val steps = { file: String, list: List<String> -> list.forEach { step(activity, it, file, steam) } }
        try {
            val details = "tap:" + activity.getString(R.string.steam_chat_details)
            steps("maFile:lena_probe", importSteps(activity) + listOf("tap:chat", "wait:Bakery Club", "tap:Bakery Club", details))
            waitFor(activity, "2 位成员")
            assertTrue(screenText(activity), screenText(activity).contains("2 位成员"))
            // Her maFile is no picture: refused before anything is sent, the group keeps its members' avatars.
            steps("maFile:lena_probe", listOf("tap:更换群组头像"))
            assertEquals("Steam chat accepts only images and videos", ShadowToast.getTextOfLatestToast())
            assertEquals("", bakery().avatarSha)
            steps(picture.path, listOf("tap:更换群组头像"))
            val sha = MessageDigest.getInstance("SHA-1").digest(picture.readBytes()).joinToString("") { "%02x".format(it) }
            waitFor(activity) { bakery().avatarSha == sha } // the upload ends later
            assertEquals(sha, bakery().avatarSha)
            val served = OkHttpClient().newCall(Request.Builder().url("${steam.url}/${sha}_full.jpg").header("X-Forwarded-Host", "avatars.steamstatic.com").build())
                .execute().use { it.body!!.bytes() }
            assertArrayEquals(picture.readBytes(), served)
            // Lena is a Deckhand of Harbor Crew, whose role may not change the group: no avatar editor; its tagline shows.
            val back = "tap:" + activity.getString(R.string.back)
            steps("maFile:lena_probe", listOf(back, back, "tap:Harbor Crew", details))
            listOf("3 位成员", "Night boats, lanterns and the late tide").forEach { waitFor(activity, it) }
            val screen = screenText(activity)
            assertTrue(screen, screen.contains("3 位成员") && screen.contains("Night boats, lanterns and the late tide"))
            assertFalse(screen, screen.contains("更换群组头像"))
        } finally {
            steam.stop()
            System.clearProperty("steam.hosts.url")
            Thread { raltatix.ru.monica.steam.data.SteamDatabase.getInstance(activity).clearAllTables() }.apply { start(); join() }
        }
    }
}
