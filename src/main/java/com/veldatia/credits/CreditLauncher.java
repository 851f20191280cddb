/*
 * Starts the credit market, the sign page and deeplinks, preferring an external activity or
 * deeplink handler and falling back to in-app activities. handleDeeplinkUrl tries a deeplink
 * first, then startCreditMarketInSdk, which tries an action-based activity before
 * startMarketActivity; startCreditSignActivity falls back the same way to
 * startCreditSignActivityInSdk. deeplinkUserCenterMarker looks up a cached config URL first, opens
 * a loading page when none exists, and schedules a config refresh when the cached one is stale.
 * Most launches add FLAG_ACTIVITY_NEW_TASK for a non-Activity context, and most launch failures
 * are logged and turned into a false result or a fallback.
 */
package com.veldatia.credits;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.heytap.webpro.utils.WebProUrlWrapper;
import com.platform.usercenter.credits.UcCreditDispatcherManager;
import com.platform.usercenter.credits.data.CreditUrlProvider;
import com.platform.usercenter.credits.data.request.GetServerConfigRequest;
import com.platform.usercenter.credits.sdk.CreditConstant;
import com.platform.usercenter.credits.ui.CreditMarketNewActivity;
import com.platform.usercenter.credits.ui.CreditSignMainActivity;
import com.platform.usercenter.credits.ui.LoadingConfigUrlActivity;
import com.platform.usercenter.mcbasic.mvvm.BaseNetworkBound;
import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.McRuntimeEnvironment;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.mctools.storage.McSPreferenceCommonHelper;
import com.platform.usercenter.support.util.FlexibleActivityUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class CreditLauncher {
	private static final String TAG = "UcCreditSdk";

	/**
	 * Opens the in-app market page. Entries in exParam are copied after the defaults, so a caller
	 * key such as ACTIVITY_EXTRA_APP_CODE overrides them; the url entry, empty when absent, only
	 * decides the launch mode.
	 */
	public static boolean startMarketActivity(Context context, Bundle exParam) {
		try {
			Intent intent = new Intent();
			intent.putExtra("extra_key_is_market_first_load", true);
			intent.setClass(context, CreditMarketNewActivity.class);
			intent.putExtra("ACTIVITY_EXTRA_APP_CODE", CreditConstant.appCode);
			String url = "";
			if (exParam != null) {
				intent.putExtras(exParam);
				url = exParam.getString("url", "");
			}
			// URL 参数要求灵动化且 context 为 Activity 时进入灵动化页面，其它情况进入普通页面
			WebProUrlWrapper parse = WebProUrlWrapper.parse(url);
			String isFlexibleActivity = parse.getQueryParameter("isFlexibleActivity");
			if (TextUtils.equals(isFlexibleActivity, "true") && context instanceof Activity) {
				// A missing or non-numeric flexiblePosition makes parseInt throw
				// NumberFormatException, which the catch below turns into a false return with no
				// launch.
				int flexiblePosition = Integer.parseInt(parse.getQueryParameter("flexiblePosition"));
				boolean isDescendant = TextUtils.equals(parse.getQueryParameter("isDescendant"), "true");
				FlexibleActivityUtil.startActivity((Activity) context, intent, flexiblePosition, isDescendant);
			} else {
				// Android requires a new task when an activity is started from a context that is
				// not an Activity.
				if (!(context instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				context.startActivity(intent);
			}
			return true;
		} catch (Exception e) {
			McLogUtil.e(TAG, e);
		}
		return false;
	}

	/**
	 * Opens the in-app sign page carrying only the app code, and returns false if the launch
	 * throws.
	 */
	public static boolean startCreditSignActivityInSdk(Context context) {
		McLogUtil.i(TAG, "------startCreditSignActivityInSdk");

		try {
			Intent intent = new Intent();
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			intent.setClass(context, CreditSignMainActivity.class);
			intent.putExtra("ACTIVITY_EXTRA_APP_CODE", CreditConstant.appCode);
			context.startActivity(intent);
			return true;
		} catch (Exception e) {
			McLogUtil.e(TAG, e);
		}
		return false;
	}

	/**
	 * Picks the market action from whether the user-center app is installed and from the region
	 * flags, launches it if an activity resolves, and otherwise returns the result of
	 * startMarketActivity.
	 */
	public static boolean startCreditMarketInSdk(Context context, Bundle exParam) {
		String actionName;
		if (CreditUtil.hasUcApk(context)) {
			// With the user-center app present, the sIsExp flag is checked before isOrange, and
			// both of those branches decode the same encoded action.
			if (McRuntimeEnvironment.sIsExp) {
				actionName = McCommonXor8Provider.getNormalStrByDecryptXOR8(
						"gxxg&}{mzkmf|mz&af|mf|&ik|agf&mpx&kzmla|{&eizcm|");
			} else if (McRuntimeEnvironment.isOrange) {
				actionName = McCommonXor8Provider.getNormalStrByDecryptXOR8(
						"gxxg&}{mzkmf|mz&af|mf|&ik|agf&mpx&kzmla|{&eizcm|");
			} else {
				actionName = McCommonXor8Provider.getNormalStrByDecryptXOR8(
						"gxxg&}{mzkmf|mz&af|mf|&ik|agf&kzmla|{&eizcm|");
			}
		} else {
			// Without the user-center app the action is a plain string: for example sIsExp false,
			// isOrange false and isRed true give the market.red action, and green is used when
			// neither colour flag is set.
			if (McRuntimeEnvironment.sIsExp) {
				if (McRuntimeEnvironment.isOrange) {
					actionName = "com.veldatia.action.activity.credits.market.orange.exp";
				} else if (McRuntimeEnvironment.isRed) {
					actionName = "com.veldatia.action.activity.credits.market.red.exp";
				} else {
					actionName = "com.veldatia.action.activity.credits.market.green.exp";
				}
			} else {
				if (McRuntimeEnvironment.isOrange) {
					actionName = "com.veldatia.action.activity.credits.market.orange";
				} else if (McRuntimeEnvironment.isRed) {
					actionName = "com.veldatia.action.activity.credits.market.red";
				} else {
					actionName = "com.veldatia.action.activity.credits.market.green";
				}
			}
		}
		// Resolution is checked on the action alone, while the launch also pins the user-center
		// package. exParam extras go in last, so they can override APP_CODE, KEY_FROM_PKG and the
		// other defaults.
		if (CreditActivityResolver.canResolveActivity(context, actionName)) {
			try {
				Intent intent = new Intent();
				if (!(context instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				intent.setAction(actionName);
				intent.setPackage(McApkInfoHelper.getUcPackage(context));
				intent.putExtra("APP_CODE", CreditConstant.appCode);
				intent.putExtra("KEY_FROM_PKG", context.getApplicationContext().getPackageName());
				intent.putExtra("KEY_BUZ_REGION", UcCreditDispatcherManager.getInstance().getHostRegion());
				intent.putExtra("extra_key_is_market_first_load", true);
				if (exParam != null) {
					intent.putExtras(exParam);
				}
				context.startActivity(intent);
				return true;
			} catch (Exception e) {
				McLogUtil.e(TAG, e);
			}
		}
		// Reached when the action does not resolve or its launch throws.
		return startMarketActivity(context, exParam);
	}

	/**
	 * Opens the sign page externally when allowed and resolvable, else the in-app page.
	 */
	public static boolean startCreditSignActivity(Context context, Bundle exParam) {
		boolean bForceSdk = false;
		if (exParam != null) {
			bForceSdk = exParam.getBoolean("EXTRA_IS_FORCE_SDK", false);
		}
		McLogUtil.i(TAG, "------startCreditSignActivity bForceSdk:" + bForceSdk);
		// EXTRA_IS_FORCE_SDK set, or Version.hasL() returning false, skips the external page
		// entirely.
		if (bForceSdk || !Version.hasL()) {
			return startCreditSignActivityInSdk(context);
		}
		String action = CreditUtil.getSignActivityName(context);
		McLogUtil.i(TAG, "------ startCreditSignActivityAccordAction action:" + action);
		try {
			Intent intent = new Intent();
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			if (CreditActivityResolver.canResolveActivity(context, action)) {
				intent.setAction(action);
				intent.setPackage(McApkInfoHelper.getUcPackage(context));
				intent.putExtra("APP_CODE", CreditConstant.appCode);
				intent.putExtra("KEY_FROM_PKG", context.getApplicationContext().getPackageName());
				intent.putExtra("KEY_BUZ_REGION", UcCreditDispatcherManager.getInstance().getHostRegion());
				if (exParam != null) {
					intent.putExtras(exParam);
				}
			} else {
				// When the action does not resolve, the in-app page is used and exParam is not
				// passed to it.
				intent.setClass(context, CreditSignMainActivity.class);
				intent.putExtra("ACTIVITY_EXTRA_APP_CODE", CreditConstant.appCode);
			}
			context.startActivity(intent);
			return true;
		} catch (Exception e) {
			McLogUtil.e(TAG, e);
		}
		// Reached only when startActivity throws; the in-app page is then tried once more.
		return startCreditSignActivityInSdk(context);
	}

	/**
	 * Tries a deeplink taken from exParam's url, then falls back to a market page. The result is
	 * true whenever a deeplink starts or the non-forced market path runs, because
	 * startCreditMarketInSdk's own result is discarded; on the forced path it is
	 * startMarketActivity's result.
	 */
	public static boolean handleDeeplinkUrl(Context context, Bundle exParam) {
		String url = "";
		boolean bForceSdk = false;
		if (exParam != null) {
			url = exParam.getString("url");
			bForceSdk = exParam.getBoolean("EXTRA_IS_FORCE_SDK", false);
		}
		McLogUtil.i(TAG, "------startCreditMarketActivity url：" + url + "  bForceSdk:" + bForceSdk);
		if (exParam == null) {
			McLogUtil.w(TAG, "handlerDeeplinkUrl exParam == null");
		} else {
			String url2 = exParam.getString("url");
			if (context == null || TextUtils.isEmpty(url2)) {
				McLogUtil.w(TAG, "handlerDeeplinkUrl url == null");
			} else {
				if (URLUtil.isNetworkUrl(url2)) {
					Uri uri = Uri.parse(url2);
					if (startDeeplink(context, uri.getQueryParameter("deeplink"), exParam)) {
						return true;
					}
				} else if (startDeeplink(context, url2, exParam)) {
					return true;
				}
			}
		}
		// Forced calls go to the in-app market page, not the action-based one.
		if (bForceSdk) {
			return startMarketActivity(context, exParam);
		}
		startCreditMarketInSdk(context, exParam);
		return true;
	}

	/**
	 * loadUrl is the config key given to CreditUtil.getLastConfigUrl, and it is forwarded as
	 * url_type when nothing is cached for it.
	 */
	public static void deeplinkUserCenterMarker(Context context, String loadUrl, Bundle exParam) {
		String url = CreditUtil.getLastConfigUrl(loadUrl);
		// No cached URL: the loading page is opened and receives the key plus every entry of
		// exParam.
		if (TextUtils.isEmpty(url)) {
			int displaySize = LoadingConfigUrlActivity.INITIAL_STATE;
			Intent intent = new Intent();
			intent.putExtra("url_type", loadUrl);
			if (exParam != null) {
				intent.putExtras(exParam);
			}
			intent.setClass(context, LoadingConfigUrlActivity.class);
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
		} else {
			// A caller's Bundle is reused rather than copied, so it gains the url entry.
			Bundle exParam2 = exParam == null ? new Bundle() : exParam;
			exParam2.putString("url", url);
			if (context == null) {
				McLogUtil.e(TAG, "deeplinkUserCentMarker context == null || exParam == null");
			} else {
				// Forced calls skip the wrapping deeplink and go straight to handleDeeplinkUrl.
				if (exParam2.getBoolean("EXTRA_IS_FORCE_SDK", false)) {
					handleDeeplinkUrl(context, exParam2);
				} else {
					String url2 = exParam2.getString("url");
					if (TextUtils.isEmpty(url2)) {
						McLogUtil.e(TAG, "deeplinkUserCentMarker TextUtils.isEmpty(url)");
					} else {
						try {
							// The config URL is URL-encoded into the url parameter of a
							// creditMarket deeplink; if nothing handles that deeplink,
							// handleDeeplinkUrl works on the config URL itself.
							String deeplinkUrl = "uc://app.example/creditMarket?url=" + URLEncoder.encode(url2, "UTF-8");
							if (!startDeeplink(context, deeplinkUrl, exParam2)) {
								handleDeeplinkUrl(context, exParam2);
							}
						} catch (UnsupportedEncodingException e) {
							McLogUtil.e(TAG, e);
						}
					}
				}
			}
			// The refresh check runs only when a cached URL existed, after the launch. The stored
			// time defaults to 0, so a fetch never recorded always qualifies; 604800000 ms is 7 x
			// 24 x 3600 x 1000.
			long lastConfigTime = McSPreferenceCommonHelper.getLong(McBaseApp.getContext(),
					"key_last_config_url_time_" + CreditConstant.getCreditEnv(), 0L);
			// 时间异常或距上次拉取超过 7 天时重新拉取配置
			if ((System.currentTimeMillis() < lastConfigTime) || (System.currentTimeMillis() - lastConfigTime > 604800000L)) {
				CreditInitializer.initRegion();
				CreditRepositoryImpl repository = new CreditRepositoryImpl();
				GetServerConfigRequest request = new GetServerConfigRequest("sdk.pull.config.jumpLink");
				// The returned LiveData is not kept or observed here, and the launch above never
				// waits on this refresh.
				new BaseNetworkBound<>(new ServerConfigProtocolCall(repository, request)).asLiveData();
			}
		}
	}

	/**
	 * Launches an ACTION_VIEW intent only if queryIntentActivities finds a handler; returns false
	 * for empty input, no handler, or a launch that throws. Callers in this class pass a non-null
	 * Bundle.
	 */
	public static boolean startDeeplink(Context context, String deeplinkUrl, Bundle exParam) {
		if (TextUtils.isEmpty(deeplinkUrl)) {
			McLogUtil.w(TAG, "startDeeplink exParam == null");
			return false;
		}

		Uri parse = Uri.parse(deeplinkUrl);
		Intent intent = new Intent(Intent.ACTION_VIEW, parse);
		PackageManager packageManager = context.getPackageManager();
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
		if (!list.isEmpty()) {
			try {
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(deeplinkUrl));
				intent.putExtras(exParam);
				context.startActivity(intent);
				return true;
			} catch (Exception e) {
				McLogUtil.e(TAG, e);
				return false;
			}

		}
		return false;
	}

	/**
	 * A cached creditInstructionsUrl config wins; otherwise the URL is the market host followed by
	 * the fixed instruction path.
	 */
	public static String getLoadUrl(Context context) {
		String url = CreditUtil.getLastConfigUrl("creditInstructionsUrl");
		if (!TextUtils.isEmpty(url)) {
			McLogUtil.d(TAG, "h5 fixed getLoadUrl creditInstructions:" + url);
			return url;
		}
		String baseUrl = CreditUrlProvider.getCreditsMarketHost();
		return baseUrl + String.format("/credit/instruction/index.html");
	}

}
