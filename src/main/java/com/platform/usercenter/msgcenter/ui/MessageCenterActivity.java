/*
 * Hosts the message-center screen. Once login state arrives, a logged-in user gets
 * MessageCenterFragment attached. Otherwise the activity asks for the account permission if
 * needed, then for login, and closes if either is refused. The toolbar's first item is a read-all
 * action that showMenu and hideMenu toggle; a flag keeps that choice until the menu is inflated.
 * Two things post the red-dot refresh event: a delete event on the bus, and an OK result for
 * request code 8.
 */
package com.platform.usercenter.msgcenter.ui;

import trace.TraceReporter;
import theme.ThemeUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.member.R;
import com.torlevex.usercenter.api.entity.PublicAccountEntity;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mcnetwork.safe.permission.PermissionResponse;
import com.platform.usercenter.mcnetwork.safe.permission.SensitivePermissionManager;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.msgcenter.VipMessageTrace;
import com.platform.usercenter.msgcenter.api.UcMsgCenterRouter;
import com.platform.usercenter.support.base.BaseActivity;
import com.platform.usercenter.tech_support.visit.annotation.VisitPage;
import com.platform.usercenter.util.CommonAccountHelper;

/**
 * @Describe 消息中心
 */
@VisitPage(desc = "消息中心页", pid = "heytap_msgbox")
@Route(path = UcMsgCenterRouter.MSG_CENTER_PATH)
public class MessageCenterActivity extends BaseActivity {

    private static final String TAG = "MessageCenterActivity";

    private MessageCenterFragment mFragment;

    private MenuItem menuItemClear = null;

    private boolean mShowMenu = false;

    /**
     * onActivityResult matches this code; only an OK result with it posts the red-dot refresh
     * event.
     */
    public static final int VIP_MSGCENTER_REQIEST_CODE = 8;

    /**
     * 跳转消息中心
     *
     * @param context 上下文
     */
    public static void startMessageCenterActivity(Context context) {

        Intent msgCenterIntent = new Intent(context, MessageCenterActivity.class);

        context.startActivity(msgCenterIntent);
    }

    /**
     * The flag is recorded first because the menu may not be inflated yet; onCreateOptionsMenu
     * reapplies it once the item exists.
     */
    public void hideMenu() {
        mShowMenu = false;

        if (menuItemClear != null) {
            menuItemClear.setVisible(false);
        }
    }

    @Override
    public int getDecorViewBgColor() {
        return ThemeUtils.getAttrColor(this, R.attr.couiColorBackgroundWithCard, 0);
    }

    /**
     * commitNow attaches the fragment synchronously, so mFragment is hosted before any menu click
     * can reach readAll.
     */
    protected void initView() {
        mFragment = MessageCenterFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ucvip_msg_center_activity_message_center_container, mFragment)
                .commitNow();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == VIP_MSGCENTER_REQIEST_CODE && resultCode == Activity.RESULT_OK) {

            LiveEventBus.get("eventMsgRedDotRefersh").post(true);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ucvip_msg_center_activity_message_center);

        CommonAccountHelper.isLogin(this).observe(this, loginState -> {
            if (loginState) {
                // A null bundle means a fresh start, so the fragment is created; after recreation
                // the FragmentManager has restored it and only the reference is looked up by
                // container id.
                if (savedInstanceState == null) {
                    initView();
                } else if (mFragment == null) {
                    mFragment = (MessageCenterFragment) getSupportFragmentManager()
                            .findFragmentById(R.id.ucvip_msg_center_activity_message_center_container);
                }
            } else {
                // Without the account permission, login is requested only after the permission
                // request succeeds; a denial finishes the activity.
                if(!SensitivePermissionManager.getImpl().hasPermission(this,
                        "account_permission")) {
                    SensitivePermissionManager.getImpl()
                            .requestPermission(this, "account_permission")
                            .observe(this, new Observer<PermissionResponse>() {
                                @Override
                                public void onChanged(PermissionResponse permissionResponse) {
                                    if(permissionResponse.isSuccess()) {
                                        reqLogin();
                                    } else {
                                        finish();
                                    }
                                }
                            });
                } else {
                    reqLogin();
                }
            }
            // Runs for both logged-in and logged-out states, so the delete listener is registered
            // whatever the login outcome.
            refreshPage();
        });
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.ucvip_msg_center_message_center, menu);
        // Only the first inflated item is tracked as the read-all item; if mShowMenu is still
        // false it is hidden at once.
        if (menu.size() > 0) {
            menuItemClear = menu.getItem(0);
            if (!mShowMenu) {
                hideMenu();
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        int id = item.getItemId();
        // 全部已读
        if (id == R.id.more) {
            // Acts only while the item is visible; exceptions from trace reporting or readAll are
            // logged, and the click is consumed either way.
            if (menuItemClear != null && menuItemClear.isVisible()) {
                try {
                    TraceReporter.report(VipMessageTrace.alreadyReadBtn());
                    mFragment.readAll();
                } catch (Exception e) {
                    McLogUtil.e(TAG, e);
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean supportBaseToolBar() {
        return false;
    }

    public void showMenu() {
        mShowMenu = true;
        if (menuItemClear != null) {
            menuItemClear.setVisible(true);
        }
    }

    private void refreshPage() {
        // Each true value on msg_event_delete is forwarded as a red-dot refresh; false does
        // nothing.
        LiveEventBus.get("msg_event_delete", Boolean.class).observe(this, isDeleteMsg -> {
            if (isDeleteMsg) {
                // 发送消息红点刷新
                LiveEventBus.get("eventMsgRedDotRefersh").post(true);
            }
        });
    }

    private void reqLogin(){
        // A logged-in result attaches the fragment; any other result closes the screen.
        CommonAccountHelper.reqLogin(this, (PublicAccountEntity loginEntity) -> {
            if(loginEntity.isLogin) {
                initView();
            } else {
                finish();
            }
        });
    }

}
