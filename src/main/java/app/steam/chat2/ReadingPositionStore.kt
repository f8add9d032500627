package app.steam.chat2

import android.content.Context
import app.draberix2.ReadingPosition

/** Keeps each conversation's reading position, by conversation key, in the app's preferences. */
class ReadingPositionStore(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("drabe_rix_reading_positions", Context.MODE_PRIVATE)

    fun loadPosition(conversationKey: String): ReadingPosition? {
        val messageId = prefs.getString("$conversationKey/message", null) ?: return null
        return ReadingPosition(messageId, prefs.getInt("$conversationKey/offset", 0))
    }

    fun savePosition(conversationKey: String, position: ReadingPosition) {
        prefs.edit().putString("$conversationKey/message", position.messageId).putInt("$conversationKey/offset", position.scrollOffset).apply()
    }
}
