/*
 * Two consecutive menu ids, main_menu then test_menu.
 */
package app.res;

public abstract class MenuRes {
  public static int main_menu = 2131623936;

  public static int test_menu = 2131623937;
}
