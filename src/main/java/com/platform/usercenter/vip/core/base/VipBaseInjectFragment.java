package com.platform.usercenter.vip.core.base;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.navigation.Navigation;

import com.platform.usercenter.support.base.BaseFragment;
import com.platform.usercenter.vip.core.VipInject;
import com.platform.usercenter.vip.core.nav.VipNavController;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

/**
 * Base of the member-app fragments whose fields (the ViewModel factory) come from the Vip Dagger
 * graph. Injection runs in onAttach, before onCreate reads mFactory. A fragment that the graph has
 * no injector for keeps its fields unset.
 */
public abstract class VipBaseInjectFragment extends BaseFragment {

    @Override
    public void onAttach(@NonNull Context context) {
        VipInject.init(context.getApplicationContext());
        AndroidInjector<Object> injector = VipInject.getInstance().androidInjector();
        if (injector instanceof DispatchingAndroidInjector) {
            ((DispatchingAndroidInjector<Object>) injector).maybeInject(this);
        } else if (injector != null) {
            injector.inject(this);
        }
        super.onAttach(context);
    }

    /**
     * The navigation controller of the host this fragment's view sits in.
     */
    public VipNavController findNavController() {
        return new VipNavController(Navigation.findNavController(requireView()));
    }

    /**
     * Closes the host activity, if the fragment still has one.
     */
    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Called by the host activity when it receives a new intent.
     */
    public void onNewIntent(Intent intent) {
    }
}
