package chat

import android.graphics.Bitmap
import app.R
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import raltatix.ru.monica.answerPicker
import raltatix.ru.monica.openPage
import raltatix.ru.monica.screenText
import raltatix.ru.monica.startActivity
import raltatix.ru.monica.startSteam
import raltatix.ru.monica.importSteps
import raltatix.ru.monica.step
import raltatix.ru.monica.waitFor
import steamreplacement.groupMessages
import steamreplacement.messages

/** The composer's attachment: a picked picture goes to the friend through Steam's chat upload. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatAttachmentTest {
    @Test
    fun aPickedPictureIsUploadedIntoTheConversation() {
        // The picture picker's answer: one PNG, handed on as Android's picker does (a content URI).
        val picture = File(kotlin.io.path.createTempDirectory("pictures").toFile(), "lanterns.png")
        Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, picture.outputStream())
        val steam = startSteam()
        val activity = startActivity()
        try {
            (importSteps(activity) + listOf("tap:chat", "wait:Mark", "tap:Mark", "tap:更多操作"))
                .forEach { step(activity, it, "maFile:lena_probe", steam) }
            openPage(activity, activity.getString(R.string.chat_attach_image))
            answerPicker(activity, shadowOf(activity).nextStartedActivityForResult.intent, picture)
            openPage(activity, activity.getString(R.string.attachment_upload))
            waitFor(activity, "/lanterns.png") // the upload and the message it sends end later; the thread then shows the link
            val sent = steam.state.messages.last()
            assertTrue(sent.toString(), sent.from == "76561198100000001" && sent.to == "76561198100000002" && sent.text.endsWith("/lanterns.png"))
            assertTrue(screenText(activity), screenText(activity).contains(sent.text))
            // Into a group's room the same way: the room shows it, and its members' connections hear of it.
            listOf("tap:" + activity.getString(R.string.steam_chat_back), "wait:Harbor Crew", "tap:Harbor Crew", "tap:更多操作").forEach { step(activity, it, "maFile:lena_probe", steam) }
            openPage(activity, activity.getString(R.string.chat_attach_image))
            answerPicker(activity, shadowOf(activity).nextStartedActivityForResult.intent, picture)
            openPage(activity, activity.getString(R.string.attachment_upload))
            waitFor(activity, "/lanterns.png")
            val posted = steam.state.groupMessages.last()
            assertTrue(posted.toString(), posted.chatId == "5100001" && posted.from == "76561198100000001" && posted.text.endsWith("/lanterns.png"))
            assertTrue(screenText(activity), screenText(activity).contains(posted.text))
        } finally {
            steam.stop()
            System.clearProperty("steam.hosts.url")
            Thread { raltatix.ru.monica.steam.data.SteamDatabase.getInstance(activity).clearAllTables() }.apply { start(); join() }
        }
    }
}
