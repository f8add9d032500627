package app.mdbx.ui

import android.content.Context
import android.content.Intent
import android.os.Process
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Result of clearing the cache: message is the failure reason, or null. */
data class CacheClearResult(val success: Boolean, val message: String?)

/**
 * Reads the app's logcat buffers into a report for the developer settings, clears the cache and
 * builds the share intent.
 */
internal object DebugLogs {
    private const val AUTOFILL_TAGS = "AutofillManager:V AutofillService:V *:S"

    suspend fun fetchLogs(context: Context): DeveloperLogSnapshot = withContext(Dispatchers.IO) {
        val pid = Process.myPid().toString()
        val snapshot = DeveloperLogcatSnapshot(
            autofillTags = logcat("-d", "-v", "threadtime", *AUTOFILL_TAGS.split(' ').toTypedArray()),
            appProcess = logcat("-d", "-v", "threadtime", "--pid=$pid"),
            crash = logcat("-d", "-v", "threadtime", "-b", "crash"),
            main = logcat("-d", "-v", "threadtime", "-b", "main", "-t", "500"),
            system = logcat("-d", "-v", "threadtime", "-b", "system", "-t", "200"),
        )
        val report = buildString {
            append("App: ").append(context.packageName).append(" (pid ").append(pid).append(")\n")
            section("App process", snapshot.appProcess)
            section("Crash", snapshot.crash)
            section("Autofill", snapshot.autofillTags)
            section("Main", snapshot.main)
            section("System", snapshot.system)
        }.trim()
        val lines = snapshot.appProcess.lines().filter { it.isNotBlank() }.map { DeveloperLogLine(levelOf(it), it) }
        DeveloperLogSnapshot(report = report, lines = lines)
    }

    suspend fun clearCache(context: Context): CacheClearResult = withContext(Dispatchers.IO) {
        try {
            val dirs = listOfNotNull(context.cacheDir, context.externalCacheDir, context.codeCacheDir)
            val failed = dirs.flatMap { dir -> dir.listFiles().orEmpty().filterNot { it.deleteRecursively() } }
            if (failed.isEmpty()) CacheClearResult(true, null) else CacheClearResult(false, failed.first().name)
        } catch (e: Exception) {
            CacheClearResult(false, e.message)
        }
    }

    /** Plain-text share of the report, cut to fit an intent extra by truncateForShare. */
    fun buildShareIntent(context: Context, report: String): Intent =
        Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, context.packageName + " debug log")
            putExtra(Intent.EXTRA_TEXT, truncateForShare(report))
        }

    private fun StringBuilder.section(name: String, text: String) {
        if (text.isBlank()) return
        append("\n=== ").append(name).append(" ===\n").append(text.trim()).append('\n')
    }

    // threadtime lines read "MM-DD HH:MM:SS.mmm  PID  TID L TAG: message"; L is the priority.
    private fun levelOf(line: String): LogLevel {
        val fields = line.trim().split(Regex("\\s+"), limit = 6)
        if (fields.size < 6 || fields[4].length != 1) return LogLevel.OTHER
        return when (fields[4][0]) {
            'E', 'F', 'A' -> LogLevel.ERROR
            'W' -> LogLevel.WARN
            'I' -> LogLevel.INFO
            'D' -> LogLevel.DEBUG
            'V' -> LogLevel.VERBOSE
            else -> LogLevel.OTHER
        }
    }

    private fun logcat(vararg args: String): String = try {
        val process = ProcessBuilder(listOf("logcat") + args).redirectErrorStream(true).start()
        process.inputStream.bufferedReader().use { it.readText() }.also { process.waitFor() }
    } catch (e: Exception) {
        ""
    }
}
