package app.chat

/** Encrypts the chat state before it is stored; decrypt gives null for text it cannot read. */
interface StringCodec {
    fun encrypt(value: String): String

    fun decrypt(value: String): String?
}
