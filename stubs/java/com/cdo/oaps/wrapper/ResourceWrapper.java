// Stand-in for the app market's OAPS link SDK (outside code, not served): the query parameters of
// a resource (app detail) link.
package com.cdo.oaps.wrapper;

import com.cdo.oaps.OapsWrapper;

import java.util.Map;

public class ResourceWrapper extends OapsWrapper {

    protected ResourceWrapper(Map<String, Object> params) {
        super(params);
    }

    public static ResourceWrapper wrapper(Map<String, Object> params) {
        return new ResourceWrapper(params);
    }

    public ResourceWrapper setEnterId(String enterId) {
        params.put("enterId", enterId);
        return this;
    }

    public ResourceWrapper setPkgName(String pkgName) {
        params.put("pkg", pkgName);
        return this;
    }

    public ResourceWrapper setAutoDown(boolean autoDown) {
        params.put("atd", autoDown);
        return this;
    }

    public ResourceWrapper setGoBack(String goBack) {
        params.put("goback", goBack);
        return this;
    }
}
