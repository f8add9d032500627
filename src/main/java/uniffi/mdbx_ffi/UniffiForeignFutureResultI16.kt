package uniffi.mdbx_ffi

import com.sun.jna.Structure

/**
 * The result a foreign future completes with, handed to UniffiForeignFutureCompleteI16.
 */
@Structure.FieldOrder("returnValue", "callStatus")
open class UniffiForeignFutureResultI16(
    @JvmField var `returnValue`: Short = 0.toShort(),
    @JvmField var `callStatus`: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    class UniffiByValue(
        `returnValue`: Short = 0.toShort(),
        `callStatus`: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureResultI16(`returnValue`,`callStatus`,), Structure.ByValue

    internal fun uniffiSetValue(other: UniffiForeignFutureResultI16) {
        `returnValue` = other.`returnValue`
        `callStatus` = other.`callStatus`
    }
}
