/*
 * Fills one phone card row: convert first runs initView, which looks up the child views of the
 * given item view into fields, then bindData writes a DeviceHomePhoneCardVo into them. bindData
 * sets the model name, a memory and storage line built from a format string, an optional warranty
 * strip whose look depends on ecardStatus, and the device picture or a placeholder. The view
 * fields are shared across binds, so bindData must only run after initView has set them for the
 * same item view.
 */
package com.platform.usercenter.vip.ui.device.delegate;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.heytap.member.R;
import com.lfp.lfp_base_recycleview_library.base.LfpViewHolder;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.device.McDeviceTypeFactory;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.newcommon.router.LinkInfo;
import com.platform.usercenter.support.glide.GlideManager;
import com.platform.usercenter.support.util.McScreenCompatUtil;
import com.platform.usercenter.vip.net.entity.device.DeviceHomePhoneCardVo;

import java.text.DecimalFormat;

import color.ColorUtil;
import com.lfp.lfp_base_recycleview_library.base.ItemViewDelegate;

public class DeviceHomePhoneCardDelegate<T> implements ItemViewDelegate<T> {

    private static final String TAG = "DeviceHomePhoneCardDelegate";


    /**
     * Children of the item view most recently passed to initView; each convert overwrites them
     * before binding.
     */
    private ImageView mIvPhone;
    private TextView mTvModel;
    private TextView mTvStorage;
    private TextView mTvUsedDate;

    /**
     * 保修卡
     */
    private View eCardLayout;
    private ImageView ivECardOpen;

    /**
     * Compared case-insensitively with ecardStatus to pick the icon, text colour and background of
     * the warranty strip.
     */
    private final static String E_CARD_INEFFEC="INEFFEC"; //保修卡过期标识

    @Override
    public int getItemViewLayoutId() {
        return R.layout.ucvip_portal_item_device_phone_card;
    }

    @Override
    public boolean isForViewType(T t, int position) {
        return t instanceof DeviceHomePhoneCardVo;
    }

    /**
     * Storage above 512 switches to the second format string and is shown divided by 1024.
     */
    private final static int STORAGE_1024_GB = 1024;
    private final static int STORAGE_512_GB = 512;


    public void bindData(DeviceHomePhoneCardVo vo) {

        // An empty model name leaves the text the view already had.
        if (!StringUtil.isEmpty(vo.marketModelName)) {
            mTvModel.setText(vo.marketModelName);
        }

        int modelTv = R.string.ucvip_portal_device_home_storage_info;
        int storage = vo.storage;

        McLogUtil.i(TAG, "storage:" + storage + " vo.memory:" + vo.memory);

        String storageStr = "";
        // Worked example: 1024 gives 1024f / 1024 = "1" and 1536 gives "1.5", since the pattern
        // "0.#" keeps at most one decimal; 512 or less is shown as the plain integer with the
        // first format string.
        if (storage > STORAGE_512_GB) {
            modelTv = R.string.ucvip_portal_device_home_storage_info2;
            float storageSize = storage * 1.0f;
            DecimalFormat df = new DecimalFormat("0.#");
            storageStr = df.format(storageSize / STORAGE_1024_GB);
        } else {
            storageStr = String.valueOf(storage);
        }
        // 手机型号与内部空间 M
        String mask = McBaseApp.getContext().getString(R.string.ucvip_portal_vip_home_device_usage_mask);
        // The format string takes memory first and storage second; when isMask is set both slots
        // get the mask text instead of numbers.
        String formatInfo = String.format(McBaseApp.getContext().getString(modelTv),
                vo.isMask ? mask : String.valueOf(vo.memory), vo.isMask ? mask : storageStr);
                mTvStorage.setText(formatInfo);

        // 保修卡
        if (TextUtils.isEmpty(vo.description)) {
            eCardLayout.setVisibility(View.GONE);
        } else {
            eCardLayout.setVisibility(View.VISIBLE);
            eCardLayout.setOnClickListener(v -> {
                LinkInfo linkOpen = vo.linkOpen;
                if (linkOpen != null) {
                    linkOpen.open(eCardLayout.getContext());
                }
            });

            mTvUsedDate.setText(vo.description);
            // Status INEFFEC shows the open icon with the theme label colour and the normal
            // background; any other status, including null, hides the icon and uses the error
            // colour with the warning background.
            if (E_CARD_INEFFEC.equalsIgnoreCase(vo.ecardStatus)) {
                ivECardOpen.setVisibility(View.VISIBLE);
                mTvUsedDate.setTextColor(ColorUtil.getColor(mTvUsedDate.getContext(), R.attr.couiColorLabelTheme, 0));
                eCardLayout.setBackground(ContextCompat.getDrawable(mTvUsedDate.getContext(), R.drawable.ucvip_portal_item_device_phone_card_warranty_bg));
            }else {
                ivECardOpen.setVisibility(View.GONE);
                mTvUsedDate.setTextColor(ColorUtil.getColor(mTvUsedDate.getContext(), R.attr.couiColorError, 0));
                eCardLayout.setBackground(ContextCompat.getDrawable(mTvUsedDate.getContext(), R.drawable.ucvip_portal_item_device_phone_card_warranty_bg_warn));
            }
        }

        // Without an image URL a bundled placeholder is chosen by device type: pad, fold phone on
        // a large screen, otherwise phone; a fold phone on a small screen gets the phone picture.
        if (StringUtil.isEmpty(vo.phoneImg)) {
            String currentDeviceType = McDeviceTypeFactory.getDeviceType(McBaseApp.getContext());
            if ("pad".equalsIgnoreCase(currentDeviceType)) {
                mIvPhone.setImageResource(R.drawable.ucvip_portal_vip_device_loading_pad);
            } else if ("foldPhone".equalsIgnoreCase(currentDeviceType) && McScreenCompatUtil.isLargeScreen(McBaseApp.getContext())) {
                mIvPhone.setImageResource(R.drawable.ucvip_portal_vip_device_loading_fold_phone);
            } else {
                mIvPhone.setImageResource(R.drawable.ucvip_portal_vip_device_loading_phone);
            }
        } else {
            GlideManager.getInstance().loadView(mIvPhone.getContext(), vo.phoneImg, mIvPhone);
        }

    }

    @Override
    public void convert(LfpViewHolder holder, T o, int i) {
        // Views are looked up on every bind because a recycled item view may differ from the one
        // bound last.
        initView(holder.itemView);
        DeviceHomePhoneCardVo item = (DeviceHomePhoneCardVo) o;
        bindData(item);
    }

    protected void initView(View itemView) {
        mIvPhone = itemView.findViewById(R.id.ucvip_portal_item_vip_device_home_phone_card_phone);
        mTvModel = itemView.findViewById(R.id.ucvip_portal_item_vip_device_home_phone_card_phone_model);
        mTvStorage = itemView.findViewById(R.id.ucvip_portal_item_vip_device_home_phone_card_phone_storage);
        mTvUsedDate = itemView.findViewById(R.id.ucvip_portal_item_vip_device_home_phone_card_phone_used_date);
        eCardLayout = itemView.findViewById(R.id.ucvip_portal_phone_card_warranty_layout);
        ivECardOpen = itemView.findViewById(R.id.ucvip_portal_phone_card_warranty_on);
    }
}
