/*
 * Builds the parameter maps for CTA tracking events: a dialog view, a button click on the dialog
 * and a privacy link click. Each static method fills a fresh HashMap with fixed values for method,
 * tag, event, type, result, page mode and channel. It adds the caller's ids and status and returns
 * the map as read-only.
 */
package com.heytap.usercenter.cta.common;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * cta 统计类
 *
 */
public class CtaCommonTrace {

	/**
	 * The class cannot be instantiated; it only offers static builders.
	 */
	private CtaCommonTrace() {
		// 空实现
	}

	@NonNull
	public static Map<String, String> ctaView(@NonNull String titleId, @NonNull String ctaStatus,
	                                          @NonNull String bootregCta) {
		// The map is sized for its ten entries, and the unmodifiable view that is returned stops
		// callers from changing it.
		final Map<String, String> traceMap = new HashMap<>(10);
		traceMap.put("method_id", "cta_view");
		traceMap.put("log_tag", "user_cta");
		traceMap.put("event_id", "update_dialog");
		traceMap.put("type", "view");
		traceMap.put("event_result", "empty");
		traceMap.put("page_mode", "native_dialog");
		traceMap.put("channel", "dcs_channel");
		traceMap.put("title_id", titleId);
		traceMap.put("cta_status", ctaStatus);
		traceMap.put("bootreg_cta", bootregCta);
		return Collections.unmodifiableMap(traceMap);
	}

	@NonNull
	public static Map<String, String> ctaViewClick(@NonNull String titleId, @NonNull String btnId,
	                                               @NonNull String ctaStatus) {
		// Puts btn_id where ctaView puts bootreg_cta, so this map also holds ten entries.
		final Map<String, String> traceMap = new HashMap<>(10);
		traceMap.put("method_id", "cta_view_click");
		traceMap.put("log_tag", "user_cta");
		traceMap.put("event_id", "update_dialog_btn");
		traceMap.put("type", "click");
		traceMap.put("event_result", "page");
		traceMap.put("page_mode", "native_dialog");
		traceMap.put("channel","dcs_channel");
		traceMap.put("title_id", titleId);
		traceMap.put("btn_id", btnId);
		traceMap.put("cta_status", ctaStatus);
		return Collections.unmodifiableMap(traceMap);
	}

	@NonNull
	public static Map<String, String> ctaPrivacyClick(@NonNull String titleId, @NonNull String ctaStatus) {
		// Holds nine entries: the view fields with a different method and event id, and no
		// bootreg_cta.
		final Map<String, String> traceMap = new HashMap<>(9);
		traceMap.put("method_id", "cta_privacy_click");
		traceMap.put("log_tag", "user_cta");
		traceMap.put("event_id", "dialog_cta_btn");
		traceMap.put("type", "click");
		traceMap.put("event_result", "page");
		traceMap.put("page_mode", "native_dialog");
		traceMap.put("channel", "dcs_channel");
		traceMap.put("title_id", titleId);
		traceMap.put("cta_status", ctaStatus);
		return Collections.unmodifiableMap(traceMap);
	}
}
