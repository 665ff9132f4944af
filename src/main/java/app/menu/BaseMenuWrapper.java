package app.menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import o.g_2;

/**
 * Maps are created on first use, so null just means nothing has been stored yet.
 */
public abstract class BaseMenuWrapper {
  public final Context context;
  public g_2 menuItemWrappers;
  public g_2 subMenuWrappers;

  public BaseMenuWrapper(Context contxt) {
    this.context = contxt;
  }

  /**
   * Only q1.b_2 items get a wrapper, built once and reused; any other item comes back unchanged.
   */
  public final MenuItem getMenuItemWrapper(MenuItem menuItem2) {
    if (menuItem2 instanceof q1.b_2) {
      q1.b_2 menuItem = (q1.b_2)  menuItem2;
      if (this.menuItemWrappers == null) {
        this.menuItemWrappers = new g_2();
      }
      MenuItem menuItem3 = (MenuItem)this.menuItemWrappers.get(menuItem);
      if (menuItem3 == null) {
        menuItem3 = new MenuItemWrapper(context, menuItem);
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
    g_2 g_2Var = this.menuItemWrappers;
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
      if (((q1.b_2)this.menuItemWrappers.k(j)).getGroupId() == i) {
        this.menuItemWrappers.m(j);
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
      if (((q1.b_2)this.menuItemWrappers.k(j)).getItemId() == i) {
        this.menuItemWrappers.m(j);
        return;
      }
    }
  }
}
