package app.binding;

import steam.cache.RichMediaUiState;
import valberia.ChatMessage;
import t8.l_2;
import t8.p_2;
import t8.r_2;

/**
 * Replays {@link ResolveTargets#stringify} with the captured arguments.
 */
public final class StringInvoker implements p_2 {

   public final ChatMessage source;

   public final boolean strict;

   public final String name;

   public final RichMediaUiState format;

   public final l_2 first;

   /**
    * This is the imported t8.r_2. invoke casts p0 to the different h1.r_2.
    */
   public final r_2 second;

   public final p_2 third;

   public final l_2 fourth;

   public final l_2 fifth;

   public final int count;

   public StringInvoker(ChatMessage source, boolean strict, String name, RichMediaUiState format, l_2 first,
         r_2 second, p_2 third, l_2 fourth, l_2 fifth, int count) {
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

   /**
    * p1 must be an Integer. count is captured separately and passed just before p0 and p1.
    */
   @Override
   public final Object invoke(Object p0, Object p1) {
      return ResolveTargets.stringify(source, strict, name, format, first, second, third, fourth, fifth, count, (h1.r_2) p0, (Integer) p1);
   }

}
