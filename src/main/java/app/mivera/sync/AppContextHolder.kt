package app.mivera.sync

import android.content.Context

/** The application context the vault sync's helpers without one of their own use. */
object AppContextHolder {
    lateinit var context: Context
        private set

    fun initialize(context: Context) {
        this.context = context
    }
}
