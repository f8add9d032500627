package app.mdbx

import android.provider.Settings
import app.R
import app.backup.PasswordStore
import billing.PlusBilling
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import app.account.SteamAccountEntity
import raltatix.ru.monica.steam.data.SteamDatabase
import raltatix.ru.monica.openPage
import raltatix.ru.monica.screenText
import raltatix.ru.monica.startActivity
import raltatix.ru.monica.waitFor

/** Settings pages and rows that the settings home reaches. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsPagesTest {
    @Test
    fun thePlusPageShowsItsFeatureCardsAndThePurchaseAsTheBillingServiceAnswersIt() {
        val activity = startActivity()
        openPage(activity, "settings")
        openPage(activity, activity.getString(R.string.settings_plus))
        waitFor(activity, activity.getString(R.string.plus_status_inactive))
        val text = screenText(activity)
        listOf(R.string.plus_feature_colors, R.string.plus_feature_mdbx, R.string.plus_feature_webdav, R.string.plus_feature_extensions, R.string.plus_status_inactive)
            .forEach { assertTrue(text, text.contains(activity.getString(it))) }
        openPage(activity, activity.getString(R.string.plus_get_button))
        openPage(activity, activity.getString(R.string.payment_button))
        waitFor(activity, activity.getString(R.string.payment_answer_unpaid))
        // The billing stand-in answers unpaid: the page says so, and Plus stays off.
        assertTrue(screenText(activity).contains(activity.getString(R.string.payment_answer_unpaid)))
        assertFalse(runBlocking { PasswordStore(RuntimeEnvironment.getApplication()).observeSettings().first() }.isPlusActivated)
        // Once the service holds a paid purchase, the refresh reads it.
        PlusBilling.answerForTest(true)
        try {
            openPage(activity, activity.getString(R.string.back))
            assertFalse(screenText(activity).contains(activity.getString(R.string.plus_status_active)))
            openPage(activity, activity.getString(R.string.plus_refresh))
            waitFor(activity, activity.getString(R.string.plus_status_active))
            assertTrue(screenText(activity).contains(activity.getString(R.string.plus_status_active)))
        } finally {
            PlusBilling.answerForTest(false)
        }
    }

    @Test
    fun theSteamFeaturesGroupOpensTheSystemsLinkHandlingSettings() {
        val activity = startActivity()
        openPage(activity, "settings")
        openPage(activity, activity.getString(R.string.settings_steam_features))
        openPage(activity, activity.getString(R.string.steam_link_handling_title))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APP_OPEN_BY_DEFAULT_SETTINGS, intent.action)
        assertEquals("package:${activity.packageName}", intent.dataString)
    }

    @Test
    fun clearDataRemovesTheChosenDataOnlyAfterTheMasterPassword() {
        val app = RuntimeEnvironment.getApplication()
        val accounts = SteamDatabase.getInstance(app).accountDao()
        runBlocking {
            accounts.insert(SteamAccountEntity(
                id = 0, steamId = "76561197960287930", accountName = "probe", displayName = "", deviceId = "d", sharedSecret = "s",
                identitySecret = null, revocationCode = null, tokenGid = null, accessToken = null, refreshToken = null,
                steamLoginSecure = null, rawSteamGuardJson = "{}", selected = false, sortOrder = 0, createdAt = 1,
                updatedAt = 1, groupName = null, tagsJson = "[]", accentArgb = null, note = "", pinned = false,
                lastHealthCheckAt = null,
            ))
        }
        val activity = startActivity()
        openPage(activity, "settings")
        openPage(activity, activity.getString(R.string.settings_data_management))
        openPage(activity, activity.getString(R.string.settings_clear_data))
        clickInDialog(activity, activity.getString(R.string.option3Label))
        clickInDialog(activity, activity.getString(R.string.buttonLabel))
        typeInDialog(activity, "wrong-password")
        clickInDialog(activity, activity.getString(R.string.clear_data_action))
        assertEquals(1, runBlocking { accounts.count() })
        typeInDialog(activity, "start-password")
        clickInDialog(activity, activity.getString(R.string.clear_data_action))
        waitFor(activity) { runBlocking { accounts.count() } == 0 }
        assertEquals(0, runBlocking { accounts.count() })
        assertFalse(runBlocking { PasswordStore(app).observeSettings().first() }.dynamicColorEnabled) // settings were not chosen
    }
}
