package app.binding;

import app.reader.ValbeRiaUiState;
import events.Event;
import steam.cache.RichMediaUiState;
import t8.l_2;
import t8.p_2;
import t8.r_2;

import java.util.List;
import java.util.Map;

/**
 * Replays {@link ResolveTargets#value} with the captured arguments.
 */
public final class ValueInvoker implements l_2 {

   public final ValbeRiaUiState header;

   public final List items;

   public final Map lookup;

   public final RichMediaUiState format;

   public final l_2 first;

   public final r_2 second;

   public final p_2 third;

   public final l_2 fourth;

   public final l_2 fifth;

   /**
    * lookup and items are kept by reference, so later changes to them reach every replay.
    */
   public ValueInvoker(ValbeRiaUiState header, List items, Map lookup, RichMediaUiState format, l_2 first,
         r_2 second, p_2 third, l_2 fourth, l_2 fifth) {
      this.header = header;
      this.items = items;
      this.lookup = lookup;
      this.format = format;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
   }

   /**
    * Takes one argument, as l_2 does. p0 must be an Event, or the cast throws ClassCastException.
    */
   @Override
   public final Object invoke(Object p0) {
      return ResolveTargets.value(header, items, lookup, format, first, second, third, fourth, fifth, (Event) p0);
   }

}
