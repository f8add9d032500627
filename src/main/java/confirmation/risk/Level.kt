package confirmation.risk

/** How risky a Steam confirmation looks. */
enum class Level {
    LOW,
    MEDIUM,
    HIGH,
}
