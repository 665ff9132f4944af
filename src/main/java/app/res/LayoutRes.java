/*
 * Holds int ids for nine layouts; only the five activity_ ids and the two raw_ ids form
 * consecutive runs.
 */
package app.res;

public abstract class LayoutRes {
  public static int activity_login = 2131492892;

  public static int activity_main_form = 2131492893;

  public static int activity_nav_bar = 2131492894;

  public static int activity_splash = 2131492895;

  public static int activity_view_transactions = 2131492896;

  public static int layout_show_image = 2131492915;

  public static int menu_button = 2131492935;

  public static int raw_spinner_layout = 2131492974;

  public static int raw_transaction_layout = 2131492975;
}
