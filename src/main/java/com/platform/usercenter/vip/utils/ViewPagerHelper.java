/*
 * Maps an ever-growing pager position back into a list index.
 */
package com.platform.usercenter.vip.utils;

public class ViewPagerHelper {

  public static int getRealPosition(int position, int size) {
    // The remainder wraps the index: position 7 with size 5 gives 2; a size of zero throws
    // ArithmeticException.
    return position % size;
  }


}
