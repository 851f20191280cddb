/*
 * Hosts the membership level and benefits shell page. onCreateView inflates the vip template
 * layout, and onViewCreated then attaches a McFrameCommonObserver bound to this fragment.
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

/**
 * 等级权益套壳页面
 */

public class McFrameLoadMemberFragment extends Fragment {

    /**
     * A new observer is assigned on every view creation.
     */
    McFrameCommonObserver mObserver;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Unlike the sibling shell pages, this one applies no screen edge padding, so the root
        // keeps whatever padding its layout declares.
        super.onViewCreated(view, savedInstanceState);
        mObserver = new McFrameCommonObserver(this);
    }

    public static McFrameLoadMemberFragment newInstance() {
        return new McFrameLoadMemberFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ucvip_portal_fragment_frame_template_vip, container, false);
    }

}
