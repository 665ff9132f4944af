/*
 * Reads lines and matches byte prefixes directly on an okio Buffer's ring of segments.
 * readUtf8Line consumes one line, given the index of its '\n', and drops a CR that comes before
 * it. selectPrefix walks the Options trie across segments without moving the read position, so the
 * caller still has to skip the matched bytes.
 */
package app.codec;

import java.io.EOFException;

import kotlin.jvm.internal.Intrinsics;

import okio.Buffer;
import okio.Options;
import okio.Segment;
import okio._JvmPlatformKt;

public abstract class BufferUtils {
   /**
    * The UTF-8 bytes of "0123456789abcdef"; index n holds the byte for hex digit n.
    */
   public static final byte[] hexDigits;

   public static final byte[] getHexDigits() {
      return hexDigits;
   }

   public static final String readUtf8Line(Buffer buffer, long newline) throws EOFException {
      Intrinsics.checkNotNullParameter(buffer, "$this$readUtf8Line");
      String line;
      // For "ab\r\n" with newline 3, byte 2 is CR, so "ab" is read and two bytes are skipped. The
      // newline > 0 test keeps an empty line from reading index -1.
      if (newline > 0L && buffer.getByte(newline - 1L) == 13) {
         line = buffer.readUtf8(newline - 1L);
         buffer.skip(2L);
      } else {
         line = buffer.readUtf8(newline);
         buffer.skip(1L);
      }

      return line;
   }

   // Walks the options trie over the buffered bytes without consuming them and returns the matched option index.
   public static final int selectPrefix(Buffer buffer, Options options, boolean selectTruncated) {
      // Each trie node holds a scan-or-select count and then a prefix index, which is -1 for none.
      // A next step of 0 or more is the result; a negative one is the negated trie position of the
      // next node.
      Intrinsics.checkNotNullParameter(buffer, "$this$selectPrefix");
      Intrinsics.checkNotNullParameter(options, "options");
      Segment head = buffer.head;
      if (head == null) {
         return !selectTruncated ? -1 : -2;
      }

      byte[] data = head.data;
      int pos = head.pos;
      int limit = head.limit;
      int[] trie = options.getTrie$okio();
      Segment segment = head;
      // The last option that ends at a node already passed, returned when a longer match fails.
      int prefixIndex = -1;
      int triePos = 0;

      navigate:
      while (true) {
         int scanOrSelect = trie[triePos];
         int possiblePrefixIndex = trie[triePos + 1];
         triePos += 2;
         if (possiblePrefixIndex != -1) {
            prefixIndex = possiblePrefixIndex;
         }

         if (segment == null) {
            break;
         }

         int nextStep;
         int nextPos;
         if (scanOrSelect < 0) {
            // Scan node: every following trie byte must match in sequence.
            int trieLimit = triePos + scanOrSelect * -1;
            while (true) {
               nextPos = pos + 1;
               int value = data[pos] & 0xff;
               int nextTriePos = triePos + 1;
               if (value != trie[triePos]) {
                  return prefixIndex;
               }

               boolean scanComplete = nextTriePos == trieLimit;
               if (nextPos == limit) {
                  Intrinsics.checkNotNull(segment);
                  segment = segment.next;
                  Intrinsics.checkNotNull(segment);
                  nextPos = segment.pos;
                  data = segment.data;
                  limit = segment.limit;
                  // Coming back to head means every buffered byte has been read, and stopping
                  // mid-scan is a truncated match. A buffer holding only "ab" against the lone
                  // option "abc" therefore yields -2 with selectTruncated, else -1.
                  if (segment == head) {
                     if (!scanComplete) {
                        break navigate;
                     }

                     segment = null;
                  }
               }

               if (scanComplete) {
                  nextStep = trie[nextTriePos];
                  break;
               }

               pos = nextPos;
               triePos = nextTriePos;
            }
         } else {
            // Select node: pick the branch whose byte matches the current one.
            nextPos = pos + 1;
            int value = data[pos] & 0xff;
            // A select node of n bytes is followed by n next steps, so the step for a byte sits n
            // entries past it.
            int selectLimit = triePos + scanOrSelect;
            while (true) {
               if (triePos == selectLimit) {
                  return prefixIndex;
               }

               if (value == trie[triePos]) {
                  nextStep = trie[triePos + scanOrSelect];
                  if (nextPos == limit) {
                     segment = segment.next;
                     Intrinsics.checkNotNull(segment);
                     nextPos = segment.pos;
                     data = segment.data;
                     limit = segment.limit;
                     if (segment == head) {
                        segment = null;
                     }
                  }
                  break;
               }

               triePos++;
            }
         }

         if (nextStep >= 0) {
            return nextStep;
         }

         triePos = -nextStep;
         pos = nextPos;
      }

      if (selectTruncated) {
         return -2;
      }

      return prefixIndex;
   }

   /**
    * When bit 2 of mask is set, selectTruncated falls back to false.
    */
   public static int selectPrefix$default(Buffer buffer, Options options, boolean selectTruncated, int mask, Object marker) {
      if ((mask & 2) != 0) {
         selectTruncated = false;
      }

      return selectPrefix(buffer, options, selectTruncated);
   }

   static {
      hexDigits = _JvmPlatformKt.asUtf8ToByteArray("0123456789abcdef");
   }
}
