/*
 * Hosts the home shell page. The home template layout is inflated first. In onViewCreated the root
 * gets equal left and right edge padding, and a McFrameCommonObserver tied to this fragment is
 * created.
 */
package com.platform.usercenter.support.frame.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.heytap.member.R;
import com.platform.usercenter.support.frame.McFrameCommonObserver;
import com.platform.usercenter.support.util.ScreenAdapterUtil;

public class McFrameLoadHomeFragment extends Fragment {
    McFrameCommonObserver mObserver;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called with false, the same flag as the credit and service pages. The mine and message
        // list pages pass true.
        int padding = ScreenAdapterUtil.getScreenEdgeDistance(getContext(),false);
        view.setPadding(padding, 0,padding,0);
        mObserver = new McFrameCommonObserver(this);
    }

    /**
     * Sets no argument bundle, so this behaves exactly like the no-arg constructor the framework
     * calls when it re-creates the fragment.
     */
    public static McFrameLoadHomeFragment newInstance() {
        return new McFrameLoadHomeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ucvip_portal_fragment_frame_template_home, container, false);
    }

}
