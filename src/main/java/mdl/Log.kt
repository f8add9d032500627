package mdl

/** The app's log calls, handed to Android's log. */
object Log {
    fun d(tag: String, message: String) {
        android.util.Log.d(tag, message)
    }

    fun i(tag: String, message: String) {
        android.util.Log.i(tag, message)
    }
}
