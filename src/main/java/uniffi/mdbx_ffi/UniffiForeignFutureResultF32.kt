package uniffi.mdbx_ffi

import com.sun.jna.Structure

/**
 * The result a foreign future completes with, handed to UniffiForeignFutureCompleteF32.
 */
@Structure.FieldOrder("returnValue", "callStatus")
open class UniffiForeignFutureResultF32(
    @JvmField var `returnValue`: Float = 0.0f,
    @JvmField var `callStatus`: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    class UniffiByValue(
        `returnValue`: Float = 0.0f,
        `callStatus`: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureResultF32(`returnValue`,`callStatus`,), Structure.ByValue

    internal fun uniffiSetValue(other: UniffiForeignFutureResultF32) {
        `returnValue` = other.`returnValue`
        `callStatus` = other.`callStatus`
    }
}
