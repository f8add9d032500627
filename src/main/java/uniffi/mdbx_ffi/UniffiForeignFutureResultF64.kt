package uniffi.mdbx_ffi

import com.sun.jna.Structure

/**
 * The result a foreign future completes with, handed to UniffiForeignFutureCompleteF64.
 */
@Structure.FieldOrder("returnValue", "callStatus")
open class UniffiForeignFutureResultF64(
    @JvmField var `returnValue`: Double = 0.0,
    @JvmField var `callStatus`: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    class UniffiByValue(
        `returnValue`: Double = 0.0,
        `callStatus`: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureResultF64(`returnValue`,`callStatus`,), Structure.ByValue

    internal fun uniffiSetValue(other: UniffiForeignFutureResultF64) {
        `returnValue` = other.`returnValue`
        `callStatus` = other.`callStatus`
    }
}
