/*
 * Callback contract for coupon lists: the implementer supplies the list id and receives fetched
 * coupons and claim results, each possibly null.
 */
package com.heytap.store.homemodule.listener

import com.heytap.store.homemodule.data.coupon.HomeCouponData
import com.heytap.store.homemodule.data.coupon.HomeGetCouponResult

interface IHomeCouponCallback {

  /**
   * CouponList id
   */
  fun getCouponListId(): String

  /**
   * 优惠券信息列表返回数据
   */
  fun onResponseCouponList(couponList: List<HomeCouponData>?)

  /**
   * 领券结果
   */
  fun onResponseGetCoupon(responseGetCoupon: HomeGetCouponResult?)
}
