package com.platform.usercenter.vip;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.heytap.member.R;
import com.platform.usercenter.vip.ui.splash.VipMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helpers copied from VipMainActivityTest: start the launcher, agree to the consent, pick a tab. */
public final class MainScreen {
    private MainScreen() {
    }

    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    private static AlertDialog consentDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    private static Fragment mainScreen(VipMainActivity activity) {
        Fragment main = activity.getSupportFragmentManager().findFragmentByTag("VipMainFragment");
        return main != null && main.isVisible() && tabs(main).getTabCount() > 0 ? main : null;
    }

    private static TabLayout tabs(Fragment main) {
        return main.requireView().findViewById(R.id.tab_layout);
    }

    /** Starts the launcher, agrees to the consent when asked and gives the main fragment. */
    public static Fragment open() throws Exception {
        ShadowDialog.reset();
        VipMainActivity activity = Robolectric.buildActivity(VipMainActivity.class).setup().get();
        assertTrue(waitFor(() -> consentDialog() != null || mainScreen(activity) != null));
        if (consentDialog() != null) {
            consentDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        assertTrue("main screen", waitFor(() -> mainScreen(activity) != null));
        return mainScreen(activity);
    }

    /** Taps a tab of the main screen (a negative index counts from the end) and gives its page. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T tab(Fragment main, int index, Class<T> page) {
        TabLayout tabs = tabs(main);
        tabs.getTabAt(index < 0 ? tabs.getTabCount() + index : index).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment shown : main.getChildFragmentManager().getFragments()) {
            if (page.isInstance(shown) && shown.isVisible()) {
                return (T) shown;
            }
        }
        throw new AssertionError(page.getSimpleName() + " not shown");
    }

    /** Lays out row {@code position} of a list and gives its view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The texts a view shows, in order, each in brackets. */
    public static String texts(View view) {
        if (view instanceof TextView) {
            return "[" + ((TextView) view).getText() + "]";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** The first text view under view that shows text, or null. */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps view (through its nearest ancestor that takes taps) and gives the activity it starts, if any. */
    public static Intent opens(Activity activity, View view) {
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // what was started before the tap (the notification permission request, ...)
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }
}
