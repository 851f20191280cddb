/*
 * Holds the only binding-resource id for data binding: _all, with value 0.
 */
package com.platform.usercenter.oplus.member;

public class BR {
  public static final int _all = 0;
}
