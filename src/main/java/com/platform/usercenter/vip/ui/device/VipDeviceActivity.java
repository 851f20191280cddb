/*
 * Device management screen. It calls VipInject.init with the application context, inflates its
 * layout and places VipDeviceHomeFragment in the host container. The static helper launches it,
 * and its background color is resolved from a theme attribute.
 */
package com.platform.usercenter.vip.ui.device;

import theme.ThemeColorHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.member.R;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.support.base.BaseActivity;
import com.platform.usercenter.tech_support.visit.annotation.VisitPage;
import com.platform.usercenter.vip.core.VipInject;

@VisitPage(ignore = true)
@Route(name = "设备管理页", path = "/vip/vip_device_activity")
public class VipDeviceActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VipInject.init(McBaseApp.getContext());
        View mContentView = getLayoutInflater().inflate(R.layout.ucvip_portal_activity_vip_device_main, null, false);
        setContentView(mContentView);
        // Adds the fragment only on first creation. After recreation the fragment manager restores
        // the existing fragment, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.ucvip_portal_activity_vip_device_main_host, new VipDeviceHomeFragment()).commit();
        }
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, VipDeviceActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getDecorViewBgColor() {
        // Resolves couiColorBackgroundWithCard against this activity's theme, so the color follows
        // the current theme.
        return ThemeColorHelper.resolveColor(this, R.attr.couiColorBackgroundWithCard);
    }
}
