package chat

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import app.R
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import raltatix.ru.monica.openPage
import raltatix.ru.monica.screenText
import raltatix.ru.monica.settle
import raltatix.ru.monica.startActivity
import raltatix.ru.monica.startSteam
import raltatix.ru.monica.importSteps
import raltatix.ru.monica.step
import steamreplacement.groupMessages
import steamreplacement.messages

/** The composer's attachment (issue 20): a picked picture goes to the friend through Steam's chat upload. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatAttachmentTest {
    /** The picture picker's answer: one PNG behind a content URI. */
    class Pictures : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri) = "image/png"
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf<Any>("lanterns.png", file.length())) }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        companion object { val file: File = File.createTempFile("lanterns", ".png") }
    }

    @Test
    fun aPickedPictureIsUploadedIntoTheConversation() {
        Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, Pictures.file.outputStream())
        Robolectric.setupContentProvider(Pictures::class.java, "h20.pictures")
        val steam = startSteam()
        val activity = startActivity()
        try {
            (importSteps(activity) + listOf("tap:chat", "tap:Mark", "tap:更多操作"))
                .forEach { step(activity, it, "maFile:lena_probe", steam) }
            openPage(activity, activity.getString(R.string.chat_attach_image))
            val picker = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://h20.pictures/lanterns.png")))
            settle(activity)
            openPage(activity, activity.getString(R.string.attachment_upload))
            val sent = steam.state.messages.last()
            assertTrue(sent.toString(), sent.from == "76561198100000001" && sent.to == "76561198100000002" && sent.text.endsWith("/lanterns.png"))
            assertTrue(screenText(activity), screenText(activity).contains(sent.text))
            // Into a group's room the same way: the room shows it, and its members' connections hear of it.
            listOf("tap:" + activity.getString(R.string.steam_chat_back), "tap:Harbor Crew", "tap:更多操作").forEach { step(activity, it, "maFile:lena_probe", steam) }
            openPage(activity, activity.getString(R.string.chat_attach_image))
            val groupPicker = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(groupPicker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://h20.pictures/lanterns.png")))
            settle(activity)
            openPage(activity, activity.getString(R.string.attachment_upload))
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
