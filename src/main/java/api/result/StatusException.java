package api.result;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

/**
 * Wraps the given status so it can be thrown as an ApiException.
 */
public class StatusException extends ApiException {
    /**
     * Creates a status exception using the specified status.
     *
     * @param status the status.
     */
    public StatusException(Status status) {
        super(status);
    }
}
