/*
 * Handles the "showShareMenu" call by opening the system share chooser with either an image or the
 * link text. An empty link fails at once. When the type is "image", ShareAndroid7 downloads the
 * picture on the AppExecutors network pool and copies it into the app's cache folder. It turns
 * that file into a FileProvider content URI, which is posted back through a LiveData observed with
 * the page's activity and then sent with an ACTION_SEND image intent. Any other type shares the
 * link as plain text. ShareAndroid6 offers another route that saves the picture to the album
 * through SavePictureToAlbumExecutor and yields its MediaStore URI.
 */
package com.platform.usercenter.webview.executor.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiExecutor;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.platform.usercenter.mcbasic.mvvm.AppExecutors;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.io.FileUtils;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.io.File;

import org.json.JSONObject;

@JsApi(method = "showShareMenu")
/**
 * 系统分享菜单JSBridge
 */

public class ShowShareMenuExecutor implements IJsApiExecutor {
    private static final String TAG = "ShowShareMenuExecutor";
    private static final String KEY_TYPE = "type";
    private static final String KEY_LINK = "link";
    /**
     * Only an exact match with "image" selects the image path. A missing or different type falls
     * through to text sharing.
     */
    private static final String TYPE_IMAGE = "image";

    /**
     * The authority is the package name plus ".fileprovider". It must match a FileProvider
     * declared by the app whose paths cover the file, otherwise getUriForFile throws
     * IllegalArgumentException. A null file gives null.
     */
    public static Uri getFileUriForAndroid7(File file) {
        if (file == null) {
            return null;
        }
        return FileProvider.getUriForFile(McBaseApp.getContext(), McBaseApp.getContext().getPackageName() + ".fileprovider", file);
    }

    /**
     * Downloads into the private cache and shares through a content URI instead of exposing a raw
     * file path.
     */
    private static class ShareAndroid7 {
        /**
         * 下载图片
         */
        public File downloadImgForFile(String url) {
            File file = null;
            try {
                // The target is "<cache>/h5jsb/images/<last URL segment>".
                file = new File(parseUrl2FileName(url));
                File tempDir = new File(getFilePath());
                // Rejects any name whose canonical parent is not the images folder. For "x/.." the
                // name is "..", whose parent resolves to h5jsb, so it is refused. An empty name
                // resolves to the folder itself, whose parent is also h5jsb.
                if (!tempDir.getCanonicalFile().equals(file.getCanonicalFile().getParentFile())) {
                    throw new IllegalArgumentException("invalid file name");
                }
                // A file of the same name is removed first, so the copy below replaces it.
                if (file.exists()) {
                    FileUtils.deleteDir(file);
                }
                // get() blocks until Glide has the original-size file in its disk cache, so this
                // method must run off the main thread, as fetchFileUri does.
                File temp = Glide.with(McBaseApp.getContext()).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                // The folder is created only when missing, right before the copy needs it.
                if (!tempDir.exists()) {
                    tempDir.mkdirs();
                }
                FileUtils.copyFile(temp, file);
            } catch (Exception e) {
                McLogUtil.e(TAG, e);
                // Any failure, including a rejected name, yields null, which fetchFileUri turns
                // into a null URI.
                file = null;
            }
            return file;
        }

        public LiveData<Uri> fetchFileUri(String url) {
            MutableLiveData<Uri> data = new MutableLiveData<>();
            // Runs on the network executor, and postValue delivers the URI or null on the main
            // thread.
            AppExecutors.getInstance().networkIO().execute(() -> {
                File file = downloadImgForFile(url);
                if (file == null) {
                    data.postValue(null);
                    return;
                }
                data.postValue(getFileUriForAndroid7(file));
            });
            return data;
        }

        public String parseUrl2FileName(String url) {
            return new File(getFilePath(), SavePictureToAlbumExecutor.getNameFromUrl(url)).getPath();
        }

        /**
         * Built fresh on each call from the context's cache directory.
         */
        public String getFilePath() {
            return McBaseApp.getContext().getCacheDir()
                    + File.separator + "h5jsb" + File.separator + "images";
        }
    }

    private static class ShareAndroid6 {
        public LiveData<Uri> fetchFileUri(FragmentActivity activity, String toUrl) {
            MutableLiveData<Uri> data = new MutableLiveData<>();
            // Reuses the album helpers. The inner observation is tied to the given activity's
            // lifecycle.
            SavePictureToAlbumExecutor.downloadImgForBitmap(toUrl)
                    .observe(activity, (bmp) -> {
                        if (bmp == null) {
                            data.postValue(null);
                            return;
                        }
                        data.postValue(SavePictureToAlbumExecutor.savePictureToAlbum(McBaseApp.getContext(), bmp,
                                SavePictureToAlbumExecutor.getNameFromUrl(toUrl)));
                    });
            return data;
        }
    }

    /**
     * 原生分享菜单栏
     *
     * @param activity 上下文
     * @param shareUri 分享的uri
     * @param callback 回调
     */
    void shareImageMenu(Activity activity, Uri shareUri, IJsApiCallback callback) {
        Intent intent = getSendIntent();
        intent.putExtra(Intent.EXTRA_STREAM, shareUri);
        // A generic image type lets any app that accepts images appear in the chooser.
        intent.setType("image/*");
        activity.startActivity(Intent.createChooser(intent, null));
        // Success is reported as soon as the chooser has been started, not when the user picks a
        // target.
        callback.success(new JSONObject());
    }

    /**
     * 原生分享菜单栏
     * @param activity 上下文
     * @param link  文字
     */
    void shareTextMenu(Activity activity, String link) {
        Intent intent = getSendIntent();
        intent.putExtra(Intent.EXTRA_TEXT, link);
        intent.setType("text/plain");
        activity.startActivity(Intent.createChooser(intent, null));
    }

    @NonNull
    private Intent getSendIntent() {
        Intent intent = new Intent();
        // With no component, the intent stays implicit, so the system lists every matching app.
        intent.setComponent(null);
        intent.setAction(Intent.ACTION_SEND);
        return intent;
    }

    @Override
    public void execute(IJsApiFragment fragment, JsApiObject object, IJsApiCallback callback) {
        String type = object.getString(KEY_TYPE, "");
        String link = object.getString(KEY_LINK, "");
        // The check runs before either path, so a missing link never reaches the download or the
        // chooser.
        if (StringUtil.isEmpty(link)) {
            callback.fail(new JSONObject(), "link cannot be empty");
            return;
        }
        //type为image 则分享图片
        if (TYPE_IMAGE.equals(type)) {
            // A new helper is made for each call, and no state is shared between requests.
            new ShareAndroid7().fetchFileUri(link)
                    .observe(fragment.getActivity(), (uri) -> {
                        if (uri == null) {
                            callback.fail(new JSONObject(), "uri is empty");
                            return;
                        }
                        McLogUtil.i(TAG, "uri:" + uri.toString());
                        shareImageMenu(fragment.getActivity(), uri, callback);
                        callback.success(new JSONObject());
                    });
        } else {
            // The text path completes synchronously and reports success right after starting the
            // chooser.
            shareTextMenu(fragment.getActivity(), link);
            callback.success(new JSONObject());
        }
    }
}
