/*
 * A card view on AcBaseView that inflates its own layout only when built from XML. Once inflation
 * finishes, it calls initView(1) on its bottom view if one exists.
 */
package com.platform.sdk.center.sdk.mvvm.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.heytap.member.R;
import com.platform.sdk.center.widget.AcBaseView;
import com.platform.usercenter.basic.annotation.Keep;

@Keep
public class HeyTapVipCard extends AcBaseView {

    /**
     * This code-only constructor inflates nothing here, unlike the XML constructor below.
     */
    public HeyTapVipCard(Context context) {
        super(context);
    }

    public HeyTapVipCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout.inflate(context, R.layout.account_center_heytap_card, this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (mBottomView != null) {
            mBottomView.initView(1);
        }
    }
}
