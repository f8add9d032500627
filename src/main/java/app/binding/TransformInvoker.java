/*
 * Captures 33 arguments for ResolveTargets.transform and replays them as a two-argument function.
 * Each constructor parameter is copied into a public final field in the same position. invoke
 * sends those fields to transform in that order, followed by p0 cast to Composer and p1 cast to
 * Integer. Because nothing reassigns the fields, every call replays the same captured values and
 * only the runtime pair changes. The layout follows ChainInvoker's with an extra Chapter after
 * format, and the numbered names are shifted, so a field here may not sit where the same name sits
 * there.
 */
package app.binding;

import androidx.compose.ui.Modifier;
import app.reader.ValbeRiaUiState;
import steam.cache.RichMediaUiState;
import valberia.Chapter;
import evmenia.VoiceSettings;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import java.util.List;

/**
 * Replays {@link ResolveTargets#transform} with the captured arguments.
 */
public final class TransformInvoker implements Function2 {

   public final ValbeRiaUiState header;

   public final RichMediaUiState format;

   /**
    * The only Chapter among the captured values. transform receives it third, between format and
    * items.
    */
   public final Chapter settings;

   /**
    * Kept by reference, not copied, so later edits to the list reach transform on the next call.
    */
   public final List items;

   public final String name;

   public final Function0 first;

   public final Function0 second;

   public final Function2 third;

   public final Function0 fourth;

   public final Function1 fifth;

   public final Function1 sixth;

   public final Function0 seventh;

   public final Function1 eighth;

   public final Function1 ninth;

   public final Function0 tenth;

   public final Function0 eleventh;

   public final Function0 twelfth;

   public final Function0 thirteenth;

   /**
    * This Function4 is the imported t8.r_2. invoke casts p0 to the separate androidx.compose.runtime.Composer.
    */
   public final Function4 reader;

   public final Function2 fourteenth;

   public final Function1 fifteenth;

   /**
    * Placed between fifteenth and sixteenth, and the numbered names do not count it.
    */
   public final VoiceSettings cursor;

   public final Function1 sixteenth;

   public final Function0 seventeenth;

   public final Function0 eighteenth;

   public final Function0 nineteenth;

   public final Function1 twentieth;

   public final Function1 twentyFirst;

   public final Modifier options;

   /**
    * depth, width, height and limit are forwarded last among the fields, right before p0 and p1.
    */
   public final int depth;

   public final int width;

   public final int height;

   public final int limit;

   /**
    * Parameters are taken in the order transform expects. Neighbouring Function0, Function1 and int values
    * share types, so a swap still compiles.
    */
   public TransformInvoker(ValbeRiaUiState header, RichMediaUiState format, Chapter settings, List items,
         String name, Function0 first, Function0 second, Function2 third, Function0 fourth, Function1 fifth, Function1 sixth,
         Function0 seventh, Function1 eighth, Function1 ninth, Function0 tenth, Function0 eleventh, Function0 twelfth,
         Function0 thirteenth, Function4 reader, Function2 fourteenth, Function1 fifteenth, VoiceSettings cursor,
         Function1 sixteenth, Function0 seventeenth, Function0 eighteenth, Function0 nineteenth, Function1 twentieth,
         Function1 twentyFirst, Modifier options, int depth, int width, int height, int limit) {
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
    * p0 is cast to the fully qualified androidx.compose.runtime.Composer since Function4 alone would resolve to t8.r_2. p1 must be
    * an Integer, or ClassCastException follows.
    */
   @Override
   public final Object invoke(Object p0, Object p1) {
      // Passes the 33 fields, then the two casts. A null p0 or p1 passes its cast and arrives in
      // transform as null.
      return ResolveTargets.transform(header, format, settings, items, name, first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth, eleventh, twelfth, thirteenth, reader, fourteenth, fifteenth, cursor, sixteenth, seventeenth, eighteenth, nineteenth, twentieth, twentyFirst, options, depth, width, height, limit, (androidx.compose.runtime.Composer) p0, (Integer) p1);
   }

}
