/*
 * Unsigned caps on presentation metadata sizes, summary page size and cursor bytes.
 */
package uniffi.mdbx_ffi

data class MdbxPresentationMetadataLimits (
    var maxTitleBytes: ULong, 
    var maxLabelNameBytes: ULong, 
    var maxReferenceBytes: ULong, 
    var maxCollectionSummaryPageSize: UInt, 
    var maxCursorBytes: UInt
) {
    companion object
}
