package app.mdbx.ui

/** Which lines the debug log dialog shows. */
enum class LogFilter { ALL, ERROR, WARNING }

/** Priority of one logcat line; OTHER is a line without a priority field (headers, wrapped text). */
enum class LogLevel { ERROR, WARN, INFO, DEBUG, VERBOSE, OTHER }

data class DeveloperLogLine(val level: LogLevel, val text: String)
