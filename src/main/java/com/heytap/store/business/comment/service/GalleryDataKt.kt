package com.heytap.store.business.comment.service

/**
 * 图片网格照片数据的载体 给大图页使用
 */
const val GALLERY_DATA = "GalleryData"
