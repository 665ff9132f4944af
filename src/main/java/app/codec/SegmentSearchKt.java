/*
 * Finds which segment of a segmented byte string holds a byte offset, by binary search over the
 * running segment end offsets kept in its directory.
 */
package app.codec;

import kotlin.jvm.internal.Intrinsics;

import okio.SegmentedByteString;

public abstract class SegmentSearchKt {
   /**
    * Returns the index of the value, or -(insertion point) - 1 when it is absent: for [10, 20, 30]
    * and 25 the range closes at index 2, giving -3.
    */
   public static final int binarySearch(int[] array, int value, int fromIndex, int toIndex) {
      Intrinsics.checkNotNullParameter(array, "$this$binarySearch");
      int right = toIndex - 1;

      while (fromIndex <= right) {
         // The unsigned shift keeps mid non-negative even if the sum overflows.
         int mid = fromIndex + right >>> 1;
         int midValue = array[mid];
         if (midValue < value) {
            fromIndex = mid + 1;
         } else if (midValue > value) {
            right = mid - 1;
         } else {
            return mid;
         }
      }

      return -fromIndex - 1;
   }

   public static final int findSegment(SegmentedByteString byteString, int pos) {
      Intrinsics.checkNotNullParameter(byteString, "$this$segment");
      // With segment ends [4, 10], pos 3 finds 4 at index 0, and pos 4 searches for 5 and gets
      // insertion point 1, which is the second segment.
      int index = binarySearch(byteString.getDirectory$okio(), pos + 1, 0, byteString.getSegments$okio().length);
      if (index < 0) {
         index = ~index;
      }

      return index;
   }
}
