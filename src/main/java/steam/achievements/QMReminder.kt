package steam.achievements

/**
 * The phase of an achievement sync run. Only QUEUED and RUNNING count as active.
 */
enum class QMReminder {
    IDLE,
    QUEUED,
    RUNNING,
    COMPLETED,
    FAILED,
}
