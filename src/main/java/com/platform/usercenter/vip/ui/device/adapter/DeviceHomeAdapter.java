/*
 * Drives the device home list. The constructor registers one item delegate per row kind under an
 * integer type key, and the inherited MultiItemTypeAdapter picks a delegate for each data item.
 * Two static helpers turn a rank type and rank value into a description line and a styled value
 * line. View holder creation and binding are timed and written to the debug log, while the diff
 * overrides report every old and new item as different.
 */
package com.platform.usercenter.vip.ui.device.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.member.R;
import com.lfp.lfp_base_recycleview_library.MultiItemTypeAdapter;
import com.lfp.lfp_base_recycleview_library.base.LfpViewHolder;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.vip.ui.device.delegate.DeviceHomePhoneCardDelegate;
import com.platform.usercenter.vip.ui.device.delegate.DeviceMaintenanceDelegate;
import com.platform.usercenter.vip.ui.device.delegate.DeviceModuleTitleDelegate;
import com.platform.usercenter.vip.ui.device.delegate.DeviceServiceModuleDelegate;
import com.platform.usercenter.vip.ui.device.delegate.DeviceStorageDelegate;
import com.platform.usercenter.vip.ui.device.delegate.DeviceUsageBatteryTrafficDelegate;

import java.util.List;

public class DeviceHomeAdapter<T> extends MultiItemTypeAdapter<T> {
    private static final String TAG = "DeviceHomeAdapter";
    /**
     * Keys under which the constructor registers delegates; each row kind needs its own value so
     * view types stay distinct.
     */
    private static final int TYPE_PHONE_CARD = 1;
    private static final int TYPE_DEV_MAINTENANCE = 2;
    private static final int TYPE_DEV_STORAGE = 3;
    private static final int TYPE_DEV_USAGE_BATTERY_TRAFFIC = 4;
    private static final int TYPE_DEV_COMMON_LIST_MODULE = 5;
    private static final int TYPE_DEV_MODULE_SERVICE = 6;
    private static final int TYPE_DEV_MODULE_TITLE = 7;

    /**
     * Set while attached to a RecyclerView and cleared on detach, so the adapter keeps no
     * reference to a list it no longer belongs to.
     */
    private RecyclerView mRecyclerView;

    public DeviceHomeAdapter(Context context, List<T> datas) {
        super(context, datas);
        addItemViewDelegate(TYPE_PHONE_CARD, new DeviceHomePhoneCardDelegate());
        addItemViewDelegate(TYPE_DEV_MAINTENANCE, new DeviceMaintenanceDelegate());
        addItemViewDelegate(TYPE_DEV_STORAGE, new DeviceStorageDelegate());
        addItemViewDelegate(TYPE_DEV_USAGE_BATTERY_TRAFFIC, new DeviceUsageBatteryTrafficDelegate());
        addItemViewDelegate(TYPE_DEV_MODULE_SERVICE, new DeviceServiceModuleDelegate<>());
        addItemViewDelegate(TYPE_DEV_MODULE_TITLE, new DeviceModuleTitleDelegate<>());
    }

    /**
     * Picks the text by type: "BEYOND" uses the exceed string, and any other type, null included,
     * uses the rank string; a null rank is replaced by an empty string before it is formatted in.
     */
    public static String getRankDesc(Context context, String type, String rank) {
        if (rank == null) {
            rank = "";
        }

        if ("BEYOND".equals(type)) {
            return context.getString(R.string.ucvip_portal_device_manage_user_exceed, rank);
        } else {
            return context.getString(R.string.ucvip_portal_device_manage_user_rank, rank);
        }
    }

    /**
     * A null type is handled before the switch, since switching on a null String throws; the rank
     * alone is then shown, or an empty span when rank is null or empty.
     */
    public static SpannableString getRankValue(Context context, String type, String rank) {
        if (type == null) {
            if (StringUtil.isEmpty(rank)) {
                return new SpannableString("");
            }

            return new SpannableString(rank);
        }
        switch (type){
            case "TOP":
                // "TOP" formats the rank into the percent string, and any type other than "TOP" or
                // "BEYOND" falls to the default absolute-rank string.
                return new SpannableString(context.getString(R.string.ucvip_portal_device_manage_rank_percent, rank));
            case "BEYOND":
                String beyond = context.getString(R.string.ucvip_portal_device_manage_rank_beyond, rank);
                SpannableString spanBeyond = new SpannableString(beyond);
                int dimension = McDisplayUtil.dip2px(McBaseApp.getContext(),12.0F);
                // Sizes only the last character of the formatted text to 12dp; for a 6-character
                // string the span runs from index 5 to 6.
                spanBeyond.setSpan(new AbsoluteSizeSpan(dimension),beyond.length()-1,beyond.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                return spanBeyond;
            default:
                return new SpannableString(context.getString(R.string.ucvip_portal_device_manage_rank_abs, rank));
        }
    }

    @Override
    public void convert(LfpViewHolder holder, T data) {
        // Times only the superclass binding and logs the adapter position with the cost in
        // milliseconds under the PageMonitor tag.
        long convertStart = System.currentTimeMillis();
        super.convert(holder, data);
        long cost = System.currentTimeMillis() - convertStart;
        McLogUtil.d(TAG, "PageMonitor convert " + holder.getAdapterPosition() + "," + cost);
    }

    @Override
    public boolean areItemsTheSame(T oldItem, T newItem) {
        // Returning false for every pair means no old item is ever matched with a new one.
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
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Cleared before the superclass detach runs, so the field is already null while the
        // adapter is being detached.
        mRecyclerView = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public LfpViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Measures how long the superclass takes to create the holder for this view type and logs
        // it with the type key.
        long createStart = System.currentTimeMillis();
        LfpViewHolder holder = super.onCreateViewHolder(parent, viewType);
        long cost = System.currentTimeMillis() - createStart;
        McLogUtil.d(TAG, "PageMonitor onCreateViewHolder " + viewType + ", " + cost);
        return holder;
    }

}
