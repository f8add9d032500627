package uniffi.mdbx_ffi

import com.sun.jna.Structure

/**
 * The result a foreign future completes with, handed to UniffiForeignFutureCompleteI32.
 */
@Structure.FieldOrder("returnValue", "callStatus")
open class UniffiForeignFutureResultI32(
    @JvmField var `returnValue`: Int = 0,
    @JvmField var `callStatus`: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    class UniffiByValue(
        `returnValue`: Int = 0,
        `callStatus`: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureResultI32(`returnValue`,`callStatus`,), Structure.ByValue

    internal fun uniffiSetValue(other: UniffiForeignFutureResultI32) {
        `returnValue` = other.`returnValue`
        `callStatus` = other.`callStatus`
    }
}
