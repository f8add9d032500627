package api.result;

import com.google.android.gms.common.api.Status;

/**
 * A result that reports its outcome through a single Status.
 */
public interface StatusResult extends com.google.android.gms.common.api.Result {
    /**
     * Gets the {@link Status} associated with this result.
     */
    Status getStatus();
}
