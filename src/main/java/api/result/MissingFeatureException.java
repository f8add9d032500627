package api.result;

import com.google.android.gms.common.Feature;

public final class MissingFeatureException extends UnsupportedOperationException {
    /**
     * Kept so the message can name the missing feature.
     */
    private final Feature missingKey;

    /** Initialize the exception with the missing key. */
    public MissingFeatureException(Feature missingKey) {
        super();
        this.missingKey = missingKey;
    }

    @Override
    public String getMessage() {
        return "Missing " + missingKey;
    }
}
