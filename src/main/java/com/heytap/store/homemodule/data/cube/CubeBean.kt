package com.heytap.store.homemodule.data.cube

import com.heytap.store.homemodule.data.HomeItemDetail

/** One picture of a cube (魔方) module, with the size it is drawn at in pixels. */
class CubeItem(
    val content: HomeItemDetail?,
    val originWidth: Float,
    val originHeight: Float,
    val originalPosition: Int
)

/** One row of a cube module. */
class CubeRow(val items: List<CubeItem>)

/** A cube module laid out in rows. */
class CubeBean(val rows: List<CubeRow>)

/**
 * Lays a cube module's pictures out in rows of [PER_ROW] square pictures that share the screen
 * width.
 */
object CubeDataTransform {
    private const val PER_ROW = 2

    @JvmStatic
    fun createCubData(details: List<HomeItemDetail>?): CubeBean {
        val screenWidth = android.content.res.Resources.getSystem().displayMetrics.widthPixels.toFloat()
        val rows = (details ?: emptyList()).withIndex().chunked(PER_ROW).map { chunk ->
            val width = screenWidth / chunk.size
            CubeRow(chunk.map { CubeItem(it.value, width, width, it.index) })
        }
        return CubeBean(rows)
    }
}
