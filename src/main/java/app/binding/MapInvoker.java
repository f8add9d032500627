package app.binding;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import valberia.ChatSnapshot;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.Map;

/**
 * Replays {@link SteamGroupAdminScreenKt#onEvent} with the captured arguments.
 */
public final class MapInvoker implements Function1 {

   public final boolean strict;

   public final boolean trusted;

   public final MutableState format;

   public final ChatSnapshot source;

   public final Function1 first;

   public final Map lookup;

   public final Function1 second;

   public final Function2 third;

   public final MutableState fourth;

   public final Function1 fifth;

   public final MutableState sixth;

   public final MutableState seventh;

   public final MutableState eighth;

   public final MutableState ninth;

   /**
    * Six MutableState and three Function1 parameters share types, so a misordered argument still compiles. Keep
    * the order matching onEvent.
    */
   public MapInvoker(boolean strict, boolean trusted, MutableState format, ChatSnapshot source, Function1 first,
         Map lookup, Function1 second, Function2 third, MutableState fourth, Function1 fifth,
         MutableState sixth, MutableState seventh, MutableState eighth, MutableState ninth) {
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
    * A single-argument call, as Function1 requires. p0 must be a LazyListScope, or the cast throws
    * ClassCastException.
    */
   @Override
   public final Object invoke(Object p0) {
      return SteamGroupAdminScreenKt.onEvent(strict, trusted, format, source, first, lookup, second, third, fourth, fifth, sixth, seventh, eighth, ninth, (LazyListScope) p0);
   }

}
