/*
 * Shared base for the CTA statement dialogs. It holds the LiveData that reports the user's choice
 * as an integer (0 for denied, 1 by default, or a status a subclass passes) and the helpers that
 * the button handlers call. initListener subscribes to the cta_status_event_v2 bus channel, and
 * onDestroy unsubscribes.
 */
package com.heytap.usercenter.cta.fragment;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.liveeventbus.LiveEventBus;

import router.RouterCenter;

public class BaseStatementFragment extends DialogFragment {
    final MutableLiveData<Integer> mCtaResult = new MutableLiveData<>();
    static final String CTA_CONTENT = "cta_content";
    private final Observer<Integer> mCtaStatusObserver = ctaResult -> {
        // Dismisses only for status 1 and only while the dialog is showing; other values are
        // ignored.
        if (ctaResult == 1 && getDialog() != null && getDialog().isShowing()) {
            dismissDialog();
        }
    };

    void dismissDialog() {
        // requireDialog throws when no dialog exists, so this check makes the call a no-op before
        // the dialog is created.
        if (getDialog() != null) {
            requireDialog().dismiss();
        }
    }

    void grantPrivacyDispatch(int ctaStatus) {
        // setValue must run on the main thread; the click and lifecycle callbacks that reach it
        // run there.
        mCtaResult.setValue(ctaStatus);
    }

    void grantPrivacyDispatch() {
        grantPrivacyDispatch(1);
    }

    void deniedPrivacyDispatch() {
        grantPrivacyDispatch(0);
    }

    public LiveData<Integer> getCtaResult() {
        return mCtaResult;
    }

    void refreshCtaStatus(int ctaStatus) {
        // Looks up the provider by route path. If none is registered, the status is not forwarded.
        IPublicCtaProvider provider = (IPublicCtaProvider) RouterCenter.getInstance().build("/cta/provider").navigation();
        if (provider != null) {
            provider.refreshFunctionModel(ctaStatus);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LiveEventBus.get("cta_status_event_v2", Integer.class).removeObserver(mCtaStatusObserver);
        dismissDialog();
    }

    public void initListener() {
        // observeForever is not tied to a lifecycle, so only the removeObserver in onDestroy stops
        // further callbacks.
        LiveEventBus.get("cta_status_event_v2", Integer.class).observeForever(mCtaStatusObserver);
    }
}
