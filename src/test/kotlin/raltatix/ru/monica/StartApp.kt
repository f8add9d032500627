package raltatix.ru.monica

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.backup.PasswordStore
import state.SecurityManager
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start (README): runs the main activity, opens the dock page that `-Dstart.page=` names, saves
 * target/start.png and prints the text of the screen. Not a test (mvn test runs *Test only).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w393dp-h851dp")
class StartApp {
    @Test
    fun start() {
        val activity = startActivity()
        System.getProperty("start.page")?.takeIf { it.isNotBlank() }?.let { openPage(activity, it) }
        // target/test-classes/robolectric.properties: the PNG goes beside test-classes, in target/.
        val png = File(File(javaClass.classLoader!!.getResource("robolectric.properties").toURI()).parentFile.parentFile, "start.png")
        val bitmap = draw(activity)
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("PNG: $png\n" + screenText(activity))
    }
}

/**
 * Starts the activity as a phone before Android 12 would show it: the host's framework has no wallpaper
 * palette, so dynamic colour is turned off first, through the app's own settings store. A master password
 * is set (unless a test set one), so the start opens past the startup gate's first-start setup.
 */
internal fun startActivity(): MonicaSteamActivity {
    runBlocking { PasswordStore(RuntimeEnvironment.getApplication()).setOptionP(false) }
    // A first start asks for a master password to be set (the startup gate): the start has one already.
    SecurityManager(RuntimeEnvironment.getApplication()).run { if (!isMasterPasswordSet()) setMasterPassword("start-password") }
    return Robolectric.buildActivity(MonicaSteamActivity::class.java).setup().get().also(::settle)
}

/** Runs the main looper (frames, effects) until the screen's text has stayed the same for a while. */
internal fun settle(activity: MonicaSteamActivity) {
    var last = ""
    var same = 0
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        Thread.sleep(20) // lets the IO dispatchers (DataStore, databases) deliver
        draw(activity) // a page switched in shows no text until the window draws (see draw)
        val now = screenText(activity)
        same = if (now == last) same + 1 else 0
        last = now
        if (same >= 10 && now.isNotEmpty()) return
    }
}

/**
 * Draws the window into a bitmap. Here (Robolectric, native graphics) a change that only Compose's
 * own measure pass picks up, such as a page's Scaffold content after a dock switch, is measured and
 * laid out when the window draws; until then the semantics tree holds the page as an empty box.
 */
internal fun draw(activity: MonicaSteamActivity): Bitmap {
    val root = activity.window.decorView
    return Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
}

/** Clicks the dock item (or any clickable) whose text is [page] or, for a dock tab's name (Library), its label. */
internal fun openPage(activity: MonicaSteamActivity, page: String) {
    val tabs = mapOf("token" to app.R.string.tab_token, "library" to app.R.string.tab_library,
        "store" to app.R.string.tab_store, "chat" to app.R.string.tab_chat, "settings" to app.R.string.tab_settings)
    val name = tabs[page.lowercase()]?.let(activity::getString) ?: page
    val node = nodes(activity).firstOrNull { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null && texts(n).any { it.equals(name, ignoreCase = true) }
    } ?: error("no clickable '$name' on the screen:\n" + screenText(activity))
    node.config[SemanticsActions.OnClick].action!!.invoke()
    settle(activity)
}

/** The text on the screen: one line per semantics node that carries any, indented by depth. */
internal fun screenText(activity: MonicaSteamActivity): String =
    roots(activity.window.decorView).joinToString("\n") { r -> lines(r.semanticsOwner.rootSemanticsNode, 0) }

private fun lines(node: SemanticsNode, depth: Int): String {
    val own = texts(node).takeIf { it.isNotEmpty() }?.joinToString(" | ", "  ".repeat(depth))
    return (listOfNotNull(own) + node.children.map { lines(it, depth + 1) }.filter { it.isNotEmpty() }).joinToString("\n")
}

private fun texts(node: SemanticsNode): List<String> =
    (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        node.config.getOrNull(SemanticsProperties.EditableText)?.text +
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).filterNotNull()

private fun nodes(activity: MonicaSteamActivity): List<SemanticsNode> {
    fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
    return roots(activity.window.decorView).flatMap { all(it.semanticsOwner.rootSemanticsNode) }
}

private fun roots(view: View): List<ViewRootForTest> =
    (if (view is ViewRootForTest) listOf(view) else emptyList()) +
        ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
