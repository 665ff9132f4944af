/*
 * Tests the binary search over ascending offsets and its use in finding which segment of a
 * snapshot holds a given byte.
 */
package app.codec;

import static org.junit.Assert.assertEquals;

import okio.Buffer;
import okio.SegmentedByteString;

import org.junit.Test;

public class SegmentSearchKtTest {
   @Test
   public void binarySearchHitsOrGivesTheInsertionPoint() {
      int[] ends = {3, 7, 9, 12};
      assertEquals(1, SegmentSearchKt.binarySearch(ends, 7, 0, 4));
      // 8 would be inserted at index 2, so the result is -2 - 1 = -3.
      assertEquals(-3, SegmentSearchKt.binarySearch(ends, 8, 0, 4));
      // Only [0, 2) is searched, so 9 is not found there.
      assertEquals(-3, SegmentSearchKt.binarySearch(ends, 9, 0, 2));
   }

   @Test
   public void findSegmentLocatesTheSegmentHoldingAByte() {
      // 8192 bytes fill one segment; the last 4 go into a second one.
      SegmentedByteString snapshot = (SegmentedByteString) new Buffer().write(new byte[8196]).snapshot();
      assertEquals(0, SegmentSearchKt.findSegment(snapshot, 0));
      // Byte 8191 is the last byte of the first segment, and 8192 is the first byte of the second.
      assertEquals(0, SegmentSearchKt.findSegment(snapshot, 8191));
      assertEquals(1, SegmentSearchKt.findSegment(snapshot, 8192));
   }
}
