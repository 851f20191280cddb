package com.platform.usercenter.tools.json;

/**
 * The JSON helpers under their older name; see mctools.json.JsonUtil.
 */
public class JsonUtil extends com.platform.usercenter.mctools.json.JsonUtil {
}
