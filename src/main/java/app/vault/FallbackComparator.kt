/*
 * Orders credential records by ascending time value of their date field.
 */
package app.vault

import app.vault2.CredentialRecord
import java.util.Comparator

class FallbackComparator : Comparator<CredentialRecord> {
    override fun compare(o1: CredentialRecord, o2: CredentialRecord): Int {
        return o1.date.time.compareTo(o2.date.time)
    }
}
