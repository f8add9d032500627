package steam.consent

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.account.AccountRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import raltatix.ru.monica.steam.data.SteamDatabase
import state.SecurityManager
import steam.consent.ui.MaFileRequestActivity
import transfer.MaFileCodec

/** Another app's maFile request: the user allows one account, and its maFile is served through the one-shot hand-off URI. */
@RunWith(RobolectricTestRunner::class)
class MaFileRequestTest {
    private val maFile = """{"shared_secret":"hqnh1A5YqI58DsOuraDD5OTnUQk=","identity_secret":"MONA4DPI8tqoOQAkrokLaDe3LRQ=","account_name":"lena_probe","device_id":"android:1","steamid":"76561198100000001"}"""

    private fun request(id: String) = Intent(MaFileRequestActivity.ACTION).setClass(RuntimeEnvironment.getApplication(), MaFileRequestActivity::class.java)
        .putExtra(MaFileRequestActivity.EXTRA_REQUEST_CODE, 1).putExtra(MaFileRequestActivity.EXTRA_REQUEST_ID, id)

    private fun tap(activity: Activity, text: String) {
        fun root(view: View): ViewRootForTest? = view as? ViewRootForTest ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        repeat(50) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        val nodes = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true)
        val node = nodes.lastOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            ?: error("no '$text' in " + nodes.map { it.config.getOrNull(SemanticsProperties.Text) })
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun anAllowedRequestHandsTheChosenMaFileOnceAndAMalformedOneIsCancelled() {
        val context = RuntimeEnvironment.getApplication()
        val repository = AccountRepository(SteamDatabase.getInstance(context).accountDao(), SecurityManager(context))
        Thread { runBlocking { repository.importAccount(MaFileCodec.parse(maFile)!!) } }.apply { start(); join() }
        try {
            val activity = Robolectric.buildActivity(MaFileRequestActivity::class.java, request("0f8fad5b-d9cb-469f-a165-70867728950e")).setup().get()
            tap(activity, "lena_probe")
            tap(activity, activity.getString(app.R.string.mafile_request_allow))
            val result = shadowOf(activity)
            assertEquals(Activity.RESULT_OK, result.resultCode)
            val uri = result.resultIntent.data!!
            assertEquals("raltatix.ru.monica.mafile-handoff", uri.authority)
            // The provider serves the chosen account's maFile there (Robolectric's pipes carry no bytes, so its size is read).
            context.contentResolver.query(uri, null, null, null, null)!!.use { cursor ->
                cursor.moveToFirst()
                assertEquals("steam-account.maFile", cursor.getString(0))
                assertEquals(maFile.toByteArray().size.toLong(), cursor.getLong(1))
            }

            // An id that is not a canonical UUID is refused before anything is shown.
            val refused = Robolectric.buildActivity(MaFileRequestActivity::class.java, request("0F8FAD5B-D9CB-469F-A165-70867728950E")).setup().get()
            assertEquals(Activity.RESULT_CANCELED, shadowOf(refused).resultCode)
        } finally {
            Thread { SteamDatabase.getInstance(context).clearAllTables() }.apply { start(); join() }
        }
    }
}
