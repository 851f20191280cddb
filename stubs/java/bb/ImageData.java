// Stand-in for the outside ImageViewer library's page data (decompiled as bb.ImageData): the image
// source plus the thumbnail size, the touch point and the item size used for the open animation.
package bb;

public class ImageData {
    private final Object imageSrc;
    private int thumbWidth;
    private int thumbHeight;
    private float downX;
    private float downY;
    private int itemWidth;
    private int itemHeight;

    public ImageData(Object data) {
        this.imageSrc = data;
    }

    public ImageData(Object data, float downX, float downY, int itemWidth, int itemHeight) {
        this(data);
        this.downX = downX;
        this.downY = downY;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    public ImageData(Object data, int thumbWidth, int thumbHeight, float downX, float downY, int itemWidth, int itemHeight) {
        this(data, downX, downY, itemWidth, itemHeight);
        this.thumbWidth = thumbWidth;
        this.thumbHeight = thumbHeight;
    }

    public Object getImageSrc() {
        return imageSrc;
    }

    public int getThumbWidth() {
        return thumbWidth;
    }

    public int getThumbHeight() {
        return thumbHeight;
    }

    public float getDownX() {
        return downX;
    }

    public float getDownY() {
        return downY;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public int getItemHeight() {
        return itemHeight;
    }
}
