package app.logging

import android.content.Context
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The QR scanner's own log: one timestamped line per event in files/qr_scan.log, cut back to its last 200 lines. */
object QrScanLog {
    private const val MAX_LINES = 200
    @Volatile private var file: File? = null

    fun init(context: Context) {
        if (file == null) file = File(context.applicationContext.filesDir, "qr_scan.log")
    }

    /** Appends [line]; before [init] nothing is written. */
    @Synchronized
    fun append(line: String) {
        val target = file ?: return
        runCatching {
            val stamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
            val lines = (if (target.exists()) target.readLines() else emptyList()) + "$stamp $line"
            target.writeText(lines.takeLast(MAX_LINES).joinToString("\n", postfix = "\n"))
        }
    }
}
