/*
 * Feeds the VIP home RecyclerView from a list of card DTOs. getItemViewType maps each item's
 * cardCode string to an int view type, onCreateViewHolder maps that type to a holder factory, and
 * onBindViewHolder hands the DTO to that holder's bindData. The list given to the constructor is
 * kept by reference, and addLoadMore and removeLoadMore change it directly, keeping one trailing
 * loader item and the hasLoadMore flag in step. Holder creation and binding times are logged in
 * milliseconds under the holder's class name.
 */
package com.platform.usercenter.vip.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.support.base.BaseFragment;
import com.platform.usercenter.vip.data.enums.HomeCardType;
import com.platform.usercenter.vip.data.vo.HomeLoadMoreVo;
import com.platform.usercenter.vip.data.vo.VipHomeDto;
import com.platform.usercenter.vip.ui.home.holder.BaseVH;
import com.platform.usercenter.vip.ui.home.holder.CarouselCardGroupHolder;
import com.platform.usercenter.vip.ui.home.holder.CouponGroupHolder;
import com.platform.usercenter.vip.ui.home.holder.DeviceInfoViewHolder;
import com.platform.usercenter.vip.ui.home.holder.EmptyVH;
import com.platform.usercenter.vip.ui.home.holder.FeatureTaskHolder;
import com.platform.usercenter.vip.ui.home.holder.GameRightCardGroupHolder;
import com.platform.usercenter.vip.ui.home.holder.HuodongCenterGroupHolder;
import com.platform.usercenter.vip.ui.home.holder.LanternGridRecycleViewHolder;
import com.platform.usercenter.vip.ui.home.holder.LanternLinearRecycleViewHolder;
import com.platform.usercenter.vip.ui.home.holder.LoadMoreViewHolder;
import com.platform.usercenter.vip.ui.home.holder.MallRightCardGroupHolder;
import com.platform.usercenter.vip.ui.home.holder.MemberInfoViewHolder;
import com.platform.usercenter.vip.ui.home.holder.NewerGiftGroupHolder;
import com.platform.usercenter.vip.ui.home.holder.OfflineStoreHolder;
import com.platform.usercenter.vip.ui.home.holder.PhotoCustomGroupHolder;
import com.platform.usercenter.vip.ui.home.holder.VipCardGroupHolder;
import com.platform.usercenter.vip.ui.home.holder.WelfareGroupHolder;

import java.util.List;

public class VipHomeAdapter extends RecyclerView.Adapter<BaseVH<VipHomeDto.HomeDto>> {

    /**
     * Passed only to the two holder factories that take a fragment, FeatureTaskHolder and
     * OfflineStoreHolder.
     */
    private final BaseFragment mFragment;
    /**
     * Captured once from getActivity() at construction, so it is null if the fragment was not
     * attached then; it is used only to build EmptyVH and its blank View.
     */
    private final Context mContext;
    /**
     * The caller's list itself, not a copy, so appending the loader item here also appends it to
     * the caller's list.
     */
    private final List<VipHomeDto.HomeDto> mList;
    /**
     * True from a successful addLoadMore until removeLoadMore, which limits the list to one
     * appended loader item.
     */
    private boolean hasLoadMore = false;

    public VipHomeAdapter(BaseFragment fragment, List<VipHomeDto.HomeDto> list) {
        mFragment = fragment;
        mContext = fragment.getActivity();
        mList = list;
    }

    /**
     * Appends the loader item at the end and refreshes the whole list; calls made while
     * hasLoadMore is already true do nothing, so repeated calls add no duplicate loader.
     */
    public void addLoadMore(HomeLoadMoreVo loadMoreVo) {
        if (hasLoadMore) {
            return;
        }
        mList.add(loadMoreVo);
        notifyDataSetChanged();
        hasLoadMore = true;
    }


    /**
     * Reads the item's cardCode and returns its view type, for example "COUPONS" gives
     * IntType.COUPONS. Any code not listed, including the loader item's, falls through to
     * LOADING_MORE.
     */
    @Override
    public int getItemViewType(int position) {
        VipHomeDto.HomeDto homeDto = mList.get(position);
        String cardCode = homeDto.cardCode;

        switch (cardCode) {
            case "OPPO_MEMBER_INFO":
                return HomeCardType.IntType.OPPO_MEMBER_INFO;

            case "NEWER_GIFT":
                return HomeCardType.IntType.NEWER_GIFT;

            case "RIGHTS_SLIDE":
                return HomeCardType.IntType.RIGHTS_SLIDE;

            case "SLIDE":
                return HomeCardType.IntType.SLIDE;

            case "RESOURCE_SWIPER":
                return HomeCardType.IntType.RESOURCE_SWIPER;

            case "COUPONS":
                return HomeCardType.IntType.COUPONS;

            case "CUSTOM":
                return HomeCardType.IntType.CUSTOM;

            case "DOWN_SLIDE":
                return HomeCardType.IntType.DOWN_SLIDE;

            case "SPECIAL_AREA_ONE":
                return HomeCardType.IntType.SPECIAL_AREA_ONE;
            case "SPECIAL_AREA_TWO":
                return HomeCardType.IntType.SPECIAL_AREA_TWO;
            // UNSLIDE has two layouts. An UnSlideDto whose layoutType equals UNSLIDE_GRID_RECYCLE
            // gives the grid type, and an UnSlideDto with any other layoutType gives the linear
            // type. A DTO of another class with this code gets the grid type. These LayoutType
            // values share the int space that onCreateViewHolder switches on.
            case "UNSLIDE":
                if (homeDto instanceof VipHomeDto.UnSlideDto) {
                    if (((VipHomeDto.UnSlideDto) homeDto).getLayoutType() == HomeCardType.LayoutType.UNSLIDE_GRID_RECYCLE) {
                        return HomeCardType.LayoutType.UNSLIDE_GRID_RECYCLE;
                    } else {
                        return HomeCardType.LayoutType.UNSLIDE_LINEAR_RECYCLE;
                    }
                }
                return HomeCardType.LayoutType.UNSLIDE_GRID_RECYCLE;
            case "USER_DEVICE_INFO":
                return HomeCardType.IntType.USER_DEVICE_INFO;
            // The code strings differ from the type names: "STORE" maps to OFFLINE_STORE and
            // "TASK" maps to FEATURE_TASK.
            case "STORE":
                return HomeCardType.IntType.OFFLINE_STORE;
            case "TASK":
                return HomeCardType.IntType.FEATURE_TASK;


            // 底部加载动画
            default:
                // Any unrecognised card code, not only the loader item, is therefore shown as the
                // loading footer.
                return HomeCardType.IntType.LOADING_MORE;
        }
    }

    /**
     * Removes the loader only when it is the last item. hasLoadMore is cleared even when the last
     * item is something else, so a later addLoadMore can append again.
     */
    public void removeLoadMore() {
        if (!hasLoadMore) {
            return;
        }
        VipHomeDto.HomeDto homeDto = mList.get(mList.size() - 1);
        if (homeDto instanceof HomeLoadMoreVo) {
            HomeLoadMoreVo loadMoreVo = (HomeLoadMoreVo) homeDto;
            mList.remove(loadMoreVo);
            notifyDataSetChanged();
        }
        hasLoadMore = false;
    }

    /**
     * Delegates all binding to the holder's bindData and logs how many milliseconds it took, under
     * the holder class name.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseVH<VipHomeDto.HomeDto> holder, final int position) {
        VipHomeDto.HomeDto vo = mList.get(position);
        long startTime = System.currentTimeMillis();
        holder.bindData(vo);
        McLogUtil.d(holder.getClass().getSimpleName(), "PageMonitor bindData " + (System.currentTimeMillis() - startTime));

    }

    /**
     * Turns each view type from getItemViewType into a holder. Most types use the holder's
     * companion from(parent) factory, and FEATURE_TASK and OFFLINE_STORE also pass the fragment.
     */
    @NonNull
    @Override
    public BaseVH<VipHomeDto.HomeDto> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseVH vh;
        // Start time for the creation log written after the switch.
        long startTime = System.currentTimeMillis();
        switch (viewType) {
            case HomeCardType.IntType.LOADING_MORE:
                vh = LoadMoreViewHolder.Companion.from(parent);
                break;
            case HomeCardType.IntType.OPPO_MEMBER_INFO:
                // 在线会员信息
                vh = MemberInfoViewHolder.Companion.from(parent);
                break;
            case HomeCardType.IntType.NEWER_GIFT:
                // 会员中心 新人专享优惠
                vh = NewerGiftGroupHolder.Companion.from(parent);
                break;

            case HomeCardType.IntType.SLIDE:
                // 权益专区 原slide
                vh = HuodongCenterGroupHolder.Companion.from(parent);
                break;

            case HomeCardType.IntType.SPECIAL_AREA_ONE:
                vh = VipCardGroupHolder.Companion.from(parent);
                break;

            case HomeCardType.IntType.RIGHTS_SLIDE:
                // 游戏权益
                vh = GameRightCardGroupHolder.Companion.from(parent);
                break;
            case HomeCardType.IntType.COUPONS:
                vh = CouponGroupHolder.Companion.from(parent);
                break;

            case HomeCardType.IntType.RESOURCE_SWIPER:
                // 资源位轮播
                vh = CarouselCardGroupHolder.Companion.from(parent);
                break;
            case HomeCardType.IntType.CUSTOM:
                vh = PhotoCustomGroupHolder.Companion.from(parent);

                break;
            case HomeCardType.IntType.DOWN_SLIDE:
                vh = MallRightCardGroupHolder.Companion.from(parent);
                break;
            case HomeCardType.IntType.SPECIAL_AREA_TWO:
                vh = WelfareGroupHolder.Companion.from(parent);
                break;

            case HomeCardType.LayoutType.UNSLIDE_GRID_RECYCLE:
                vh = LanternGridRecycleViewHolder.Companion.from(parent);
                break;
            case HomeCardType.LayoutType.UNSLIDE_LINEAR_RECYCLE:
                vh = LanternLinearRecycleViewHolder.Companion.from(parent);
                break;
            case HomeCardType.IntType.USER_DEVICE_INFO:
                vh = DeviceInfoViewHolder.Companion.from(parent);
                break;
            case HomeCardType.IntType.FEATURE_TASK:
                vh = FeatureTaskHolder.from(mFragment, parent);
                break;
            case HomeCardType.IntType.OFFLINE_STORE:
                vh = OfflineStoreHolder.from(mFragment, parent);
                break;

            // For view types not listed above, an EmptyVH is built around a blank View from the
            // activity context.
            default:
                // 未知 卡片
                vh = new EmptyVH(mContext, new View(mContext));
        }
        // Logs creation time under the concrete holder class name, so EmptyVH creations are
        // visible in the log too.
        McLogUtil.d(vh.getClass().getSimpleName(), "PageMonitor onCreateViewHolder " + (System.currentTimeMillis() - startTime));
        return vh;
    }


    /**
     * The count includes the loader item while one is appended.
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }
}
