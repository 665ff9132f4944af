/*
 * Tests that the wrapper caches one MenuItemWrapperICS per support menu item and passes plain
 * MenuItems through as they are. It also tests that removing by group or by id drops the cached
 * wrappers.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemWrapperICS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class BaseMenuWrapperTest {
  @Test
  public void wrapsSupportItemsOnceAndRemovesByGroupOrId() {
    Context context = RuntimeEnvironment.getApplication();
    // The empty anonymous subclass only makes the abstract wrapper instantiable.
    BaseMenuWrapper wrapper = new BaseMenuWrapper(context) {};
    MenuBuilder menu = new MenuBuilder(context);
    MenuItem a = menu.add(1, 10, 0, "a");
    MenuItem b = menu.add(1, 11, 0, "b");
    MenuItem c = menu.add(2, 20, 0, "c");

    MenuItem wrapped = wrapper.getMenuItemWrapper(a);
    assertTrue(wrapped instanceof MenuItemWrapperICS);
    assertEquals(10, wrapped.getItemId());
    // A second request returns the cached wrapper rather than a new one.
    assertSame(wrapped, wrapper.getMenuItemWrapper(a));
    MenuItem plain = new RoboMenuItem(5);
    // RoboMenuItem is not a support menu item, so it comes back as it is.
    assertSame(plain, wrapper.getMenuItemWrapper(plain));

    wrapper.getMenuItemWrapper(b);
    wrapper.getMenuItemWrapper(c);
    wrapper.removeGroup(1);
    assertEquals(1, wrapper.menuItemWrappers.size());
    // The cache is keyed by the original item, so only c remains after group 1 is removed.
    assertSame(c, wrapper.menuItemWrappers.keyAt(0));
    wrapper.removeItem(20);
    assertEquals(0, wrapper.menuItemWrappers.size());
    // Once its wrapper is removed, wrapping a again builds a fresh wrapper.
    assertNotSame(wrapped, wrapper.getMenuItemWrapper(a));
  }
}
