package steam.freebie

import app.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import raltatix.ru.monica.importSteps
import raltatix.ru.monica.screenText
import raltatix.ru.monica.startActivity
import raltatix.ru.monica.startSteam
import raltatix.ru.monica.step

/** The free-games page, opened from the token page: the store's free games now, from the Steam replacement, and its filters. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FreebiesPageTest {
    private val steam = startSteam()
    private val activity = startActivity()

    @After fun stop() = steam.stop()

    private fun steps(vararg steps: String) = steps.forEach { step(activity, it, "maFile:lena_probe", steam) }

    @Test fun freeGamesListedAndFiltered() {
        steps(*importSteps(activity).toTypedArray(), "tap:" + activity.getString(R.string.steam_freebie_title), "wait:" + activity.getString(R.string.steam_freebie_count, 2))
        var text = screenText(activity)
        assertTrue(text, text.contains(activity.getString(R.string.steam_freebie_count, 2)) && text.contains("lena_probe"))
        // Comet Harbor is free to keep (its page's free licence), Mossy Keep free this weekend only.
        assertTrue(text, text.contains("Comet Harbor") && text.contains("Mossy Keep"))
        assertTrue(text, text.contains(activity.getString(R.string.steam_freebie_status_free_weekend)))
        steps("tap:" + activity.getString(R.string.steam_freebie_label_temporary))
        text = screenText(activity)
        assertTrue(text, text.contains("Mossy Keep"))
        assertFalse(text, text.contains("Comet Harbor"))
    }
}
