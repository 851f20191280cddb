/*
 * Shows a switch preference whose icon is loaded from a URL through the shared Glide manager
 * rather than a fixed drawable. Callers set the URL with setIconUrl, which asks for a rebind, and
 * each bind then loads the image into the row's standard icon view.
 */
package com.platform.usercenter.vip.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.preference.PreferenceViewHolder;

import com.coui.appcompat.preference.COUISwitchPreference;
import com.platform.usercenter.support.glide.GlideManager;
import com.platform.usercenter.vip.R;

public class GlideIconSwitchPreference extends COUISwitchPreference {

    /**
     * Remote image address for the icon; while it is null or empty, the row keeps whatever icon
     * the base class bound.
     */
    private String mIconUrl;

    public GlideIconSwitchPreference(Context context) {
        super(context);
    }

    public GlideIconSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlideIconSwitchPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GlideIconSwitchPreference(Context context, AttributeSet attrs, int defStyle,
            int defStyleRes) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        // The base bind runs first so the row and its icon view are set up before the URL image is
        // loaded into it.
        super.onBindViewHolder(holder);
        View view = holder.itemView;
        ImageView itemIcon = (ImageView) view.findViewById(android.R.id.icon);
        if (itemIcon == null || TextUtils.isEmpty(mIconUrl)) {
            return;
        }

        // The same transparent 30dp holder drawable is passed for both drawable arguments, so the
        // slot stays blank instead of showing a stock image.
        GlideManager.getInstance().loadView(getContext(), mIconUrl,
                R.drawable.ucvip_portal_transparent_holder_30dp_bg,
                R.drawable.ucvip_portal_transparent_holder_30dp_bg,
                itemIcon);
    }

    public void setIconUrl(String iconUrl) {
        // notifyChanged triggers a rebind, so a URL set after the row is on screen still reaches
        // onBindViewHolder.
        this.mIconUrl = iconUrl;
        notifyChanged();
    }

}
