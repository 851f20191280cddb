/*
 * Plain mutable holder for one content item, with nested holders for images, authors and
 * interaction counts. Numeric fields start at zero, strings and lists start null, and
 * articleInteraction is non-null, starting as an empty instance.
 */
package com.heytap.store.content.bean

/**
 * 一篇内容（资讯、测评、视频）：标题、类型、封面图、作者与互动数据。
 * contentType：0 新闻，1 图片，2 短视频，5 小视频。
 */
class Articles {
    var id: Long = 0
    var encodeId: String? = null
    var title: String? = null
    var contentType: Int = 0
    var transparent: String? = null
    var images: List<Image>? = null
    var articleMedia: ArticleMedia? = null
    var articleInteraction: ArticleInteraction = ArticleInteraction()

    /** category 0 为封面 */
    class Image {
        var category: Int = 0
        var url: String? = null
    }

    class ArticleMedia {
        var mediums: List<Medium>? = null
    }

    /** 作者：名称与头像 */
    class Medium {
        var name: String? = null
        var avatar: String? = null
    }

    /** 点赞数与当前用户是否已点赞 */
    class ArticleInteraction {
        var likeCnt: Long = 0
        var up: Boolean = false
    }
}
