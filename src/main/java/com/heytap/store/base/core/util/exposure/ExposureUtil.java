/*
 * Ties exposure data and shared properties to views, then walks a container and reports each view
 * at least half on screen through StatisticsUtil. Reports are deduplicated by Exposure.key in a
 * set that only clearHasExposureSet empties. delayExposure schedules each walk on the main looper
 * 500 ms later, and skips it when the current scroll condition reports no movement.
 */
package com.heytap.store.base.core.util.exposure;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.heytap.store.base.core.util.statistics.StatisticsUtil;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.Set;

/**
 * 曝光统计：给 View 挂上曝光数据，列表停下后检查可见面积过半的 View 并上报，同一曝光在清空前只报一次。
 */
public class ExposureUtil {

    private static final ExposureUtil INSTANCE = new ExposureUtil();
    private static final long DELAY_MILLIS = 500;
    /**
     * Weak keys let views that are no longer referenced drop out of both maps without explicit
     * removal.
     */
    private static final Map<View, Exposure> EXPOSURES = new WeakHashMap<>();
    private static final Map<View, Exposure> COMMON_PROPERTIES = new WeakHashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> hasExposureSet = new HashSet<>();
    /**
     * Starts at Integer.MAX_VALUE so checks run before any scroll listener has reported a
     * distance.
     */
    private ExposureScrolledPercentsCondition scrolledPercentsCondition = new ExposureScrolledPercentsCondition(Integer.MAX_VALUE);

    public static ExposureUtil getInstance() {
        return INSTANCE;
    }

    public static void attachExposure(View view, Exposure exposure) {
        if (view != null) EXPOSURES.put(view, exposure);
    }

    /** 与曝光一起上报的公共属性 */
    public static void attachCommonProperties(View view, Exposure exposure) {
        if (view != null) COMMON_PROPERTIES.put(view, exposure);
    }

    public ExposureScrolledPercentsCondition getScrolledPercentsCondition() {
        return scrolledPercentsCondition;
    }

    public void setScrolledPercentsCondition(ExposureScrolledPercentsCondition condition) {
        if (condition != null) scrolledPercentsCondition = condition;
    }

    /** 稍后检查 container 里已挂曝光数据且可见的 View */
    public void delayExposure(final View container) {
        if (container == null || !scrolledPercentsCondition.shouldCheck()) return;
        // Each call posts its own check, so several calls within 500 ms all run; the set stops
        // repeat reports.
        handler.postDelayed(() -> checkExposure(container), DELAY_MILLIS);
    }

    public void clearHasExposureSet() {
        hasExposureSet.clear();
    }

    /** 直接上报一次曝光（不看可见性，同样去重） */
    public void statisticsExposure(Exposure exposure) {
        report(exposure, null);
    }

    private void checkExposure(View view) {
        // A hidden or less-than-half-visible view ends the walk at that point, so its children are
        // not checked even when they are visible themselves.
        if (view.getVisibility() != View.VISIBLE || !isHalfVisible(view)) return;
        Exposure exposure = EXPOSURES.get(view);
        if (exposure != null) {
            report(exposure, COMMON_PROPERTIES.get(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                checkExposure(group.getChildAt(i));
            }
        }
    }

    private void report(Exposure exposure, Exposure common) {
        // Set.add returns false for a key already seen, so a repeat exposure returns before any
        // properties are built.
        if (exposure == null || !hasExposureSet.add(exposure.getKey())) return;
        JSONObject properties = new JSONObject();
        try {
            // Common properties go in first and the exposure's own overwrite them: common {page:a}
            // with {page:b, pos:1} gives {page:b, pos:1}. A copy error is printed, and the event
            // still reports with what was copied.
            copy(common == null ? null : common.getProperties(), properties);
            copy(exposure.getProperties(), properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
        StatisticsUtil.exposure(exposure.getEventName(), properties);
    }

    private static void copy(JSONObject from, JSONObject to) throws Exception {
        if (from == null) return;
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            to.put(key, from.get(key));
        }
    }

    private static boolean isHalfVisible(View view) {
        Rect rect = new Rect();
        if (!view.getLocalVisibleRect(rect)) return false;
        // Areas are multiplied as long to avoid int overflow on large views. Exactly half counts,
        // so 10,000 of 20,000 px passes, while a zero-size view fails.
        long visible = (long) rect.width() * rect.height();
        long total = (long) view.getWidth() * view.getHeight();
        return total > 0 && visible * 2 >= total;
    }
}
