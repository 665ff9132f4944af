/*
 * Caches one MenuItemWrapperICS per SupportMenuItem, built lazily and reused, and drops entries
 * when items or groups are removed or the menu is cleared. getMenuItemWrapper fills
 * menuItemWrappers, while removeItem, removeGroup and internalClear prune it. Sub-menus pass
 * through unwrapped, and this code only clears subMenuWrappers.
 */
package app.menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenuItem;

public abstract class BaseMenuWrapper {
  public final Context context;
  /**
   * Null until the first SupportMenuItem is wrapped; removeItem and removeGroup then return at
   * once.
   */
  public SimpleArrayMap<SupportMenuItem, MenuItem> menuItemWrappers;
  public SimpleArrayMap<SubMenu, SubMenu> subMenuWrappers;

  public BaseMenuWrapper(Context context) {
    this.context = context;
  }

  /**
   * Only SupportMenuItem items get a wrapper, built once and reused; any other item comes back unchanged.
   */
  public final MenuItem getMenuItemWrapper(MenuItem menuItem) {
    if (menuItem instanceof SupportMenuItem) {
      SupportMenuItem supportMenuItem = (SupportMenuItem) menuItem;
      if (this.menuItemWrappers == null) {
        this.menuItemWrappers = new SimpleArrayMap<>();
      }
      MenuItem wrapper = this.menuItemWrappers.get(supportMenuItem);
      // Reusing the cached wrapper means the same item yields the same wrapper object until its
      // entry is removed.
      if (wrapper == null) {
        wrapper = new MenuItemWrapperICS(context, supportMenuItem);
        this.menuItemWrappers.put(supportMenuItem, wrapper);
      }
      return wrapper;
    }
    return menuItem;
  }

  public final SubMenu getSubMenuWrapper(SubMenu subMenu) {
    return subMenu;
  }

  public final void internalClear() {
    // Either map may still be null if nothing was wrapped, hence the checks.
    SimpleArrayMap<?, ?> map = this.menuItemWrappers;
    if (map != null)
      map.clear();
    map = this.subMenuWrappers;
    if (map != null)
      map.clear();
  }

  public final void removeGroup(int groupId) {
    if (this.menuItemWrappers == null)
      return;
    int j = 0;
    while (true) {
      if (j >= this.menuItemWrappers.size())
        return;
      // For cached keys in groups 5, 5, 7 and groupId 5: at j=0 the first entry is removed and j
      // goes back to 0, so the second 5 is removed too; 7 stays.
      if (this.menuItemWrappers.keyAt(j).getGroupId() == groupId) {
        this.menuItemWrappers.removeAt(j);
        // step back so the entry shifted into this index is checked too
        j--;
      }
      j++;
    }
  }

  public final void removeItem(int itemId) {
    if (this.menuItemWrappers == null)
      return;
    for (int j = 0;; j++) {
      if (j >= this.menuItemWrappers.size())
        return;
      // Stops at the first match, so if several cached items share itemId only the lowest-index
      // one is dropped.
      if (this.menuItemWrappers.keyAt(j).getItemId() == itemId) {
        this.menuItemWrappers.removeAt(j);
        return;
      }
    }
  }
}
