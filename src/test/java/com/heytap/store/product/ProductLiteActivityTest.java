package com.heytap.store.product;

import static com.heytap.store.product.ProductDetailActivityTest.openStoreLink;
import static com.heytap.store.product.ProductDetailActivityTest.texts;
import static com.heytap.store.product.ProductDetailActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.store.product.productlite.ProductLiteActivity;
import com.heytap.store.sdk.R;
import com.platform.usercenter.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubs.server.BackendServer.Call;

import java.util.ArrayList;
import java.util.List;

/** The lite product list, opened from the store's link, shows the goods of its list with the top one first. */
@RunWith(AppTestRunner.class)
public class ProductLiteActivityTest {

    @Test
    public void liteListShowsItsGoods() throws Exception {
        Intent page = openStoreLink("storeapp://www.store.example/app/store/microproduct?listid=x7-lite&topsku=501");
        assertEquals(ProductLiteActivity.class.getName(), page.getComponent().getClassName());
        ProductLiteActivity activity = Robolectric.buildActivity(ProductLiteActivity.class, page).setup().get();
        List<String> shown = new ArrayList<>();
        assertTrue("list shown", waitFor(() -> {
            shown.clear();
            texts(activity.getWindow().getDecorView(), shown);
            return shown.contains("Find X7 12+256 Black");
        }));
        // The first card is the top sku; the list holds the list's three goods.
        assertEquals("Find X7 12+256 Black", shown.get(shown.indexOf("3999") + 2));
        RecyclerView list = activity.findViewById(R.id.product_lite_rv);
        assertEquals(3, list.getAdapter().getItemCount());
        List<Call> asked = AppTestRunner.server().requestsTo("goods-detail/v4/smallGoodsDetail");
        assertEquals("x7-lite", asked.get(asked.size() - 1).query.get("groupId"));
    }
}
