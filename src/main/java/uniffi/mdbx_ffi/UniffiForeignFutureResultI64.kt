package uniffi.mdbx_ffi

import com.sun.jna.Structure

/**
 * The result a foreign future completes with, handed to UniffiForeignFutureCompleteI64.
 */
@Structure.FieldOrder("returnValue", "callStatus")
open class UniffiForeignFutureResultI64(
    @JvmField var `returnValue`: Long = 0.toLong(),
    @JvmField var `callStatus`: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    class UniffiByValue(
        `returnValue`: Long = 0.toLong(),
        `callStatus`: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureResultI64(`returnValue`,`callStatus`,), Structure.ByValue

    internal fun uniffiSetValue(other: UniffiForeignFutureResultI64) {
        `returnValue` = other.`returnValue`
        `callStatus` = other.`callStatus`
    }
}
