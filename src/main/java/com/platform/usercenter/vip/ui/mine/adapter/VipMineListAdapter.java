/*
 * Backs the mine page's main list by keeping a private copy of the entities and mapping each
 * MineListVo.MineBean's cardCode to a view type. onCreateViewHolder builds one holder per type,
 * and a blank holder covers null entries, other entity classes and unknown codes. For two types
 * the holder class depends on state read at creation time: the CTA provider status for the sign
 * card and the grid check for the resource swiper. The static helpers parse a JSON link string
 * into a LinkInfo, either to test whether it needs login or to open it. VipMineTextAdapter's row
 * click uses openLinkInfo.
 */
package com.platform.usercenter.vip.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.member.R;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.newcommon.router.LinkInfo;
import com.platform.usercenter.newcommon.router.LinkInfoHelp;
import com.platform.usercenter.proxy.entity.LinkDataAccount;
import com.platform.usercenter.vip.data.vo.MineListVo;
import com.platform.usercenter.vip.ui.home.holder.BaseVH;
import com.platform.usercenter.vip.ui.home.holder.EmptyVH;
import com.platform.usercenter.vip.ui.mine.holder.VipMineCardRvHolder;
import com.platform.usercenter.vip.ui.mine.holder.VipMineCloudHolder;
import com.platform.usercenter.vip.ui.mine.holder.VipMineLanternGridHolder;
import com.platform.usercenter.vip.ui.mine.holder.VipMineTextRvHolder;
import com.platform.usercenter.vip.ui.mine.holder.VipUserCardHolder;
import com.platform.usercenter.vip.ui.mine.holder.VipUserUnLoginCardHolder;
import com.platform.usercenter.vip.utils.dynamicui.method.DyUtilMethod;

import java.util.ArrayList;
import java.util.List;

import router.RouterCenter;

/**
 * 我的页面大列表
 */
public class VipMineListAdapter<ENTITY> extends RecyclerView.Adapter<BaseVH<ENTITY>> {
    private static final String TAG = "VipMineListAdapter";
    private final AppCompatActivity mContext;
    private final Fragment mFragment;
    private final List<ENTITY> mMineDatum;
    /**
     * CTA provider resolved through the router when the adapter is built; it can be null, so
     * onCreateViewHolder checks it before reading the status.
     */
    private final IPublicCtaProvider provider;
    private RecyclerView mRecyclerView;
    /**
     * Shared fallback type for null entries, entries that are not MineBean, and unknown card
     * codes; onCreateViewHolder gives it an empty placeholder view.
     */
    private final int INVALID_TYPE = -1;
    private final int SIGN_BUTTON_TYPE = 1;
    private final int ASSET_ALLOCATION_TYPE = 2;
    private final int VIP_CARD_TYPE = 3;
    private final int COULD_CARD_TYPE = 4;
    private final int UNSLIDE_TYPE = 5;
    private final int RESOURCE_SWIPER_TYPE = 6;
    /**
     * The footer uses Integer.MAX_VALUE so it cannot collide with the small card type numbers
     * above.
     */
    private final int CUSTOM_FOOT_TYPE = Integer.MAX_VALUE;

    /**
     * Copies mineDatum into the adapter's own list, so later edits to the caller's list do not
     * show until refresh. mineDatum must not be null, and the fragment's activity must be an
     * AppCompatActivity because getActivity() is cast.
     */
    public VipMineListAdapter(Fragment fragment, List<ENTITY> mineDatum) {
        mMineDatum = new ArrayList<>();
        provider = (IPublicCtaProvider) RouterCenter.getInstance().build("/cta/provider").navigation();
        mFragment = fragment;
        mContext = (AppCompatActivity) fragment.getActivity();
        mMineDatum.addAll(mineDatum);
    }

    @Override
    public int getItemViewType(int position) {
        ENTITY entity = mMineDatum.get(position);
        if (entity == null) {
            McLogUtil.w(TAG, "entity null");
            return INVALID_TYPE;
        }
        // Only MineBean entries are mapped by cardCode. For example, "VIP_CARD" gives 3 and
        // "CUSTOM_FOOT" gives Integer.MAX_VALUE, while any other entity class falls through to
        // INVALID_TYPE.
        if (entity instanceof MineListVo.MineBean) {
            MineListVo.MineBean mineBean = (MineListVo.MineBean) entity;
            switch (mineBean.cardCode) {
                case "SIGN_BUTTON":
                    return SIGN_BUTTON_TYPE;
                case "ASSET_ALLOCATION":
                    return ASSET_ALLOCATION_TYPE;
                case "VIP_CARD":
                    return VIP_CARD_TYPE;
                case "COULD_CARD":
                    return COULD_CARD_TYPE;
                case "UNSLIDE":
                    return UNSLIDE_TYPE;
                case "RESOURCE_SWIPER":
                    return RESOURCE_SWIPER_TYPE;
                case "CUSTOM_FOOT":
                    return CUSTOM_FOOT_TYPE;
                default:
                    return INVALID_TYPE;
            }
        }
        return INVALID_TYPE;
    }

    /**
     * 创建底部用空view
     *
     * @return view
     */
    private View createFootView() {
        View view = new View(mContext);
        // Height is 24dp converted to pixels with the application context. INVISIBLE keeps that
        // space in the layout but draws nothing, which leaves bottom padding under the last card.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, McDisplayUtil.dip2px(McBaseApp.getContext(), 24f)));
        view.setVisibility(View.INVISIBLE);
        return view;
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
     * 刷新
     */
    public void refresh(List<ENTITY> list) {
        // A null list is ignored and the current items stay, while an empty list clears the page.
        // notifyDataSetChanged rebinds every row because no finer change set is computed.
        if (list == null) {
            return;
        }
        mMineDatum.clear();
        mMineDatum.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseVH<ENTITY> holder, int position) {
        // The holder class was chosen in onCreateViewHolder from this position's view type, so
        // each holder renders only the entity kind it was built for.
        holder.bindData(mMineDatum.get(position));
    }

    @NonNull
    @Override
    public BaseVH<ENTITY> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseVH baseVH;
        View view;
        switch (viewType) {
            case SIGN_BUTTON_TYPE:
                // The CTA status is read when the holder is created, not on bind, so a status
                // change only affects newly created holders. Status 2 picks the not-logged-in
                // card; any other status, or a missing provider, picks the user card.
                if (provider != null && provider.getCtaStatus() == 2) {
                    view = LayoutInflater.from(mContext).inflate(R.layout.ucvip_portal_mine_fragment_unlogin, parent, false);
                    baseVH = new VipUserUnLoginCardHolder(mFragment, view);
                } else {
                    view = LayoutInflater.from(mContext).inflate(R.layout.ucvip_portal_mine_fragment_rv_user_card, parent, false);
                    baseVH = new VipUserCardHolder(mFragment, view);
                }
                break;
            case ASSET_ALLOCATION_TYPE:
                view = LayoutInflater.from(mContext).inflate(R.layout.ucvip_portal_mine_fragment_rv_text_rv, parent, false);
                baseVH = new VipMineTextRvHolder(mContext, view);
                break;
            case VIP_CARD_TYPE:
                view = LayoutInflater.from(mContext).inflate(R.layout.ucvip_portal_mine_fragment_rv_card_rv, parent, false);
                baseVH = new VipMineCardRvHolder(mContext, view);
                break;
            case COULD_CARD_TYPE:
                view = LayoutInflater.from(mContext).inflate(R.layout.ucvip_portal_mine_fragment_rv_cloud, parent, false);
                baseVH = new VipMineCloudHolder(mContext, view);
                break;
            case UNSLIDE_TYPE:
                view = LayoutInflater.from(mContext).inflate(R.layout.ucvip_portal_mine_fragment_rv_lantern_grid, parent, false);
                baseVH = new VipMineLanternGridHolder(mContext, view);
                break;
            case RESOURCE_SWIPER_TYPE:
                new DyUtilMethod();
                // The grid check picks the image-list layout or the view-pager layout at creation
                // time, so it too is not re-evaluated on rebind.
                if (DyUtilMethod.isGridLeast8(mContext)) {
                    view = LayoutInflater.from(mContext).inflate(R.layout.ucvip_portal_mine_fragment_rv_img_rv, parent, false);
                    baseVH = new VipMineImgRvHolder(mContext, view);
                } else {
                    view = LayoutInflater.from(mContext).inflate(R.layout.ucvip_portal_mine_fragment_rv_img_viewpage, parent, false);
                    baseVH = new VipMineImgPageHolder(mContext, view);
                }
                break;
            case CUSTOM_FOOT_TYPE:
                baseVH = new EmptyVH(mContext, createFootView());
                break;
            case INVALID_TYPE:
            default:
                // A blank View with no layout params is used so the adapter always returns a
                // holder, even for a type it does not handle.
                baseVH = new EmptyVH(mContext, new View(mContext));
                break;
        }
        return baseVH;
    }

    @Override
    public int getItemCount() {
        return mMineDatum.size();
    }

    /**
     * 判断跳转的连接需不需要登陆
     *
     * @param context 上下文
     * @param link    连接
     * @return true ：没有登陆不能跳
     */
    public static boolean linkIsNeedLogin(Context context, String link) {
        if (TextUtils.isEmpty(link)) {
            McLogUtil.w(TAG, "link is null");
            return false;
        }
        LinkDataAccount dataAccount = JsonUtil.stringToClass(link, LinkDataAccount.class);
        LinkInfo linkInfo = LinkInfoHelp.getLinkInfoFromAccount(context, dataAccount);
        if (linkInfo != null) {
            return linkInfo.linkUrl.endsWith("needLogin=true");
        }
        return false;
    }

    /**
     * 跳转连接
     *
     * @param context 上下文
     * @param link    连接
     */
    public static void openLinkInfo(Context context, String link) {
        if (TextUtils.isEmpty(link)) {
            McLogUtil.w(TAG, "link is null");
            return;
        }
        LinkDataAccount dataAccount = JsonUtil.stringToClass(link, LinkDataAccount.class);
        LinkInfo linkInfo = LinkInfoHelp.getLinkInfoFromAccount(context, dataAccount);
        if (linkInfo != null) {
            linkInfo.open(context);
        }
    }
}
