package com.heytap.webpro.preload.parallel.param;

import java.util.Map;

/**
 * Values of a business for its parallel requests: named placeholders ("TOKEN", ...), the common
 * query parameters of the config request and their sign.
 */
public interface IParamsProvider {
    String getParamValue(String name);

    Map<String, String> getParams();

    String getSign(Map<String, String> params);
}
