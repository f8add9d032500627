package app.binding;

import A1.m_2;
import app.reader.ValbeRiaUiState;
import steam.cache.RichMediaUiState;
import valberia.Chapter;
import evmenia.VoiceSettings;
import t8.a_2;
import t8.l_2;
import t8.p_2;
import t8.r_2;

import java.util.List;

/**
 * Replays {@link ResolveTargets#transform} with the captured arguments.
 */
public final class TransformInvoker implements p_2 {

   public final ValbeRiaUiState header;

   public final RichMediaUiState format;

   public final Chapter settings;

   public final List items;

   public final String name;

   public final a_2 first;

   public final a_2 second;

   public final p_2 third;

   public final a_2 fourth;

   public final l_2 fifth;

   public final l_2 sixth;

   public final a_2 seventh;

   public final l_2 eighth;

   public final l_2 ninth;

   public final a_2 tenth;

   public final a_2 eleventh;

   public final a_2 twelfth;

   public final a_2 thirteenth;

   /**
    * This r_2 is the imported t8.r_2. invoke casts p0 to the separate h1.r_2.
    */
   public final r_2 reader;

   public final p_2 fourteenth;

   public final l_2 fifteenth;

   /**
    * The ordinal names do not count reader or cursor, so from fourteenth onward they are not the
    * true argument position. Go by declaration order.
    */
   public final VoiceSettings cursor;

   public final l_2 sixteenth;

   public final a_2 seventeenth;

   public final a_2 eighteenth;

   public final a_2 nineteenth;

   public final l_2 twentieth;

   public final l_2 twentyFirst;

   public final m_2 options;

   public final int depth;

   public final int width;

   public final int height;

   public final int limit;

   /**
    * Parameters are taken in the order transform expects. Neighbouring a_2, l_2 and int values
    * share types, so a swap still compiles.
    */
   public TransformInvoker(ValbeRiaUiState header, RichMediaUiState format, Chapter settings, List items,
         String name, a_2 first, a_2 second, p_2 third, a_2 fourth, l_2 fifth, l_2 sixth,
         a_2 seventh, l_2 eighth, l_2 ninth, a_2 tenth, a_2 eleventh, a_2 twelfth,
         a_2 thirteenth, r_2 reader, p_2 fourteenth, l_2 fifteenth, VoiceSettings cursor,
         l_2 sixteenth, a_2 seventeenth, a_2 eighteenth, a_2 nineteenth, l_2 twentieth,
         l_2 twentyFirst, m_2 options, int depth, int width, int height, int limit) {
      this.header = header;
      this.format = format;
      this.settings = settings;
      this.items = items;
      this.name = name;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.sixth = sixth;
      this.seventh = seventh;
      this.eighth = eighth;
      this.ninth = ninth;
      this.tenth = tenth;
      this.eleventh = eleventh;
      this.twelfth = twelfth;
      this.thirteenth = thirteenth;
      this.reader = reader;
      this.fourteenth = fourteenth;
      this.fifteenth = fifteenth;
      this.cursor = cursor;
      this.sixteenth = sixteenth;
      this.seventeenth = seventeenth;
      this.eighteenth = eighteenth;
      this.nineteenth = nineteenth;
      this.twentieth = twentieth;
      this.twentyFirst = twentyFirst;
      this.options = options;
      this.depth = depth;
      this.width = width;
      this.height = height;
      this.limit = limit;
   }

   /**
    * p0 is cast to the fully qualified h1.r_2 since r_2 alone would resolve to t8.r_2. p1 must be
    * an Integer, or ClassCastException follows.
    */
   @Override
   public final Object invoke(Object p0, Object p1) {
      return ResolveTargets.transform(header, format, settings, items, name, first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth, eleventh, twelfth, thirteenth, reader, fourteenth, fifteenth, cursor, sixteenth, seventeenth, eighteenth, nineteenth, twentieth, twentyFirst, options, depth, width, height, limit, (h1.r_2) p0, (Integer) p1);
   }

}
