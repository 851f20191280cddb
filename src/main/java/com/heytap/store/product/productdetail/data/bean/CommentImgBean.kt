/*
 * Groups a comment with its image URLs and the clicked position, which starts at 0.
 */
package com.heytap.store.product.productdetail.data.bean

import com.heytap.store.product.productdetail.data.CommentDTO

class CommentImgBean {
    var data : CommentDTO? = null
    var imageList : List<String>? = null
    var currentClickPosition : Int = 0
}
