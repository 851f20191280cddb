/*
 * Stand-in for the OEM "addon" wrapper com.oplus.wrapper.os.storage.StorageManager (part of the
 * device's system image, not served by any registry): lists the internal data volume followed by
 * the storage volumes that the public Android API reports.
 */
package com.oplus.wrapper.os.storage;

import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageVolume;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StorageManager {
    private final android.os.storage.StorageManager mStorageManager;

    public StorageManager(android.os.storage.StorageManager storageManager) {
        mStorageManager = storageManager;
    }

    public List<VolumeInfo> getVolumes() {
        List<VolumeInfo> volumes = new ArrayList<>();
        volumes.add(new VolumeInfo(null, Environment.getDataDirectory()));
        if (mStorageManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            for (StorageVolume volume : mStorageManager.getStorageVolumes()) {
                File directory = volume.getDirectory();
                if (directory != null) {
                    volumes.add(new VolumeInfo(volume.getUuid(), directory));
                }
            }
        }
        return volumes;
    }
}
