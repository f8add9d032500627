package Ke

/** The requirement tier shown by WelneRexSystemRequirementsSection. */
enum class BatchOutcome {
    MINIMUM,
    RECOMMENDED
}
