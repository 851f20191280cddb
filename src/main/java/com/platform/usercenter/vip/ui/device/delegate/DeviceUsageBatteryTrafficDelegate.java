/*
 * Binds a device-status list item with three cards: a battery level with a short fill animation,
 * mobile data traffic, and a 24-bar hourly usage chart. Each convert first runs the init methods,
 * which look up the views and attach click listeners that open system screens and report traces.
 * It then runs bindData, which pushes the item's battery, traffic and usage values into those
 * cached views. The battery card's expected-time text comes from the DeviceViewModel obtained from
 * the host activity with the injected factory, so mFactory must be set before the first convert.
 */
package com.platform.usercenter.vip.ui.device.delegate;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.heytap.member.R;
import com.lfp.lfp_base_recycleview_library.base.LfpViewHolder;
import com.oplus.timeusage.view.UsageChartView;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.McRuntimeEnvironment;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.support.util.McScreenCompatUtil;
import com.platform.usercenter.support.util.PressAnimHelper;
import com.platform.usercenter.vip.VipDeviceManageTrace;
import com.platform.usercenter.vip.net.entity.device.DeviceBatteryVo;
import com.platform.usercenter.vip.net.entity.device.DeviceTrafficVo;
import com.platform.usercenter.vip.net.entity.device.DeviceUsageBatteryTrafficVo;
import com.platform.usercenter.vip.net.entity.device.DeviceUsageVo;
import com.platform.usercenter.vip.ui.device.vm.DeviceViewModel;
import com.platform.usercenter.vip.utils.NetStatHelper;
import com.platform.usercenter.vip.utils.device.BatteryHelper;
import com.platform.usercenter.vip.utils.device.UsageDurationHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import com.lfp.lfp_base_recycleview_library.base.ItemViewDelegate;

import theme.ThemeColorHelper;
import trace.TraceReporter;
import h2.TrafficFormatter;

/**
 * Binds one list item holding the battery, traffic and usage cards. View references are cached in
 * fields, so each init method runs again only for a new item view and other convert calls only
 * rebind data; the module traces are reported once per delegate.
 */
public class DeviceUsageBatteryTrafficDelegate<T> implements ItemViewDelegate<T> {
    /**
     * Module names passed to VipDeviceManageTrace, both for the one-time exposure report and for
     * each card's click report.
     */
    private static final String TRACE_MODULE_BATTERY = "battery";
    private static final String TRACE_MODULE_USAGE = "usage";
    private static final String TRACE_MODULE_TRAFFIC = "traffic";

    /**
     * Package-private so the members injector can assign it; initView reads it to create or fetch
     * DeviceViewModel.
     */
    ViewModelProvider.Factory mFactory;
    private DeviceViewModel mDeviceViewModel;

    private View viewUsageLayout;
    private View viewTrafficLayout;
    private View viewBatteryLayout;
    private TextView tvUsageAllTime;
    private TextView tvUsageMin60;
    private TextView tvUsageMin30;
    private TextView tvUsageMin0;
    private View layoutYmarks;
    private UsageChartView appUsageView;
    private TextView tvMobileBytes;
    private ProgressBar progressBattery;
    private TextView tvBatteryPercent;
    private TextView tvBatteryExpected;
    private Button btnPermission;
    private Handler mHandler;

    /**
     * First argument of the chart's value parameters. The first usage bind on this delegate passes
     * 0.2, and every later bind passes 1, because bindUsageData sets it only after the parameters
     * are built.
     */
    private float usageScale = 0.2f;

    private static final int MESSAGE_FRESH = 1;
    /**
     * Milliseconds per minute; setAllTimeView divides the summed hourly values by it, so those
     * values are treated as milliseconds.
     */
    private static int TIME_MINUTE = 60 * 1000;
    private static int MAX_HOUR_TIME = 24;
    /**
     * One hour in milliseconds (3,600,000), handed to the chart as a value bound, matching the
     * 60-minute top label set in initUsageView.
     */
    private static int MAX_HOUR_VALUE = TIME_MINUTE * 60;

    private static final String TAG = "DeviceUsageBatteryTrafficDelegate";

    @Override
    public int getItemViewLayoutId() {
        // When McRuntimeEnvironment.sIsExp is set, the up_down layout is used whatever the screen
        // size; otherwise large screens get the left_right layout.
        if (McRuntimeEnvironment.sIsExp) {
            return R.layout.ucvip_portal_item_device_usage_battery_traffic_up_down;
        }
        if (McScreenCompatUtil.isLargeScreen(McBaseApp.getContext())) {
            return R.layout.ucvip_portal_item_device_usage_battery_traffic_left_right;
        }
        return R.layout.ucvip_portal_item_device_usage_battery_traffic_up_down;
    }

    @Override
    public boolean isForViewType(T item, int position) {
        return item instanceof DeviceUsageBatteryTrafficVo;
    }

    /**
     * Init must run before bind, because the bind methods write through the view fields that init
     * fills; isForViewType guarantees the casts hold.
     */
    @Override
    public void convert(LfpViewHolder holder, T item, int position) {
        initView(holder.itemView, (DeviceUsageBatteryTrafficVo) item);
        bindData((DeviceUsageBatteryTrafficVo) item);
    }

    protected void initView(View view, DeviceUsageBatteryTrafficVo vo) {
        if (vo == null) {
            return;
        }
        // The view model is scoped to the host activity, so every delegate in that activity shares
        // one DeviceViewModel; the item view's context must be a FragmentActivity or the cast
        // throws.
        mDeviceViewModel = ViewModelProviders.of((FragmentActivity) view.getContext(),
                mFactory).get(DeviceViewModel.class);
        initBatteryView(view, vo.mBatteryVo);
        initTrafficView(view);
        initUsageView(view);
    }

    public void bindData(DeviceUsageBatteryTrafficVo vo) {
        if (vo == null) {
            return;
        }
        bindBatteryData(vo.mBatteryVo);
        bindTrafficData(vo.mTrafficVo);
        bindUsageData(vo.mUsageVo);
    }

    private void bindBatteryData(DeviceBatteryVo vo) {
        if (vo == null) {
            return;
        }
        // The progress set here is the final value; on a new item view the fill animation then
        // redraws the bar from below this value up to it.
        tvBatteryPercent.setText(vo.percent + "%");
        progressBattery.setProgress(vo.percent);
        // Starts the remaining-time calculation, then shows each value batteryUseTime emits while
        // the activity, used as the lifecycle owner, is active.
        mDeviceViewModel.getLeftUseTime(tvBatteryExpected.getContext());
        mDeviceViewModel.batteryUseTime.observe((LifecycleOwner) tvBatteryExpected.getContext(), s -> {
            tvBatteryExpected.setText(s);
        });
    }

    private void bindTrafficData(DeviceTrafficVo vo) {
        // The permission is checked on every bind, so granting it in settings shows the real count
        // on the next bind; without it the card shows "--".
        if (UsageDurationHelper.hasPermission()) {
            tvMobileBytes.setText(getTrafficUnit(vo.totalMobileBytes));
        } else {
            tvMobileBytes.setText("--");
        }

    }

    /**
     * Negative counts return "--" without creating a formatter; zero and positive counts go
     * through TrafficFormatter.
     */
    public static String getTrafficUnit(long bytes) {
        if (bytes < 0) {
            return "--";
        }
        TrafficFormatter formatter = new TrafficFormatter(McBaseApp.getContext());
        return formatter.format(bytes);
    }

    private void bindUsageData(DeviceUsageVo vo) {
        if (vo == null) {
            return;
        }
        // The grant button shows only while the item reports no usage permission; the chart is
        // still drawn either way, from whatever usageData holds.
        if (vo.hasPermission) {
            btnPermission.setVisibility(View.GONE);
        } else {
            btnPermission.setVisibility(View.VISIBLE);
        }

        // Builds the 24 bars and their summed time first, because the total label and the chart
        // data both come from this one pass.
        List<UsageChartView.UsageData> mDataList = new ArrayList<>();
        long totalTime = getChartData(vo, mDataList);
        setAllTimeView(totalTime);
        UsageChartView.ChartDataParam mDataParam = createChartDataParam(mDataList);
        UsageChartView.ChartValueParam mValueParam = createChartValueParam();
        UsageChartView.ChartAnimAndColorParam mColorParam = new UsageChartView.ChartAnimAndColorParam();
        mColorParam.setDashLineColor(ThemeColorHelper.getAttrColor(appUsageView.getContext(),
                R.attr.couiColorDivider));
        mColorParam.setIndicatorColorValue(new UsageChartView.IndicatorColor(
                ThemeColorHelper.getAttrColor(appUsageView.getContext(), R.attr.couiColorContainerTheme),
                ThemeColorHelper.getAttrColor(appUsageView.getContext(), R.attr.couiColorContainerTheme),
                ThemeColorHelper.getAttrColor(appUsageView.getContext(), R.attr.couiColorContainerTheme),
                ThemeColorHelper.getAttrColor(appUsageView.getContext(), R.attr.couiColorContainerTheme),
                ThemeColorHelper.getAttrColor(appUsageView.getContext(), R.attr.couiColorContainerTheme),
                ThemeColorHelper.getAttrColor(appUsageView.getContext(), R.attr.couiColorDivider)));
        // The callback's second list places the y-axis labels: its first value minus 7dp becomes
        // their top padding, clamped at 0. For example, 40px at a density of 3 gives 40 - 21 =
        // 19px. Any exception here is logged and swallowed, so the chart data is still set.
        UsageChartView.ChartCallBack mCallBack = new UsageChartView.ChartCallBack(null, new Function2<List<Float>, List<Float>, Unit>() {
            @Override
            public Unit invoke(List<Float> longs, List<Float> floats) {
                try {
                    if (floats != null && floats.size() > 0) {
                        int trans = (int) (floats.get(0) - McDisplayUtil.dip2px(layoutYmarks.getContext(), 7.0f));
                        layoutYmarks.setPadding(layoutYmarks.getPaddingLeft(),
                                trans > 0 ? trans : 0,
                                layoutYmarks.getPaddingRight(), layoutYmarks.getPaddingBottom());
                    }
                } catch (Exception e) {
                    McLogUtil.e(TAG, e);
                }
                return Unit.INSTANCE;
            }
        });

        // All four parameter objects are rebuilt on every bind, so theme colors and dimensions are
        // read fresh each time.
        appUsageView.setData(mDataParam, mValueParam, mColorParam, mCallBack);
        usageScale = 1f;
    }

    /**
     * Splits total milliseconds into whole hours and leftover minutes, dropping seconds. For
     * example, 5,430,000 ms is 90 minutes, shown with the hour-minute string as 1 and 30, while
     * 1,500,000 ms is 25 minutes and uses the minutes-only string. A total of 0, which includes an
     * empty map, shows "--"; a nonzero total under a minute shows 0 minutes.
     */
    private void setAllTimeView(long totalTime) {
        if (totalTime == 0) {
            tvUsageAllTime.setText("--");
            return;
        }
        long minutes = totalTime / TIME_MINUTE;
        int min = (int) (minutes % 60);
        int hour = (int) (minutes / 60);
        if (hour > 0) {
            tvUsageAllTime.setText(tvUsageAllTime.getContext().getString(R.string.ucvip_portal_device_battery_hour_minute, hour, min));
        } else {
            tvUsageAllTime.setText(tvUsageAllTime.getContext().getString(R.string.ucvip_portal_device_battery_minutes_no_seconds, min));
        }
    }


    /**
     * Always adds exactly 24 entries, for hours 0 to 23, looking each one up in usageData by its
     * decimal string key ("0" to "23"). Missing hours get 0, and a null map counts as empty. Hours
     * 0, 6, 12, 18 and 23 get a label such as "6:00", and the rest get an empty label. Returns the
     * sum of the values found.
     */
    private long getChartData(DeviceUsageVo vo, List<UsageChartView.UsageData> mDataList) {
        Map<String, Long> mapData = vo.usageData != null ? vo.usageData : new HashMap<>();
        //每六个小时显示一个时间
        int split = 6;

        long totalTime = 0;
        for (int i = 0; i < MAX_HOUR_TIME; i++) {
            String time = "";
            // The extra check on the last hour labels bar 23 as well, so the axis ends with a
            // time.
            if ((i % split == 0) || (i == MAX_HOUR_TIME - 1)) {
                time = String.format("%d:00", i);
            }
            float data = 0;
            if (mapData.containsKey("" + i)) {
                // The map's Long is unboxed and widened to float for the bar, then added back into
                // the long total.
                data = mapData.get("" + i);
                totalTime += data;
            }
            mDataList.add(new UsageChartView.UsageData(0f, 0f, 0f, 0f, data, time));
        }
        return totalTime;
    }

    /**
     * Column width and gap come from dimension resources in pixels; the other arguments are passed
     * as they stand.
     */
    private UsageChartView.ChartValueParam createChartValueParam() {
        float mColumnMaxWidth = appUsageView.getContext().getResources().getDimension(R.dimen.ucvip_portal_device_usage_chart_column);
        float mDividerActualWidth = appUsageView.getContext().getResources().getDimension(R.dimen.ucvip_portal_device_usage_chart_divider);
        return new UsageChartView.ChartValueParam(usageScale,
                1, mColumnMaxWidth, mDividerActualWidth, 100f, MAX_HOUR_VALUE,
                true);
    }

    /**
     * bindUsageData always passes a freshly built list, so the null branch is not reached from
     * this class.
     */
    private UsageChartView.ChartDataParam createChartDataParam(List<UsageChartView.UsageData> mDataList) {
        if (mDataList == null) {
            return null;
        }
        return new UsageChartView.ChartDataParam(mDataList, 3, 0, 0,
                true);
    }

    /**
     * Guarded by tvBatteryPercent, so the fill animation starts only for a new item view. vo must be
     * non-null then, because its percent is read below.
     */
    private void initBatteryView(View view, DeviceBatteryVo vo) {
        if (tvBatteryPercent != null && tvBatteryPercent == view.findViewById(R.id.ucvip_portal_item_device_battery_percent)) {
            return;
        }
        // Recorded before the fields are overwritten: true only when no item view has been
        // initialised yet, which limits the exposure trace to the first one.
        boolean firstInit = tvBatteryPercent == null;
        viewBatteryLayout = view.findViewById(R.id.ucvip_portal_item_device_battery);
        PressAnimHelper.setAnimation(viewBatteryLayout);

        tvBatteryPercent = view.findViewById(R.id.ucvip_portal_item_device_battery_percent);
        tvBatteryExpected = view.findViewById(R.id.ucvip_portal_device_battery_expected);
        progressBattery = view.findViewById(R.id.ucvip_portal_device_battery_progress);

        // The listener captures this item view, so the battery screen opens from that view's
        // context.
        viewBatteryLayout.setOnClickListener((v) -> {
            BatteryHelper.jumpBattery(view.getContext());
            TraceReporter.report(VipDeviceManageTrace.moduleBtn(TRACE_MODULE_BATTERY, ""));
        });
        if (firstInit) {
            TraceReporter.report(VipDeviceManageTrace.phoneManagementModule(TRACE_MODULE_BATTERY));
        }

        // A new handler with a fresh start point is made for each new item view. For example, at
        // 80% the first message, 30 ms later, shows 51, and the bar then climbs one point every 10
        // ms until it is set to 80.
        mHandler = new BatteryProgressHandle(this, vo.percent);
        if (!mHandler.hasMessages(MESSAGE_FRESH)) {
            mHandler.sendEmptyMessageDelayed(MESSAGE_FRESH, 30);
        }
    }

    /**
     * Holds the delegate weakly; once the delegate has been collected, a message does nothing and
     * posts no follow-up, so the animation stops.
     */
    private static class BatteryProgressHandle extends Handler {
        private static int PERCENT_STEP = 1;
        private static int ANIM_PERCENT = 30;


        private WeakReference<DeviceUsageBatteryTrafficDelegate> mDelegateRef;

        private int nextPercent = 0;
        private int endPercent;

        /**
         * Targets at or below 30 start from 0. For example, 20 shows 1 to 19 and then sets 20,
         * while 95 starts from 65.
         */
        BatteryProgressHandle(DeviceUsageBatteryTrafficDelegate delegate, int endPercent) {
            super();
            mDelegateRef = new WeakReference<>(delegate);
            this.endPercent = endPercent;
            if (endPercent > ANIM_PERCENT) {
                nextPercent = endPercent - ANIM_PERCENT;
            }
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MESSAGE_FRESH) {
                nextPercent += PERCENT_STEP;
                if (mDelegateRef != null && mDelegateRef.get() != null) {
                    // Below the target, it shows the step and schedules the next one. Otherwise it
                    // drops any queued messages and sets the exact target, ending the animation; a
                    // target of 0 ends on the first message.
                    if (nextPercent < endPercent) {
                        mDelegateRef.get().progressBattery.setProgress(nextPercent);
                        sendEmptyMessageDelayed(MESSAGE_FRESH, 10);

                    } else {
                        removeCallbacksAndMessages(null);
                        mDelegateRef.get().progressBattery.setProgress(endPercent);
                    }
                }
            }
        }
    }

    private void initTrafficView(View view) {
        // Same identity guard as the battery card: a recycled holder with the same item view keeps
        // its views and listener.
        if (tvMobileBytes != null && tvMobileBytes == view.findViewById(R.id.ucvip_portal_item_device_traffic_value)) {
            return;
        }
        boolean firstInit = tvMobileBytes == null;
        tvMobileBytes = view.findViewById(R.id.ucvip_portal_item_device_traffic_value);
        viewTrafficLayout = view.findViewById(R.id.ucvip_portal_item_device_traffic);
        PressAnimHelper.setAnimation(viewTrafficLayout);

        // Permission is checked at click time, so the target screen follows the current grant:
        // network statistics with the permission, the usage-access setting without it. The context
        // must be an Activity.
        viewTrafficLayout.setOnClickListener((v) -> {
            //jump设置应用联网管理
            if (UsageDurationHelper.hasPermission()) {
                NetStatHelper.jump2NetStatManage(view.getContext());
            } else {
                UsageDurationHelper.jump2UsageSetting((Activity) view.getContext());
            }
            TraceReporter.report(VipDeviceManageTrace.moduleBtn(TRACE_MODULE_TRAFFIC, ""));
        });
        if (firstInit) {
            TraceReporter.report(VipDeviceManageTrace.phoneManagementModule(TRACE_MODULE_TRAFFIC));
        }
    }

    private void initUsageView(View view) {
        // Compared by identity with this item view's chart, so views, labels and listeners are set
        // up again only for a different item view.
        if (appUsageView != null && appUsageView == view.findViewById(R.id.ucvip_portal_item_device_usage_view)) {
            return;
        }
        boolean firstInit = appUsageView == null;
        viewUsageLayout = view.findViewById(R.id.ucvip_portal_item_device_usage);
        // The usage card is hidden when sIsExp is set, but its views are still looked up and
        // bound, so bindUsageData keeps working on them.
        if (McRuntimeEnvironment.sIsExp) {
            viewUsageLayout.setVisibility(View.GONE);
        }
        layoutYmarks = view.findViewById(R.id.y_marks);
        tvUsageAllTime = view.findViewById(R.id.ucvip_portal_item_device_usage_all_time);
        appUsageView = view.findViewById(R.id.ucvip_portal_item_device_usage_view);
        tvUsageMin60 = view.findViewById(R.id.ucvip_portal_item_device_usage_min60);
        tvUsageMin30 = view.findViewById(R.id.ucvip_portal_item_device_usage_min30);
        tvUsageMin0 = view.findViewById(R.id.ucvip_portal_item_device_usage_min0);

        // The y-axis labels are fixed at 60, 30 and 0 minutes and are set once per item view, not
        // on each bind.
        tvUsageMin60.setText(appUsageView.getContext().getString(R.string.ucvip_portal_device_battery_minutes_no_seconds, 60));
        tvUsageMin30.setText(appUsageView.getContext().getString(R.string.ucvip_portal_device_battery_minutes_no_seconds, 30));
        tvUsageMin0.setText(appUsageView.getContext().getString(R.string.ucvip_portal_device_battery_minutes_no_seconds, 0));

        PressAnimHelper.setAnimation(viewUsageLayout);
        viewUsageLayout.setOnClickListener((v) -> {
            //jump设置使用时长查询
            UsageDurationHelper.jumpUsageOrSetting((Activity) view.getContext());
            TraceReporter.report(VipDeviceManageTrace.moduleBtn(TRACE_MODULE_USAGE, ""));
        });
        // Separate from the card click: this button always opens the usage setting and tags its
        // trace with "permission"; bindUsageData decides whether it is visible.
        btnPermission = view.findViewById(R.id.ucvip_portal_device_usage_permission);
        btnPermission.setOnClickListener((v) -> {
            //jump设置使用时长查询
            UsageDurationHelper.jump2UsageSetting((Activity) view.getContext());
            TraceReporter.report(VipDeviceManageTrace.moduleBtn(TRACE_MODULE_USAGE, "permission"));
        });
        if (firstInit) {
            TraceReporter.report(VipDeviceManageTrace.phoneManagementModule(TRACE_MODULE_USAGE));
        }
    }


}
