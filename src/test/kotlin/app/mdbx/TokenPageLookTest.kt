package app.mdbx

import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import raltatix.ru.monica.MonicaSteamActivity
import raltatix.ru.monica.importSteps
import raltatix.ru.monica.nodes
import raltatix.ru.monica.openPage
import raltatix.ru.monica.screenText
import raltatix.ru.monica.settle
import raltatix.ru.monica.startActivity
import raltatix.ru.monica.startSteam
import raltatix.ru.monica.step
import raltatix.ru.monica.texts
import steamreplacement.SteamReplacement

/** The token page's code list as Settings and gestures shape it: an account imported through the page's maFile import. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class TokenPageLookTest {
    private lateinit var steam: SteamReplacement
    private lateinit var activity: MonicaSteamActivity

    @Before
    fun start() {
        steam = startSteam()
        activity = startActivity()
    }

    @After
    fun stop() {
        activity.setContentView(android.view.View(activity))
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        steam.stop()
        System.clearProperty("steam.hosts.url")
        Thread { raltatix.ru.monica.steam.data.SteamDatabase.getInstance(activity).clearAllTables() }.apply { start(); join() }
    }

    private fun importAccount() = importSteps(activity).forEach { step(activity, it, "maFile:lena_probe", steam) }

    @Test
    fun theProgressStyleChosenInSettingsDrawsTheCodesTimeLeft() {
        openPage(activity, "settings")
        openPage(activity, activity.getString(R.string.settings_appearance))
        openPage(activity, activity.getString(R.string.settings_progress_bar_style))
        clickInDialog(activity, activity.getString(R.string.progress_bar_style_circular))
        clickInDialog(activity, activity.getString(R.string.progress_bar_style_dialog_action))
        importAccount()
        val bars = nodes(activity).filter { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) != null }
        assertTrue(screenText(activity), bars.isNotEmpty())
        assertTrue(bars.joinToString { it.size.toString() }, bars.all { it.size.width == it.size.height })
    }

    @Test
    fun pullingTheCodeListDownOpensTheSearch() {
        importAccount()
        fun fields() = nodes(activity).count { it.config.getOrNull(SemanticsActions.SetText) != null }
        assertEquals(screenText(activity), 0, fields())
        val card = nodes(activity).first { texts(it).contains("lena_probe") }.boundsInWindow
        val x = card.center.x
        val y = card.top + 4f
        val root = activity.window.decorView
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, dy: Float) {
            MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y + dy, 0).also { root.dispatchTouchEvent(it) }.recycle()
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        }
        send(MotionEvent.ACTION_DOWN, 0f)
        (1..30).forEach { send(MotionEvent.ACTION_MOVE, it * 25f) }
        send(MotionEvent.ACTION_UP, 750f)
        settle(activity)
        assertEquals(screenText(activity), 1, fields())
    }
}
