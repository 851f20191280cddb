/*
 * Shared keys for the gallery: the intent extra holding its BaseViewEntity and the RxBus event
 * names it posts.
 */
package com.heytap.store.platform.imagepicker.gallerypager

private const val TAG = "ImageGalleryActivity"

const val IMAGE_GALLERY_DATA = "imageGalleryData"

const val IMAGE_GALLERY_ON_ITEM_CHANGED = "image_gallery_on_item_changed"

const val IMAGE_GALLERY_ON_SCROLL_PRODUCT_DETAIL = "image_gallery_on_scroll_product_detail"

const val IMAGE_GALLERY_SELECT = "image_gallery_select"
