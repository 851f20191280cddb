/*
 * Both methods take a Context to start from. The detail page takes the whole Articles object plus
 * an algorithm tags string, and the information list takes only a spuId.
 */
package com.heytap.store.content

import android.content.Context
import com.heytap.store.content.bean.Articles
import com.heytap.store.platform.htrouter.facade.template.IProvider

/**
 * 内容（资讯、测评）模块对外的能力：打开文章详情与商品的资讯列表。由内容模块经路由提供。
 */
interface IContentService : IProvider {
    fun startDetailPage(context: Context, article: Articles, algorithmTags: String)
    fun startInformationPage(context: Context, spuId: String)
}
