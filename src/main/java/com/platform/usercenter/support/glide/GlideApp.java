package com.platform.usercenter.support.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.c;
import com.bumptech.glide.d_2;

import java.io.File;

/**
 * Static-only entry point. Each method passes its arguments unchanged to c and returns that
 * result.
 */
public final class GlideApp {
    private GlideApp() { }

    /**
     * May return null, so callers must check the directory before using it.
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return c.k(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        return c.l(context, cacheName);
    }

    /**
     * Suppresses the lint warning for calls into test-visible members made inside this method.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(@NonNull Context context, @NonNull d_2 builder) {
        c.p(context, builder);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(c glide) {
        c.q(glide);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void enableHardwareBitmaps() {
        c.c();
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        c.v();
    }

    @NonNull
    public static c get(@NonNull Context context) {
        return c.d(context);
    }

    /**
     * The cast throws ClassCastException if the result is not a GlideRequests. Every with overload
     * follows this rule.
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) c.B(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return (GlideRequests) c.z(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) c.E(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) c.D(fragment);
    }

    /**
     * Takes the platform android.app.Fragment rather than the androidx one, and is deprecated
     * along with it.
     */
    @Deprecated
    @NonNull
    public static GlideRequests with(@NonNull android.app.Fragment fragment) {
        return (GlideRequests) c.A(fragment);
    }

    @NonNull
    public static GlideRequests with(@NonNull View view) {
        return (GlideRequests) c.C(view);
    }
}
