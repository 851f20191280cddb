package com.heytap.store.usercenter;

import com.heytap.store.platform.htrouter.facade.template.IProvider;

/**
 * 商城用户服务：登录状态、token 与账号信息。通过 HTAliasRouter.getService 取得（实现为 StoreUserServiceImpl）。
 */
public interface IStoreUserService extends IProvider {

    /**
     * 已登录时同步回调 loginSuccess；未登录且 needLogin 时拉起登录，结果稍后回调；否则回调 loginFailed。
     *
     * @return 调用时是否已登录
     */
    boolean isLogin(boolean needLogin, LoginCallBack callBack);

    /** 当前 token，未登录为 "" */
    String getToken();

    /** 当前账号，未登录为 null */
    AccountInfo getAccount();
}
