// Stand-in for the account SDK (sign-in service, not rebuilt): its calls to the account service app, answered here
// as that app would: the encrypted GUID of the account that the setting "account.signin" names (in
// Base64; the stand-in doesn't encrypt), saving a backup ticket and signing in with the saved one
// (kept in the preferences "account_service"), and the local authorisation of an app id, whose
// account server is the one the setting "backend.server.url" names.
package com.platform.usercenter.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.google.gson.Gson;
import com.platform.usercenter.account.ams.apis.AcCallback;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.account.ams.bean.AcEncryptGuidResponse;
import com.platform.usercenter.account.ams.bean.AcSaveTicketRequestBean;
import com.platform.usercenter.account.ams.bean.AcSaveTicketResponse;
import com.platform.usercenter.account.ams.bean.AcTicketLoginResponse;
import com.platform.usercenter.account.ams.ipc.AuthResponse;
import com.platform.usercenter.account.ams.ipc.BasicInfoBean;
import com.platform.usercenter.account.ams.ipc.IpcRequest;
import com.platform.usercenter.account.ams.ipc.ResponseEnum;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

public final class AcRequestHelper {
    private static final String TICKET = "backup_ticket";

    private AcRequestHelper() {
    }

    public static void requestAsync(boolean foreground, Context context, IpcRequest request, BasicInfoBean basicInfo,
                                    Class<?> responseClass, String tag, boolean needLogin, AcCallback<Object> callback) {
        AcThreadPoolUtils.runOnWorkerThread(() -> callback.call(answer(context, request)));
    }

    public static Object requestSync(Context context, String method, String appId, Class<?> responseClass,
                                     boolean foreground, int version) {
        if (!"AuthLocal".equals(method)) {
            return null;
        }
        return new AuthResponse(System.getProperty("backend.server.url", ""), signature(context));
    }

    private static AcApiResponse<?> answer(Context context, IpcRequest request) {
        SharedPreferences store = context.getSharedPreferences("account_service", Context.MODE_PRIVATE);
        switch (request.requestType) {
            case -1004: {
                AcSaveTicketRequestBean bean = new Gson().fromJson(request.getParamsJson(), AcSaveTicketRequestBean.class);
                if (bean == null || bean.ticket == null || bean.ticket.isEmpty()) {
                    return fail(ResponseEnum.BACKUP_TICKET_IS_NULL);
                }
                store.edit().putString(TICKET, bean.ticket).commit();
                return ok(new AcSaveTicketResponse(bean.ticket));
            }
            case -1005: {
                String ticket = store.getString(TICKET, null);
                if (ticket == null) {
                    return fail(ResponseEnum.BACKUP_TICKET_IS_NULL);
                }
                store.edit().remove(TICKET).commit();
                return ok(new AcTicketLoginResponse(ticket));
            }
            case -1006: {
                String account = System.getProperty("account.signin", "");
                if (account.isEmpty()) {
                    return fail(ResponseEnum.ACCOUNT_NOT_LOGIN);
                }
                String guid = UUID.nameUUIDFromBytes(account.getBytes(StandardCharsets.UTF_8)).toString();
                return ok(new AcEncryptGuidResponse(Base64.encodeToString(guid.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)));
            }
            default:
                return fail(ResponseEnum.UNKNOWN_REQUEST);
        }
    }

    private static <T> AcApiResponse<T> ok(T data) {
        return new AcApiResponse<>(ResponseEnum.SUCCESS.getCode(), ResponseEnum.SUCCESS.getRemark(), data);
    }

    private static AcApiResponse<Object> fail(ResponseEnum reason) {
        return new AcApiResponse<>(reason.getCode(), reason.getRemark(), null);
    }

    /** SHA-256 (hex) of the app's first signing certificate; empty for an unsigned app. */
    private static String signature(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray())) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
