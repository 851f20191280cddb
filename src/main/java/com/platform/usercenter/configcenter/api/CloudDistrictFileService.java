/*
 * The only config here with type 2, and it delivers a File instead of an entity list.
 */
package com.platform.usercenter.configcenter.api;

import com.heytap.nearx.cloudconfig.anotation.Config;
import com.heytap.nearx.cloudconfig.observable.Observable;

import java.io.File;

/**
 * Cloud config file of the districts.
 */
@Config(configCode = "uc_district_file", type = 2)
public interface CloudDistrictFileService {
    Observable<File> getFile();
}
