package app.mivera.profile

import android.content.Context

/** The e-mail the server last gave for each vault account. */
object ProfilePreferences {
    fun save(context: Context, vaultId: Long, email: String) {
        context.getSharedPreferences("mivera_profiles", Context.MODE_PRIVATE).edit().putString("email_$vaultId", email).apply()
    }
}
