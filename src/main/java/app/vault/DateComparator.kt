/*
 * Orders credential records with a wrapped comparator and breaks its ties by record id.
 */
package app.vault

import app.vault2.CredentialRecord
import java.util.Comparator

class DateComparator(
    private val compare: Comparator<CredentialRecord>
) : Comparator<CredentialRecord> {
    override fun compare(o1: CredentialRecord, o2: CredentialRecord): Int {
        // When the wrapped comparator returns 0 for two records, compareValues on their ids
        // decides the order instead.
        return compare.compare(o1, o2).takeIf { it != 0 } ?: compareValues(o1.id, o2.id)
    }
}
