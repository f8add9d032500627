package app.binding;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import valberia.Chapter;
import evmenia.VoiceSettings;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Replays {@link ConfigTargets#count} with the captured arguments.
 */
public final class CountInvoker implements Function2 {

   public final Chapter settings;

   public final boolean strict;

   public final boolean verbose;

   public final VoiceSettings cursor;

   public final Function2 first;

   public final Function2 second;

   public final Function1 third;

   public final Function2 fourth;

   public final Function1 fifth;

   public final Function0 filter;

   public final Modifier options;

   public final int depth;

   public final int width;

   public final int height;

   /**
    * first, second and fourth are all Function2, and depth, width and height are all int, so a swap
    * among them still compiles. Keep count's parameter order.
    */
   public CountInvoker(Chapter settings, boolean strict, boolean verbose, VoiceSettings cursor, Function2 first,
         Function2 second, Function1 third, Function2 fourth, Function1 fifth, Function0 filter, Modifier options,
         int depth, int width, int height) {
      this.settings = settings;
      this.strict = strict;
      this.verbose = verbose;
      this.cursor = cursor;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.filter = filter;
      this.options = options;
      this.depth = depth;
      this.width = width;
      this.height = height;
   }

   /**
    * p0 must be an Composer and p1 an Integer, or the casts throw ClassCastException.
    */
   @Override
   public final Object invoke(Object p0, Object p1) {
      return ConfigTargets.count(settings, strict, verbose, cursor, first, second, third, fourth, fifth, filter, options, depth, width, height, (Composer) p0, (Integer) p1);
   }

}
