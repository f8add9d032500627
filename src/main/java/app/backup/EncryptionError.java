/*
 * Enumerates four encryption error cases: not allowed, disabled, password required and password
 * too short.
 */
package app.backup;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EncryptionError {

    ENCRYPTION_NOT_ALLOWED,

    ENCRYPTION_DISABLED,

    PASSWORD_REQUIRED,

    PASSWORD_TOO_SHORT;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

}
