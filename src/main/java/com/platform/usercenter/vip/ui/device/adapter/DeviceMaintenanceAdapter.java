/*
 * Backs the device maintenance list, mapping system update, find phone, recycle phone and cloud
 * backup rows to their delegates under fixed type keys. The inherited MultiItemTypeAdapter chooses
 * the delegate for each item. Diff callbacks treat all items as different, and the attached
 * RecyclerView is kept only while attached.
 */
package com.platform.usercenter.vip.ui.device.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lfp.lfp_base_recycleview_library.MultiItemTypeAdapter;
import com.platform.usercenter.vip.ui.device.delegate.DeviceCloudBackupDelegate;
import com.platform.usercenter.vip.ui.device.delegate.DeviceFindPhoneDelegate;
import com.platform.usercenter.vip.ui.device.delegate.DeviceRecyclePhoneDelegate;
import com.platform.usercenter.vip.ui.device.delegate.DeviceSystemUpDelegate;

import java.util.List;

public class DeviceMaintenanceAdapter<T> extends MultiItemTypeAdapter<T> {
    /**
     * Type keys for the four delegates the constructor registers; they only need to differ from
     * each other within this adapter.
     */
    private static final int TYPE_SYSTEM_UP = 1;
    private static final int TYPE_FIND_PONE = 2;
    private static final int TYPE_RECYCLE_PONE = 3;
    private static final int TYPE_CLOUD_BACKUP = 4;

    private RecyclerView mRecyclerView;

    /**
     * Each delegate is registered once here, so each delegate instance serves every row of its
     * kind in this list.
     */
    public DeviceMaintenanceAdapter(Context context, List<T> datas) {
        super(context, datas);
        addItemViewDelegate(TYPE_SYSTEM_UP, new DeviceSystemUpDelegate());
        addItemViewDelegate(TYPE_FIND_PONE, new DeviceFindPhoneDelegate());
        addItemViewDelegate(TYPE_RECYCLE_PONE, new DeviceRecyclePhoneDelegate());
        addItemViewDelegate(TYPE_CLOUD_BACKUP, new DeviceCloudBackupDelegate());
    }

    @Override
    public boolean areItemsTheSame(T oldItem, T newItem) {
        // Every pair of items is reported as different, and contents likewise below, so no old
        // item is matched with a new one.
        return false;
    }

    @Override
    public boolean areContentsTheSame(T oldItem, T newItem) {
        return false;
    }

    @Override
    public T getChangePayload(List<T> oldItems, int oldItemPosition, List<T> newItems, int newItemPosition) {
        // No payload is produced for any change.
        return null;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stored after the superclass attach and cleared on detach, so no list reference is held
        // once detached.
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
