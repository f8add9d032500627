package app.backup;

import result.ResultBox;
import result.ResultKt;

import java.time.Instant;

public abstract class IsoInstantParser {

    public static final Long parseIsoInstant(String str) {
        return parseIsoInstantSafe(str);
    }

    /**
     * Returns epoch milliseconds, or null when the text is not an ISO-8601 instant.
     */
    private static final Long parseIsoInstantSafe(String str) {
        Object value;
        Object boxCompanion;
        try {
            ResultBox.BatchOutcome batchOutcome = ResultBox.Companion;
            Instant parse = Instant.parse(str);
            boxCompanion = ResultBox.box(Long.valueOf(parse.toEpochMilli()));
        } catch (Throwable throwable) {
            ResultBox.BatchOutcome batchOutcome = ResultBox.Companion;
            boxCompanion = ResultBox.box(ResultKt.createFailure(throwable));
        }
        if (ResultBox.isFailure(boxCompanion)) {
            value = null;
        } else {
            value = boxCompanion;
        }
        return (Long) value;
    }
}
