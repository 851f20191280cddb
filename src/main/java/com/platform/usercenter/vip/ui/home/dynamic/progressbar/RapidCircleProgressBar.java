/*
 * A ProgressBar whose code-only constructor switches it to indeterminate mode, showing the
 * ucvip_portal_loading drawable in place of the platform spinner; the XML constructors keep
 * whatever the attributes and style set.
 */
package com.platform.usercenter.vip.ui.home.dynamic.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.heytap.member.R;

/**
 * @Description : 自定义的动态化进度条
 */
public class RapidCircleProgressBar extends ProgressBar {
    public RapidCircleProgressBar(Context context) {
        super(context);
        setIndeterminate(true);//设置样式为不确定的
        //设置不确定的默认进度条样式，否则将显示默认的转轮
        setIndeterminateDrawable(context.getDrawable(R.drawable.ucvip_portal_loading));
    }

    public RapidCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RapidCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
