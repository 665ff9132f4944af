/*
 * Tests the Okio buffer helpers that read one line up to a known newline index and that match the
 * start of a buffer against a set of byte options.
 */
package app.codec;

import static org.junit.Assert.assertEquals;

import okio.Buffer;
import okio.ByteString;
import okio.Options;

import org.junit.Test;

public class BufferUtilsTest {
   @Test
   public void readUtf8LineDropsCrLfOrLf() throws Exception {
      Buffer buffer = new Buffer().writeUtf8("ab\r\ncd\n\nx");
      // The newline is at index 3. The \r before it is dropped, and the whole line is consumed,
      // leaving "cd\n\nx".
      assertEquals("ab", BufferUtils.readUtf8Line(buffer, buffer.indexOf((byte) '\n')));
      assertEquals("cd", BufferUtils.readUtf8Line(buffer, buffer.indexOf((byte) '\n')));
      // A newline at index 0 gives an empty line and leaves "x".
      assertEquals("", BufferUtils.readUtf8Line(buffer, 0L));
      assertEquals("x", buffer.readUtf8());
   }

   @Test
   public void selectPrefixWalksTheOptionsWithoutConsuming() {
      Options options = Options.of(ByteString.encodeUtf8("abc"), ByteString.encodeUtf8("abd"), ByteString.encodeUtf8("b"));
      Buffer buffer = new Buffer().writeUtf8("abdx");
      // Index 1 is "abd", and the size check that follows shows the match leaves the bytes in
      // place.
      assertEquals(1, BufferUtils.selectPrefix(buffer, options, false));
      assertEquals(4L, buffer.size());
      assertEquals(-1, BufferUtils.selectPrefix(new Buffer().writeUtf8("c"), options, false));
      // "ab" could still become "abc" or "abd": -2 asks for more bytes when truncation counts.
      Buffer truncated = new Buffer().writeUtf8("ab");
      assertEquals(-2, BufferUtils.selectPrefix(truncated, options, true));
      // Through the default-argument entry, the passed true gives way to the default, so "ab"
      // gives -1, as it does without truncation.
      assertEquals(-1, BufferUtils.selectPrefix$default(truncated, options, true, 2, null));
      assertEquals(-2, BufferUtils.selectPrefix(new Buffer(), options, true));
      assertEquals('a', BufferUtils.hexDigits[10]);
   }
}
