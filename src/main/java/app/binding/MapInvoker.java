package app.binding;

import events.Event;
import h1.a1_2;
import valberia.ChatSnapshot;
import t8.l_2;
import t8.p_2;

import java.util.Map;

/**
 * Replays {@link SteamGroupAdminScreenKt#onEvent} with the captured arguments.
 */
public final class MapInvoker implements l_2 {

   public final boolean strict;

   public final boolean trusted;

   public final a1_2 format;

   public final ChatSnapshot source;

   public final l_2 first;

   public final Map lookup;

   public final l_2 second;

   public final p_2 third;

   public final a1_2 fourth;

   public final l_2 fifth;

   public final a1_2 sixth;

   public final a1_2 seventh;

   public final a1_2 eighth;

   public final a1_2 ninth;

   /**
    * Six a1_2 and three l_2 parameters share types, so a misordered argument still compiles. Keep
    * the order matching onEvent.
    */
   public MapInvoker(boolean strict, boolean trusted, a1_2 format, ChatSnapshot source, l_2 first,
         Map lookup, l_2 second, p_2 third, a1_2 fourth, l_2 fifth,
         a1_2 sixth, a1_2 seventh, a1_2 eighth, a1_2 ninth) {
      this.strict = strict;
      this.trusted = trusted;
      this.format = format;
      this.source = source;
      this.first = first;
      this.lookup = lookup;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.sixth = sixth;
      this.seventh = seventh;
      this.eighth = eighth;
      this.ninth = ninth;
   }

   /**
    * A single-argument call, as l_2 requires. p0 must be an Event, or the cast throws
    * ClassCastException.
    */
   @Override
   public final Object invoke(Object p0) {
      return SteamGroupAdminScreenKt.onEvent(strict, trusted, format, source, first, lookup, second, third, fourth, fifth, sixth, seventh, eighth, ninth, (Event) p0);
   }

}
