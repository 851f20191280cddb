/*
 * Hosts the customer service shell page. The service template layout is inflated. After the view
 * is created, its root is padded left and right by the screen edge distance and a
 * McFrameCommonObserver bound to this fragment is created.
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
 * 客服套壳页面
 */

public class McFrameLoadServiceFragment extends Fragment {

    /**
     * Reassigned on each onViewCreated call.
     */
    McFrameCommonObserver mObserver;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the false flag, like the credit and home pages. setPadding replaces all four sides,
        // so the vertical padding becomes zero.
        int padding = ScreenAdapterUtil.getScreenEdgeDistance(getContext(),false);
        view.setPadding(padding, 0,padding,0);
        mObserver = new McFrameCommonObserver(this);
    }

    public static McFrameLoadServiceFragment newInstance() {
        return new McFrameLoadServiceFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ucvip_portal_fragment_frame_template_service, container, false);
    }

}
