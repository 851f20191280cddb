/*
 * Hosts the VIP home page and a frame-loading fragment in one container and switches between them
 * when told the page is ready. onViewCreated adds both child fragments and keeps a soft reference
 * to the frame fragment. An EVENT_VIEW_SHOW event carrying true triggers hideFrameLoad, which
 * hides the frame fragment and shows the home fragment found by its tag.
 */
package com.platform.usercenter.vip.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.heytap.member.R;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.support.frame.McFrameManager;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

public class VipHomeContainerFragment extends Fragment {
    private static final String HOME_FRAGMENT_TAG = "HOME_FRAGMENT_TAG";

    private Reference<Fragment> mFrameLoadFragmentReference;

    public static VipHomeContainerFragment newInstance() {
        Bundle args = new Bundle();
        VipHomeContainerFragment fragment = new VipHomeContainerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ucvip_portal_fragment_home_container, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Fragment frameFragment = McFrameManager.getFragment("native_home");
        // A soft reference lets the frame fragment be released under memory pressure; when it has
        // been cleared, hideFrameLoad simply returns without changing anything.
        mFrameLoadFragmentReference = new SoftReference<>(frameFragment);
        getChildFragmentManager().beginTransaction()
                .add(R.id.ucvip_portal_fl_frame_container, VipHomeFragment.newInstance(), HOME_FRAGMENT_TAG)
                .add(R.id.ucvip_portal_fl_frame_container, frameFragment)
                .commitAllowingStateLoss();
        LiveEventBus.get("EVENT_VIEW_SHOW", Boolean.class)
                .observeSticky(this, (changeIndex) -> {
                    if (changeIndex) {
                        //隐藏FrameLoad，显示VIP首页
                        hideFrameLoad();
                    }
                });
    }

    private void hideFrameLoad() {
        if (mFrameLoadFragmentReference == null || mFrameLoadFragmentReference.get() == null) {
            return;
        }

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.hide(mFrameLoadFragmentReference.get());
        // Looks up the home fragment added in onViewCreated by its tag, creating a new instance
        // only if the lookup returns null.
        Fragment vipHomeFragment = getChildFragmentManager().findFragmentByTag(HOME_FRAGMENT_TAG);
        if (null == vipHomeFragment) {
            vipHomeFragment = VipHomeFragment.newInstance();
        }
        ft.show(vipHomeFragment);
        ft.commitAllowingStateLoss();
    }
}
