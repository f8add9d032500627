package app.steam.widget

import android.content.Context

/**
 * The account each placed widget shows, kept per widget id: the account id and, for an account
 * stored in an MDBX database, that database's id.
 */
object WidgetUpdater {
    private const val PREFS = "steam_widget_state"

    private fun prefs(context: Context) =
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private fun accountKey(appWidgetId: Int) = "account_$appWidgetId"

    private fun databaseKey(appWidgetId: Int) = "database_$appWidgetId"

    fun update(context: Context, appWidgetId: Int, accountId: Long, databaseId: Long?) {
        prefs(context).edit()
            .putLong(accountKey(appWidgetId), accountId)
            .apply { if (databaseId != null) putLong(databaseKey(appWidgetId), databaseId) else remove(databaseKey(appWidgetId)) }
            .apply()
    }

    fun readAccountId(context: Context, appWidgetId: Int): Long? =
        prefs(context).takeIf { it.contains(accountKey(appWidgetId)) }?.getLong(accountKey(appWidgetId), 0L)

    fun readDatabaseId(context: Context, appWidgetId: Int): Long? =
        prefs(context).takeIf { it.contains(databaseKey(appWidgetId)) }?.getLong(databaseKey(appWidgetId), 0L)

    /** The widget provider's names for the two stored ids: the account and its database. */
    fun readVersion(context: Context, appWidgetId: Int): Long? = readAccountId(context, appWidgetId)

    fun readChecksum(context: Context, appWidgetId: Int): Long? = readDatabaseId(context, appWidgetId)

    fun removeState(context: Context, appWidgetId: Int) {
        prefs(context).edit().remove(accountKey(appWidgetId)).remove(databaseKey(appWidgetId)).apply()
    }
}
