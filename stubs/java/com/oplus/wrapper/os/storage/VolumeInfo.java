/*
 * Stand-in for the OEM "addon" wrapper com.oplus.wrapper.os.storage.VolumeInfo (part of the
 * device's system image, not served by any registry): one storage volume with its file system
 * uuid (null for internal storage), mount path and whether it can be read.
 */
package com.oplus.wrapper.os.storage;

import java.io.File;

public class VolumeInfo {
    private final String fsUuid;
    private final File path;

    public VolumeInfo(String fsUuid, File path) {
        this.fsUuid = fsUuid;
        this.path = path;
    }

    public String getFsUuid() {
        return fsUuid;
    }

    public File getPath() {
        return path;
    }

    public String getStringPath() {
        return path == null ? null : path.getAbsolutePath();
    }

    public boolean isMountedReadable() {
        return path != null && path.exists() && path.canRead();
    }
}
