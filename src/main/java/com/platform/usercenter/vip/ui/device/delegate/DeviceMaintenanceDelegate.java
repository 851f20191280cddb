/*
 * Shows a DeviceMaintenanceVo as a horizontal list inside its item: convert calls initView, which
 * builds the inner RecyclerView, its adapter and layout manager, then bindData refills that
 * adapter's own data list. Spacing and child widths come from an item decoration added in a posted
 * task, so it is attached after the current call returns. The adapter and RecyclerView fields are
 * shared, so bindData fills the list of the item view that initView saw last.
 */
package com.platform.usercenter.vip.ui.device.delegate;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.member.R;
import com.lfp.lfp_base_recycleview_library.base.LfpViewHolder;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.mctools.ui.Views;
import com.platform.usercenter.support.util.McScreenCompatUtil;
import com.platform.usercenter.support.util.ScreenAdapterUtil;
import com.platform.usercenter.vip.net.entity.device.DeviceMaintenanceVo;
import com.platform.usercenter.vip.ui.device.adapter.DeviceMaintenanceAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.lfp.lfp_base_recycleview_library.base.ItemViewDelegate;

/**
 * Shows maintenance entries as a horizontal list with one adapter per item view, created on its
 * first bind and reused afterwards.
 */
public class DeviceMaintenanceDelegate<T> implements ItemViewDelegate<T> {
    private static final String TAG = "DeviceMaintenanceDelegate";
    // 横向滑动，每个item 分割距离
    private final static int RECYCELER_DIVID = 4;
    private RecyclerView mRecyclerView;
    private DeviceMaintenanceAdapter<Object> mAdapter;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.ucvip_portal_item_device_maintenance;
    }

    @Override
    public boolean isForViewType(T t, int position) {
        return t instanceof DeviceMaintenanceVo;
    }

    public void bindData(DeviceMaintenanceVo vo) {
        if (vo == null) {
            return;
        }
        // The adapter's own list is edited in place, so notifyDataSetChanged is needed after each
        // change.
        List<Object> list = mAdapter.getDataList();
        list.clear();
        list.addAll(vo.listData);
        // 至少保证有2个才显示
        if (list.size() <= 1) {
            list.clear();
            mAdapter.notifyDataSetChanged();
            McLogUtil.w(TAG, "bindData list.size() <= 1");
            return;
        }
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void convert(LfpViewHolder holder, T o, int i) {
        initView(holder.itemView);
        DeviceMaintenanceVo item = (DeviceMaintenanceVo) o;
        bindData(item);
    }

    /**
     * Runs once per item view. Later calls for the same view return here, so the adapter, layout
     * manager and decoration belong to the latest item view.
     */
    protected void initView(View itemView) {
        if (mRecyclerView != null && mRecyclerView == Views.findViewById(itemView, R.id.ucvip_portal_fragment_vip_device_maintenance_rv)) {
            return;
        }
        mRecyclerView = Views.findViewById(itemView, R.id.ucvip_portal_fragment_vip_device_maintenance_rv);
        mAdapter = new DeviceMaintenanceAdapter<>(mRecyclerView.getContext(), new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        //横向布局
        boolean largeScreen = McScreenCompatUtil.isLargeScreen(mRecyclerView.getContext());
        // Children and padding are clipped only on large screens; elsewhere items may draw into
        // the padding while scrolling.
        mRecyclerView.setClipChildren(largeScreen);
        mRecyclerView.setClipToPadding(largeScreen);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mRecyclerView.getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //设置间距
        mRecyclerView.post(() -> {
            mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                private void setChildViewWidth(View view, RecyclerView parent) {
                    // Worked example: if the usable width is 1000 px, there are three entries and
                    // 8 dp is 24 px, width = (1000 - 2 * 24) / 3 = 317 px; results below 160 dp
                    // are raised to 160 dp so entries keep a minimum width and the list scrolls.
                    int dataCount = parent.getAdapter().getItemCount();
                    int devicewidth = view.getContext().getResources().getConfiguration().screenWidthDp;
                    int screenLeftAndRightPadding = ScreenAdapterUtil.getScreenEdgeDistance(view.getContext(), true);
                    int mainPadding = McDisplayUtil.dip2px(view.getContext(), 16);
                    // Edge distance minus the 16 dp main padding is removed from both sides, along
                    // with the list's own start and end padding.
                    int horizontalSpace = screenLeftAndRightPadding - mainPadding;
                    int paddingWidth = McDisplayUtil.dip2px(view.getContext(), devicewidth) - (horizontalSpace * 2) - parent.getPaddingStart() - parent.getPaddingEnd();
                    int paddingWidth2 = McDisplayUtil.dip2px(view.getContext(), 160);
                    int width = (paddingWidth - (((dataCount - 1) * McDisplayUtil.dip2px(view.getContext(), 8)))) / dataCount;
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.width = width >= paddingWidth2 ? width : paddingWidth2;
                }

                // Despite the parameter names, end goes to the left and start to the right in
                // left-to-right layouts, and the other way round in right-to-left ones.
                private void setStartEnd(boolean isRtlOrientation, Rect outRect, int end, int start) {
                    if (isRtlOrientation) {
                        outRect.left = start;
                        outRect.right = end;
                    } else {
                        outRect.left = end;
                        outRect.right = start;
                    }
                }

                @Override
                public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
                    super.getItemOffsets(outRect, itemPosition, parent);
                    RecyclerView.Adapter<?> adapter = mRecyclerView.getAdapter();
                    int spacing = McDisplayUtil.dip2px(parent.getContext(), RECYCELER_DIVID);
                    int allItemCount = adapter.getItemCount();
                    boolean isRtlOrientation = TextUtils.
                            getLayoutDirectionFromLocale
                                    (Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
                    // In left-to-right order the first entry gets only a right gap, the last only
                    // a left gap and the middle ones both, each of spacing px; right-to-left
                    // mirrors this. Direction comes from the default locale, not the view.
                    if (itemPosition == 0) {
                        setStartEnd(isRtlOrientation, outRect, 0, spacing);
                        return;
                    } else if ((allItemCount - 1) == itemPosition) {
                        setStartEnd(isRtlOrientation, outRect, spacing, 0);
                        return;
                    }
                    outRect.left = spacing;
                    outRect.right = spacing;
                }

                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                           @NonNull RecyclerView.State state) {
                    // The base implementation forwards to the position-based overload above with
                    // the view's layout position, so this call sets the gaps before the width is
                    // adjusted.
                    super.getItemOffsets(outRect, view, parent, state);
                    setChildViewWidth(view, parent);
                }
            });
        });
    }
}
