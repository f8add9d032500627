/*
 * Suspends coroutines until the next display frame, and builds main-thread handlers and
 * dispatchers. awaitFrame posts straight to a cached Choreographer when one exists. Otherwise the
 * fallback moves to the main looper, fetches and caches that thread's Choreographer, then posts.
 * Each frame callback resumes the continuation with the frame time in nanoseconds. createHandler
 * chooses an async Handler by API level through reflection, and Main is built from it once, when
 * the object is initialised.
 */
package coroutines.android

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.suspendCancellableCoroutine
import java.lang.reflect.Constructor

object AndroidDispatchers {
    /**
     * Written only on the main thread in postToChoreographer but read from any thread by
     * awaitFrame, hence volatile.
     */
    @Volatile
    private var choreographer: Choreographer? = null

    // Null when no main-thread handler could be created.
    val Main: MainDispatcher? = runCatching {
        SyncEvent(createHandler(Looper.getMainLooper(), true))
    }.getOrNull()

    fun postFrameCallback(
        choreographer: Choreographer,
        continuation: CancellableContinuation<Long>
    ) {
        postFrameCallbackNow(choreographer, continuation)
    }

    fun postToMainFrame(continuation: CancellableContinuation<Long>) {
        postToChoreographer(continuation)
    }

    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (async) {
            // From API 28 the static createAsync factory exists; it is invoked reflectively with a
            // null receiver because it is static.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val method = Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
                )
                return method.invoke(null, looper) as Handler
            }

            // Below API 28 the (Looper, Callback, boolean) constructor is looked up; if it is
            // absent, a plain synchronous Handler is returned instead.
            val constructor: Constructor<Handler> = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (exception: NoSuchMethodException) {
                return Handler(looper)
            }
            return constructor.newInstance(looper, null, true)
        }

        return Handler(looper)
    }

    suspend fun awaitFrame(): Long {
        // Read once into a local so the null check and the post use the same value even if another
        // thread sets the field in between.
        val dispatcher = choreographer

        if (dispatcher != null) {
            return suspendCancellableCoroutine { continuation: CancellableContinuation<Long> ->
                postFrameCallback(dispatcher, continuation)
            }
        }

        return awaitFrameFallback()
    }

    private suspend fun awaitFrameFallback(): Long {
        return suspendCancellableCoroutine { continuation: CancellableContinuation<Long> ->
            val isMain = Looper.myLooper() == Looper.getMainLooper()

            if (isMain) {
                postToMainFrame(continuation)
            } else {
                Dispatchers.Main.dispatch(continuation.context) {
                    postToMainFrame(continuation)
                }
            }
        }
    }

    fun createHandlerDispatcher(handler: Handler, asyncPreferred: String?): MainDispatcher {
        return SyncEvent(handler, asyncPreferred)
    }

    private fun postFrameCallbackNow(
        choreographer: Choreographer,
        continuation: CancellableContinuation<Long>
    ) {
        choreographer.postFrameCallback { frameTimeNanos ->
            resumeWithFrame(continuation, frameTimeNanos)
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun resumeWithFrame(
        continuation: CancellableContinuation<Long>,
        frameTimeNanos: Long
    ) {
        with(continuation) {
            // resumeUndispatched runs the coroutine directly inside the frame callback when its
            // dispatcher is Dispatchers.Main, avoiding a second post to the message queue.
            Dispatchers.Main.resumeUndispatched(frameTimeNanos)
        }
    }

    private fun postToChoreographer(continuation: CancellableContinuation<Long>) {
        // Every call arrives here on the main looper, so the instance cached on first use belongs
        // to the main thread.
        val dispatcher = choreographer ?: Choreographer.getInstance().also {
            choreographer = it
        }

        postFrameCallbackNow(choreographer = dispatcher, continuation = continuation)
    }
}
