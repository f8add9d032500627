package app.binding;

import h1.r_2;
import valberia.ChatConfig;
import t8.a_2;
import t8.p_2;

/**
 * Replays {@link ConfigTargets#configure} with the captured arguments.
 */
public final class ConfigInvoker implements p_2 {

   public final ChatConfig context;

   public final boolean enabled;

   public final boolean verbose;

   public final boolean strict;

   public final boolean cached;

   public final boolean trusted;

   public final boolean secure;

   public final boolean lenient;

   public final int limit;

   public final a_2 transformer;

   public final a_2 reader;

   public final a_2 writer;

   public final a_2 mapper;

   public final a_2 filter;

   public final a_2 sorter;

   public final int maxSize;

   public final int timeout;

   /**
    * Stores every argument as given. The parameter order here matches the order in which the
    * fields are passed on to configure.
    */
   public ConfigInvoker(ChatConfig context, boolean enabled, boolean verbose, boolean strict, boolean cached,
         boolean trusted, boolean secure, boolean lenient, int limit, a_2 transformer, a_2 reader,
         a_2 writer, a_2 mapper, a_2 filter, a_2 sorter, int maxSize, int timeout) {
      this.context = context;
      this.enabled = enabled;
      this.verbose = verbose;
      this.strict = strict;
      this.cached = cached;
      this.trusted = trusted;
      this.secure = secure;
      this.lenient = lenient;
      this.limit = limit;
      this.transformer = transformer;
      this.reader = reader;
      this.writer = writer;
      this.mapper = mapper;
      this.filter = filter;
      this.sorter = sorter;
      this.maxSize = maxSize;
      this.timeout = timeout;
   }

   /**
    * p0 must be an r_2 and p1 an Integer, or the casts throw ClassCastException. The captured
    * booleans and a_2 values are positional, so swapping two of them still compiles.
    */
   @Override
   public final Object invoke(Object p0, Object p1) {
      return ConfigTargets.configure(context, enabled, verbose, strict, cached, trusted, secure, lenient, limit, transformer, reader, writer, mapper, filter, sorter, maxSize, timeout, (r_2) p0, (Integer) p1);
   }

}
