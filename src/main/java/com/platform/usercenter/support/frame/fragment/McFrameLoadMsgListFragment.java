/*
 * Hosts the message list shell page. onCreateView inflates the message list template.
 * onViewCreated then sets matching left and right padding from the screen edge distance and
 * attaches a McFrameCommonObserver bound to this fragment.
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
 * 消息列表套壳页面
 */

public class McFrameLoadMsgListFragment extends Fragment {

    /**
     * Overwritten whenever the view is rebuilt.
     */
    McFrameCommonObserver mObserver;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the true flag, like the mine page. The value is applied to both horizontal sides,
        // and any vertical padding in the layout is overwritten with zero.
        int padding = ScreenAdapterUtil.getScreenEdgeDistance(getContext(),true);
        view.setPadding(padding, 0,padding,0);
        mObserver = new McFrameCommonObserver(this);
    }

    public static McFrameLoadMsgListFragment newInstance() {
        return new McFrameLoadMsgListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ucvip_portal_fragment_frame_template_msg_list, container, false);
    }

}
