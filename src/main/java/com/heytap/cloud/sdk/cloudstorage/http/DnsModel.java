/*
 * Asks a region DNS service for the storage DNS address. getDNS fills a header map through
 * addCommonHeader, builds a JSON body with the region mark and export flag, and posts both to the
 * DNS host's path through FileSyncModel.post. On HTTP 200, fromJson pulls data.ostorageUrlDNS from
 * the body. A null response, any other status, or a parse failure yields null, and the response is
 * closed on both status paths.
 */
package com.heytap.cloud.sdk.cloudstorage.http;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.cloud.sdk.cloudstorage.utils.CloudDeviceInfo;
import com.heytap.cloud.sdk.cloudstorage.utils.CloudStorageLogUtil;
import com.heytap.cloud.sdk.cloudstorage.utils.StringMap;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class DnsModel {
    private static final String TAG = "DnsModel";
    private static final String REGION_CODE = "regionCode";
    private static final String IS_OS_EXP = "isOPPOExp";
    private static final String OSTORAGE_URL_DNS = "ostorageUrlDNS";

    /**
     * 添加公共请求头
     */
    public static void addCommonHeader(Context context, StringMap map) {
        String imei;

        imei = CloudDeviceInfo.getEncryptDeviceIMEI(context) ;

        String timestamp = Long.toString(System.currentTimeMillis());
        String location = CloudDeviceInfo.getLanguage();

        map.put("OCLOUD-IMEI", imei);
        map.put("OCLOUD-TIMESTAMP", timestamp);
        map.put("OCLOUD-LOCATION", location);
        // LOCATION and LANG carry the same language value.
        map.put("OCLOUD-LANG", location);
        map.put("OCLOUD-VERSION", CloudDeviceInfo.getAPPVersion(context));
        map.put("OCLOUD-MODEL", CloudDeviceInfo.getDeviceMarketNameByURLEncoder(context));
        map.put("OCLOUD-COLOROS", CloudDeviceInfo.getOSVersion(context));
        map.put("OCLOUD-REGION-MARK", CloudDeviceInfo.getOSRegionMark(context));
        map.put("OCLOUD-REGION", CloudDeviceInfo.getCurRegion(context));
        // The OTA header is sent only when the version is non-empty, URL-encoded as UTF-8; an
        // encoding failure just leaves the header out.
        if(!TextUtils.isEmpty(CloudDeviceInfo.getOtaVersion(context))) {
            try {
                map.put("OCLOUD-OTA-VERSION", URLEncoder.encode(
                        CloudDeviceInfo.getOtaVersion(context), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For a body like {"data":{"ostorageUrlDNS":"h"}} this returns "h". A missing data object or
     * key throws JSONException, which the generic catch turns into a null result.
     */
    private static String fromJson(Response response) {
        String dns = null;
        if (response != null) {
            try{
                ResponseBody body = response.body();
                if (body != null) {
                    // Reads the whole body into memory; a body can be read only once, and reading
                    // it again throws IllegalStateException, which the first catch logs.
                    String result = body.string();
                    // The raw body is logged only when the QE assert flag is on.
                    if (CloudStorageLogUtil.isQeAssert())
                        CloudStorageLogUtil.d(TAG, "fromJson response body= " + result);
                    JSONObject jsonObject = null;
                    if (!TextUtils.isEmpty(result)) {
                        jsonObject = new JSONObject(result);
                    }
                    if (jsonObject != null) {
                        jsonObject = jsonObject.getJSONObject("data");
                        if (jsonObject != null) {
                            dns = jsonObject.getString(OSTORAGE_URL_DNS);
                        }
                    }
                } else {
                    CloudStorageLogUtil.w(TAG, "fromJson response body == null");
                }
            }catch (IllegalStateException e){
                CloudStorageLogUtil.e(TAG, "onResult response exception:" + e.toString());
            }catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            CloudStorageLogUtil.e(TAG, "fromJson response == null");
            return null;
        }
        return dns;
    }

    public static String getDNS(Context context) {

        StringMap map = new StringMap();
        addCommonHeader(context, map);
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(REGION_CODE, CloudDeviceInfo.getOSRegionMark(context));
            jsonObject.put(IS_OS_EXP, CloudDeviceInfo.isExp(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //post query 请求
        String contentType = "application/json";
        Response response = FileSyncModel.post(null, getDnsUrl(), jsonObject, contentType, map);
        // FileSyncModel.post can return null, which falls through to the final null return.
        if (response != null) {
            int responseCode = response.code();
            if (CloudStorageLogUtil.isQeAssert())
                CloudStorageLogUtil.d(TAG, "getDNS() response code = " + responseCode);
            if (responseCode == 200) {
                // 解析json串获取dns地址
                String dns= fromJson(response);
                // Closing after the body is read releases the underlying connection; the non-200
                // branch closes without reading.
                response.close();
                return dns;
            } else {
                response.close();
            }
        }
        return null;
    }

    private static String getDnsUrl() {
        return HostProvider.getDnsHost() + "/httpdns/v1/get_region_dns";
    }

}
