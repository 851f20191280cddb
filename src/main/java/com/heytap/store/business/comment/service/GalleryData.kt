package com.heytap.store.business.comment.service

import androidx.annotation.Keep
import java.io.Serializable

/**
 * @see [GALLERY_DATA]
 */
@Keep
data class GalleryData(
  /**
   * 图片列表
  */
  var list: MutableList<String>? = null,

  /**
   *  位置
   */
  var position: Int = 0,


  var videoUrl: String? = null,

  var videoTime: Long? = null,


  var commentContent: String? = null,
  var commentType: String? = null,
  var star: Int? = null,
  var skuId: String? = null,
  var spuId: String? = null,
  var content: String? = null,



  var element: Boolean? = null
) : Serializable
