/*
 * Static stream helpers. copy moves an input stream into an output through one buffer,
 * readAllBytes collects a whole stream in memory, and readFully fills part of an array. None of
 * them closes or flushes the streams it is given.
 */
package app.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class IoUtils {

   private static int DEFAULT_BUFFER_SIZE =
         4096;

   public static void copy(InputStream input, OutputStream output)
         throws IOException {
      copyBuffered(input, output, DEFAULT_BUFFER_SIZE);
   }

   public static void copyBuffered(InputStream input, OutputStream output, int bufferSize)
         throws IOException {
      byte[] buffer =
            new byte[bufferSize];
      int read = 0;
      // Loops until read returns -1, and each pass writes exactly the bytes just read. A negative
      // bufferSize throws when the array is allocated.
      while ((read = input.read(buffer, 0, bufferSize)) >= 0) {
         output.write(buffer, 0, read);
      }
   }

   public static byte[] readAllBytes(InputStream input)
         throws IOException {
      ByteArrayOutputStream output =
            new ByteArrayOutputStream();
      copy(input, output);
      return output.toByteArray();
   }

   public static int readFully(InputStream input, byte[] buffer, int offset, int length)
         throws IOException {
      int total = 0;
      while (total < length) {
         int read =
               input.read(buffer, offset + total, length - total);
         // End of stream stops the loop early: asking for 10 bytes from a stream holding 6 returns
         // 6.
         if (read < 0) {
            break;
         }
         total += read;
      }
      return total;
   }
}
