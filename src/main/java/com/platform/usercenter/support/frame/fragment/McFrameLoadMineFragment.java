/*
 * Hosts the "mine" shell page. The mine template layout is inflated, then pushed in from the left
 * and right by the screen edge distance. A McFrameCommonObserver is built for this fragment once
 * the view exists.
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

/**
 * 我的套壳页面
 */

public class McFrameLoadMineFragment extends Fragment {

    McFrameCommonObserver mObserver;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes true here, as the message list page does, while the credit, home and service
        // pages pass false. The top and bottom padding are forced to zero.
        int padding = ScreenAdapterUtil.getScreenEdgeDistance(getContext(),true);
        view.setPadding(padding, 0,padding,0);
        mObserver = new McFrameCommonObserver(this);
    }

    /**
     * Creates the fragment with no arguments bundle.
     */
    public static McFrameLoadMineFragment newInstance() {
        return new McFrameLoadMineFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ucvip_portal_fragment_frame_template_mine, container, false);
    }

}
