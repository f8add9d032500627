/*
 * Stores ten arguments for ResolveTargets.stringify and replays them as a two-argument function.
 * invoke passes the fields in declaration order, then p0 cast to Composer and p1 cast to Integer,
 * and returns the result unchanged.
 */
package app.binding;

import steam.cache.RichMediaUiState;
import valberia.ChatMessage;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

/**
 * Replays {@link ResolveTargets#stringify} with the captured arguments.
 */
public final class StringInvoker implements Function2 {

   public final ChatMessage source;

   public final boolean strict;

   public final String name;

   public final RichMediaUiState format;

   public final Function1 first;

   /**
    * This is the imported t8.r_2. invoke casts p0 to the different androidx.compose.runtime.Composer.
    */
   public final Function4 second;

   public final Function2 third;

   /**
    * fourth and fifth are both Function1, like first, so keep their order in step with stringify.
    */
   public final Function1 fourth;

   public final Function1 fifth;

   public final int count;

   public StringInvoker(ChatMessage source, boolean strict, String name, RichMediaUiState format, Function1 first,
         Function4 second, Function2 third, Function1 fourth, Function1 fifth, int count) {
      this.source = source;
      this.strict = strict;
      this.name = name;
      this.format = format;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.count = count;
   }

   @Override
   public final Object invoke(Object p0, Object p1) {
      // p0 must be a Composer and p1 an Integer, or the casts throw ClassCastException. A null
      // passes either cast.
      return ResolveTargets.stringify(source, strict, name, format, first, second, third, fourth, fifth, count, (androidx.compose.runtime.Composer) p0, (Integer) p1);
   }

}
