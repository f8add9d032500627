/*
 * Turns a stream of stored preference snapshots into streams of single setting values with
 * fallbacks. Each wrapper is a cold Flow: calling collect starts a new collection of the upstream
 * flow. That collection uses a fresh collector that maps each snapshot and passes the result to
 * the caller's collector. The wrappers keep no state between collections beyond the upstream
 * reference.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

object Defaults {
    /**
     * The collector is wrapped in PassthroughCollector before upstream is collected, and elements
     * are typed Any? because upstream is a Flow<*>.
     */
    private class PassthroughFlow(
        private val upstream: Flow<*>,
    ) : Flow<Any?> {
        public override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(PassthroughCollector(collector))
        }
    }
    
    /** Emits the stored int setting, or 30 when it is not set. */
    private class IntDefaultFlow(
        private val upstream: Flow<*>,
    ) : Flow<Int> {
        public override suspend fun collect(collector: FlowCollector<Int>) {
            upstream.collect(IntDefaultCollector(collector))
        }
        
        /**
         * Upstream is a Flow<*>, so elements reach emit as Preferences only through this
         * collector's declared type, and upstream must emit Preferences snapshots.
         */
        private class IntDefaultCollector(
            private val downstream: FlowCollector<Int>,
        ) : FlowCollector<Preferences> {
            public override suspend fun emit(value: Preferences) {
                val prefs: Preferences = value
                // A missing key makes get return null, so an empty Preferences emits 30. The cast
                // expects the stored value to be an Int.
                val result: Int? = (prefs.get(intDefaultKey) as Int?)
                val value: Int = (result ?: 30)
                // emit suspends until the downstream collector has handled the value, so upstream
                // cannot run ahead of it.
                downstream.emit(value)
            }
        }
    }
    
    /** Emits the stored flag, or true when it is not set. */
    private class BooleanTrueFlow(
        private val upstream: Flow<*>,
    ) : Flow<Boolean> {
        public override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(BooleanTrueCollector(collector))
        }
        
        private class BooleanTrueCollector(
            private val downstream: FlowCollector<Boolean>,
        ) : FlowCollector<Preferences> {
            public override suspend fun emit(value: Preferences) {
                val prefs: Preferences = value
                // A stored false passes through unchanged. Only an absent key becomes true.
                val result: Boolean? = (prefs.get(trueDefaultKey) as Boolean?)
                val value: Boolean = (result ?: true)
                downstream.emit(value)
            }
        }
    }
    
    /** Emits the stored flag, or false when it is not set. */
    private class BooleanFalseFlow(
        private val upstream: Flow<*>,
    ) : Flow<Boolean> {
        public override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(BooleanFalseCollector(collector))
        }
        
        private class BooleanFalseCollector(
            private val downstream: FlowCollector<Boolean>,
        ) : FlowCollector<Preferences> {
            public override suspend fun emit(value: Preferences) {
                val prefs: Preferences = value
                // An absent key and a stored false both emit false, so downstream cannot tell them
                // apart.
                val result: Boolean? = (prefs.get(falseDefaultKey) as Boolean?)
                val value: Boolean = (result ?: false)
                downstream.emit(value)
            }
        }
    }
}
