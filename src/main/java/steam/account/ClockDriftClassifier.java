/*
 * Classifies a signed drift value by its magnitude into a HealthLevel through a stateless
 * singleton.
 */
package steam.account;

public final class ClockDriftClassifier {
    public static final ClockDriftClassifier INSTANCE = new ClockDriftClassifier();

    private ClockDriftClassifier() {
    }

    // Maps the absolute drift to a health level.
    public final HealthLevel classify(long drift) {
        long abs = Math.abs(drift);
        // -45 gives 45, so ATTENTION; 30 is HEALTHY and 121 CRITICAL; Math.abs(Long.MIN_VALUE)
        // stays negative, so that input gives HEALTHY.
        return abs <= 30 ? HealthLevel.HEALTHY : abs <= 120 ? HealthLevel.ATTENTION : HealthLevel.CRITICAL;
    }
}
