package steam.token

import app.R
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import raltatix.ru.monica.MonicaSteamActivity
import raltatix.ru.monica.screenText
import raltatix.ru.monica.settle
import raltatix.ru.monica.startActivity
import raltatix.ru.monica.startSteam
import raltatix.ru.monica.importSteps
import raltatix.ru.monica.step
import raltatix.ru.monica.nodes
import raltatix.ru.monica.texts
import android.os.SystemClock
import android.view.MotionEvent
import steam.guard.SteamCodeGenerator
import steam.gift.SteamGiftAction
import steam.viewmodel.SteamGiftService
import steamreplacement.SteamReplacement
import steamreplacement.giftAnswers
import steamreplacement.notices
import steamreplacement.qrSignIns

/**
 * The Steam Guard page's tabs, started from the activity: an account imported through the page's own maFile import,
 * then the section menu's tabs and the account's page, each answered by the Steam replacement.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2400dp")
class SteamGuardPageTest {
    private lateinit var steam: SteamReplacement
    private lateinit var activity: MonicaSteamActivity
    private val lena = "76561198100000001"

    @Before
    fun start() {
        steam = startSteam()
        activity = startActivity()
    }

    @After
    fun stop() {
        // The page's composition (its code clock ticks every second) ends with the test.
        activity.setContentView(android.view.View(activity))
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        steam.stop()
        System.clearProperty("steam.hosts.url")
        Thread { raltatix.ru.monica.steam.data.SteamDatabase.getInstance(activity).clearAllTables() }.apply { start(); join() }
    }

    private fun steps(vararg steps: String, file: String = "maFile:lena_probe"): String {
        steps.forEach { step(activity, it, file, steam) }
        return screenText(activity)
    }

    /** The screen once [shown] holds for it (the replacement answers on other threads), or as it is after a while. */
    private fun until(shown: (String) -> Boolean): String {
        repeat(60) {
            settle(activity)
            screenText(activity).let { if (shown(it)) return it }
            Thread.sleep(100)
        }
        return screenText(activity)
    }

    private fun guard(): JsonObject = Json.parseToJsonElement(Json.encodeToString(
        kotlinx.serialization.serializer<Map<String, steamreplacement.GuardData>>(),
        steam.state.section("guard", kotlinx.serialization.serializer<MutableMap<String, steamreplacement.GuardData>>()),
    )).jsonObject[lena]!!.jsonObject

    /** Opens [section] through the section menu, whose button shows the section open now. */
    private fun open(current: Int, section: Int): String = steps("tap:" + activity.getString(current), "tap:" + activity.getString(section))

    @Test
    fun confirmationsAndTradeOffersTabsRunAgainstTheReplacement() {
        val codes = steps(*importSteps(activity).toTypedArray())
        assertTrue(codes, codes.contains("lena_probe"))

        // Confirmations: the signed list, and an allowed listing goes live.
        open(R.string.steam_token_section_code, R.string.steam_token_section_confirmations)
        val confirmations = until { it.contains("Sell - Dock Crane (Trading Card)") }
        assertTrue(confirmations, confirmations.contains("Sell - Dock Crane (Trading Card)"))
        val allowed = steps("tap:" + activity.getString(R.string.steam_confirmation_accept), "tap:" + activity.getString(android.R.string.ok), "wait:" + activity.getString(R.string.steam_confirmations_empty))
        assertTrue(allowed, allowed.contains(activity.getString(R.string.steam_confirmations_empty)))
        assertFalse(guard().toString(), guard()["listings"].toString().contains("\"active\":false"))

        // Trade offers: the received and the sent offers with their items.
        open(R.string.steam_token_section_confirmations, R.string.steam_token_section_trade_offers)
        val offers = until { it.contains("Crane for your lantern?") && it.contains("Night Lantern") && it.contains("Swap?") }
        assertTrue(offers, offers.contains("Crane for your lantern?") && offers.contains("Night Lantern") && offers.contains("Swap?"))

        // Accepting the offer that gives a card away confirms it through the authenticator: it leaves the list, the trade is done.
        val accepted = steps("tap:" + activity.getString(R.string.tradeOffersFilledButtonLabel), "tap:" + activity.getString(android.R.string.ok))
        assertFalse(accepted, accepted.contains("Crane for your lantern?"))
        assertTrue(guard().toString(), guard()["inventory"].toString().contains("Night Lantern") && guard()["offers"].toString().contains("\"state\":3"))
    }

    @Test
    fun inventorySellsACheckedCardIntoAListingThatWaitsOnAConfirmation() {
        steps(*importSteps(activity).toTypedArray())
        open(R.string.steam_token_section_code, R.string.steam_token_section_inventory)
        steps("wait:Old Pier", "tap:Old Pier", "tap:" + activity.getString(R.string.steam_inventory_sell_selected, 1))
        // The lowest listing of the card is 0.40€; less the fees (FeeCalculator) 0.36 remain.
        val sheet = until { it.contains("Old Pier · 0.36") }
        assertTrue(sheet, sheet.contains("Old Pier · 0.36"))
        steps("tap:" + activity.getString(R.string.batch_sell_primary_action))
        assertTrue(guard().toString(), guard()["listings"].toString().contains("L1102") && guard()["confirmations"].toString().contains("cL1102"))
    }

    @Test
    fun accountPageAnswersSignInsDevicesRenameAndRemoval() {
        steps(*importSteps(activity).toTypedArray())
        val page = steps("tap:lena_probe", "wait:" + activity.getString(R.string.steam_login_approve), "tap:" + activity.getString(R.string.steam_login_approve),
            "wait:" + activity.getString(R.string.steam_account_no_pending_logins), "wait:" + activity.getString(R.string.steam_device_revoke), "tap:" + activity.getString(R.string.steam_device_revoke))
        assertTrue(page, page.contains(activity.getString(R.string.steam_account_no_pending_logins)) && !page.contains("Steam Deck"))
        // The top bar names the account, and the identity card tells when the imported session's access token (a JWT) ends.
        assertTrue(page, !page.contains(activity.getString(R.string.screenTitle)) && page.contains(activity.getString(R.string.steam_identity_expires, "").trim()))
        assertTrue(guard().toString(), guard()["signIns"].toString().contains("\"answered\":true") && guard()["devices"].toString().contains("\"revoked\":true"))

        val renamed = steps("tap:" + activity.getString(R.string.steam_token_rename), "type:Lena Main", "tap:" + activity.getString(android.R.string.ok), "wait:Lena Main")
        assertTrue(renamed, renamed.contains("Lena Main"))
        // Back leaves the account page for the code list; the account opens again.
        val root = steps("back")
        assertTrue(root, root.contains("Lena Main") && !root.contains(activity.getString(R.string.steam_identity_title)))
        steps("tap:Lena Main")
        val removed = steps("tap:" + activity.getString(R.string.steam_token_account_actions), "tap:" + activity.getString(R.string.steam_token_remove), "tap:" + activity.getString(R.string.steam_token_remove),
            "wait:" + activity.getString(R.string.steam_home_add_account))
        assertTrue(removed, removed.contains(activity.getString(R.string.steam_home_add_account)) && !removed.contains("Lena Main"))
    }

    @Test
    fun notificationsTabListsTheAccountsSteamNotifications() {
        steps(*importSteps(activity).toTypedArray())
        open(R.string.steam_token_section_code, R.string.steam_token_section_notifications)
        // lena_probe's notifications in the data file: a friend invite and a comment (unread), an item (read).
        val invite = activity.getString(R.string.notification_type_friend_invite)
        val list = until { it.contains(invite) }
        assertTrue(list, list.contains(invite) && list.contains(activity.getString(R.string.notification_type_comment)))
        // A tap opens the comment's detail (its author, its body) and marks it read at Steam.
        val detail = steps("tap:" + activity.getString(R.string.notification_type_comment), "wait:76561198100000011")
        assertTrue(detail, detail.contains("Ivo") && detail.contains("76561198100000011"))
        assertTrue(steam.state.notices[lena].orEmpty().single { it.id == "9002" }.read)
    }

    @Test
    fun aGiftInTheNotificationsGoesIntoTheLibrary() {
        // mark_probe's notifications hold a gift from Lena (Signal Pines), which waits on his answer.
        steps(*importSteps(activity).toTypedArray(), file = "maFile:mark_probe")
        open(R.string.steam_token_section_code, R.string.steam_token_section_notifications)
        val gift = until { it.contains("Add to library") }
        assertTrue(gift, gift.contains("Signal Pines"))
        val answered = steps("tap:Add to library", "tap:" + activity.getString(android.R.string.ok))
        val mark = steam.state.account("mark_probe")
        assertTrue(answered, !answered.contains("Add to library") && mark.games.any { it.appId == 900040 } && steam.state.giftAnswers["5001"] == "acceptunpack")
        // The gift was answered once: another answer finds no gift waiting (EResult 42).
        val account = raltatix.ru.monica.steam.data.SteamSessionRepository.getInstance(activity).stateFlow.value.accounts.single()
        val again = runCatching { SteamGiftService().answer(account, "5001", SteamGiftAction.DECLINE, null) }
        assertTrue(again.toString(), again.exceptionOrNull()?.message.orEmpty().contains("EResult 42"))
    }

    @Test
    fun theSectionMenusSteamInviteImportScansALoginQrCodeAndApprovesItsSignIn() {
        steps(*importSteps(activity).toTypedArray())
        val scanner = open(R.string.steam_token_section_code, R.string.steam_token_invite_import)
        assertTrue(scanner, scanner.contains(activity.getString(R.string.steam_qr_title)) && scanner.contains("lena_probe"))
        // A QR code that is no Steam sign-in is refused on the scanner's page.
        val refused = steps("tap:" + activity.getString(R.string.scan_album), "wait:" + activity.getString(R.string.steam_qr_invalid_code), file = javaClass.getResource("/qr/not-steam.png")!!.path)
        assertTrue(refused, refused.contains(activity.getString(R.string.steam_qr_invalid_code)))
        // The Steam client's code (https://s.team/q/1/8800001) names its sign-in, which Lena's authenticator approves.
        steps("tap:" + activity.getString(R.string.scan_album), file = javaClass.getResource("/qr/steam-sign-in.png")!!.path)
        val result = until { it.contains("Steam Client on Windows") }
        assertTrue(result, result.contains(activity.getString(R.string.steam_home_scan_result)) && result.contains("Lisbon"))
        steps("tap:" + activity.getString(R.string.steam_login_approve))
        val approved = until { it.contains(activity.getString(R.string.steam_qr_approved)) }
        assertTrue(approved, approved.contains(activity.getString(R.string.steam_qr_approved)) && steam.state.qrSignIns.single().approvedBy == lena)
    }

    /** Imports [name]'s maFile without a session and asks the account page's sign-in with its password. */
    private fun signIn(name: String) {
        val maFile = File.createTempFile(name, ".maFile").apply {
            writeText(Json.parseToJsonElement(steam.state.account(name).maFile()).jsonObject.filterKeys { it != "Session" }.let(::JsonObject).toString())
        }
        steps(*importSteps(activity).toTypedArray(), file = maFile.path)
        steps("tap:$name", "wait:" + activity.getString(R.string.steam_account_sign_in), "tap:" + activity.getString(R.string.steam_account_sign_in), "type:" + activity.getString(R.string.steam_account_password) + "=pw-$name",
            "tap:" + activity.getString(android.R.string.ok))
    }

    @Test
    fun signInAsksForTheSteamGuardCode() {
        // A maFile without a session: the account page offers the sign-in.
        signIn("lena_probe")
        val wrong = steps("wait:" + activity.getString(R.string.loginChallengeDefaultLabel), "type:22222", "tap:" + activity.getString(android.R.string.ok), "wait:EResult 88")
        assertTrue(wrong, wrong.contains("EResult 88"))
        val secret = steam.state.account("lena_probe").sharedSecret
        steps("type:" + SteamCodeGenerator.generate(secret, System.currentTimeMillis() / 1000), "tap:" + activity.getString(android.R.string.ok))
        val signedIn = until { it.contains("Steam Deck") }
        assertTrue(signedIn, signedIn.contains("Steam Deck") && !signedIn.contains(activity.getString(R.string.steam_account_sign_in)))
        // The failed attempt's messages (the wrong code, the missing session) end with the sign-in.
        assertFalse(signedIn, signedIn.contains("EResult 88") || signedIn.contains(activity.getString(R.string.steam_health_detail_session)))
    }

    @Test
    fun signInAnswersTheCaptchaThatSteamAsksFirst() {
        // The data file's captchaSignIns names mark_probe: Steam shows a captcha before it asks the Steam Guard code.
        signIn("mark_probe")
        val captcha = until { it.contains(activity.getString(R.string.captcha_image)) }
        assertTrue(captcha, captcha.contains(activity.getString(R.string.loginChallengeCaptchaLabel)))
        steps("type:AAAAA", "tap:" + activity.getString(android.R.string.ok))
        val wrong = until { it.contains("verify your humanity") }
        assertTrue(wrong, wrong.contains("verify your humanity"))
        val asked = steam.state.section("captchas", kotlinx.serialization.serializer<MutableMap<String, String>>()).values.single()
        steps("type:$asked", "tap:" + activity.getString(android.R.string.ok))
        val code = until { it.contains(activity.getString(R.string.loginChallengeDefaultLabel)) }
        assertTrue(code, code.contains(activity.getString(R.string.loginChallengeDefaultLabel)))
        steps("type:" + SteamCodeGenerator.generate(steam.state.account("mark_probe").sharedSecret, System.currentTimeMillis() / 1000), "tap:" + activity.getString(android.R.string.ok))
        val signedIn = until { !it.contains(activity.getString(R.string.steam_account_sign_in)) }
        assertTrue(signedIn, signedIn.contains(activity.getString(R.string.steam_identity_expires, "").trim()))
    }

    /** A maFile archive of the data file's accounts [names], as the token page's import takes it. */
    private fun archive(vararg names: String): String = File.createTempFile("accounts", ".zip").apply {
        java.util.zip.ZipOutputStream(outputStream()).use { zip ->
            names.forEach { zip.putNextEntry(java.util.zip.ZipEntry("$it.maFile")); zip.write(steam.state.account(it).maFile().toByteArray()) }
        }
    }.path

    @Test
    fun theStoresProfileItemOpensTheAccountSwitcherThatSwitchesTheAccount() {
        steps(*importSteps(activity).toTypedArray(), file = archive("lena_probe", "mark_probe"))
        steps("tap:store", "tap:" + activity.getString(R.string.firstActionDescription), "tap:" + activity.getString(R.string.steam_store_profile))
        val sheet = until { it.contains("mark_probe · 76561198100000002") }
        assertTrue(sheet, sheet.contains(activity.getString(R.string.sc_account_picker_sheet_title)) && sheet.contains("lena_probe · $lena"))
        // The switcher's choice is the account whose points the Points Shop shows: Mark's 150, not Lena's 4200.
        steps("tap:mark_probe", "tap:" + activity.getString(R.string.steam_points_shop_title))
        val shop = until { it.contains(activity.getString(R.string.shop_points_balance, 150)) }
        assertTrue(shop, shop.contains(activity.getString(R.string.shop_points_balance, 150)))
    }

    @Test
    fun anAccountMovedIntoAnMdbxVaultIsReadFromItThroughTheSourcePicker() {
        val creator = app.vault.VaultViewModel(activity.applicationContext)
        creator.createLocalDatabase("Guard Vault", "pw-1", app.vault2.UnlockMethod.MASTER_PASSWORD, null, app.vault2.MdbxOpenMode.entries.first(), null, null, app.vault2.StorageEngine.RUST_MDBX2)
        repeat(1200) { if (creator.status.value is app.vault.MdbxViewModel.CreateStatus.Creating) Thread.sleep(50) }
        steps(*importSteps(activity).toTypedArray())
        steps("tap:lena_probe", "tap:" + activity.getString(R.string.steam_token_account_actions), "tap:" + activity.getString(R.string.steam_token_transfer),
            "tap:" + activity.getString(R.string.transferMove), "wait:Guard Vault", "tap:Guard Vault",
            // The sheet's button says what it does now: the Move chip made it 移动 (it said 复制, the chip's default).
            "tap:" + activity.getString(R.string.transferMove))
        // Moved: the local list no longer holds the account; the picker's vault does.
        val local = until { !it.contains("lena_probe") }
        assertFalse(local, local.contains("lena_probe"))
        steps("tap:" + activity.getString(R.string.steam_token_source_title), "wait:Guard Vault", "tap:Guard Vault")
        val vault = until { it.contains("lena_probe") }
        // The source is the app's own choice, kept beyond this test: the local one is chosen again.
        raltatix.ru.monica.steam.data.SteamSessionRepository.getInstance(activity).setSource(raltatix.ru.monica.steam.data.DatabaseLocation.LocalLocation.INSTANCE)
        assertTrue(vault, vault.contains("lena_probe"))
    }

    @Test
    fun anAccountKeptInAnMdbxVaultHasItsPageWhoseSignInRenameAndRemovalGoThroughTheVault() {
        val creator = app.vault.VaultViewModel(activity.applicationContext)
        creator.createLocalDatabase("Guard Vault", "pw-1", app.vault2.UnlockMethod.MASTER_PASSWORD, null, app.vault2.MdbxOpenMode.entries.first(), null, null, app.vault2.StorageEngine.RUST_MDBX2)
        repeat(1200) { if (creator.status.value is app.vault.MdbxViewModel.CreateStatus.Creating) Thread.sleep(50) }
        // Lena's maFile without a session, moved into the vault, which the page then reads: her account has a negative id.
        val maFile = File.createTempFile("lena_probe", ".maFile").apply {
            writeText(Json.parseToJsonElement(steam.state.account("lena_probe").maFile()).jsonObject.filterKeys { it != "Session" }.let(::JsonObject).toString())
        }
        steps(*importSteps(activity).toTypedArray(), file = maFile.path)
        steps("tap:lena_probe", "tap:" + activity.getString(R.string.steam_token_account_actions), "tap:" + activity.getString(R.string.steam_token_transfer),
            "tap:" + activity.getString(R.string.transferMove), "wait:Guard Vault", "tap:Guard Vault")
        steps("tap:" + activity.getString(R.string.transferMove))
        until { !it.contains("lena_probe") }
        steps("tap:" + activity.getString(R.string.steam_token_source_title), "wait:Guard Vault", "tap:Guard Vault")
        until { it.contains("lena_probe") }
        val repository = raltatix.ru.monica.steam.data.SteamSessionRepository.getInstance(activity)
        val vault = repository.stateFlow.value.source as raltatix.ru.monica.steam.data.DatabaseLocation.MdbxLocation
        val records = { kotlinx.coroutines.runBlocking { app.account.TotpGenerator(archive.SessionStoreFactory.create(activity, raltatix.ru.monica.data.PasswordDatabase.getInstance(activity), state.SecurityManager(activity))).loadSteamRecords(vault.databaseId) } }
        try {
            // Its page opens and signs it in: the session goes into its vault entry (the engine's updateEntry).
            steps("tap:lena_probe", "wait:" + activity.getString(R.string.steam_account_sign_in), "tap:" + activity.getString(R.string.steam_account_sign_in), "type:" + activity.getString(R.string.steam_account_password) + "=pw-lena_probe",
                "tap:" + activity.getString(android.R.string.ok))
            steps("wait:" + activity.getString(R.string.loginChallengeDefaultLabel), "type:" + SteamCodeGenerator.generate(steam.state.account("lena_probe").sharedSecret, System.currentTimeMillis() / 1000), "tap:" + activity.getString(android.R.string.ok))
            val signedIn = until { it.contains("Steam Deck") }
            assertTrue(signedIn, signedIn.contains("Steam Deck") && records().single().account.isLoggedIn() && records().single().account.id < 0)
            // Renamed in its vault entry, then removed from the vault (the engine's deleteEntry).
            steps("tap:" + activity.getString(R.string.steam_token_rename), "type:Lena Vault", "tap:" + activity.getString(android.R.string.ok))
            val renamed = until { it.contains("Lena Vault") }
            assertTrue(renamed, renamed.contains("Lena Vault") && records().single().account.displayName == "Lena Vault")
            steps("tap:" + activity.getString(R.string.steam_token_account_actions), "tap:" + activity.getString(R.string.steam_token_remove), "tap:" + activity.getString(R.string.steam_token_remove))
            val removed = until { !it.contains("Lena Vault") }
            assertTrue(removed, !removed.contains("Lena Vault") && records().isEmpty())
        } finally {
            // The source is the app's own choice, kept beyond this test: the local one is chosen again.
            repository.setSource(raltatix.ru.monica.steam.data.DatabaseLocation.LocalLocation.INSTANCE)
        }
    }

    @Test
    fun anAccountOfTheSourceStaysChosenAfterASourceSwitchAndAfterTheChosenOneIsRemoved() {
        val creator = app.vault.VaultViewModel(activity.applicationContext)
        creator.createLocalDatabase("Guard Vault", "pw-1", app.vault2.UnlockMethod.MASTER_PASSWORD, null, app.vault2.MdbxOpenMode.entries.first(), null, null, app.vault2.StorageEngine.RUST_MDBX2)
        repeat(1200) { if (creator.status.value is app.vault.MdbxViewModel.CreateStatus.Creating) Thread.sleep(50) }
        steps(*importSteps(activity).toTypedArray(), file = archive("lena_probe", "mark_probe"))
        val choose = activity.getString(R.string.steam_select_account_codes)
        val code = activity.getString(R.string.totpProgressDescription)
        // Into the empty vault and back to the device: one of its accounts is chosen again, its code shown.
        steps("tap:" + activity.getString(R.string.steam_token_source_title), "wait:Guard Vault", "tap:Guard Vault")
        until { !it.contains("lena_probe") }
        steps("tap:" + activity.getString(R.string.steam_token_source_title), "tap:" + activity.getString(R.string.sc_account_db_local))
        val local = until { it.contains(code) }
        assertTrue(local, local.contains("lena_probe") && local.contains(code) && !local.contains(choose))
        // The chosen account removed, the other one is chosen.
        steps("tap:lena_probe", "tap:" + activity.getString(R.string.steam_token_account_actions), "tap:" + activity.getString(R.string.steam_token_remove), "tap:" + activity.getString(R.string.steam_token_remove))
        val left = until { !it.contains("lena_probe") && it.contains(code) }
        assertTrue(left, left.contains("mark_probe") && left.contains(code) && !left.contains(choose))
    }

    @Test
    fun theQuickSelectActionPicksTheActiveAccountAndKeepsIt() {
        steps(*importSteps(activity).toTypedArray(), file = archive("lena_probe", "mark_probe"))
        steps("tap:" + activity.getString(R.string.steam_token_quick_select))
        val active = raltatix.ru.monica.steam.data.SteamSessionRepository.getInstance(activity).stateFlow.value.activeId
        org.junit.Assert.assertNotNull(active)
        org.junit.Assert.assertEquals(active, prefs.idOf(activity))
    }

    @Test
    fun aCodeCardDraggedBelowTheNextTakesItsPlaceAndKeepsIt() {
        steps(*importSteps(activity).toTypedArray(), file = archive("lena_probe", "mark_probe"))
        val before = until { it.contains("mark_probe") }
        assertTrue(before, before.indexOf("lena_probe") in 0 until before.indexOf("mark_probe"))
        // A long press picks Lena's card up; dragged down by a card and a half, it passes Mark's and is dropped.
        val card = nodes(activity).first { texts(it).contains("lena_probe") }.boundsInWindow
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, dy: Float) {
            MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, card.center.x, card.center.y + dy, 0)
                .also { activity.window.decorView.dispatchTouchEvent(it) }.recycle()
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        }
        send(MotionEvent.ACTION_DOWN, 0f)
        // The long press's timeout runs on the real clock (Compose's pointer input waits with kotlinx's default delay).
        Thread.sleep(1000)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        (1..20).forEach { send(MotionEvent.ACTION_MOVE, it * card.height * 0.075f) }
        send(MotionEvent.ACTION_UP, card.height * 1.5f)
        val after = until { it.indexOf("mark_probe") in 0 until it.indexOf("lena_probe") }
        assertTrue(after, after.indexOf("mark_probe") in 0 until after.indexOf("lena_probe"))
        // The order is the accounts' own: kept in the database for the next start.
        val kept = kotlinx.coroutines.runBlocking { raltatix.ru.monica.steam.data.SteamDatabase.getInstance(activity).accountDao().getAll() }
        val names = raltatix.ru.monica.steam.data.SteamSessionRepository.getInstance(activity).stateFlow.value.accounts.associate { it.id to it.accountName }
        org.junit.Assert.assertEquals(listOf("mark_probe", "lena_probe"), kept.sortedBy { it.sortOrder }.map { names[it.id] })
    }
}
