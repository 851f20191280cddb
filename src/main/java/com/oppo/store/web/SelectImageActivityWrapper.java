/*
 * Answers a web page's file-chooser request for an image. It starts a gallery picker, a camera
 * capture, or a chooser holding both, and later hands the picked Uri to whichever WebView callback
 * is set. The host activity must forward its activity results to handleOnActivityResult. photoUri
 * carries the MediaStore entry made by cameraIntent from the start of a capture to the result,
 * where that entry is either delivered or deleted. deliver clears each callback after replying, so
 * each callback that is set gets at most one answer.
 */
package com.oppo.store.web;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 网页 input[type=file] 选图：相册或拍照，把选中的图片交回 WebView 的回调。
 * 拍照需要相机权限（请求码 14，结果由 PermissionsResultHelper 转回 openSystemCamera / onCancelSelectImage）。
 */
public class SelectImageActivityWrapper {

    /**
     * handleOnActivityResult accepts only these two request codes and leaves results with any
     * other code untouched.
     */
    public static final int REQUEST_CODE_CHOOSE_IMAGE = 0x1701;
    public static final int REQUEST_CODE_TAKE_PHOTO = 0x1702;
    private static final int REQUEST_CODE_CAMERA_PERMISSION = 14;

    private final Activity activity;
    private ValueCallback<Uri[]> filePathCallback;
    private ValueCallback<Uri> uploadFileCallback;
    /**
     * Set by cameraIntent and cleared by handleOnActivityResult, so a pending capture entry
     * survives until the result arrives.
     */
    private Uri photoUri;

    public SelectImageActivityWrapper(Activity activity) {
        this.activity = activity;
    }

    public ValueCallback<Uri[]> getFilePathCallback() {
        return filePathCallback;
    }

    public void setFilePathCallback(ValueCallback<Uri[]> filePathCallback) {
        this.filePathCallback = filePathCallback;
    }

    public ValueCallback<Uri> getUploadFileCallback() {
        return uploadFileCallback;
    }

    public void setUploadFileCallback(ValueCallback<Uri> uploadFileCallback) {
        this.uploadFileCallback = uploadFileCallback;
    }

    /** 相册与拍照二选一 */
    public void selectImage() {
        if (activity == null) {
            onCancelSelectImage();
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        Intent chooser = Intent.createChooser(pick, null);
        // cameraIntent inserts a MediaStore entry at this point, even if the user then picks from
        // the gallery; handleOnActivityResult deletes that unused entry afterwards. Without camera
        // permission the chooser offers the gallery only, because this method never asks for the
        // permission.
        Intent camera = hasCameraPermission() ? cameraIntent() : null;
        if (camera != null) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        activity.startActivityForResult(chooser, REQUEST_CODE_CHOOSE_IMAGE);
    }

    /** 只从相册选 */
    public void onlyGoChoosImg() {
        if (activity == null) {
            onCancelSelectImage();
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(pick, REQUEST_CODE_CHOOSE_IMAGE);
    }

    /** 只拍照；requestPermission 为 true 时先申请相机权限 */
    public void onlyGoCamera(boolean requestPermission) {
        if (activity == null) {
            onCancelSelectImage();
            return;
        }
        // Three outcomes: permission is held, so the camera opens; permission is missing and
        // asking is allowed, so it is requested; otherwise the page gets an empty result at once
        // instead of waiting.
        if (hasCameraPermission()) {
            openSystemCamera();
        } else if (requestPermission) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA_PERMISSION);
        } else {
            onCancelSelectImage();
        }
    }

    public void openSystemCamera() {
        Intent camera = cameraIntent();
        // A null intent means the MediaStore insert failed, so the page is answered with null
        // rather than left waiting.
        if (activity == null || camera == null) {
            onCancelSelectImage();
            return;
        }
        activity.startActivityForResult(camera, REQUEST_CODE_TAKE_PHOTO);
    }

    /** 取消：回调空结果，页面可再次选择 */
    public void onCancelSelectImage() {
        deliver(null);
    }

    public void handleOnActivityResult(int requestCode, int resultCode, Intent data) {
        // A result for another request code returns without touching photoUri or either callback.
        if (requestCode != REQUEST_CODE_CHOOSE_IMAGE && requestCode != REQUEST_CODE_TAKE_PHOTO) {
            return;
        }
        // Cases: a cancel deletes the unused photo entry and sends null; a returned data Uri wins,
        // and the photo entry is deleted unless it is that same Uri; an OK result without data
        // falls through to the photo entry.
        if (resultCode != Activity.RESULT_OK) {
            discardPhotoUri(null);
            deliver(null);
        } else if (data != null && data.getData() != null) {
            discardPhotoUri(data.getData());
            deliver(data.getData());
        } else {
            // A camera given EXTRA_OUTPUT commonly returns no data Uri, so the pre-inserted
            // photoUri is the picture; if none exists, null is delivered.
            deliver(photoUri);
            photoUri = null;
        }
    }

    private void discardPhotoUri(Uri keep) {
        // Removes the empty capture entry so a cancelled or gallery-picked request leaves no blank
        // image behind; keep protects the entry when it is itself the returned Uri.
        if (photoUri != null && activity != null && !photoUri.equals(keep)) {
            activity.getContentResolver().delete(photoUri, null, null);
        }
        photoUri = null;
    }

    private void deliver(Uri uri) {
        if (filePathCallback != null) {
            // A null uri becomes a null array, not an empty one, which the WebView treats as a
            // cancel.
            filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
            // Clearing the field makes any later deliver skip this callback.
            filePathCallback = null;
        }
        if (uploadFileCallback != null) {
            uploadFileCallback.onReceiveValue(uri);
            uploadFileCallback = null;
        }
    }

    private boolean hasCameraPermission() {
        return activity != null && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    private Intent cameraIntent() {
        if (activity == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        // The display name is web_photo_ followed by the current millisecond count, which keeps
        // names apart between captures.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "web_photo_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // insert returns null when no entry can be made; the caller then gets no camera intent.
        photoUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (photoUri == null) {
            return null;
        }
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
    }
}
