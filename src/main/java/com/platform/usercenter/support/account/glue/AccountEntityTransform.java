/*
 * Converts the account SDK's two account models into PublicAccountEntity. Both methods return null
 * for null input. parseAccountEntity2Entity decides login state from a non-empty auth token and
 * fills only name, token, ssoid and device id. parseSignInAccount2Entity trusts the sign-in flag
 * and copies the full basic profile when one is present. In every other case the three-argument
 * constructor is used instead.
 */
package com.platform.usercenter.support.account.glue;

import com.heytap.usercenter.accountsdk.model.AccountEntity;
import com.heytap.usercenter.accountsdk.model.BasicUserInfo;
import com.heytap.usercenter.accountsdk.model.SignInAccount;
import com.torlevex.usercenter.api.entity.PublicAccountEntity;
import com.platform.usercenter.mctools.datastructure.StringUtil;

public class AccountEntityTransform {


    public static PublicAccountEntity parseAccountEntity2Entity(AccountEntity accountEntity) {
        if(accountEntity == null)
            return null;
        PublicAccountEntity publicAccountEntity;
        // An empty token counts as logged out, so that case gets the short form with false and
        // empty strings. The remaining slots of the long constructor are null, false or zero
        // because AccountEntity carries no profile fields.
        if(!StringUtil.isEmpty(accountEntity.authToken)){
            publicAccountEntity = new PublicAccountEntity(accountEntity.accountName,
                    accountEntity.authToken,
                    accountEntity.ssoid,
                    accountEntity.deviceId,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    0,
                    null,
                    null,
                    null);
            // Login state is set here, after construction, only on the branch that found a token.
            publicAccountEntity.isLogin = true;
        } else {
            publicAccountEntity = new PublicAccountEntity(false, "", "");
        }

        return publicAccountEntity;
    }


    public static PublicAccountEntity parseSignInAccount2Entity(SignInAccount signInAccount) {

        if(signInAccount == null)
            return null;

        PublicAccountEntity publicAccountEntity;

        BasicUserInfo basicUserInfo = signInAccount.userInfo;
        boolean isLogin = signInAccount.isLogin;

        // Both conditions are needed. A true login flag with a null userInfo still falls to the
        // short form, which keeps isLogin true but drops every profile field.
        if (isLogin && basicUserInfo != null) {
            publicAccountEntity = new PublicAccountEntity(basicUserInfo.accountName,
                    signInAccount.token,
                    basicUserInfo.ssoid,
                    signInAccount.deviceId,
                    basicUserInfo.avatarUrl,
                    basicUserInfo.boundEmail,
                    basicUserInfo.boundPhone,
                    basicUserInfo.country,
                    basicUserInfo.countryCallingCode,
                    basicUserInfo.status,
                    basicUserInfo.userName,
                    basicUserInfo.gender,
                    basicUserInfo.userNameNeedModify,
                    basicUserInfo.validTime,
                    basicUserInfo.jsonString,
                    basicUserInfo.registerTime,
                    basicUserInfo.classifyByAge);
            publicAccountEntity.isLogin = signInAccount.isLogin;

        } else {
            // The short form keeps the original flag, token and device id, so isLogin can still be
            // true here when userInfo was null.
            publicAccountEntity = new PublicAccountEntity(isLogin, signInAccount.token, signInAccount.deviceId);
        }
        return publicAccountEntity;
    }
}
