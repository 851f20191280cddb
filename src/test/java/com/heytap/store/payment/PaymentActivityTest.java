package com.heytap.store.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.heytap.member.R;
import com.heytap.store.StoreEntry;
import com.heytap.store.pay.IStorePayService;
import com.heytap.store.payment.adapter.PaymentsInnerAdapter;
import com.heytap.store.payment.data.PaymentsListBean.DetailsBean.PaymentListFormBean.FenQiParamsFormBean;
import com.heytap.store.payment.strategy.AbstractPayService;
import com.heytap.store.payment.strategy.PayStrategyFactory;
import com.heytap.store.payment.strategy.WechatPay;
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter;
import com.platform.usercenter.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The cashier: the order's pay methods show; paying goes through the channel, whose stand-in never pays. */
@RunWith(AppTestRunner.class)
public class PaymentActivityTest {

    private static void collect(View v, int id, List<String> out) {
        if (v.getId() == id && v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    private static List<String> payNames(PaymentActivity activity) {
        List<String> names = new ArrayList<>();
        collect(activity.findViewById(R.id.pay_recyclerview), R.id.pay_name, names);
        return names;
    }

    /** Opens the cashier of an order the way the store does (the pay service behind /payment/service). */
    private static PaymentActivity openCashier(String serial) throws Exception {
        FragmentActivity host = StoreEntry.host();
        HTAliasRouter.getInstance().getService(IStorePayService.class).startPayMainPage(host, "", serial);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
    }

    @Test
    public void anOrderTheServerDoesNotKnowIsAskedTwiceThenShowsTheError() throws Exception {
        int mark = StoreEntry.mark();
        PaymentActivity activity = openCashier("SO-UNKNOWN");
        assertTrue(StoreEntry.waitFor(() -> "Order not found".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(2, StoreEntry.since(mark, "payments/v1/payments/new/paymentLists").size());
        assertEquals(View.GONE, activity.findViewById(R.id.pay_to_pay).getVisibility());
        assertTrue(payNames(activity).isEmpty());
    }

    @Test
    public void theOrdersPayMethodsShowAndAChannelAnswersUnpaid() throws Exception {
        int mark = StoreEntry.mark();
        PaymentActivity activity = openCashier("SO20261201001");

        assertTrue(StoreEntry.waitFor(() -> payNames(activity).size() == 4));
        assertEquals(List.of("Alipay", "WeChat Pay", "UnionPay QuickPass", "Instalments"), payNames(activity));
        TextView price = activity.findViewById(R.id.pay_price);
        assertTrue(StoreEntry.waitFor(() -> "3999".contentEquals(price.getText())));
        // The order expires two hours after the server's now: the time left reads in hours.
        String left = ((TextView) activity.findViewById(R.id.pay_time)).getText().toString();
        assertTrue(left, left.matches("支付剩余时间  0[12] : \\d\\d : \\d\\d"));

        // The selected method (Alipay) pays the order's amount; the channel answers cancelled.
        activity.findViewById(R.id.pay_to_pay).performClick();
        assertTrue(StoreEntry.waitFor(() -> "用户取消".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, StoreEntry.since(mark, "payments/v1/payments/prepay").size());
    }

    /**
     * WeChat Pay on a phone without WeChat. The member app's cashier gets the server's WeChat
     * request for the order; the store app's channel (WechatPay, which its factory picks) loads the
     * WeChat SDK with it, says WeChat is missing, and the order stays unpaid.
     */
    @Test
    public void weChatPayWithoutWeChatSaysSoAndTheOrderStaysUnpaid() throws Exception {
        PaymentActivity activity = openCashier("SO20261201001");
        assertTrue(StoreEntry.waitFor(() -> payNames(activity).contains("WeChat Pay")));
        ArrayList<View> names = new ArrayList<>();
        activity.findViewById(R.id.pay_recyclerview).findViewsWithText(names, "WeChat Pay", View.FIND_VIEWS_WITH_TEXT);
        View row = names.get(0);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        activity.findViewById(R.id.pay_to_pay).performClick();
        AbstractPayService cashierChannel = PayStrategyFactory.Companion.getInstance().getStrategy("wxpay");
        assertTrue(StoreEntry.waitFor(() -> cashierChannel.getPayParams().getPayMsg().contains("prepayid")));

        new WechatPay().toPay(activity, cashierChannel.getPayParams());
        assertTrue(StoreEntry.waitFor(() -> "未安装微信，请选择其他支付方式".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Instalment options that shrink to one, none flagged: the option picked before is gone, so none is picked. */
    @Test
    public void aShorterInstalmentListWithNoneFlaggedHasNoOptionPicked() {
        PaymentsInnerAdapter options = new PaymentsInnerAdapter();
        FenQiParamsFormBean third = new FenQiParamsFormBean();
        third.selected = true;
        options.setData(List.of(new FenQiParamsFormBean(), new FenQiParamsFormBean(), third), false);
        assertEquals(third, options.getSelectItem());

        options.setData(List.of(new FenQiParamsFormBean()), false);
        assertNull(options.getSelectItem());
    }
}
