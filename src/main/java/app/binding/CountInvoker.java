package app.binding;

import A1.m_2;
import h1.r_2;
import valberia.Chapter;
import evmenia.VoiceSettings;
import t8.a_2;
import t8.l_2;
import t8.p_2;

/**
 * Replays {@link ConfigTargets#count} with the captured arguments.
 */
public final class CountInvoker implements p_2 {

   public final Chapter settings;

   public final boolean strict;

   public final boolean verbose;

   public final VoiceSettings cursor;

   public final p_2 first;

   public final p_2 second;

   public final l_2 third;

   public final p_2 fourth;

   public final l_2 fifth;

   public final a_2 filter;

   public final m_2 options;

   public final int depth;

   public final int width;

   public final int height;

   /**
    * first, second and fourth are all p_2, and depth, width and height are all int, so a swap
    * among them still compiles. Keep count's parameter order.
    */
   public CountInvoker(Chapter settings, boolean strict, boolean verbose, VoiceSettings cursor, p_2 first,
         p_2 second, l_2 third, p_2 fourth, l_2 fifth, a_2 filter, m_2 options,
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
    * p0 must be an r_2 and p1 an Integer, or the casts throw ClassCastException.
    */
   @Override
   public final Object invoke(Object p0, Object p1) {
      return ConfigTargets.count(settings, strict, verbose, cursor, first, second, third, fourth, fifth, filter, options, depth, width, height, (r_2) p0, (Integer) p1);
   }

}
