/*
 * Runs the loading dialog under Robolectric with AppTestRunner twice: once on an activity that has
 * been fully set up, and once on the application context. It then checks whether the dialog is
 * showing, whether it can be cancelled, and the text of the latest toast.
 */
package ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.platform.usercenter.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The loading dialog shows over an activity and can't be cancelled; the application context gets a toast instead. */
@RunWith(AppTestRunner.class)
public class LoadingDialogTest {

    @Test
    public void showsOverAnActivityOnly() {
        // setup() takes the activity through create, start and resume, so it has a window for the
        // dialog to attach to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.show();
        assertTrue(dialog.isShowing());
        // The cancelable flag is read through the shadow because Dialog has no public getter for
        // it.
        assertFalse(shadowOf(dialog).isCancelable());

        LoadingDialog withoutWindow = new LoadingDialog(RuntimeEnvironment.getApplication());
        withoutWindow.show();
        assertFalse(withoutWindow.isShowing());
        // The exact message ties this test to the dialog's toast string.
        assertEquals("applicationContext not support Dialog", ShadowToast.getTextOfLatestToast());
    }
}
