package app.lock

import android.os.Looper
import android.view.View
import java.time.Duration
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import app.R
import app.backup.PasswordStore
import app.vault2.SecurityQuestion
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import raltatix.ru.monica.MonicaSteamActivity
import raltatix.ru.monica.openPage
import raltatix.ru.monica.screenText
import raltatix.ru.monica.settle
import raltatix.ru.monica.startActivity
import raltatix.ru.monica.waitFor
import security.SessionManager
import state.SecurityManager

/** The app lock at start: the startup gate that the activity's shell sits behind, and its login and recovery. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLockTest {
    private val app = RuntimeEnvironment.getApplication()

    /** A master password, security questions and the app lock on, the session locked (a fresh process). */
    private fun lockedStart(): MonicaSteamActivity {
        lockOn()
        return startActivity()
    }

    private fun lockOn() {
        SecurityManager(app).apply {
            setMasterPassword("correct horse")
            saveSecurityQuestions(listOf(SecurityQuestion(0, "Colour?") to "Blue", SecurityQuestion(1, "Pet?") to "Cat"))
        }
        runBlocking { PasswordStore(app).prepareSteamMasterPasswordSetup() }
        SessionManager.lock()
    }

    @Test
    fun theStartAsksForTheMasterPasswordAndRefusesAWrongOne() {
        val activity = lockedStart()
        val store = activity.getString(R.string.tab_store)
        assertTrue(screenText(activity), screenText(activity).contains(activity.getString(R.string.enter_password)))
        assertFalse(screenText(activity).contains(store))

        type(activity, 0, "wrong horse")
        openPage(activity, activity.getString(R.string.unlock))
        assertTrue(screenText(activity).contains(activity.getString(R.string.incorrect_password)))
        assertFalse(screenText(activity).contains(store))

        type(activity, 0, "correct horse")
        openPage(activity, activity.getString(R.string.unlock))
        assertTrue(screenText(activity), screenText(activity).contains(store))
    }

    @Test
    fun comingBackAfterTheLockTimeoutAsksAgain() {
        runBlocking { PasswordStore(app).setIntOptionJ(1) }
        lockOn()
        val controller = Robolectric.buildActivity(MonicaSteamActivity::class.java).setup()
        val activity = controller.get().also(::settle)
        type(activity, 0, "correct horse")
        openPage(activity, activity.getString(R.string.unlock))
        assertTrue(screenText(activity).contains(activity.getString(R.string.tab_store)))
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        controller.restart().start().resume()
        settle(activity)
        assertTrue(screenText(activity), screenText(activity).contains(activity.getString(R.string.enter_password)))
    }

    @Test
    fun afterARestartTheLockPageOpensPastItsOwnPassword() {
        runBlocking { PasswordStore(app).setIntOptionJ(0) } // 离开应用后立即锁定
        val activity = lockedStart()
        type(activity, 0, "correct horse")
        openPage(activity, activity.getString(R.string.unlock))
        listOf("settings", activity.getString(R.string.settings_master_password)).forEach { openPage(activity, it) }
        // The lock page asks for the password within the shell (the dock stays) and then opens.
        assertTrue(screenText(activity), screenText(activity).contains(activity.getString(R.string.enter_password)) && screenText(activity).contains(activity.getString(R.string.tab_store)))
        type(activity, 0, "correct horse")
        openPage(activity, activity.getString(R.string.unlock))
        waitFor(activity, activity.getString(R.string.app_lock_timeout_immediately))
        assertTrue(screenText(activity), screenText(activity).contains(activity.getString(R.string.app_lock_timeout_immediately)))
    }

    @Test
    fun forgottenPasswordLeadsThroughTheSecurityQuestionsToTheReset() {
        val activity = lockedStart()
        openPage(activity, "忘记密码？")
        assertTrue(screenText(activity).contains(activity.getString(R.string.security_questions_verify_title)))
        type(activity, 0, "blue")
        type(activity, 1, "dog")
        openPage(activity, activity.getString(R.string.security_answers_verify))
        assertTrue(screenText(activity).contains(activity.getString(R.string.security_answers_wrong)))
        type(activity, 1, " cat ")
        openPage(activity, activity.getString(R.string.security_answers_verify))
        assertTrue(screenText(activity), screenText(activity).contains(activity.getString(R.string.reset_password_title)))
    }

    @Test
    fun aFirstStartAsksForAMasterPasswordToBeSet() {
        SessionManager.lock()
        val activity = Robolectric.buildActivity(MonicaSteamActivity::class.java).setup().get().also(::settle)
        assertTrue(screenText(activity), screenText(activity).contains(activity.getString(R.string.set_password)))
        assertFalse(screenText(activity).contains(activity.getString(R.string.tab_store)))
        type(activity, 0, "first-pass")
        openPage(activity, activity.getString(R.string.next))
        type(activity, 0, "first-typo")
        openPage(activity, activity.getString(R.string.confirm))
        assertTrue(screenText(activity).contains(activity.getString(R.string.passwords_do_not_match)))
        openPage(activity, activity.getString(R.string.next))
        type(activity, 0, "first-pass")
        openPage(activity, activity.getString(R.string.confirm))
        assertTrue(screenText(activity), screenText(activity).contains(activity.getString(R.string.tab_store)))
        assertTrue(SecurityManager(app).verifyMasterPassword("first-pass"))
    }

    /** Types [text] into the [index]th text field on the screen. */
    private fun type(activity: MonicaSteamActivity, index: Int, text: String) {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
        fun roots(v: View): List<ViewRootForTest> = (if (v is ViewRootForTest) listOf(v) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        val fields = roots(activity.window.decorView).flatMap { all(it.semanticsOwner.rootSemanticsNode) }
            .filter { it.config.contains(SemanticsActions.SetText) }
        fields[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle(activity)
    }
}
