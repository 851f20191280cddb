/*
 * Reports analytics events through the StatisticUploadManager singleton, tagging each with a
 * country-dependent key. init2 must run first: it stores the country code and registers the upload
 * URL under a key built from it, and logEvent later reads the stored code to pick each event's
 * key.
 */
package statistic;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.atlas.statistic.StatisticUploadManager;

import java.util.Map;

import ui.ToastHelper;

public class StatisticReporter implements EventReporter {
    /**
     * Stays empty until init2 succeeds, so events logged before that use the CN key.
     */
    private String countryCode = "";

    @Override
    public void logEvent(Context context, String event, Map<String, String> data) {
       // Key derivation: an empty code gives CN2015198, CN or IN keep their own code, and any
       // other code such as BR gives SG2015198.
       String pc = "";
        if (!TextUtils.isEmpty(countryCode)) {
            if (TextUtils.equals(countryCode, "CN") || TextUtils.equals(countryCode, "IN")) {
                pc = countryCode + "2015198";
            } else {
                pc = "SG" + "2015198";
            }
        }else{
            pc="CN2015198";
        }
        StatisticUploadManager.getInstance().addEvent(context, "2015198", "PaySDK", "PaySDK",
                "SDK", event, countryCode,pc
                , data);
    }

    @Override
    public void init2(Context context, Map<String, String> params) {
        final String url = params.get("url");
        if (TextUtils.isEmpty(url)) {
            // Without a URL nothing is initialised and the stored country code is left unchanged.
            ToastHelper.show("kibana url is null");
            return;
        }
        // A missing country_code becomes the empty string, which also keeps the switch below from
        // throwing on null.
        countryCode=params.get("country_code") == null ? "" : params.get("country_code");
        String code="";
        switch (countryCode){
            case "CN":
                code="CN";
                break;
            case "IN":
                code="IN";
                break;
            default:
                code="SG";
                break;

        }
        Log.e("StatisticInit", "initStatistic===" + url);
        StatisticUploadManager.getInstance().init(context.getApplicationContext(), "20151", new StatisticUploader(context));
        StatisticUploadManager.getInstance().addUploadUrl(code+"2015198",url);
        StatisticUploadManager.getInstance().setMaxNum(1);
        StatisticUploadManager.getInstance().setUploadSize(1);
        StatisticUploadManager.getInstance().showLog(false);
    }
}
