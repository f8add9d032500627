package raltatix.ru.monica

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.backup.LocalDav
import app.backup.PasswordStore
import app.mivera.crypto.MiveraCrypto
import app.mivera.crypto.MiveraCrypto.SymmetricCryptoKey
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import org.json.JSONObject
import steam.library.FolderDocumentsProvider
import steamreplacement.SteamReplacement
import stubs.graph.GraphStandIn
import stubs.mivera.MiveraStandIn
import steamreplacement.messages

/**
 * The start (README): runs the Steam replacement (stubs/steam) with its data file and points the app's Steam hosts at
 * it, and the cloud vault replacement (stubs/mivera), runs the main activity, opens the dock page that `-Dstart.page=` names, takes the steps of `-Dstart.steps=`,
 * saves target/start.png and prints the text of the screen (and a toast) after each step. Not a test (mvn test runs *Test only).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w393dp-h851dp")
class StartApp {
    @Test
    fun start() {
        val steam = startSteam()
        // The cloud vault replacement (stubs/mivera) holds one login for its account; -Dstart.mivera.port= gives its port.
        val (mivera, miveraKey) = startMivera(MIVERA_EMAIL, Integer.getInteger("start.mivera.port", 0))
        val seal = { text: String -> MiveraCrypto.encrypt(text, miveraKey) }
        mivera.storeCipher(MIVERA_EMAIL, JSONObject().put("type", 1).put("name", seal("Harbor mail"))
            .put("login", JSONObject().put("username", seal("lena")).put("password", seal("lanterns"))))
        println("== the cloud vault replacement: ${mivera.url}, $MIVERA_EMAIL, password correct horse")
        // A folder for the OneDrive (-Dstart.onedrive=) or the WebDAV server (-Dstart.webdav=, its files under dav/; -Dstart.webdav.port=) of the tests' replacements.
        val graph = System.getProperty("start.onedrive")?.let { GraphStandIn(File(it)).start().also { graph -> System.setProperty("monica.graph.url", graph.url) } }
        val dav = System.getProperty("start.webdav")?.let { LocalDav(File(it), Integer.getInteger("start.webdav.port", 0)).also { dav -> println("== the WebDAV server: ${dav.url}, ann / pw") } }
        wifi(RuntimeEnvironment.getApplication())
        val sentBefore = steam.state.messages.size
        val activity = startActivity()
        System.getProperty("start.page")?.takeIf { it.isNotBlank() }?.let { openPage(activity, it) }
        val steps = System.getProperty("start.steps").orEmpty().split('|').filter { it.isNotBlank() }
        steps.forEachIndexed { i, step ->
            println("== $step")
            // A picker that a `pick:` step answers next stays open until then.
            val file = if (steps.getOrNull(i + 1)?.startsWith("pick:") == true) "" else System.getProperty("start.file") ?: "maFile:${steam.state.accounts.first().accountName}"
            val toasts = ShadowToast.shownToastCount()
            step(activity, step, file, steam)
            println(screenText(activity))
            if (ShadowToast.shownToastCount() > toasts) println("        (toast) " + ShadowToast.getTextOfLatestToast())
        }
        // Work that the steps started (a download, a bulk run) goes on in the background, as on a phone: it ends first (or 10 s pass).
        val work = androidx.work.WorkManager.getInstance(activity)
        for (i in 1..10) if (work.getWorkInfos(androidx.work.WorkQuery.fromStates(androidx.work.WorkInfo.State.RUNNING, androidx.work.WorkInfo.State.ENQUEUED)).get()
                .none { it.periodicityInfo == null && it.initialDelayMillis == 0L }) break else settle(activity)
        // target/test-classes/robolectric.properties: the PNG goes beside test-classes, in target/.
        val png = File(File(javaClass.classLoader!!.getResource("robolectric.properties").toURI()).parentFile.parentFile, "start.png")
        val bitmap = draw(activity)
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("PNG: $png\n== the screen\n" + screenText(activity))
        println("== messages the Steam replacement received\n" + steam.state.messages.drop(sentBefore).joinToString("\n"))
        println("== items the cloud vault replacement holds\n" + mivera.ciphers(MIVERA_EMAIL).joinToString("\n") { MiveraCrypto.decrypt(it.getString("name"), miveraKey) })
        steam.stop()
        mivera.stop()
        graph?.stop()
        dav?.stop()
    }
}

private const val MIVERA_EMAIL = "lena@mivera.invalid"

/** Starts the cloud vault replacement with the account [email] (password `correct horse`) as a client registers it: the password's hash, and its item key sealed under the master key, which it answers. */
internal fun startMivera(email: String, port: Int = 0): Pair<MiveraStandIn, SymmetricCryptoKey> {
    val server = MiveraStandIn(port).start()
    val accountKey = MiveraCrypto.generateKey()
    val masterKey = MiveraCrypto.makeMasterKey("correct horse", email, 5000)
    server.register(email, MiveraCrypto.hashMasterPassword(masterKey, "correct horse"), MiveraCrypto.encryptBytes(accountKey.toBytes(), MiveraCrypto.stretch(masterKey)), 5000)
    return server to accountKey
}

/** Starts the Steam replacement on a loopback port and points every Steam host of the app at it (and the built-in resolvers at this machine). */
internal fun startSteam(): SteamReplacement =
    SteamReplacement().start().also { System.setProperty("steam.hosts.url", it.url); System.setProperty("steam.dns.server", "127.0.0.1") }

/**
 * One step of the start: `tap:TEXT` taps a clickable with that text (a dock tab's name: its label), `type:TEXT` types
 * into the first text field, `type:LABEL=TEXT` into the field showing LABEL, `ime` runs the keyboard action of the
 * first text field, `scroll:TEXT` scrolls the last scrollable list down until TEXT shows, `wait:TEXT` waits until TEXT shows
 * (the result of work that a step started), `back` presses back. A system picker that the app opens (a document or a picture) is answered
 * with [file]: a path, or `maFile:NAME`, the maFile of the data file's account NAME; with a blank [file] it stays open for the
 * step `pick:FILE`, which answers it with FILE (see [answerPicker]).
 */
internal fun step(activity: MonicaSteamActivity, step: String, file: String, steam: SteamReplacement) {
    val (verb, argument) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
    when (verb) {
        "tap" -> openPage(activity, argument)
        "type" -> {
            val (label, text) = if ('=' in argument) argument.substringBefore('=') to argument.substringAfter('=') else null to argument
            editable(activity, label).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        }
        "ime" -> editable(activity, null).config[SemanticsActions.OnImeAction].action!!.invoke()
        "grant" -> shadowOf(activity.application).grantPermissions(argument) // the user allows a permission (e.g. android.permission.RECORD_AUDIO)
        "scroll" -> for (i in 1..30) {
            if (screenText(activity).contains(argument)) break
            nodes(activity).last { it.config.getOrNull(SemanticsActions.ScrollBy) != null }.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 300f)
            settle(activity)
        }
        "back" -> {
            val top = windows(activity).last()
            if (top === activity.window.decorView) activity.onBackPressedDispatcher.onBackPressed()
            else listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { top.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        }
        "wait" -> return waitFor(activity, argument)
        "pick" -> return answerPicker(activity, shadowOf(activity).nextStartedActivityForResult?.intent ?: error("no picker is open for '$step'"), picked(argument, steam))
        else -> error("unknown step '$step'")
    }
    settle(activity)
    shadowOf(activity).peekNextStartedActivityForResult()?.let { started ->
        // A permission request is answered as the host's permissions stand (a test grants them first).
        if (started.intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) {
            shadowOf(activity).nextStartedActivityForResult
            val names = started.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, names.map { activity.checkSelfPermission(it) }.toIntArray()))
            return settle(activity)
        }
        if (file.isNotBlank()) answerPicker(activity, shadowOf(activity).nextStartedActivityForResult.intent, picked(file, steam))
    }
}

/** The file that the start's [file] names: a path, or `maFile:NAME`, the maFile of the data file's account NAME. */
private fun picked(file: String, steam: SteamReplacement): File =
    if (file.startsWith("maFile:")) {
        File.createTempFile(file.removePrefix("maFile:"), ".maFile").apply { writeText(steam.state.account(file.removePrefix("maFile:")).maFile()) }
    } else File(file)

/**
 * Answers the system picker that the app started ([picker]) as Android's does, with [file] served by a documents
 * provider of this machine's files ([FolderDocumentsProvider]): a folder pick (`ACTION_OPEN_DOCUMENT_TREE`) with the
 * folder's document tree, a new document (`ACTION_CREATE_DOCUMENT`) with the document of its suggested name in [file]
 * where that is a folder, any other pick (a document, a picture) with [file]'s `content://` document.
 */
internal fun answerPicker(activity: MonicaSteamActivity, picker: Intent, file: File) {
    val document = if (picker.action == Intent.ACTION_CREATE_DOCUMENT && file.isDirectory) File(file, picker.getStringExtra(Intent.EXTRA_TITLE) ?: "document") else file
    val uri = FolderDocumentsProvider.serve(document, tree = picker.action == Intent.ACTION_OPEN_DOCUMENT_TREE)
    shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION))
    settle(activity)
}

/** The device's network as a phone's on Wi-Fi: connected, validated, unmetered (work with a network constraint runs on it). */
internal fun wifi(context: Context) {
    val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
    shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also { network ->
        shadowOf(network).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED, NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
            NetworkCapabilities.NET_CAPABILITY_TRUSTED, NetworkCapabilities.NET_CAPABILITY_NOT_VPN, NetworkCapabilities.NET_CAPABILITY_NOT_METERED).forEach { shadowOf(network).addCapability(it) }
    })
}

/** The steps of the token page's own maFile import (its picker is answered with the start's file), until the page shows the imported account's code. */
internal fun importSteps(activity: MonicaSteamActivity): List<String> =
    listOf("tap:token", "tap:" + activity.getString(app.R.string.steam_home_add_account), "tap:" + activity.getString(app.R.string.steam_home_pick_mafile),
        "wait:" + activity.getString(app.R.string.totpProgressDescription))

private fun editable(activity: MonicaSteamActivity, label: String?): SemanticsNode =
    nodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        .firstOrNull { label == null || texts(it).any { text -> text.contains(label, ignoreCase = true) } }
        ?: error("no text field${label?.let { " showing '$it'" }.orEmpty()} on the screen:\n" + screenText(activity))

/**
 * Starts the activity as a phone before Android 12 would show it: the host's framework has no wallpaper
 * palette, so dynamic colour is turned off first, through the app's own settings store. A master password
 * is set (unless a test set one), so the start opens past the startup gate's first-start setup.
 */
internal fun startActivity(): MonicaSteamActivity {
    runBlocking { PasswordStore(RuntimeEnvironment.getApplication()).setOptionP(false) }
    // A first start asks for a master password to be set (the startup gate): the start has one already.
    SecurityManager(RuntimeEnvironment.getApplication()).run { if (!isMasterPasswordSet()) setMasterPassword("start-password") }
    // Robolectric's native graphics look their JNI classes up at their first use, and a first use off the main thread
    // (an image decoded on IO) aborts the process: the start makes that first use here.
    File.createTempFile("start", ".png").also { png ->
        png.outputStream().use { Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        java.io.FileInputStream(png).use { android.graphics.BitmapFactory.decodeFileDescriptor(it.fd) }
    }
    // On a device the manifest's androidx.startup provider starts WorkManager with the process; Robolectric runs no provider.
    if (!androidx.work.WorkManager.isInitialized()) androidx.work.WorkManager.initialize(RuntimeEnvironment.getApplication(), androidx.work.Configuration.Builder().build())
    // Robolectric empties the main looper after each test. Compose's main dispatcher (one for the JVM) may have been waiting
    // there for its dispatch when an earlier test ended: it would wait for good, running none of its tasks again (no page
    // would leave its blank loading screen), so it dispatches anew.
    val ui = androidx.compose.ui.platform.AndroidUiDispatcher.Main[kotlin.coroutines.ContinuationInterceptor] as kotlinx.coroutines.CoroutineDispatcher
    val scheduled = listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").map { ui.javaClass.getDeclaredField(it).apply { isAccessible = true } }
    if (scheduled.any { it.getBoolean(ui) }) {
        scheduled.forEach { it.setBoolean(ui, false) }
        ui.dispatch(kotlin.coroutines.EmptyCoroutineContext, Runnable {})
    }
    // An activity of an earlier start in this JVM would keep its page's clocks and loops running: it ends first.
    started.forEach { runCatching { it.pause().stop().destroy() } }
    started.clear()
    return Robolectric.buildActivity(MonicaSteamActivity::class.java).also(started::add).setup().get().also(::settle)
}

private val started = mutableListOf<org.robolectric.android.controller.ActivityController<MonicaSteamActivity>>()

/** Runs the main looper (frames, effects) until the screen's text has stayed the same for a while. */
internal fun settle(activity: MonicaSteamActivity) {
    // Robolectric's running choreographer moves the clock on at each frame asked for, so a page that asks for every
    // frame (a popup menu polling its anchor) never lets the looper idle: here frames come as the clock passes.
    ShadowChoreographer.setPaused(true)
    try { settleFrames(activity) } finally { ShadowChoreographer.setPaused(false) }
}

private fun settleFrames(activity: MonicaSteamActivity) {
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

/** Lets the activity run until [done] (a page's work runs on IO), for at most 50 settles. */
internal fun waitFor(activity: MonicaSteamActivity, done: () -> Boolean) = repeat(50) { if (!done()) settle(activity) }

/** Runs the app until [text] shows (the result of work that a step started); fails with the screen after [seconds]. */
internal fun waitFor(activity: MonicaSteamActivity, text: String, seconds: Long = 60) {
    val until = System.nanoTime() + seconds * 1_000_000_000
    while (text !in screenText(activity)) {
        check(System.nanoTime() < until) { "'$text' didn't show in $seconds s:\n" + screenText(activity) }
        ShadowChoreographer.setPaused(true)
        try { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) } finally { ShadowChoreographer.setPaused(false) }
        Thread.sleep(50)
        draw(activity)
    }
    settle(activity)
}

/**
 * Draws the window into a bitmap. Here (Robolectric, native graphics) a change that only Compose's
 * own measure pass picks up, such as a page's Scaffold content after a dock switch, is measured and
 * laid out when the window draws; until then the semantics tree holds the page as an empty box.
 */
internal fun draw(activity: MonicaSteamActivity): Bitmap {
    val root = activity.window.decorView
    return Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { bitmap ->
        val canvas = Canvas(bitmap)
        windows(activity).forEach { window ->
            val at = IntArray(2).also(window::getLocationOnScreen)
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            window.draw(canvas)
            canvas.restore()
        }
    }
}

/** The activity's window and the windows above it (dialogs, menus, sheets), bottom first. */
@Suppress("UNCHECKED_CAST")
private fun windows(activity: MonicaSteamActivity): List<View> {
    val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
    val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
    return listOf(activity.window.decorView) + views.toList().filter { it !== activity.window.decorView && it.isAttachedToWindow }
}

/**
 * Clicks the dock item (or any clickable) whose text is [page] or, for a dock tab's name (Library), its label; where no
 * clickable shows it (a switch, a checkbox or an icon button beside a label), the clickable in the row that shows it.
 * Only the topmost window's controls can be tapped; a disabled control can't be: the step fails and says so.
 */
internal fun openPage(activity: MonicaSteamActivity, page: String) {
    val tabs = mapOf("token" to app.R.string.tab_token, "library" to app.R.string.tab_library,
        "store" to app.R.string.tab_store, "chat" to app.R.string.tab_chat, "settings" to app.R.string.tab_settings)
    val name = tabs[page.lowercase()]?.let(activity::getString) ?: page
    // Only the topmost window (a dialog, menu or sheet, else the activity's) takes a tap, as on a phone; its clickables in order.
    val shown = listOf(windows(activity).last()).map { window -> roots(window).flatMap { all(it.semanticsOwner.rootSemanticsNode) } }
    fun showing(exact: Boolean) = { n: SemanticsNode -> texts(n).any { if (exact) it.equals(name, ignoreCase = true) else it.contains(name, ignoreCase = true) } }
    fun matches(exact: Boolean) = shown.map { window -> window.filter { clickable(it) && showing(exact)(it) } }.firstOrNull { it.isNotEmpty() }
    val labels = shown.map { window -> window.filter(showing(true)).ifEmpty { window.filter(showing(false)) } }.firstOrNull { it.isNotEmpty() }
    val candidates = matches(true) ?: matches(false) ?: labels?.firstOrNull()?.let(::inRow).orEmpty()
        .also { require(it.size < 2) { "${it.size} controls in the row of '$name': none of them shows it\n" + screenText(activity) } }
    // The same text twice (a chosen chip and the button that repeats it): the one that a tap acts on, enabled and not chosen already.
    val node = candidates.firstOrNull { enabled(it) && it.config.getOrNull(SemanticsProperties.Selected) != true } ?: candidates.firstOrNull(::enabled)
        ?: candidates.firstOrNull()?.let { error("'$name' is disabled: it can't be tapped\n" + screenText(activity)) }
        ?: error("no clickable '$name' on the screen:\n" + screenText(activity))
    node.config[SemanticsActions.OnClick].action!!.invoke()
    settle(activity)
}

private fun clickable(node: SemanticsNode) = node.config.getOrNull(SemanticsActions.OnClick) != null

private fun enabled(node: SemanticsNode) = SemanticsProperties.Disabled !in node.config

/** The clickables in [label]'s row: of its nearest ancestor that holds any level with it, those. */
private fun inRow(label: SemanticsNode): List<SemanticsNode> {
    val middle = label.boundsInRoot.center.y
    return generateSequence(label.parent) { it.parent }
        .map { ancestor -> all(ancestor).filter { clickable(it) && middle in it.boundsInRoot.top..it.boundsInRoot.bottom } }
        .firstOrNull { it.isNotEmpty() }.orEmpty()
}

/** The text on the screen: one line per semantics node that carries any, indented by depth. */
internal fun screenText(activity: MonicaSteamActivity): String =
    windows(activity).flatMap(::roots).joinToString("\n") { r -> lines(r.semanticsOwner.rootSemanticsNode, 0) }

private fun lines(node: SemanticsNode, depth: Int): String {
    val own = texts(node).takeIf { it.isNotEmpty() }?.joinToString(" | ", "  ".repeat(depth))
    return (listOfNotNull(own) + node.children.map { lines(it, depth + 1) }.filter { it.isNotEmpty() }).joinToString("\n")
}

internal fun texts(node: SemanticsNode): List<String> =
    (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        node.config.getOrNull(SemanticsProperties.EditableText)?.text +
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).filterNotNull()

private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)

internal fun nodes(activity: MonicaSteamActivity): List<SemanticsNode> {
    return windows(activity).flatMap(::roots).flatMap { all(it.semanticsOwner.rootSemanticsNode) }
}

private fun roots(view: View): List<ViewRootForTest> =
    (if (view is ViewRootForTest) listOf(view) else emptyList()) +
        ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
