package app.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;

import okio.Buffer;
import okio.ByteString;

import org.junit.Test;

public class Utf8CodecTest {
   @Test
   public void countsUtf16CharsBeforeACodePoint() {
      // 'a', 'é' (2 bytes), '€' (3 bytes), U+1F600 (4 bytes, a surrogate pair).
      byte[] bytes = "a\u00e9\u20ac\ud83d\ude00".getBytes(StandardCharsets.UTF_8);
      assertEquals(3, Utf8Codec.validUtf8Chars(bytes, 3));
      assertEquals(5, Utf8Codec.utf8CharCount(bytes, 99));
      // A control character is rejected, unless it sits at the index itself.
      byte[] control = "a\u0001b".getBytes(StandardCharsets.UTF_8);
      assertEquals(-1, Utf8Codec.validUtf8Chars(control, 2));
      assertEquals(1, Utf8Codec.validUtf8Chars(control, 1));
      // A truncated two-byte sequence and an overlong one are malformed.
      assertEquals(-1, Utf8Codec.validUtf8Chars(new byte[]{'a', (byte) 0xc3}, 5));
      assertEquals(-1, Utf8Codec.validUtf8Chars(new byte[]{(byte) 0xc1, (byte) 0x81}, 5));
   }

   @Test
   public void hexDigitsMapBothWays() {
      assertEquals(7, Utf8Codec.hexDigitValue('7'));
      assertEquals(12, Utf8Codec.hexDigitValue('c'));
      assertEquals(15, Utf8Codec.parseHexDigit('F'));
      assertEquals('f', Utf8Codec.hexChars[15]);
      IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> Utf8Codec.parseHexDigit('g'));
      assertEquals("Unexpected hex digit: g", e.getMessage());
   }

   @Test
   public void commonWriteCopiesTheRange() {
      Buffer buffer = new Buffer();
      Utf8Codec.commonWrite(ByteString.encodeUtf8("hello"), buffer, 1, 3);
      assertEquals("ell", buffer.readUtf8());
   }
}
