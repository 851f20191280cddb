/*
 * Drives the barcode scanner activity under Robolectric in three ways and checks what it hands
 * back. The first test feeds a synthetic NV21 preview frame through the shadow camera's preview
 * callback and waits for the activity to finish with the decoded text. The second writes a QR PNG
 * to the cache directory, answers the album pick intent with that file and waits for the same
 * result. The third saves, destroys and rebuilds the activity, then checks that one attached
 * fragment remains. Each test pauses the choreographer, and the decode tests poll the main looper
 * with short real sleeps.
 */
package com.heytap.store.platform.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.UcCaptureActivity;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.heytap.member.R;
import com.heytap.store.platform.barcode.camera.CameraManager;
import com.platform.usercenter.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** The scanner: a camera frame or an album picture holding a QR code is decoded to its text, which goes back to the caller. */
@RunWith(AppTestRunner.class)
public class CaptureFragmentTest {

    /** An NV21 preview frame of the given size with the QR code of text drawn in its middle. */
    private static byte[] frameWithQr(String text, int width, int height) throws Exception {
        // The QR side is half the frame height so the symbol fits inside the frame with margin on
        // every side; a 640x480 preview asks for 240x240, and the encoder can return a larger
        // matrix if the symbol needs it.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, height / 2, height / 2);
        // NV21 holds a full-resolution luma plane of width*height bytes, then interleaved chroma
        // that adds half as many bytes again; 640x480 gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        // A light luma background keeps the dark modules in strong contrast.
        Arrays.fill(frame, 0, width * height, (byte) 0xE0);
        // 128 is the neutral chroma value, so the frame has no colour and only luma carries the
        // code.
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        // These offsets centre the code: for a 240-wide matrix in a 640x480 frame, left = 200 and
        // top = 120. The loop below writes only inside the luma plane.
        int left = (width - qr.getWidth()) / 2;
        int top = (height - qr.getHeight()) / 2;
        for (int y = 0; y < qr.getHeight(); y++) {
            for (int x = 0; x < qr.getWidth(); x++) {
                // Dark modules get a low luma value and light modules keep the background value,
                // so the light modules blend into the surrounding area.
                frame[(top + y) * width + left + x] = qr.get(x, y) ? (byte) 0x10 : (byte) 0xE0;
            }
        }
        return frame;
    }

    @Test
    public void aFrameHoldingAQrCodeIsDecodedToItsText() throws Exception {
        // Frames come with the clock, as on a device (the scan line animates without end).
        ShadowChoreographer.setPaused(true);
        // setup() runs create, start and resume, and idling runs the posted work so the fragment
        // is added before the list is read.
        Activity activity = Robolectric.buildActivity(UcCaptureActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The scanner is taken to be the first fragment in the activity's support fragment
        // manager.
        CaptureFragment fragment = (CaptureFragment) ((androidx.fragment.app.FragmentActivity) activity)
                .getSupportFragmentManager().getFragments().get(0);

        // The system hands the preview surface over; the helper opens the camera on it.
        SurfaceView surface = fragment.getRootView().findViewById(R.id.surfaceView);
        // Robolectric's fake holder does not fire surface callbacks on its own, so the test calls
        // surfaceCreated on each registered callback in place of the system.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        CameraManager cameraManager = fragment.getCameraManager();
        assertTrue(cameraManager.isOpen());
        // CameraManager gives no getter for its camera, so reflection reads the private field
        // "camera"; renaming that field breaks this test.
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(cameraManager);
        assertTrue(shadowOf(camera).isPreviewing());

        // The frame must match the configured preview size, or its length and layout would not be
        // what the decoder reads.
        Camera.Size size = camera.getParameters().getPreviewSize();
        String text = "https://store.test/product?id=42";
        // Hands the bytes to whatever preview callback the capture code registered, as if the
        // camera had produced a frame.
        shadowOf(camera).invokePreviewCallback(frameWithQr(text, size.width, size.height));
        // The loop runs at most 100 rounds of 50 ms of looper time plus 20 ms of real sleep, so at
        // most 5 s of looper time and about 2 s of wall time. It stops as soon as the activity is
        // finishing, and the real sleeps give time to any work not run by the main looper.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }

        assertTrue(activity.isFinishing());
        ShadowActivity shadowActivity = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadowActivity.getResultCode());
        assertNotNull(shadowActivity.getResultIntent());
        // The result intent must carry the exact encoded text under EXTRA_SCAN_RESULT.
        assertEquals(text, shadowActivity.getResultIntent().getStringExtra(UcCaptureActivity.EXTRA_SCAN_RESULT));
    }

    /** With the real graphics of the start command, which read the picture's file descriptor. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anAlbumPictureHoldingAQrCodeIsDecodedToItsText() throws Exception {
        String text = "https://store.test/product?id=43";
        // The album picture is a 300x300 code drawn in pure black and white.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(qr.getWidth(), qr.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < qr.getHeight(); y++) {
            for (int x = 0; x < qr.getWidth(); x++) {
                image.setRGB(x, y, qr.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // The PNG goes into the app's cache directory, so the file URI given back below points at
        // a real file.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        ImageIO.write(image, "png", picture);

        ShadowChoreographer.setPaused(true);
        // The storage permission is granted beforehand so the album entry does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity activity = Robolectric.buildActivity(UcCaptureActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.dcim_enter).performClick();
        ShadowActivity shadowActivity = shadowOf(activity);
        // The click must have started a pick intent for a result; its request code comes with the
        // returned record.
        Intent pick = shadowActivity.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // receiveResult sends RESULT_OK back under the matching request code, with the PNG's file
        // URI as data.
        shadowActivity.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowActivity.getResultCode());
        assertEquals(text, shadowActivity.getResultIntent().getStringExtra(UcCaptureActivity.EXTRA_SCAN_RESULT));
    }

    @Test
    public void theScannerComesBackAfterTheScreenIsRecreated() {
        // The screen turns: its state is saved, it is destroyed, and it is made again from that state.
        ShadowChoreographer.setPaused(true);
        ActivityController<UcCaptureActivity> first = Robolectric.buildActivity(UcCaptureActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Bundle state = new Bundle();
        // This mirrors a configuration change: state is saved before the first instance is torn
        // down, and the same bundle seeds the second instance.
        first.saveInstanceState(state).pause().stop().destroy();
        UcCaptureActivity activity = Robolectric.buildActivity(UcCaptureActivity.class).setup(state).get();
        shadowOf(Looper.getMainLooper()).idle();

        List<androidx.fragment.app.Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Exactly one fragment means the restored fragment was reused; adding a second one would
        // make the size 2.
        assertEquals(1, fragments.size());
        // A non-null parent shows the restored fragment's view is attached to the new hierarchy.
        assertNotNull(fragments.get(0).getView().getParent());
    }
}
