package security

import java.util.concurrent.ConcurrentHashMap

/**
 * Key material held in memory for the unlocked session. [SessionManager.lock] clears it, and the
 * cleared bytes are overwritten with zeros.
 */
object KeyValueStore {
    private val values = ConcurrentHashMap<String, ByteArray>()

    fun get(name: String): ByteArray? = values[name]

    fun put(name: String, value: ByteArray) {
        values.put(name, value)?.takeIf { it !== value }?.fill(0)
    }

    fun clear() {
        values.values.forEach { it.fill(0) }
        values.clear()
    }
}
