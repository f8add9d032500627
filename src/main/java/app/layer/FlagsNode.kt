/*
 * Derives the pressed, focused and hovered bits from an InputSource's event stream. collect clears
 * the three bits and then feeds every event to an EventCollector. The collector records press,
 * drag and hover start events in separate ListenerSets and sets each bit from whether its set
 * still holds events, while any other event goes to each key of lastEvent. Each setter rewrites
 * one bit and keeps the others, and isActive reads only the hovered bit.
 */
package app.layer

import input.DragEvent
import input.DragStopEvent
import input.HoverEvent
import input.HoverExitEvent
import input.InputEvent
import input.InputSource
import input.PointerEventType
import kotlinx.coroutines.flow.FlowCollector
import model.AtomicIntStateFactory
import model.StateFactory
import state.ItemImage

/**
 * Tracks the pressed, focused and hovered flags from the events of an [InputSource]
 * and passes all other events on to the keys of [lastEvent].
 */
public class FlagsNode(public override val source: InputSource) : InputModifierNode() {
    /**
     * It is readable from outside but set only inside this class; the collector reads it for each
     * unhandled event, so the keys it holds at that moment receive the event.
     */
    public var lastEvent: ItemImage = StateFactory.emptyImage()
        private set

    // Bit 0x0001: pressed, 0x0002: focused, 0x0004: hovered.
    public var flags: Int by AtomicIntStateFactory.create(0x0010)

    public override fun isActive(): Boolean {
        return (flags and 0x0004) != 0
    }

    /**
     * The three sets are created fresh on each call, so start events seen in an earlier collection
     * never keep a bit set, and the flags are cleared before collecting to match.
     */
    override suspend fun collect(source: InputSource) {
        var pressListeners = ListenerSet()
        var dragListeners = ListenerSet()
        var hoverListeners = ListenerSet()

        setPressed(false)
        setFocused(false)
        setHovered(false)

        val collector = EventCollector(pressListeners, this, dragListeners, hoverListeners)
        source.events().collect(collector)
    }

    /**
     * Clears bit 0x0001 and ORs in the new value, so flags 0x0006 with active true gives 0x0007
     * and leaves focused and hovered untouched.
     */
    public fun setPressed(active: Boolean) {
        flags = (if (active) 0x0001 else 0) or (flags and 0x0001.inv())
    }

    public fun setFocused(active: Boolean) {
        flags = (if (active) 0x0002 else 0) or (flags and 0x0002.inv())
    }

    public fun setHovered(active: Boolean) {
        flags = (if (active) 0x0004 else 0) or (flags and 0x0004.inv())
    }

    /**
     * Updates the flags of [flagsNode] for each event and passes any other event on to its keys.
     */
    private class EventCollector(
        val pressListeners: ListenerSet,
        val flagsNode: FlagsNode,
        val dragListeners: ListenerSet,
        val hoverListeners: ListenerSet
    ) : FlowCollector<InputEvent> {
        override suspend fun emit(event: InputEvent) {
            when (event) {
                is PointerEventType.PressEvent -> {
                    pressListeners.add(event)
                    flagsNode.setPressed(true)
                }
                is PointerEventType.ReleaseEvent -> {
                    // Removes the press that this release ends; with two presses down, one release
                    // leaves one entry, so pressed stays true.
                    pressListeners.remove(event.startEvent())
                    flagsNode.setPressed(pressListeners.hasItems())
                }
                is PointerEventType.CancelEvent -> {
                    pressListeners.remove(event.startEvent())
                    flagsNode.setPressed(pressListeners.hasItems())
                }
                is DragEvent -> {
                    dragListeners.add(event)
                    flagsNode.setFocused(true)
                }
                is DragStopEvent -> {
                    dragListeners.remove(event.startEvent())
                    flagsNode.setFocused(dragListeners.hasItems())
                }
                is HoverEvent -> {
                    hoverListeners.add(event)
                    flagsNode.setHovered(true)
                }
                is HoverExitEvent -> {
                    hoverListeners.remove(event.startEvent())
                    flagsNode.setHovered(hoverListeners.hasItems())
                }
                else -> for ((key, value) in flagsNode.lastEvent) key.onEvent(event, flagsNode)
            }
        }
    }
}
