/*
 * Vault unlock methods, each with a lookup code.
 */
package app.vault2

enum class UnlockMethod(val code: String) {
    MASTER_PASSWORD("password"),
    KEY_FILE("key_file"),
    MASTER_PASSWORD_AND_KEY_FILE("password+key_file"),
    DEVICE_KEY("device_key"),
    ;

    companion object {
        /**
         * Matches either the code or the constant name ignoring case, so "key_file" and "KEY_FILE"
         * both give KEY_FILE; null or unknown input gives MASTER_PASSWORD.
         */
        fun fromCodeOrName(codeOrName: String?): UnlockMethod {
            return entries.firstOrNull {
                it.code.equals(codeOrName, ignoreCase = true) ||
                    it.name.equals(codeOrName, ignoreCase = true)
            } ?: MASTER_PASSWORD
        }
    }
}
