package propagation;

import io.opentelemetry.context.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Runs several visitors as one, in the order of the list given.
 */
final class CompositeVisitor implements Visitor {
    private final Visitor[] visitors;
    private final Collection names;

    CompositeVisitor(List visitorList) {
        // The list is copied into an array, so the visitor sequence is fixed once constructed.
        this.visitors = new Visitor[visitorList.size()];
        visitorList.toArray(this.visitors);
        this.names = Collections.unmodifiableList(collectNames(this.visitors));
    }

    private static List collectNames(Visitor[] visitors) {
        // A LinkedHashSet drops duplicate names while keeping the order they were first seen.
        Set unique = new LinkedHashSet<>();
        for (Visitor visitor : visitors) {
            unique.addAll(visitor.getTargets());
        }
        return new ArrayList<>(unique);
    }

    @Override
    public void apply(Context value, Object buffer, Setter sink) {
        // A null value or sink makes this a no-op for every visitor.
        if (value == null || sink == null) {
            return;
        }
        for (Visitor visitor : this.visitors) {
            visitor.apply(value, buffer, sink);
        }
    }

    @Override
    public Context resolve(Context current, Object buffer, Lookup provider) {
        // A null current maps to empty; a null provider returns current unchanged.
        if (current == null) {
            return Context.root();
        }
        if (provider == null) {
            return current;
        }
        Context latest = current;
        // Chained, so with visitors A and B the result is B.resolve(A.resolve(current)).
        for (Visitor visitor : this.visitors) {
            latest = visitor.resolve(latest, buffer, provider);
        }
        return latest;
    }

    @Override
    public Collection getTargets() {
        return this.names;
    }
}
