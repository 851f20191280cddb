/*
 * Checks that the vip UI provider, fetched through the router, knows each frame type in a fixed
 * table of names and hands out a fragment of the expected class for it. Each fragment is then
 * committed into one plain host activity and must be shown there. The frames replace one another
 * in the same container, in the order they were put in the map. After each frame the main looper
 * is advanced 400 ms with the choreographer paused. A name outside the table must be refused.
 */
package com.platform.usercenter.support.frame;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.platform.usercenter.AppTestRunner;
import com.platform.usercenter.api.iprovider.IUIProvider;
import com.platform.usercenter.support.frame.fragment.McFrameLoadCreditFragment;
import com.platform.usercenter.support.frame.fragment.McFrameLoadHomeFragment;
import com.platform.usercenter.support.frame.fragment.McFrameLoadMemberFragment;
import com.platform.usercenter.support.frame.fragment.McFrameLoadMineFragment;
import com.platform.usercenter.support.frame.fragment.McFrameLoadMsgListFragment;
import com.platform.usercenter.support.frame.fragment.McFrameLoadServiceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import router.RouterCenter;

/** The loading frames: each frame type the program names gives its frame page, shown in its host. */
@RunWith(AppTestRunner.class)
public class McFrameLoadTest {

    @Test
    public void eachFrameTypeLoadsItsFramePage() {
        // Frames only on the clock, so the endless pulse doesn't keep the looper busy.
        ShadowChoreographer.setPaused(true);
        // A LinkedHashMap keeps the put order, so the frames are shown and checked in a fixed
        // sequence and each replace follows the previous frame.
        Map<String, Class<? extends Fragment>> frames = new LinkedHashMap<>();
        frames.put("native_home", McFrameLoadHomeFragment.class);
        frames.put("native_mine", McFrameLoadMineFragment.class);
        frames.put("native_msg_list", McFrameLoadMsgListFragment.class);
        // The web pages' frames, by the names of the frame-load config.
        frames.put("credit_home", McFrameLoadCreditFragment.class);
        frames.put("service_home", McFrameLoadServiceFragment.class);
        frames.put("vip_home", McFrameLoadMemberFragment.class);

        // Asked the way the web pages ask for their frame.
        IUIProvider ui = (IUIProvider) RouterCenter.getInstance().build("/vip/uiProvider").navigation();
        // One host serves every frame; setup() takes it to resumed, so a committed fragment gets
        // its view at once.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        for (Map.Entry<String, Class<? extends Fragment>> frame : frames.entrySet()) {
            // The frame name is the assertion message, so a failure says which frame went wrong.
            assertTrue(frame.getKey(), ui.containFrameType(frame.getKey()));
            Fragment fragment = ui.getFrameFragment(frame.getKey());
            // assertSame on the classes requires exactly the mapped class, not a subclass of it.
            assertSame(frame.getKey(), frame.getValue(), fragment.getClass());
            // commitNow runs the replace synchronously, so requireView on the next line already
            // has the frame's view; replace removes the previous frame from android.R.id.content.
            host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
            View page = fragment.requireView();
            assertTrue(frame.getKey(), page.isShown());
            // Runs 400 ms of looper time for work the frame posts before the next frame replaces
            // it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        }
        // A name outside the table must give false, so containFrameType cannot simply answer true
        // for every name.
        assertFalse(ui.containFrameType("native_unknown"));
    }
}
