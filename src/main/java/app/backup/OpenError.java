/*
 * Enumerates six open failures: legacy KDB, unsupported format, invalid credential, URI permission
 * denied, insufficient KDF memory and read/write I/O failure.
 */
package app.backup;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OpenError {

    LEGACY_KDB_UNSUPPORTED,

    FORMAT_UNSUPPORTED,

    INVALID_CREDENTIAL,

    URI_PERMISSION_DENIED,

    KDF_MEMORY_INSUFFICIENT,

    IO_READ_WRITE_FAILED;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

}
