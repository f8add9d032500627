/*
 * Schedules the alert sync alarm against the application context, not the caller's context.
 */
package app.init

import android.content.Context
import app.belnenex.AlarmScheduler

object AppInitializer {

    suspend fun initialize(context: Context) {
        val applicationContext = context.applicationContext
        AlarmScheduler.scheduleAlertSync(applicationContext)
    }
}
