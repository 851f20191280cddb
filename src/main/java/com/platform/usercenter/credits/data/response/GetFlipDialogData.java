package com.platform.usercenter.credits.data.response;

import com.platform.usercenter.mcbasic.annotation.Keep;

import java.util.LinkedHashMap;

/**
 * Data of a credit response that the app passes on whole (as LiveData, or as JSON to a web page)
 * without reading a field of it, so every field the server sends is kept as a map entry.
 */
@Keep
public class GetFlipDialogData extends LinkedHashMap<String, Object> {
}
