// Stand-in for the app-level androidx.databinding.DataBinderMapperImpl that the data-binding
// compiler generates (that compiler and its runtime are not served). It merges the mappers of the
// modules that ship their own (com.platform.usercenter.oplus.member and its dependencies) and
// knows the app's binding layouts: layout id -> binding class, created through the class's
// (DataBindingComponent, View) or (DataBindingComponent, View[]) constructor.
package androidx.databinding;

import android.util.SparseArray;
import android.view.View;

import com.heytap.member.R;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseArray<String> LAYOUTS = new SparseArray<>();
    private static final Map<String, Integer> LAYOUT_IDS = new HashMap<>();

    static {
        add(R.layout.activity_pay_success, "activity_pay_success", "com.heytap.store.databinding.ActivityPaySuccessBindingImpl");
        add(R.layout.activity_payment, "activity_payment", "com.heytap.store.databinding.ActivityPaymentBindingImpl");
        add(R.layout.fragment_web_browser, "fragment_web_browser", "com.oppo.store.web.browser.databinding.FragmentWebBrowserBindingImpl");
        add(R.layout.heytap_store_sdk_actionbar, "heytap_store_sdk_actionbar", "com.heytap.store.splash.databinding.HeytapStoreSdkActionbarBindingImpl");
        add(R.layout.loading_view, "loading_view", "com.heytap.store.base.core.databinding.LoadingViewBindingImpl");
        add(R.layout.pay_category_item2, "pay_category_item2", "com.heytap.store.databinding.PayCategoryItem2BindingImpl");
        add(R.layout.pay_inner_cell_item, "pay_inner_cell_item", "com.heytap.store.databinding.PayInnerCellItemBindingImpl");
        add(R.layout.pf_core_base_tool_bar_layout, "pf_core_base_tool_bar_layout", "com.heytap.store.base.core.databinding.PfCoreBaseToolBarLayoutBindingImpl");
        add(R.layout.pf_core_base_toolbar_title_view, "pf_core_base_toolbar_title_view", "com.heytap.store.base.core.databinding.PfCoreBaseToolbarTitleViewBindingImpl");
        add(R.layout.pf_core_loading_view2, "pf_core_loading_view2", "com.heytap.store.base.core.databinding.PfCoreLoadingView2BindingImpl");
        add(R.layout.pf_core_loading_view_layout, "pf_core_loading_view_layout", "com.heytap.store.base.core.databinding.PfCoreLoadingViewLayoutBindingImpl");
        add(R.layout.pf_core_smart_loading_layout, "pf_core_smart_loading_layout", "com.heytap.store.base.core.databinding.PfCoreSmartLoadingLayoutBindingImpl");
        add(R.layout.pf_core_view_stub_error_layout, "pf_core_view_stub_error_layout", "com.heytap.store.base.core.databinding.PfCoreViewStubErrorLayoutBindingImpl");
        add(R.layout.pf_home_bottom_ad_layout, "pf_home_bottom_ad_layout", "com.heytap.store.home.databinding.PfHomeBottomAdLayoutBindingImpl");
        add(R.layout.pf_home_card_pendant_layout, "pf_home_card_pendant_layout", "com.heytap.store.home.databinding.PfHomeCardPendantLayoutBindingImpl");
        add(R.layout.pf_home_floating_ad_layout, "pf_home_floating_ad_layout", "com.heytap.store.home.databinding.PfHomeFloatingAdLayoutBindingImpl");
        add(R.layout.pf_home_item_header_layout, "pf_home_item_header_layout", "com.heytap.store.home.databinding.PfHomeItemHeaderLayoutBindingImpl");
        add(R.layout.pf_home_main_fragment_layout, "pf_home_main_fragment_layout", "com.heytap.store.home.databinding.PfHomeMainFragmentLayoutBindingImpl");
        add(R.layout.pf_home_root_fragment_layout, "pf_home_root_fragment_layout", "com.heytap.store.home.databinding.PfHomeRootFragmentLayoutBindingImpl");
        add(R.layout.pf_home_store_item_common_layout, "pf_home_store_item_common_layout", "com.heytap.store.home.databinding.PfHomeStoreItemCommonLayoutBindingImpl");
        add(R.layout.pf_home_store_one_half_layout, "pf_home_store_one_half_layout", "com.heytap.store.home.databinding.PfHomeStoreOneHalfLayoutBindingImpl");
        add(R.layout.pf_home_sub_fragment_layout, "pf_home_sub_fragment_layout", "com.heytap.store.home.databinding.PfHomeSubFragmentLayoutBindingImpl");
        add(R.layout.pf_ip_activity_image, "pf_ip_activity_image", "com.heytap.store.platform.imagepicker.databinding.PfIpActivityImageBindingImpl");
        add(R.layout.pf_product_comment_image_gallery, "pf_product_comment_image_gallery", "com.heytap.store.product.databinding.PfProductCommentImageGalleryBindingImpl");
        add(R.layout.pf_product_crow_funding_extend_info_layout, "pf_product_crow_funding_extend_info_layout", "com.heytap.store.product.databinding.PfProductCrowFundingExtendInfoLayoutBindingImpl");
        add(R.layout.pf_product_detail_delivery_address_dialog_layout, "pf_product_detail_delivery_address_dialog_layout", "com.heytap.store.product.databinding.PfProductDetailDeliveryAddressDialogLayoutBindingImpl");
        add(R.layout.pf_product_integral_price_bar, "pf_product_integral_price_bar", "com.heytap.store.product.databinding.PfProductIntegralPriceBarBindingImpl");
        add(R.layout.pf_product_loading_view, "pf_product_loading_view", "com.heytap.store.product.businessbase.databinding.PfProductLoadingViewBindingImpl");
        add(R.layout.pf_product_multi_recommend_layout, "pf_product_multi_recommend_layout", "com.heytap.store.product_support.databinding.PfProductMultiRecommendLayoutBindingImpl");
        add(R.layout.pf_product_order_button_layout, "pf_product_order_button_layout", "com.heytap.store.product.databinding.PfProductOrderButtonLayoutBindingImpl");
        add(R.layout.pf_product_pre_sell_extend_info_layout, "pf_product_pre_sell_extend_info_layout", "com.heytap.store.product.databinding.PfProductPreSellExtendInfoLayoutBindingImpl");
        add(R.layout.pf_product_price_bar, "pf_product_price_bar", "com.heytap.store.product.databinding.PfProductPriceBarBindingImpl");
        add(R.layout.pf_product_price_bar_activity_view, "pf_product_price_bar_activity_view", "com.heytap.store.product.databinding.PfProductPriceBarActivityViewBindingImpl");
        add(R.layout.pf_product_product_detail_bottom_layout, "pf_product_product_detail_bottom_layout", "com.heytap.store.product.databinding.PfProductProductDetailBottomLayoutBindingImpl");
        add(R.layout.pf_product_product_detail_bottom_margin, "pf_product_product_detail_bottom_margin", "com.heytap.store.product.databinding.PfProductProductDetailBottomMarginBindingImpl");
        add(R.layout.pf_product_product_detail_bottom_recommend_title, "pf_product_product_detail_bottom_recommend_title", "com.heytap.store.product.databinding.PfProductProductDetailBottomRecommendTitleBindingImpl");
        add(R.layout.pf_product_product_detail_change_new_layout, "pf_product_product_detail_change_new_layout", "com.heytap.store.product.databinding.PfProductProductDetailChangeNewLayoutBindingImpl");
        add(R.layout.pf_product_product_detail_comment_layout, "pf_product_product_detail_comment_layout", "com.heytap.store.product.databinding.PfProductProductDetailCommentLayoutBindingImpl");
        add(R.layout.pf_product_product_detail_dialog_coupon_price_item, "pf_product_product_detail_dialog_coupon_price_item", "com.heytap.store.product.databinding.PfProductProductDetailDialogCouponPriceItemBindingImpl");
        add(R.layout.pf_product_product_detail_dialog_gift_item, "pf_product_product_detail_dialog_gift_item", "com.heytap.store.product.databinding.PfProductProductDetailDialogGiftItemBindingImpl");
        add(R.layout.pf_product_product_detail_dialog_installment, "pf_product_product_detail_dialog_installment", "com.heytap.store.product.databinding.PfProductProductDetailDialogInstallmentBindingImpl");
        add(R.layout.pf_product_product_detail_dialog_installment_item, "pf_product_product_detail_dialog_installment_item", "com.heytap.store.product.databinding.PfProductProductDetailDialogInstallmentItemBindingImpl");
        add(R.layout.pf_product_product_detail_dialog_installment_title, "pf_product_product_detail_dialog_installment_title", "com.heytap.store.product.databinding.PfProductProductDetailDialogInstallmentTitleBindingImpl");
        add(R.layout.pf_product_product_detail_dialog_item_sku, "pf_product_product_detail_dialog_item_sku", "com.heytap.store.product.databinding.PfProductProductDetailDialogItemSkuBindingImpl");
        add(R.layout.pf_product_product_detail_dialog_please_stay, "pf_product_product_detail_dialog_please_stay", "com.heytap.store.product.databinding.PfProductProductDetailDialogPleaseStayBindingImpl");
        add(R.layout.pf_product_product_detail_dialog_preferential, "pf_product_product_detail_dialog_preferential", "com.heytap.store.product.databinding.PfProductProductDetailDialogPreferentialBindingImpl");
        add(R.layout.pf_product_product_detail_dialog_preferential_item, "pf_product_product_detail_dialog_preferential_item", "com.heytap.store.product.databinding.PfProductProductDetailDialogPreferentialItemBindingImpl");
        add(R.layout.pf_product_product_detail_dialog_preferential_item2, "pf_product_product_detail_dialog_preferential_item2", "com.heytap.store.product.databinding.PfProductProductDetailDialogPreferentialItem2BindingImpl");
        add(R.layout.pf_product_product_detail_dialog_preferential_item3, "pf_product_product_detail_dialog_preferential_item3", "com.heytap.store.product.databinding.PfProductProductDetailDialogPreferentialItem3BindingImpl");
        add(R.layout.pf_product_product_detail_dialog_preferential_item4, "pf_product_product_detail_dialog_preferential_item4", "com.heytap.store.product.databinding.PfProductProductDetailDialogPreferentialItem4BindingImpl");
        add(R.layout.pf_product_product_detail_dialog_preferential_item_view, "pf_product_product_detail_dialog_preferential_item_view", "com.heytap.store.product.databinding.PfProductProductDetailDialogPreferentialItemViewBindingImpl");
        add(R.layout.pf_product_product_detail_dialog_select_product, "pf_product_product_detail_dialog_select_product", "com.heytap.store.product.databinding.PfProductProductDetailDialogSelectProductBindingImpl");
        add(R.layout.pf_product_product_detail_dialog_service_description, "pf_product_product_detail_dialog_service_description", "com.heytap.store.product.databinding.PfProductProductDetailDialogServiceDescriptionBindingImpl");
        add(R.layout.pf_product_product_detail_dialog_vip, "pf_product_product_detail_dialog_vip", "com.heytap.store.product.databinding.PfProductProductDetailDialogVipBindingImpl");
        add(R.layout.pf_product_product_detail_dialog_web, "pf_product_product_detail_dialog_web", "com.heytap.store.product.databinding.PfProductProductDetailDialogWebBindingImpl");
        add(R.layout.pf_product_product_detail_empty_list_fragment, "pf_product_product_detail_empty_list_fragment", "com.heytap.store.product.databinding.PfProductProductDetailEmptyListFragmentBindingImpl");
        add(R.layout.pf_product_product_detail_fragment_layout, "pf_product_product_detail_fragment_layout", "com.heytap.store.product.databinding.PfProductProductDetailFragmentLayoutBindingImpl");
        add(R.layout.pf_product_product_detail_gallery_layout, "pf_product_product_detail_gallery_layout", "com.heytap.store.product.databinding.PfProductProductDetailGalleryLayoutBindingImpl");
        add(R.layout.pf_product_product_detail_insurance_select_view, "pf_product_product_detail_insurance_select_view", "com.heytap.store.product.databinding.PfProductProductDetailInsuranceSelectViewBindingImpl");
        add(R.layout.pf_product_product_detail_item_add_buy, "pf_product_product_detail_item_add_buy", "com.heytap.store.product.databinding.PfProductProductDetailItemAddBuyBindingImpl");
        add(R.layout.pf_product_product_detail_item_add_buy_item, "pf_product_product_detail_item_add_buy_item", "com.heytap.store.product.databinding.PfProductProductDetailItemAddBuyItemBindingImpl");
        add(R.layout.pf_product_product_detail_item_add_buy_matching, "pf_product_product_detail_item_add_buy_matching", "com.heytap.store.product.databinding.PfProductProductDetailItemAddBuyMatchingBindingImpl");
        add(R.layout.pf_product_product_detail_item_add_buy_matching_title, "pf_product_product_detail_item_add_buy_matching_title", "com.heytap.store.product.databinding.PfProductProductDetailItemAddBuyMatchingTitleBindingImpl");
        add(R.layout.pf_product_product_detail_item_bottom_recommend, "pf_product_product_detail_item_bottom_recommend", "com.heytap.store.product.databinding.PfProductProductDetailItemBottomRecommendBindingImpl");
        add(R.layout.pf_product_product_detail_item_change_new, "pf_product_product_detail_item_change_new", "com.heytap.store.product.databinding.PfProductProductDetailItemChangeNewBindingImpl");
        add(R.layout.pf_product_product_detail_item_delivery_address, "pf_product_product_detail_item_delivery_address", "com.heytap.store.product.databinding.PfProductProductDetailItemDeliveryAddressBindingImpl");
        add(R.layout.pf_product_product_detail_item_dialog_add_buy, "pf_product_product_detail_item_dialog_add_buy", "com.heytap.store.product.databinding.PfProductProductDetailItemDialogAddBuyBindingImpl");
        add(R.layout.pf_product_product_detail_item_dialog_vip_banner, "pf_product_product_detail_item_dialog_vip_banner", "com.heytap.store.product.databinding.PfProductProductDetailItemDialogVipBannerBindingImpl");
        add(R.layout.pf_product_product_detail_item_evaluation, "pf_product_product_detail_item_evaluation", "com.heytap.store.product.databinding.PfProductProductDetailItemEvaluationBindingImpl");
        add(R.layout.pf_product_product_detail_item_extend_info, "pf_product_product_detail_item_extend_info", "com.heytap.store.product.databinding.PfProductProductDetailItemExtendInfoBindingImpl");
        add(R.layout.pf_product_product_detail_item_insurance_select, "pf_product_product_detail_item_insurance_select", "com.heytap.store.product.databinding.PfProductProductDetailItemInsuranceSelectBindingImpl");
        add(R.layout.pf_product_product_detail_item_insurance_select_tag, "pf_product_product_detail_item_insurance_select_tag", "com.heytap.store.product.databinding.PfProductProductDetailItemInsuranceSelectTagBindingImpl");
        add(R.layout.pf_product_product_detail_item_insurance_view, "pf_product_product_detail_item_insurance_view", "com.heytap.store.product.databinding.PfProductProductDetailItemInsuranceViewBindingImpl");
        add(R.layout.pf_product_product_detail_item_item_evaluation_comment, "pf_product_product_detail_item_item_evaluation_comment", "com.heytap.store.product.databinding.PfProductProductDetailItemItemEvaluationCommentBindingImpl");
        add(R.layout.pf_product_product_detail_item_item_evaluation_more, "pf_product_product_detail_item_item_evaluation_more", "com.heytap.store.product.databinding.PfProductProductDetailItemItemEvaluationMoreBindingImpl");
        add(R.layout.pf_product_product_detail_item_item_evaluation_tags, "pf_product_product_detail_item_item_evaluation_tags", "com.heytap.store.product.databinding.PfProductProductDetailItemItemEvaluationTagsBindingImpl");
        add(R.layout.pf_product_product_detail_item_laser, "pf_product_product_detail_item_laser", "com.heytap.store.product.databinding.PfProductProductDetailItemLaserBindingImpl");
        add(R.layout.pf_product_product_detail_item_new_sku, "pf_product_product_detail_item_new_sku", "com.heytap.store.product.databinding.PfProductProductDetailItemNewSkuBindingImpl");
        add(R.layout.pf_product_product_detail_item_params_comparison, "pf_product_product_detail_item_params_comparison", "com.heytap.store.product.databinding.PfProductProductDetailItemParamsComparisonBindingImpl");
        add(R.layout.pf_product_product_detail_item_preferential_bottom, "pf_product_product_detail_item_preferential_bottom", "com.heytap.store.product.databinding.PfProductProductDetailItemPreferentialBottomBindingImpl");
        add(R.layout.pf_product_product_detail_item_price_bar, "pf_product_product_detail_item_price_bar", "com.heytap.store.product.databinding.PfProductProductDetailItemPriceBarBindingImpl");
        add(R.layout.pf_product_product_detail_item_product_advertise, "pf_product_product_detail_item_product_advertise", "com.heytap.store.product.databinding.PfProductProductDetailItemProductAdvertiseBindingImpl");
        add(R.layout.pf_product_product_detail_item_product_advertise_item, "pf_product_product_detail_item_product_advertise_item", "com.heytap.store.product.databinding.PfProductProductDetailItemProductAdvertiseItemBindingImpl");
        add(R.layout.pf_product_product_detail_item_product_content, "pf_product_product_detail_item_product_content", "com.heytap.store.product.databinding.PfProductProductDetailItemProductContentBindingImpl");
        add(R.layout.pf_product_product_detail_item_product_content_big, "pf_product_product_detail_item_product_content_big", "com.heytap.store.product.databinding.PfProductProductDetailItemProductContentBigBindingImpl");
        add(R.layout.pf_product_product_detail_item_product_content_more, "pf_product_product_detail_item_product_content_more", "com.heytap.store.product.databinding.PfProductProductDetailItemProductContentMoreBindingImpl");
        add(R.layout.pf_product_product_detail_item_product_content_small, "pf_product_product_detail_item_product_content_small", "com.heytap.store.product.databinding.PfProductProductDetailItemProductContentSmallBindingImpl");
        add(R.layout.pf_product_product_detail_item_product_details_image, "pf_product_product_detail_item_product_details_image", "com.heytap.store.product.databinding.PfProductProductDetailItemProductDetailsImageBindingImpl");
        add(R.layout.pf_product_product_detail_item_product_details_item_title, "pf_product_product_detail_item_product_details_item_title", "com.heytap.store.product.databinding.PfProductProductDetailItemProductDetailsItemTitleBindingImpl");
        add(R.layout.pf_product_product_detail_item_product_details_pack_list, "pf_product_product_detail_item_product_details_pack_list", "com.heytap.store.product.databinding.PfProductProductDetailItemProductDetailsPackListBindingImpl");
        add(R.layout.pf_product_product_detail_item_product_details_specifications, "pf_product_product_detail_item_product_details_specifications", "com.heytap.store.product.databinding.PfProductProductDetailItemProductDetailsSpecificationsBindingImpl");
        add(R.layout.pf_product_product_detail_item_product_details_video, "pf_product_product_detail_item_product_details_video", "com.heytap.store.product.databinding.PfProductProductDetailItemProductDetailsVideoBindingImpl");
        add(R.layout.pf_product_product_detail_item_product_name, "pf_product_product_detail_item_product_name", "com.heytap.store.product.databinding.PfProductProductDetailItemProductNameBindingImpl");
        add(R.layout.pf_product_product_detail_item_product_service, "pf_product_product_detail_item_product_service", "com.heytap.store.product.databinding.PfProductProductDetailItemProductServiceBindingImpl");
        add(R.layout.pf_product_product_detail_item_product_vip, "pf_product_product_detail_item_product_vip", "com.heytap.store.product.databinding.PfProductProductDetailItemProductVipBindingImpl");
        add(R.layout.pf_product_product_detail_item_promo, "pf_product_product_detail_item_promo", "com.heytap.store.product.databinding.PfProductProductDetailItemPromoBindingImpl");
        add(R.layout.pf_product_product_detail_item_ranking, "pf_product_product_detail_item_ranking", "com.heytap.store.product.databinding.PfProductProductDetailItemRankingBindingImpl");
        add(R.layout.pf_product_product_detail_item_recommend_for_you, "pf_product_product_detail_item_recommend_for_you", "com.heytap.store.product.databinding.PfProductProductDetailItemRecommendForYouBindingImpl");
        add(R.layout.pf_product_product_detail_item_recommend_for_you_product, "pf_product_product_detail_item_recommend_for_you_product", "com.heytap.store.product.databinding.PfProductProductDetailItemRecommendForYouProductBindingImpl");
        add(R.layout.pf_product_product_detail_item_recommend_for_you_product_item, "pf_product_product_detail_item_recommend_for_you_product_item", "com.heytap.store.product.databinding.PfProductProductDetailItemRecommendForYouProductItemBindingImpl");
        add(R.layout.pf_product_product_detail_item_selling_point, "pf_product_product_detail_item_selling_point", "com.heytap.store.product.databinding.PfProductProductDetailItemSellingPointBindingImpl");
        add(R.layout.pf_product_product_detail_item_sellingpointview, "pf_product_product_detail_item_sellingpointview", "com.heytap.store.product.databinding.PfProductProductDetailItemSellingpointviewBindingImpl");
        add(R.layout.pf_product_product_detail_item_sku, "pf_product_product_detail_item_sku", "com.heytap.store.product.databinding.PfProductProductDetailItemSkuBindingImpl");
        add(R.layout.pf_product_product_detail_item_sku_discount_information, "pf_product_product_detail_item_sku_discount_information", "com.heytap.store.product.databinding.PfProductProductDetailItemSkuDiscountInformationBindingImpl");
        add(R.layout.pf_product_product_detail_item_vip_service, "pf_product_product_detail_item_vip_service", "com.heytap.store.product.databinding.PfProductProductDetailItemVipServiceBindingImpl");
        add(R.layout.pf_product_product_detail_ji_fen_value, "pf_product_product_detail_ji_fen_value", "com.heytap.store.product.databinding.PfProductProductDetailJiFenValueBindingImpl");
        add(R.layout.pf_product_product_detail_promo, "pf_product_product_detail_promo", "com.heytap.store.product.databinding.PfProductProductDetailPromoBindingImpl");
        add(R.layout.pf_product_product_detail_service_description_item, "pf_product_product_detail_service_description_item", "com.heytap.store.product.databinding.PfProductProductDetailServiceDescriptionItemBindingImpl");
        add(R.layout.pf_product_product_detail_toolbar_layout, "pf_product_product_detail_toolbar_layout", "com.heytap.store.product.databinding.PfProductProductDetailToolbarLayoutBindingImpl");
        add(R.layout.pf_product_product_detail_view_layout_promo, "pf_product_product_detail_view_layout_promo", "com.heytap.store.product.databinding.PfProductProductDetailViewLayoutPromoBindingImpl");
        add(R.layout.pf_product_product_detail_view_promo_tag, "pf_product_product_detail_view_promo_tag", "com.heytap.store.product.databinding.PfProductProductDetailViewPromoTagBindingImpl");
        add(R.layout.pf_product_product_lite_activity, "pf_product_product_lite_activity", "com.heytap.store.product.databinding.PfProductProductLiteActivityBindingImpl");
        add(R.layout.pf_product_product_lite_list_card_layout, "pf_product_product_lite_list_card_layout", "com.heytap.store.product.databinding.PfProductProductLiteListCardLayoutBindingImpl");
        add(R.layout.pf_product_product_lite_list_fragment_layout, "pf_product_product_lite_list_fragment_layout", "com.heytap.store.product.databinding.PfProductProductLiteListFragmentLayoutBindingImpl");
        add(R.layout.pf_product_product_main_activity, "pf_product_product_main_activity", "com.heytap.store.product.databinding.PfProductProductMainActivityBindingImpl");
        add(R.layout.pf_product_product_network_error_layout, "pf_product_product_network_error_layout", "com.heytap.store.product.databinding.PfProductProductNetworkErrorLayoutBindingImpl");
        add(R.layout.pf_product_product_preferential_installment_fragment_layout, "pf_product_product_preferential_installment_fragment_layout", "com.heytap.store.product.databinding.PfProductProductPreferentialInstallmentFragmentLayoutBindingImpl");
        add(R.layout.pf_product_product_preview_fragment, "pf_product_product_preview_fragment", "com.heytap.store.product.databinding.PfProductProductPreviewFragmentBindingImpl");
        add(R.layout.pf_product_product_stay_dialog_preferential_info_item, "pf_product_product_stay_dialog_preferential_info_item", "com.heytap.store.product.databinding.PfProductProductStayDialogPreferentialInfoItemBindingImpl");
        add(R.layout.pf_product_product_stay_dialog_product_item, "pf_product_product_stay_dialog_product_item", "com.heytap.store.product.databinding.PfProductProductStayDialogProductItemBindingImpl");
        add(R.layout.pf_product_recomend_one_card_item, "pf_product_recomend_one_card_item", "com.heytap.store.product_support.databinding.PfProductRecomendOneCardItemBindingImpl");
        add(R.layout.pf_product_recomend_two_card_item, "pf_product_recomend_two_card_item", "com.heytap.store.product_support.databinding.PfProductRecomendTwoCardItemBindingImpl");
        add(R.layout.pf_product_recommend_single_flow_layout, "pf_product_recommend_single_flow_layout", "com.heytap.store.product_support.databinding.PfProductRecommendSingleFlowLayoutBindingImpl");
        add(R.layout.pf_product_search_brand_info_layout, "pf_product_search_brand_info_layout", "com.heytap.store.product.businessbase.databinding.PfProductSearchBrandInfoLayoutBindingImpl");
        add(R.layout.pf_product_search_brand_layout, "pf_product_search_brand_layout", "com.heytap.store.product.businessbase.databinding.PfProductSearchBrandLayoutBindingImpl");
        add(R.layout.pf_product_search_brand_video_layout, "pf_product_search_brand_video_layout", "com.heytap.store.product.businessbase.databinding.PfProductSearchBrandVideoLayoutBindingImpl");
        add(R.layout.pf_product_search_filter_empty_layout, "pf_product_search_filter_empty_layout", "com.heytap.store.product.businessbase.databinding.PfProductSearchFilterEmptyLayoutBindingImpl");
        add(R.layout.pf_product_search_result_classification_item, "pf_product_search_result_classification_item", "com.heytap.store.product.businessbase.databinding.PfProductSearchResultClassificationItemBindingImpl");
        add(R.layout.pf_product_search_sort_panel_layout, "pf_product_search_sort_panel_layout", "com.heytap.store.product.businessbase.databinding.PfProductSearchSortPanelLayoutBindingImpl");
    }

    private static void add(int layoutId, String layoutName, String bindingClass) {
        LAYOUTS.put(layoutId, bindingClass);
        LAYOUT_IDS.put(layoutName, layoutId);
    }

    private final List<DataBinderMapper> mMappers = new ArrayList<>();
    private final Set<Class<? extends DataBinderMapper>> mAdded = new HashSet<>();

    public DataBinderMapperImpl() {
        addMapper(new com.platform.usercenter.oplus.member.DataBinderMapperImpl());
    }

    private void addMapper(DataBinderMapper mapper) {
        if (mAdded.add(mapper.getClass())) {
            mMappers.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) {
                addMapper(dependency);
            }
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The generated app-level mapper only asks its merged module mappers. This stub looks the
        // id up in its own table first, so a layout listed here is bound by this class even when a
        // module mapper also knows that id.
        String name = LAYOUTS.get(layoutId);
        if (name != null) {
            checkTag(view, layoutId);
            return create(name, bindingComponent, view, null);
        }
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        // The generated mapper's array overload returns a binding only for layouts whose root is a
        // merge tag, and null for the rest. This stub binds any layout in its table, and it checks
        // the tag of the first view only.
        String name = LAYOUTS.get(layoutId);
        if (name != null) {
            checkTag(views[0], layoutId);
            return create(name, bindingComponent, null, views);
        }
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    /**
     * This stub checks only that a tag is present. The generated mapper also requires the tag to
     * equal "layout/<name>_0" for the requested layout and throws IllegalArgumentException for any
     * other tag. Its null-tag message also does not name the layout.
     */
    private static void checkTag(View view, int layoutId) {
        if (view.getTag() == null) {
            throw new RuntimeException("view must have a tag: layout "
                    + view.getResources().getResourceEntryName(layoutId));
        }
    }

    /**
     * The generated mapper calls each binding constructor directly. This stub finds a public
     * constructor taking (DataBindingComponent, View) or (DataBindingComponent, View[]) by
     * reflection. As a result, a binding class missing from the classpath, or lacking such a
     * constructor, fails only when its layout is first bound.
     */
    private static ViewDataBinding create(String className, DataBindingComponent component, View view, View[] views) {
        try {
            Class<?> type = Class.forName(className);
            for (Constructor<?> constructor : type.getConstructors()) {
                Class<?>[] params = constructor.getParameterTypes();
                if (params.length != 2 || params[0] != DataBindingComponent.class) {
                    continue;
                }
                if (params[1] == View.class) {
                    // When only an array was given, the first root view stands in for the whole
                    // array, so a single-View binding ignores any further roots.
                    return (ViewDataBinding) constructor.newInstance(component, view != null ? view : views[0]);
                }
                if (params[1] == View[].class) {
                    return (ViewDataBinding) constructor.newInstance(component, views != null ? views : new View[]{view});
                }
            }
            throw new IllegalStateException("no binding constructor in " + className);
        } catch (ReflectiveOperationException e) {
            // Unwrapping the cause lets a RuntimeException thrown inside a binding constructor
            // reach the caller just as it would from a direct call. Other failures, such as a
            // missing class, are wrapped together with the class name.
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException("cannot create " + className, cause);
        }
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // "layout/<name>_<n>"
        int slash = tag.indexOf('/');
        // The generated mapper matches only the exact key "layout/<name>_0". This stub drops
        // whatever follows the last underscore. So "layout/loading_view_1" also resolves to the
        // loading_view id, while a tag with no suffix, such as "layout/loading_view", is cut to
        // "loading", finds nothing, and falls through to the module mappers.
        int underscore = tag.lastIndexOf('_');
        if (tag.startsWith("layout/") && underscore > slash) {
            Integer id = LAYOUT_IDS.get(tag.substring(slash + 1, underscore));
            if (id != null) {
                return id;
            }
        }
        for (DataBinderMapper mapper : mMappers) {
            int result = mapper.getLayoutId(tag);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mMappers) {
            String result = mapper.convertBrIdToString(id);
            if (result != null) {
                return result;
            }
        }
        return null;
    }
}
