package app.mdbx

import android.app.LocaleManager
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toArgb
import app.R
import app.backup.PasswordStore
import raltatix.ru.monica.waitFor
import app.palette.createColorScheme
import app.vault2.AchievementSource
import app.vault2.ProgressBarStyle
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import palette.colorSchemeSeeds
import raltatix.ru.monica.draw
import raltatix.ru.monica.openPage
import raltatix.ru.monica.screenText
import raltatix.ru.monica.startActivity
import steam.ui.AvatarShapeSettings
import steam.ui.LocalPlainAvatarShape
import steam.ui.ProtoWriter
import steam.ui.ProvideSteamAvatarShape

/** Choices of Settings that the app's look and window must follow. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LookSettingsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aPresetColourSchemeColoursTheApp() {
        runBlocking { PasswordStore(app).setColorScheme(AchievementSource.STEAM) }
        val activity = startActivity()
        val seeds = colorSchemeSeeds.getValue(AchievementSource.STEAM)
        val background = createColorScheme(false, seeds[0], seeds[1], seeds[2], seeds[3], seeds[4]).background.toArgb()
        val defaults = colorSchemeSeeds.getValue(AchievementSource.DEFAULT)
        assertNotEquals(background, createColorScheme(false, defaults[0], defaults[1], defaults[2], defaults[3], defaults[4]).background.toArgb())
        waitFor(activity) { draw(activity).let { it.getPixel(2, it.height / 2) } == background } // the stored scheme is read as the app starts
        val bitmap = draw(activity)
        assertEquals(Integer.toHexString(background), Integer.toHexString(bitmap.getPixel(2, bitmap.height / 2)))
    }

    @Test
    fun screenshotProtectionSecuresTheWindow() {
        runBlocking { PasswordStore(app).setOptionQ(true) }
        val activity = startActivity()
        waitFor(activity) { activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0 }
        val flags = activity.window.attributes.flags
        assertTrue(flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
    }

    @Test
    fun theChosenAvatarShapeReachesTheAvatars() {
        runBlocking { AvatarShapeSettings(app).setAvatarShape(ProtoWriter.CIRCLE) }
        var shape: Shape? = null
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .setContent { ProvideSteamAvatarShape { shape = LocalPlainAvatarShape.current } }
        repeat(20) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(CircleShape, shape)
    }

    @Test
    @Config(qualifiers = "w900dp-h700dp")
    fun theRailOnAWideScreenShowsEveryTab() {
        val activity = startActivity()
        val text = screenText(activity)
        listOf(R.string.tab_store, R.string.tab_library, R.string.tab_chat, R.string.tab_token, R.string.tab_settings)
            .forEach { tab -> assertTrue(text, text.contains(activity.getString(tab))) }
    }

    @Test
    fun theAppearanceGroupOpensTheLanguageAndProgressStyleDialogsAndTheDynamicColourCard() {
        val activity = startActivity()
        openPage(activity, "settings")
        openPage(activity, activity.getString(R.string.settings_appearance))
        openPage(activity, activity.getString(R.string.appearance_card_title))
        openPage(activity, activity.getString(R.string.settings_language))
        clickInDialog(activity, "English")
        clickInDialog(activity, activity.getString(R.string.language_dialog_action))
        openPage(activity, activity.getString(R.string.settings_progress_bar_style))
        clickInDialog(activity, activity.getString(R.string.progress_bar_style_circular))
        clickInDialog(activity, activity.getString(R.string.progress_bar_style_dialog_action))
        waitFor(activity) { runBlocking { PasswordStore(app).observeSettings().first() }.progressBarStyle == ProgressBarStyle.CIRCULAR }
        val stored = runBlocking { PasswordStore(app).observeSettings().first() }
        assertEquals(listOf(true, "EN", ProgressBarStyle.CIRCULAR), listOf(stored.dynamicColorEnabled, stored.appLanguage, stored.progressBarStyle))
        assertEquals("en", app.getSystemService(LocaleManager::class.java)!!.applicationLocales.toLanguageTags())
    }

    @Test
    fun theCustomColourPickerSetsASeedThatTheCustomSchemeApplies() {
        val activity = startActivity()
        openPage(activity, "settings")
        openPage(activity, activity.getString(R.string.settings_appearance))
        openPage(activity, activity.getString(R.string.settings_colors))
        openPage(activity, activity.getString(R.string.color_scheme_custom))
        openPage(activity, activity.resources.getStringArray(R.array.color_role_names)[0])
        clickInDialog(activity, "#B3261E")
        clickInDialog(activity, activity.getString(R.string.dialog_confirm))
        openPage(activity, activity.getString(R.string.color_scheme_apply))
        waitFor(activity) { runBlocking { PasswordStore(app).observeSettings().first() }.colorScheme == AchievementSource.CUSTOM }
        val stored = runBlocking { PasswordStore(app).observeSettings().first() }
        assertEquals(listOf(0xFFB3261E, AchievementSource.CUSTOM), listOf(stored.customPrimaryColor, stored.colorScheme))
    }
}
