/*
 * Holds six slide animation ids as consecutive ints: in and out for left, right and up.
 */
package app.res;

public abstract class AnimRes {
  public static int slide_in_left = 2130772012;

  public static int slide_in_right = 2130772013;

  public static int slide_in_up = 2130772014;

  public static int slide_out_left = 2130772015;

  public static int slide_out_right = 2130772016;

  public static int slide_out_up = 2130772017;
}
