/*
 * Holds two consecutive int ids for named arrays.
 */
package app.res;

public abstract class ArrayRes {
  public static int providers_list = 2130903040;

  public static int training_cat = 2130903041;
}
