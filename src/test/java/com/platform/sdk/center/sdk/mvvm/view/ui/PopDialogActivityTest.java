/*
 * Starts PopDialogActivity with a JSON prompt and a token, then searches the window's views for an
 * ImageView holding a bitmap to see which picture was shown. An empty prompt must make the
 * activity finish at once. A prompt whose imgPath points at the server must show that image, with
 * its top-left pixel equal to the color asked for in the URL.
 */
package com.platform.sdk.center.sdk.mvvm.view.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.platform.usercenter.AppTestRunner;
import com.platform.usercenter.vip.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The account center's image prompt: it shows the picture it is given, and closes without one. */
@RunWith(AppTestRunner.class)
public class PopDialogActivityTest {

    private static Activity start(String prompt) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PopDialogActivity.class);
        intent.putExtra("intent_data", prompt);
        intent.putExtra("intent_token", "token");
        return Robolectric.buildActivity(PopDialogActivity.class, intent).setup().get();
    }

    /**
     * Searches depth-first and returns the first ImageView holding a BitmapDrawable; any other
     * drawable counts as no picture.
     */
    private static Bitmap picture(View view) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Bitmap found = picture(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void showsThePromptPictureAndClosesWithoutOne() throws Exception {
        MainScreen.open();
        assertTrue(start("{}").isFinishing());

        Activity prompt = start("{\"imgPath\":\"" + AppTestRunner.server().baseUrl() + "web/prompt.png?color=E65100\"}");
        // The image is fetched over the network, so the test polls until a bitmap is in place.
        assertTrue(MainScreen.waitFor(() -> picture(prompt.getWindow().getDecorView()) != null));
        // 0xFFE65100 is the query's color with full alpha.
        assertEquals(0xFFE65100, picture(prompt.getWindow().getDecorView()).getPixel(0, 0));
        assertFalse(prompt.isFinishing());
    }
}
