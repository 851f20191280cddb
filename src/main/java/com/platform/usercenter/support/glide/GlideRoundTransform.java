/*
 * Glide bitmap transformation that center-crops an image to the requested size and then redraws it
 * with rounded corners, where any of the four corners can be kept square. transform crops through
 * TransformationUtils, then roundCrop paints the cropped bitmap into a pooled ARGB_8888 bitmap
 * through a BitmapShader. The constructors set radius and the four corner flags once. Those five
 * fields drive the drawing and also identify the transformation to Glide's caches. equals,
 * hashCode and updateDiskCacheKey cover the same five fields, so they have to change together.
 */
package com.platform.usercenter.support.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;
import java.util.Objects;

public class GlideRoundTransform extends BitmapTransformation {
    private static final int DEFAULT_RADIUS = 12;
    /**
     * Radius in pixels of the output bitmap. It is used by drawRoundRect and as the side of the
     * square patches that make unselected corners square again.
     */
    private float radius;
    /**
     * true keeps this corner rounded; false makes roundCrop paint a square patch over it.
     */
    private boolean mTopLeft;
    private boolean mTopRight;
    private boolean mBottomLeft;
    private boolean mBottomRight;

    /**
     * 构造方法：
     * 默认左上角、右上角为圆角
     */
    public GlideRoundTransform()
    {
        this(DEFAULT_RADIUS, true, true, false, false);
    }

    /**
     * 获取所需的圆角图
     */
    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        // A null input gives a null result, which transform hands straight back to Glide.
        if (source == null) {
            return null;
        }
        // 从缓存池获取bitmap
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // When the pool has no reusable bitmap, a new one is allocated, so the output always has
        // the cropped input's size.
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        // 该画布通过缓存的bitmap加上原bitmap
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // 图像渲染着色器为bitmap着色，
        // CLAMP - 复制景象边缘颜色累加至无穷
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        //抗锯齿
        paint.setAntiAlias(true);
        //矩形
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());

        //绘制整个圆角矩形
        canvas.drawRoundRect(rectF, radius, radius, paint);

        //左上角未选中  非圆角
        if (!mTopLeft)
        {
            // Drawing a radius-by-radius square with the same shader paint fills the cut-away
            // corner with the source pixels, which makes the corner square again. Each of the four
            // checks is independent of the others.
            canvas.drawRect(new RectF(0, 0, radius, radius), paint);
        }

        //右上角未选中  非圆角
        if (!mTopRight)
        {

            // Example: with width 200 and radius 12, the top-right patch is (188, 0, 200, 12).
            canvas.drawRect(new RectF(source.getWidth() - radius, 0, source.getWidth(), radius), paint);
        }

        //左下角未选中  非圆角
        if (!mBottomLeft)
        {
            canvas.drawRect(new RectF(0, source.getHeight() - radius, radius, source.getHeight()), paint);
        }

        //右下角未选中  非圆角
        if (!mBottomRight)
        {
            // With width 200, height 100 and radius 12, the bottom-right patch is (188, 88, 200,
            // 100).
            canvas.drawRect(new RectF(source.getWidth() - radius, source.getHeight() - radius, source.getWidth(), source.getHeight()), paint);
        }


        return result;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        GlideRoundTransform that = (GlideRoundTransform) o;
        // Glide uses equals and hashCode for memory cache keys, so every field that changes the
        // drawing must take part here, in hashCode and in updateDiskCacheKey alike.
        return Float.compare(that.radius, radius) == 0 &&
                mTopLeft == that.mTopLeft &&
                mTopRight == that.mTopRight &&
                mBottomLeft == that.mBottomLeft &&
                mBottomRight == that.mBottomRight;
    }

    @Override
    public int hashCode() {
        return Objects.hash(radius, mTopLeft, mTopRight, mBottomLeft, mBottomRight);
    }

    /**
     * Rounding is applied to the bitmap returned by TransformationUtils.centerCrop, not to toTransform
     * itself.
     */
    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The image is cropped to exactly outWidth x outHeight first, so the corner patches in
        // roundCrop are measured against the final output size.
        Bitmap centerCrop = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);

        return roundCrop(pool, centerCrop);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        StringBuilder builder = new StringBuilder();
        // The default instance writes "12.0-true-true-false-false"; radius is a float, so it
        // prints with a decimal part.
        builder.append(radius).append("-").append(mTopLeft).append("-")
                .append(mTopRight).append("-").append(mBottomLeft).append("-").append(mBottomRight);
        messageDigest.update((builder.toString()).getBytes());
    }

    /**
     * @param radius 圆角半径
     * @param cornerBottomLeft default is false
     * @param cornerBottomRight default is false
     * @param cornerTopLeft default is true
     * @param cornerTopRight default is true
     */
    public GlideRoundTransform(int radius, boolean cornerTopLeft, boolean cornerTopRight, boolean cornerBottomLeft, boolean cornerBottomRight) {
        // The int radius is widened to the float field without any range check.
        this.radius = radius;
        this.mTopLeft = cornerTopLeft;
        this.mTopRight = cornerTopRight;
        this.mBottomLeft = cornerBottomLeft;
        this.mBottomRight = cornerBottomRight;
    }
}
