package propagation;

import io.opentelemetry.context.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public interface Visitor {
    void apply(Context current, Object buffer, Setter sink);

    Context resolve(Context current, Object buffer, Lookup provider);

    Collection getTargets();

    /**
     * Any number of visitors become one visitor; see combineAll.
     */
    static Visitor combine(Visitor... candidates) {
        return combineAll(Arrays.asList(candidates));
    }

    static Visitor combineAll(Iterable entries) {
        List materialized = new ArrayList<>();
        // Elements are cast to Visitor, so a non-Visitor element throws ClassCastException.
        for (Visitor candidate : (Iterable<Visitor>) entries) {
            materialized.add(candidate);
        }
        // Empty input gives the shared no-op visitor, and a single visitor is returned as itself.
        if (materialized.isEmpty()) {
            return NoOpVisitor.getInstance();
        }
        if (materialized.size() == 1) {
            return (Visitor) materialized.get(0);
        }
        return new CompositeVisitor(materialized);
    }
}
