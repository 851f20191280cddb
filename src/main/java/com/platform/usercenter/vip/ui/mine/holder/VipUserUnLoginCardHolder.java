/*
 * Binds the card shown to logged-out users: tapping the card or its button shows the CTA full
 * guide from the router-provided provider. When the guide returns 1 and the user is still not
 * logged in, it requests login. The provider is looked up once per holder, when the field is
 * initialized; with no provider, taps do nothing.
 */
package com.platform.usercenter.vip.ui.mine.holder;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;

import com.coui.appcompat.button.COUIButton;
import com.heytap.member.R;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.support.util.PressAnimHelper;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.data.vo.MineListVo;
import com.platform.usercenter.vip.ui.home.holder.BaseVH;

import router.RouterCenter;

public class VipUserUnLoginCardHolder extends BaseVH<MineListVo.SignButtonBean> implements DefaultLifecycleObserver {

    private final Fragment mFragment;
    private COUIButton mButton;
    /**
     * Resolved through the router when the holder is constructed; may be null, which
     * setViewOnClick checks.
     */
    private final IPublicCtaProvider provider = (IPublicCtaProvider) RouterCenter.getInstance().build("/cta/provider").navigation();

    public VipUserUnLoginCardHolder(Fragment context, View itemView) {
        super(context.getContext(), itemView);
        this.mFragment = context;
        mFragment.getLifecycle().addObserver(this);
    }

    private void setViewOnClick() {
         if (provider != null) {
            // The guide uses the fragment's parent fragment manager, and its result is observed
            // with the fragment as lifecycle owner.
            provider.showCtaFullGuideView(mFragment.getParentFragmentManager()).observe(mFragment, integer -> {
                if (integer == 1) {
                    if (!CommonAccountHelper.syncIsLogin(mFragment.getContext())) {
                        CommonAccountHelper.reqLogin(mFragment.getContext());
                    }
                }
            });
        }
    }

    @Override
    protected void initView() {
        mButton = itemView.findViewById(R.id.unLogin_button);
    }

    @Override
    public void bindData(MineListVo.SignButtonBean data) {
        // The whole item and the button route to the same handler, and both listeners are attached
        // again on every bind.
        itemView.setOnClickListener((view) -> {
            setViewOnClick();
        });
        mButton.setOnClickListener(v -> {
            setViewOnClick();
        });

        // The press animation is applied to the button only, not to the item view.
        PressAnimHelper.setAnimation(mButton);
    }
}
