package app.menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenuItem;

/**
 * Maps are created on first use, so null just means nothing has been stored yet.
 */
public abstract class BaseMenuWrapper {
  public final Context context;
  public SimpleArrayMap<SupportMenuItem, MenuItem> menuItemWrappers;
  public SimpleArrayMap<SubMenu, SubMenu> subMenuWrappers;

  public BaseMenuWrapper(Context contxt) {
    this.context = contxt;
  }

  /**
   * Only SupportMenuItem items get a wrapper, built once and reused; any other item comes back unchanged.
   */
  public final MenuItem getMenuItemWrapper(MenuItem menuItem2) {
    if (menuItem2 instanceof SupportMenuItem) {
      SupportMenuItem menuItem = (SupportMenuItem)  menuItem2;
      if (this.menuItemWrappers == null) {
        this.menuItemWrappers = new SimpleArrayMap<>();
      }
      MenuItem menuItem3 = (MenuItem)this.menuItemWrappers.get(menuItem);
      if (menuItem3 == null) {
        menuItem3 = new MenuItemWrapperICS(context, menuItem);
        this.menuItemWrappers.put(menuItem, menuItem3);
      }
      return menuItem3;
    }
    return menuItem2;
  }

  /**
   * Returns the argument as is; subMenuWrappers is never filled here, only cleared.
   */
  public final SubMenu getSubMenuWrapper(SubMenu subMenu) {
    return subMenu;
  }

  public final void internalClear() {
    SimpleArrayMap<?, ?> g_2Var = this.menuItemWrappers;
    if (g_2Var != null)
      g_2Var.clear();
    g_2Var = this.subMenuWrappers;
    if (g_2Var != null)
      g_2Var.clear();
  }

  public final void removeGroup(int i) {
    if (this.menuItemWrappers == null)
      return;
    int j = 0;
    while (true) {
      if (j >= this.menuItemWrappers.size())
        return;
      if (((SupportMenuItem)this.menuItemWrappers.keyAt(j)).getGroupId() == i) {
        this.menuItemWrappers.removeAt(j);
        // step back so the entry shifted into this index is checked too
        j--;
      }
      j++;
    }
  }

  /**
   * Stops at the first match, unlike removeGroup, which keeps scanning.
   */
  public final void removeItem(int i) {
    if (this.menuItemWrappers == null)
      return;
    for (int j = 0;; j++) {
      if (j >= this.menuItemWrappers.size())
        return;
      if (((SupportMenuItem)this.menuItemWrappers.keyAt(j)).getItemId() == i) {
        this.menuItemWrappers.removeAt(j);
        return;
      }
    }
  }
}
