package uniffi.mdbx_ffi

import android.annotation.SuppressLint

/**
 * The cleaner of devices from API 34: the platform's shared java.lang.ref.Cleaner.
 */
@SuppressLint("NewApi")
internal class AndroidSystemCleaner : UniffiCleaner {
    val cleaner = android.system.SystemCleaner.cleaner()

    override fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable =
        AndroidSystemCleanable(cleaner.register(value, cleanUpTask))
}

internal class AndroidSystemCleanable(
    private val cleanable: java.lang.ref.Cleaner.Cleanable,
) : UniffiCleaner.Cleanable {
    override fun clean() = cleanable.clean()
}
