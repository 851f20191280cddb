package com.heytap.store.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.heytap.member.R;
import com.heytap.store.StoreEntry;
import com.platform.usercenter.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The page after a payment shows the amount it is given and asks the server for the order's result. */
@RunWith(AppTestRunner.class)
public class PaySuccessActivityTest {

    @Test
    public void showsTheGivenResult() throws Exception {
        StoreEntry.host();
        int mark = StoreEntry.mark();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class)
                .putExtra("orderPrice", 3999.5)
                .putExtra("serial", "SO20261201001")
                .putExtra("skuid", "501");
        PaySuccessActivity activity = Robolectric.buildActivity(PaySuccessActivity.class, intent).setup().get();

        assertEquals("3999.50", ((TextView) activity.findViewById(R.id.pay_total_price)).getText().toString());
        assertTrue(StoreEntry.waitFor(() ->
                !StoreEntry.since(mark, "payments/v1/payments/order/success").isEmpty()));
        // The stand-in's channels never pay, so the server has no result details for the order.
        assertEquals(View.GONE, activity.findViewById(R.id.order_des).getVisibility());

        activity.findViewById(R.id.pay_finish).performClick();
        assertTrue(activity.isFinishing());
    }
}
