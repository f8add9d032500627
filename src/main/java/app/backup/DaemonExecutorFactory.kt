/*
 * Builds single-thread executors whose only worker is a named daemon thread, so queued work never
 * keeps the JVM from exiting.
 */
package app.backup

import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object DaemonExecutorFactory {
    fun createExecutor(threadName: String, queueCapacity: Int = 512): ExecutorService {
        // One core and one maximum thread share a bounded queue whose capacity is clamped to at
        // least 1, so 0 becomes 1. When the queue is full, the oldest waiting task is dropped to
        // admit the new one instead of throwing.
        return ThreadPoolExecutor(
            1,
            1,
            0L,
            TimeUnit.MILLISECONDS,
            ArrayBlockingQueue(queueCapacity.coerceAtLeast(1)),
            { runnable ->
                newDaemonThread(
                    threadName = threadName,
                    runnable = runnable
                )
            },
            ThreadPoolExecutor.DiscardOldestPolicy()
        )
    }

    private fun newDaemonThread(threadName: String, runnable: Runnable): Thread {
        return Thread(runnable, threadName).apply {
            isDaemon = true
        }
    }
}
