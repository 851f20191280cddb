/*
 * Empty class that declares no fields, methods or supertype.
 */
package com.platform.usercenter.vip.data.vo;

public class HomeDataVo {
}
