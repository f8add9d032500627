package app

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppResourcesTest {
    @Test
    fun stringsResolveThroughTheAppsR() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("Vault", context.getString(R.string.app_name))
    }
}
