/*
 * Gson type token that keeps the List<MineNotificationEntity> element type available at runtime
 * despite erasure.
 */
package com.platform.usercenter.vip.repository.local

import com.google.gson.reflect.TypeToken
import com.platform.usercenter.vip.net.entity.mine.MineNotificationEntity

class NotificationListTypeToken : TypeToken<List<MineNotificationEntity>>()
