// Stand-in for the image loader contract of the outside ImageViewer library (indi.liyi.viewer):
// the viewer asks the loader to display a page's data and hears back through Callback.
package indi.liyi.viewer;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public abstract class ImageLoader {

    public interface Callback {
        void onLoadStarted(Drawable placeholder);

        void onLoadSucceed(Drawable drawable);

        void onLoadFailed(Drawable error);
    }

    public abstract void displayImage(Object data, ImageView imageView, Callback callback);
}
