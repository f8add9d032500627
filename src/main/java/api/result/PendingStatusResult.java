package api.result;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * A pending result whose failure value is fixed when it is constructed.
 */
final class PendingStatusResult extends BasePendingResult {

    private final StatusResult statusResult;

    public PendingStatusResult(final GoogleApiClient apiClient, final StatusResult statusResult) {
        super(apiClient);
        this.statusResult = statusResult;
    }

    @Override
    protected final StatusResult createFailedResult(Status status) {
        return statusResult;
    }
}
