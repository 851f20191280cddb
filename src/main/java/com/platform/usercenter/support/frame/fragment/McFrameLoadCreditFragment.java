/*
 * Hosts the credit shell page. onCreateView inflates the credit template layout. onViewCreated
 * then pads that root view horizontally by the screen edge distance and attaches a
 * McFrameCommonObserver bound to this fragment.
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
 * 信用套壳页面
 */

public class McFrameLoadCreditFragment extends Fragment {

    /**
     * Replaced with a fresh observer each time the view is created again, for instance after the
     * fragment returns from the back stack.
     */
    McFrameCommonObserver mObserver;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setPadding below sets all four sides, so any top or bottom padding declared in the
        // layout is reset to zero.
        int padding = ScreenAdapterUtil.getScreenEdgeDistance(getContext(),false);
        view.setPadding(padding, 0,padding,0);
        mObserver = new McFrameCommonObserver(this);
    }

    public static McFrameLoadCreditFragment newInstance() {
        return new McFrameLoadCreditFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ucvip_portal_fragment_frame_template_credit, container, false);
    }

}
