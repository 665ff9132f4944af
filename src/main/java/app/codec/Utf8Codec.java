/*
 * Validates UTF-8 and counts UTF-16 chars up to a code point, and converts hex digits.
 * validUtf8Chars decodes one- to four-byte sequences in a single pass, tracking code points seen
 * and UTF-16 chars produced. utf8CharCount and parseHexDigit only forward to it and to
 * hexDigitValue. commonWrite copies a ByteString's backing bytes into a Buffer.
 */
package app.codec;

import kotlin.jvm.internal.Intrinsics;

import okio.Buffer;
import okio.ByteString;

public abstract class Utf8Codec {
   /**
    * Lowercase hex digits indexed by their value 0–15.
    */
   public static final char[] hexChars = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

   public static final int utf8CharCount(byte[] bytes, int codePointIndex) {
      return validUtf8Chars(bytes, codePointIndex);
   }

   public static final char[] getHexChars() {
      return hexChars;
   }

   public static final int parseHexDigit(char c) {
      return hexDigitValue(c);
   }

   // Counts the UTF-16 chars before the given code point; -1 if the bytes are malformed or hold control characters.
   public static final int validUtf8Chars(byte[] bytes, int codePointIndex) {
      // Stops as soon as count equals codePointIndex, so a bad sequence at exactly that index
      // still yields the count before it. A bad sequence earlier gives -1, and reaching the end
      // returns the total. Bytes 61 C3 A9 ("aé") give 1 for index 1 and 2 for index 5.
      int length = bytes.length;
      int pos = 0;
      int charCount = 0;
      int count = 0;
      while (pos < length) {
         byte b = bytes[pos];
         if (b >= 0) {
            int nextCount = count + 1;
            if (count == codePointIndex) {
               return charCount;
            }

            // Rejects control codes 0–31 other than LF and CR, as well as 127–159.
            if (b != 10 && b != 13 && (b >= 0 && 31 >= b || 127 <= b && 159 >= b) || b == 65533) {
               return -1;
            }

            charCount += b < 65536 ? 1 : 2;
            pos++;
            // Fast path over a run of single-byte characters.
            while (true) {
               count = nextCount;
               if (pos >= length) {
                  break;
               }

               byte b1 = bytes[pos];
               if (b1 < 0) {
                  break;
               }

               pos++;
               nextCount = count + 1;
               if (count == codePointIndex) {
                  return charCount;
               }

               if (b1 != 10 && b1 != 13 && (b1 >= 0 && 31 >= b1 || 127 <= b1 && 159 >= b1) || b1 == 65533) {
                  return -1;
               }

               charCount += b1 < 65536 ? 1 : 2;
            }
            continue;
         }

         // A signed lead byte 110xxxxx shifts right by 5 to -2, and a continuation byte must match
         // 10xxxxxx under mask 0xc0.
         if (b >> 5 == -2) {
            int next = pos + 1;
            if (length <= next) {
               if (count == codePointIndex) {
                  return charCount;
               }
               return -1;
            }

            byte b1 = bytes[next];
            if ((b1 & 0xc0) == 128) {
               // The XOR strips the marker bits of both bytes: C3 A9 gives 0xE9, that is 233.
               int codePoint = b << 6 ^ (b1 ^ 0xf80);
               // Values under 128 are overlong encodings of single-byte characters.
               if (codePoint < 128) {
                  if (count == codePointIndex) {
                     return charCount;
                  }
                  return -1;
               }

               int nextCount = count + 1;
               if (count == codePointIndex) {
                  return charCount;
               }

               if (codePoint != 10 && codePoint != 13 && (codePoint >= 0 && 31 >= codePoint || 127 <= codePoint && 159 >= codePoint) || codePoint == 65533) {
                  return -1;
               }

               charCount += codePoint < 65536 ? 1 : 2;
               pos += 2;
               count = nextCount;
               continue;
            }

            if (count == codePointIndex) {
               return charCount;
            }
            return -1;
         }

         int nextCount;
         // A 1110xxxx lead starts a three-byte form, which must not be overlong (under 2048) or
         // fall in the surrogate range 55296–57343.
         if (b >> 4 == -2) {
            int last = pos + 2;
            if (length <= last) {
               if (count == codePointIndex) {
                  return charCount;
               }
               return -1;
            }

            byte b1 = bytes[pos + 1];
            if ((b1 & 0xc0) != 128) {
               if (count == codePointIndex) {
                  return charCount;
               }
               return -1;
            }

            byte b2 = bytes[last];
            if ((b2 & 0xc0) != 128) {
               if (count == codePointIndex) {
                  return charCount;
               }
               return -1;
            }

            int codePoint = b << 12 ^ (b2 ^ 0xfffe1f80 ^ b1 << 6);
            if (codePoint < 2048) {
               if (count == codePointIndex) {
                  return charCount;
               }
               return -1;
            }

            if (55296 <= codePoint && 57343 >= codePoint) {
               if (count == codePointIndex) {
                  return charCount;
               }
               return -1;
            }

            nextCount = count + 1;
            if (count == codePointIndex) {
               return charCount;
            }

            if (codePoint != 10 && codePoint != 13 && (codePoint >= 0 && 31 >= codePoint || 127 <= codePoint && 159 >= codePoint) || codePoint == 65533) {
               return -1;
            }

            charCount += codePoint < 65536 ? 1 : 2;
            pos += 3;
         } else {
            // Any lead byte other than 11110xxx is invalid at this point.
            if (b >> 3 != -2) {
               if (count == codePointIndex) {
                  return charCount;
               }
               return -1;
            }

            int last = pos + 3;
            if (length <= last) {
               if (count == codePointIndex) {
                  return charCount;
               }
               return -1;
            }

            byte b1 = bytes[pos + 1];
            if ((b1 & 0xc0) != 128) {
               if (count == codePointIndex) {
                  return charCount;
               }
               return -1;
            }

            byte b2 = bytes[pos + 2];
            if ((b2 & 0xc0) != 128) {
               if (count == codePointIndex) {
                  return charCount;
               }
               return -1;
            }

            byte b3 = bytes[last];
            if ((b3 & 0xc0) != 128) {
               if (count == codePointIndex) {
                  return charCount;
               }
               return -1;
            }

            int codePoint = b << 18 ^ (b3 ^ 0x381f80 ^ b2 << 6 ^ b1 << 12);
            // Four-byte forms must lie between 65536 and 1114111 and outside the surrogates;
            // smaller values are overlong.
            if (codePoint > 1114111) {
               if (count == codePointIndex) {
                  return charCount;
               }
               return -1;
            }

            if (55296 <= codePoint && 57343 >= codePoint) {
               if (count == codePointIndex) {
                  return charCount;
               }
               return -1;
            }

            if (codePoint < 65536) {
               if (count == codePointIndex) {
                  return charCount;
               }
               return -1;
            }

            nextCount = count + 1;
            if (count == codePointIndex) {
               return charCount;
            }

            if (codePoint != 10 && codePoint != 13 && (codePoint >= 0 && 31 >= codePoint || 127 <= codePoint && 159 >= codePoint) || codePoint == 65533) {
               return -1;
            }

            charCount += codePoint < 65536 ? 1 : 2;
            pos += 4;
         }

         count = nextCount;
      }

      return charCount;
   }

   public static final void commonWrite(ByteString byteString, Buffer buffer, int offset, int byteCount) {
      Intrinsics.checkNotNullParameter(byteString, "$this$commonWrite");
      Intrinsics.checkNotNullParameter(buffer, "buffer");
      // Copies byteCount bytes of the ByteString's backing array, starting at offset, into buffer.
      buffer.write(byteString.getData$okio(), offset, byteCount);
   }

   public static final int hexDigitValue(char c) {
      int value;
      // ':' and 'g' or 'G' are the chars just past '9' and 'f' or 'F'. 'b' gives 98 - 87 = 11, and
      // any other char throws IllegalArgumentException.
      if ('0' <= c && c < ':') {
         value = c - 48;
      } else if ('a' <= c && c < 'g') {
         value = c - 87;
      } else {
         if (!('A' <= c && c < 'G')) {
            StringBuilder message = new StringBuilder("Unexpected hex digit: ");
            message.append(c);
            throw new IllegalArgumentException(message.toString());
         }

         value = c - 55;
      }

      return value;
   }
}
