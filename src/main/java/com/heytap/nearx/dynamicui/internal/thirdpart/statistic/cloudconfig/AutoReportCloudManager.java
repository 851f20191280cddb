/*
 * Builds a cloud-config controller from the dynamic UI settings and uses it to fetch a remote
 * switch that turns automatic data reporting on or off. init must run before checkUpdate, because
 * checkUpdate uses the controller that init stores. The fetched string is written into the static
 * DataReportHandler.autoReport flag, which the reporting code shares.
 */
package com.heytap.nearx.dynamicui.internal.thirdpart.statistic.cloudconfig;

import android.text.TextUtils;

import com.heytap.common.LogLevel;
import com.heytap.nearx.cloudconfig.CloudConfigCtrl;
import com.heytap.nearx.cloudconfig.Env;
import com.heytap.nearx.cloudconfig.api.AreaCode;
import com.heytap.nearx.cloudconfig.device.ApkBuildInfo;
import com.heytap.nearx.cloudconfig.observable.Scheduler;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.config.RapidDynamicuiInfo;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.config.RapidEnv;
import com.heytap.nearx.dynamicui.internal.thirdpart.server.DyLogHook;
import com.heytap.nearx.dynamicui.internal.thirdpart.statistic.DataReportHandler;
import com.heytap.nearx.net.INetworkCallback;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class AutoReportCloudManager {
  private final String produceID;
  /**
   * Stays null until init runs, and checkUpdate dereferences it.
   */
  private CloudConfigCtrl cloudConfigCtrl = null;

  public AutoReportCloudManager() {
    this.produceID = "51793";
  }

  public void init(RapidDynamicuiInfo dynamicuiInfo) {
    // Environment, area code and log level come from the helpers below. The build info carries the
    // channel, build number, region and the hash of the device id rather than the id itself.
    // Network availability is asked of RapidEnv whenever the library queries the callback, and
    // statistics go to the shared DataReportHandler at the configured sample ratio.
    this.cloudConfigCtrl = new CloudConfigCtrl.Builder().apiEnv(this.getEnv(dynamicuiInfo)).areaCode(this.getAreaCode
            (dynamicuiInfo.getmRegion()))
            .logLevel(this.getLogLevel(dynamicuiInfo)).logHook(new DyLogHook()).setBuildInfo(new ApkBuildInfo
                    (dynamicuiInfo.getChannelId
                            (), dynamicuiInfo.getBuildNum(), dynamicuiInfo.getmRegion(), dynamicuiInfo
                            .getDeviceId().hashCode())).networkCallback(new INetworkCallback() {
      @Override
      public boolean isNetworkAvailable() {
        return RapidEnv.isNetworkEnable();
      }
    }).statisticHandler(DataReportHandler.getInstance(), dynamicuiInfo.getSampleRatio()).productId
            (this.produceID).build(RapidEnv.getApplication());
  }

  private Env getEnv(RapidDynamicuiInfo dynamicuiInfo) {
    return dynamicuiInfo.isTest() ? Env.TEST : Env.RELEASE;
  }

  /**
   * region must be non-null: a null passes the CN test and then reaches hashCode.
   */
  public AreaCode getAreaCode(String region) {
    AreaCode areaCode;
    if (TextUtils.equals(region, "CN")) {
      areaCode = AreaCode.CN;
    } else {
      byte regionIndex = -1;
      // Each case also compares the string itself, so a different region that shares a hash code
      // keeps -1. For example, "IN" hashes to 2341 and matches equals, so regionIndex becomes 1.
      switch (region.hashCode()) {
        case 2128:
          if (region.equals("CN")) {
            regionIndex = 0;
          }
          break;
        case 2341:
          if (region.equals("IN")) {
            regionIndex = 1;
          }
      }

      // India maps to SA, every other non-CN region to SEA
      switch (regionIndex) {
        case 1:
          areaCode = AreaCode.SA;
          break;
        default:
          areaCode = AreaCode.SEA;
      }
    }

    return areaCode;
  }

  public LogLevel getLogLevel(RapidDynamicuiInfo dynamicuiInfo) {
    LogLevel logLevel;
    // Only LEVEL_VERBOSE enables logging; every other setting, not just LEVEL_NONE, falls back to
    // no logging.
    switch (dynamicuiInfo.getLogLevel()) {
      case LEVEL_NONE:
        logLevel = LogLevel.LEVEL_NONE;
        break;
      case LEVEL_VERBOSE:
        logLevel = LogLevel.LEVEL_VERBOSE;
        break;
      default:
        logLevel = LogLevel.LEVEL_NONE;
    }

    return logLevel;
  }

  public void checkUpdate() {
    // Asks the cloud config for the "autoreport" value, with "false" as the fallback. The
    // subscription runs on the main scheduler, and results are delivered on the io scheduler.
    this.cloudConfigCtrl.create(AutoReportService.class).getAutoReportKey("false")
            .observeOn(Scheduler.io()).subscribeOn(Scheduler.main()).subscribe(new Function1<String, Unit>() {
      @Override
      public Unit invoke(String val) {
        // Any value other than exactly "true", including the "false" default, turns auto-reporting
        // off.
        DataReportHandler.autoReport = val.equals("true");
        return null;
      }
    });
  }
}
