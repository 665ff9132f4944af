/*
 * Tests that RandomSource draws from the calling thread's ThreadLocalRandom and that nextInt stays
 * within its bounds.
 */
package app.random;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.ThreadLocalRandom;

import kotlin.random.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Robolectric although no Android is used: kotlin.random.Random looks up android.os.Build$VERSION
// when it loads, and outside the sandbox that lookup breaks every later Robolectric test in the JVM.
@RunWith(RobolectricTestRunner.class)
public class RandomSourceTest {
   @Test
   public void drawsFromTheCallingThreadsThreadLocalRandom() {
      Random random = new RandomSource();
      // ThreadLocalRandom.current() returns one instance per thread, so the same-instance check
      // holds on this thread.
      assertSame(ThreadLocalRandom.current(), new RandomSource().getImpl());
      // The lower bound is included and the upper bound excluded, so values run from 5 to 9.
      int value = random.nextInt(5, 10);
      assertTrue(value >= 5 && value < 10);
   }
}
