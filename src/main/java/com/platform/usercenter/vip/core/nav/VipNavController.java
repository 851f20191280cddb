/*
 * Wraps a NavController so navigate calls never throw to the caller. Every navigate overload ends
 * in the four-argument form, which catches any exception and only logs its message. NavDirections
 * overloads unpack the action id and arguments first. The back-stack and navigateUp methods pass
 * straight through without that catch.
 */
package com.platform.usercenter.vip.core.nav;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;

import com.platform.usercenter.mctools.log.McLogUtil;

public class VipNavController {
    private static final String TAG = "VipNavController";
    private final NavController mNavController;

    public VipNavController(NavController navController){
        mNavController = navController;
    }

    /**
     * Returns itself, so call sites written as findNavController().navigate(...) work against the
     * wrapper.
     */
    public VipNavController findNavController() {
        return this;
    }

    public void navigate(@IdRes int resId) {
        navigate(resId, null);
    }

    public void navigate(@IdRes int resId, @Nullable Bundle args) {
        navigate(resId, args, null);
    }

    public void navigate(@IdRes int resId, @Nullable Bundle args,
                         @Nullable NavOptions navOptions) {
        navigate(resId, args, navOptions, null);
    }

    public void navigate(@NonNull NavDirections directions) {
        navigate(directions.getActionId(), directions.getArguments());
    }

    public void navigate(@NonNull NavDirections directions, @Nullable NavOptions navOptions) {
        navigate(directions.getActionId(), directions.getArguments(), navOptions);
    }

    /**
     * Extras are forwarded with null NavOptions.
     */
    public void navigate(@NonNull NavDirections directions, @NonNull Navigator.Extras navigatorExtras) {
        navigate(directions.getActionId(), directions.getArguments(), null, navigatorExtras);
    }

    public void navigate(@IdRes int resId, @Nullable Bundle args,
                         @Nullable NavOptions navOptions, @Nullable Navigator.Extras navigatorExtras){
        // A failed navigation, such as an unknown action id, is logged and swallowed; the caller
        // gets no signal and stays on the current destination.
        try {
            mNavController.navigate(resId, args, navOptions, navigatorExtras);
        } catch (Exception e){
            McLogUtil.e(TAG, e.getMessage());
        }
    }

    public boolean popBackStack() {
        return mNavController.popBackStack();
    }

    public boolean popBackStack(@IdRes int destination, boolean inclusive) {
        return mNavController.popBackStack(destination, inclusive);
    }

    /**
     * Not guarded: androidx Navigation throws IllegalArgumentException when no entry with this id
     * is on the back stack.
     */
    public NavBackStackEntry getBackStackEntry(int destinationId) {
        return mNavController.getBackStackEntry(destinationId);
    }

    public boolean navigateUp() {
        return mNavController.navigateUp();
    }
}
