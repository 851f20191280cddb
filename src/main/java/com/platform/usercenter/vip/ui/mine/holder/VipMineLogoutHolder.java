/*
 * Builds the footer row whose button signs out the current account, and reports the row's exposure
 * when the holder is constructed. A click, debounced by NoDoubleClickListener, looks up the CTA
 * provider through the router. When the provider's status is 2, the click shows the full guide and
 * signs out only if the guide returns 1; for any other status it signs out at once. Each sign-out
 * request is followed by a click report. Outside the full package the button is hidden and its
 * container is set to a 32dp height.
 */
package com.platform.usercenter.vip.ui.mine.holder;

import trace.TraceReporter;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.button.COUIButton;
import com.heytap.member.R;
import com.heytap.usercenter.accountsdk.AccountAgent;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.mctools.ui.NoDoubleClickListener;
import com.platform.usercenter.mctools.ui.Views;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.VipMinePageTrace;
import com.platform.usercenter.vip.utils.VipJumpUtils;

import router.RouterCenter;

public class VipMineLogoutHolder extends RecyclerView.ViewHolder implements COUIRecyclerView.ICOUIDividerDecorationInterface {

    /**
     * The activity supplies the fragment manager for the guide and is the lifecycle owner for its
     * result.
     */
    private final AppCompatActivity mContext;

    public VipMineLogoutHolder(AppCompatActivity context, View itemView) {
        super(itemView);
        this.mContext = context;
        COUIButton button = Views.findViewById(itemView, R.id.ucvip_portal_item_vip_fragment_mine_logout);
        button.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // If the router returns no provider, the click neither signs out nor reports.
                IPublicCtaProvider iPublicCtaProvider = (IPublicCtaProvider) RouterCenter.getInstance().build("/cta/provider").navigation();

                if (iPublicCtaProvider != null) {
                    if (iPublicCtaProvider.getCtaStatus() == 2 && mContext != null) {
                        // A guide result other than 1 leaves the account signed in and sends no
                        // click report.
                        iPublicCtaProvider.showCtaFullGuideView(mContext.getSupportFragmentManager()).observe(mContext, integer -> {
                            if (integer == 1) {
                                signOut();
                                TraceReporter.report(VipMinePageTrace.myClickMap("drop_current_account_btn", "",""));
                            }
                        });
                    } else {
                        signOut();
                        TraceReporter.report(VipMinePageTrace.myClickMap("drop_current_account_btn", "",""));
                    }
                }

            }
        });
        TraceReporter.report(VipMinePageTrace.myShowMap("drop_current_account", ""));
        // When this is not the full package, the container padding is cleared and its height is
        // set to 32dp, so the row keeps a fixed size without the button.
        if (!VipJumpUtils.isFullPkg(McBaseApp.getContext())) {
            ViewGroup viewGroup = Views.findViewById(itemView, R.id.ucvip_portal_item_vip_fragment_mine_logout_exit);
            viewGroup.setPadding(0, 0, 0, 0);
            ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
            layoutParams.height = McDisplayUtil.dpToPx(McBaseApp.getContext(), 32);
            button.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when no account entity is stored; otherwise asks the account SDK to log out,
     * passing a null second argument.
     */
    private void signOut() {
        if (CommonAccountHelper.syncGetAccountEntity(McBaseApp.getContext()) == null) {
            return;
        }
        AccountAgent.reqLogout(McBaseApp.getContext(), null);
    }

    /**
     * Returning false keeps the COUIRecyclerView divider decoration from drawing for this row.
     */
    @Override
    public boolean drawDivider() {
        return false;
    }
}
