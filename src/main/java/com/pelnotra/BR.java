/*
 * Holds fixed integer ids 0 to 9 for ten names, and DataBinderMapperImpl.convertBrIdToString maps
 * each id back to the same name.
 */
package com.pelnotra;

public class BR {
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int dialog = 2;

  public static final int fragment = 3;

  public static final int isHistory = 4;

  public static final int isShow = 5;

  public static final int placeDrawableId = 6;

  public static final int playList = 7;

  public static final int skinBean = 8;

  public static final int song = 9;
}
