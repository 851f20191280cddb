package com.heytap.nearx.dynamicui.internal.dynamicview.layout.animation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The animations of one description by name. A name not added is taken as an anim resource of
 * the app.
 */
public class RapidAnimationCenter {
    private final Context mContext;
    private final Map<String, Animation> mAnimations = new ConcurrentHashMap<>();

    public RapidAnimationCenter(Context context) {
        this.mContext = context;
    }

    public void add(String name, Animation animation) {
        mAnimations.put(name, animation);
    }

    /** Starts the animation on the view; false when there is no animation of that name. */
    public boolean start(String name, View view) {
        Animation animation = mAnimations.get(name);
        if (animation == null) {
            int id = mContext.getResources().getIdentifier(name, "anim", mContext.getPackageName());
            if (id == 0) {
                return false;
            }
            animation = AnimationUtils.loadAnimation(mContext, id);
        }
        view.startAnimation(animation);
        return true;
    }
}
