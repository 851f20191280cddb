/*
 * Backs the "my services" control list, whose items mix strings, service entities and empty
 * entities; each item's runtime class picks its view type and holder. Strings become section
 * titles, MineServicesControlEntity rows become service items, and MineEmptyEntity becomes a
 * bottom spacer. Anything else gets a blank placeholder. The items live in a private copy that
 * refreshData replaces as a whole.
 */
package com.platform.usercenter.vip.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.member.R;
import com.platform.usercenter.vip.net.entity.mine.MineEmptyEntity;
import com.platform.usercenter.vip.net.entity.mine.MineServicesControlEntity;
import com.platform.usercenter.vip.ui.home.holder.BaseVH;
import com.platform.usercenter.vip.ui.home.holder.EmptyVH;
import com.platform.usercenter.vip.ui.mine.holder.VipMineEmptyHolder;
import com.platform.usercenter.vip.ui.mine.holder.VipMineServicesContenHolder;
import com.platform.usercenter.vip.ui.mine.holder.VipMineServicesTitleHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 新我的页面我的服务控件列表
 */
public class VipMineServicesControlAdapter<T> extends RecyclerView.Adapter<BaseVH<T>> implements LifecycleObserver {

    private final Context mContext;
    private RecyclerView mRecyclerView;
    /**
     * The adapter's own copy of the items; the constructor and refreshData copy into it, so
     * changes to the caller's list do not reach the adapter.
     */
    private final List<T> mDatas = new ArrayList<>();

    private static final int MINE_TITLE = 1;
    private static final int MINE_SERVICES_ITEM = 2;
    private static final int MINE_SERVICES_BOTTOM = 3;

    /**
     * A null data list leaves the adapter empty instead of failing.
     */
    public VipMineServicesControlAdapter(List<T> data, Context context) {
        if (data != null) {
            mDatas.addAll(data);
        }
        this.mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Types are tested with instanceof in this order. A null item matches none of them and
        // yields -1, which onCreateViewHolder's default case shows as a blank EmptyVH.
        T itemData = mDatas.get(position);
        if (itemData instanceof MineServicesControlEntity) {
            return MINE_SERVICES_ITEM;
        } else if (itemData instanceof String) {
            return MINE_TITLE;
        } else if (itemData instanceof MineEmptyEntity) {
            return MINE_SERVICES_BOTTOM;
        }
        return -1;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(mRecyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * 刷新数据
     */
    public void refreshData(List<T> data) {
        // A null list keeps the current items; otherwise every item is replaced and every row is
        // rebound.
        if (data == null) {
            return;
        }
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull BaseVH<T> holder, int position) {
        holder.bindData(mDatas.get(position));
        // After binding, the holder is marked non-recyclable, so RecyclerView discards it when it
        // scrolls away and creates a new one instead of rebinding it for another position.
        holder.setIsRecyclable(false);
    }

    @NonNull
    @Override
    public BaseVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseVH baseViewHolder;
        View view;
        switch (viewType) {
            case MINE_SERVICES_BOTTOM:
                view = LayoutInflater.from(mContext).inflate(R.layout.vip_item_mine_empty, parent, false);
                baseViewHolder = new VipMineEmptyHolder(mContext, view);
                break;
            case MINE_TITLE:
                view = LayoutInflater.from(mContext).inflate(R.layout.ucvip_portal_item_vip_mine_services_control_title, parent, false);
                baseViewHolder = new VipMineServicesTitleHolder(mContext, view);
                break;
            case MINE_SERVICES_ITEM:
                view = LayoutInflater.from(mContext).inflate(R.layout.ucvip_portal_item_vip_mine_services_control, parent, false);
                baseViewHolder = new VipMineServicesContenHolder(mContext, view);
                break;
            default:
                // Covers -1 from getItemViewType and any other unmatched type.
                baseViewHolder = new EmptyVH(mContext, new View(mContext));
        }
        return baseViewHolder;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
