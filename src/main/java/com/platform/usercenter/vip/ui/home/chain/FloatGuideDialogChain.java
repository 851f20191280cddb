/*
 * Runs one step of the home page's dialog chain: it observes the view model's float and pop-up
 * data and, while the fragment can still show it, passes the float-guide JSON to the fragment and
 * then tries a pop-up dialog. Error, hidden and empty results move the chain on at once. A
 * successful result moves it on from showPopDialog, either straight away or when the dialog is
 * dismissed. Each settled result is also reported through TraceReporter. release clears the
 * fragment and view model, so execute must not run after it.
 */
package com.platform.usercenter.vip.ui.home.chain;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.heytap.nearx.dynamicui.internal.assist.data.Var;
import com.platform.usercenter.basic.core.mvvm.Resource;
import com.platform.usercenter.tools.json.JsonUtil;
import com.platform.usercenter.vip.VipHomePageTrace;
import com.platform.usercenter.vip.db.entity.HomeFloatPopEntity;
import com.platform.usercenter.vip.ui.AbstractChain;
import com.platform.usercenter.vip.ui.home.VipHomeFragment;
import com.platform.usercenter.vip.ui.home.dialog.DynamicPopDialog;
import com.platform.usercenter.vip.ui.viewmodel.VipHomeViewModel;

import trace.TraceReporter;

/**
 * The type 首页浮层动态弹框
 *
 */
public class FloatGuideDialogChain extends AbstractChain {

    private VipHomeFragment mFragment;
    private VipHomeViewModel viewModel;

    public FloatGuideDialogChain(VipHomeFragment fragment, VipHomeViewModel viewModel, AbstractChain nextChain) {
        super(nextChain);
        mFragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public void execute() {
        // Skip to the next step when the fragment is gone or hidden, or its activity is missing or
        // finishing, so nothing is shown on a dead screen.
        if (mFragment == null || mFragment.isHidden() || mFragment.getActivity() == null || mFragment.getActivity().isFinishing()) {
            doNext();
            return;
        }
        setDynamicFloatGuideData();
    }

    @Override
    public void release() {
        mFragment = null;
        viewModel = null;
        super.release();
    }

    /**
     * 浮层数据
     */
    private void setDynamicFloatGuideData() {
        // The observer is bound to the fragment's lifecycle and may fire more than once, for
        // example loading and then success, so only final states act.
        viewModel.getDynamicFloatGuideData().observe(mFragment, resource -> {

            // A callback that arrives after the fragment has left its activity neither shows
            // anything nor moves the chain on.
            if (!mFragment.isAdded() || mFragment.isDetached()) {
                return;
            }
            // Loading and other non-final statuses are ignored; a later success or error emission
            // drives the chain instead.
            if (!Resource.isSuccessed(resource.status) && !Resource.isError(resource.status)) {
                return;
            }
            String json = "";
            String result = "";
            String f_reason = "";
            // An error, or data that arrives while the fragment is not visible, advances at once
            // and reports "fail" with the resource message, or empty if there is none.
            if (Resource.isError(resource.status) || !mFragment.isVisible()) {
                doNext();
                f_reason = TextUtils.isEmpty(resource.message) ? "" : resource.message;
                TraceReporter.report(VipHomePageTrace.getFloatGuideInfo("fail", f_reason, json));
                return;
            }
            if (resource.data != null) {
                HomeFloatPopEntity popEntity = resource.data;
                if (popEntity.getFloatChannel() != null) {
                    // 默认浮层数据配置
                    json = JsonUtil.toJson(popEntity.getFloatChannel());
                    // The JSON goes to the fragment under a fixed key, together with the parser
                    // name to run; without a float channel, result stays empty and the trace
                    // carries an empty result.
                    mFragment.updateData("vip_home_float_guide_data", new Var(json), "parseFloatTipsData");
                    result = "success";
                }

                // The pop-up is tried even when there is no float channel; showPopDialog decides
                // whether to advance.
                showPopDialog(popEntity);

                TraceReporter.report(VipHomePageTrace.getFloatGuideInfo(result, f_reason, json));
                return;
            } else {
                // A success with no data counts as a failure.
                doNext();
                f_reason = TextUtils.isEmpty(resource.message) ? "" : resource.message;
            }
            TraceReporter.report(VipHomePageTrace.getFloatGuideInfo("fail", f_reason, json));
        });
    }

    private void showPopDialog(HomeFloatPopEntity popEntity) {

        FragmentActivity context = mFragment.getActivity();
        // Without pop-up data or a live activity there is nothing to show, so the chain advances
        // here.
        if (popEntity.getPopUpChannel() == null || context == null || context.isFinishing()) {
            doNext();
            return;
        }

        DynamicPopDialog dialog = DynamicPopDialog.newInstance();
        // This dismiss callback is what moves the chain on after the user closes the dialog.
        dialog.parseDynamicUIData(context, popEntity.getPopUpChannel(),
                false, dialogInterface -> doNext());
        dialog.show(context.getSupportFragmentManager(), "home");
    }

}
