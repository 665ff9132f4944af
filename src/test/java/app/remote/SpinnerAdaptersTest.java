/*
 * Checks that three spinner adapters build their rows the same way and read a list they share with
 * the caller. One helper, assertRows, runs the same checks against each adapter. JUnit makes a new
 * test instance for each test, so every test starts with its own two-item items list. assertRows
 * appends to that list after building the adapter. The later count and item checks can only pass
 * if the adapter reads the caller's list directly.
 */
package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.res.IdRes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpinnerAdaptersTest {
   private final Context context = RuntimeEnvironment.getApplication();
   private final List<String> items = new ArrayList<>(Arrays.asList("Select", "Dairy"));

   /** Rows are raw_spinner_layout with the item in spinnerText; a recycled row is reused. */
   private void assertRows(BaseAdapter adapter) {
      // A throwaway parent, so getView can inflate the row layout against a real ViewGroup.
      FrameLayout parent = new FrameLayout(context);
      View row = adapter.getView(0, null, parent);
      assertEquals("Select", ((TextView) row.findViewById(IdRes.spinnerText)).getText().toString());
      // Handing the first row back as convertView for position 1 must return that same view, now
      // showing the second item rather than a new inflation.
      assertSame(row, adapter.getView(1, row, parent));
      assertEquals("Dairy", ((TextView) row.findViewById(IdRes.spinnerText)).getText().toString());
      // The list is kept by reference.
      items.add("Poultry");
      // The count goes from 2 to 3 with no call on the adapter, which proves the adapter holds the
      // caller's list.
      assertEquals(3, adapter.getCount());
      assertEquals("Poultry", adapter.getItem(2));
      // Item ids equal the position, so position 2 has id 2.
      assertEquals(2L, adapter.getItemId(2));
   }

   @Test
   public void spinnerAdapterShowsItsItems() {
      assertRows(new SpinnerAdapter(context, items));
   }

   @Test
   public void stringSpinnerAdapterShowsItsItems() {
      assertRows(new StringSpinnerAdapter(context, items));
   }

   @Test
   public void checkedSpinnerAdapterShowsItsItemsAndNoneWhenEmpty() {
      assertRows(new CheckedSpinnerAdapter(context, items));
      // An empty list gives a count of 0 rather than a placeholder row.
      assertEquals(0, new CheckedSpinnerAdapter(context, new ArrayList<>()).getCount());
   }
}
