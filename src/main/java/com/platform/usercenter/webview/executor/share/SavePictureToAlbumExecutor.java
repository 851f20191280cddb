/*
 * Handles the "savePictureToAlbum" call from a web page by downloading the image at the given link
 * and storing it as a JPEG in the shared DCIM/Store folder. The link is read from the call's
 * arguments and handed to Glide, which loads it as a Bitmap and delivers it through a LiveData.
 * The page's activity observes that LiveData, so the save step runs only after the load ends and
 * while that activity is active. The JS callback then gets success or a failure message. The three
 * static helpers are also reused by the share-menu executor.
 */
package com.platform.usercenter.webview.executor.share;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiExecutor;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.io.File;
import java.io.OutputStream;

import org.json.JSONObject;

@JsApi(method = "savePictureToAlbum", product = "vip")

/**
 * 存图到相册JSBridge
 */
public class SavePictureToAlbumExecutor implements IJsApiExecutor {
    private static final String TAG = "SavePictureToAlbumExecutor";

    /**
     * Argument key whose value is the image URL to download.
     */
    private static final String KEY_LINK = "link";

    /**
     * 下载图片
     */
    public static LiveData<Bitmap> downloadImgForBitmap(String url) {
        // Both Glide callbacks use postValue, so the result reaches observers on the main thread,
        // and a null value stands for a failed load.
        MutableLiveData<Bitmap> liveData = new MutableLiveData<>();
        // The application context is used, so the request follows the app's lifecycle rather than
        // any single page's.
        Glide.with(McBaseApp.getContext()).asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // Posting null instead of posting nothing lets the observer report the
                        // failure instead of waiting forever.
                        liveData.postValue(null);
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        liveData.postValue(bitmap);
                    }
                });
        return liveData;
    }

    /**
     * Returns the text after the last slash, so "a/b/pic.jpg" gives "pic.jpg" and "a/b/" gives "".
     * A query string stays part of the name, a string without a slash is returned whole, and null
     * gives "".
     */
    public static String getNameFromUrl(String url) {
        if (url == null) {
            return "";
        }
        if (!url.contains("/")) {
            return url;
        }
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * 存图片到相册
     */
    public static Uri savePictureToAlbum(Context context, Bitmap bmp, String fileName) {
        ContentValues values = new ContentValues();
        // The MediaStore RELATIVE_PATH column this fills is honoured from Android 10 onward.
        String path = Environment.DIRECTORY_DCIM + "/Store";
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.DESCRIPTION, fileName);
        // The MIME type is always JPEG to match the compress call below, whatever extension the
        // file name carries.
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, path);
        try {
            // Any exception from insert, stream opening or writing is logged in the catch below,
            // and null is returned to the caller.
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            OutputStream out = context.getContentResolver().openOutputStream(uri);
            // Quality 100 is the highest JPEG quality setting.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();

            // Rebuilds a plain file path from the storage root plus the same relative path and
            // name, only to address the media-scanner broadcast.
            String imgPath = Environment.getExternalStorageDirectory().getPath() + "/" + path + "/" + fileName;
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(new File(imgPath)));
            context.sendBroadcast(intent);
            // The MediaStore content URI is returned, not the file path built above.
            return uri;
        } catch (Exception ex) {
            McLogUtil.e(TAG, ex);
        }
        return null;
    }

    @Override
    public void execute(IJsApiFragment fragment, JsApiObject object, IJsApiCallback callback) {
        // If the key is missing, the link defaults to an empty string.
        String toUrl = object.getString(KEY_LINK, "");
        // Observing with the page activity keeps the result from being delivered while that
        // activity is inactive.
        downloadImgForBitmap(toUrl).observe(fragment.getActivity(), bitmap -> {
            if (bitmap == null) {
                callback.fail(new JSONObject(), "download fail");
                return;
            }
            // The last segment of the URL becomes the album display name.
            Uri uri = savePictureToAlbum(McBaseApp.getContext(), bitmap, getNameFromUrl(toUrl));
            if (uri == null) {
                callback.fail(new JSONObject(), "uri is empty");
                return;
            }
            callback.success(new JSONObject());
        });
    }
}
