package app.chat

/** String storage by key, as the chat cache and outbox keep their state. */
interface KeyValueStore {
    fun get(key: String): String?

    fun put(key: String, value: String)
}
