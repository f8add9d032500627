package prefs

import android.content.Context

private const val QUICK_ACCOUNT_FILE = "steam_quick_account"

/** The account that the token page's quick-select dock action picked last in [context], or null. */
fun idOf(context: Context): Long? =
    context.getSharedPreferences(QUICK_ACCOUNT_FILE, Context.MODE_PRIVATE).getLong("account_id", -1L).takeIf { it >= 0 }

/** Keeps [id] as the quick-select account. */
fun saveQuickAccount(context: Context, id: Long) {
    context.getSharedPreferences(QUICK_ACCOUNT_FILE, Context.MODE_PRIVATE).edit().putLong("account_id", id).apply()
}
