/*
 * Checks the product list page opened from a store deep link. Each test resolves the link with the
 * shared openStoreLink helper, builds the activity with Robolectric and then polls with waitFor
 * until the expected texts or views appear. It then checks the screen and the requests that the
 * test runner's backend server recorded. The tests cover the shown goods and the recycling of a
 * card's gallery. They also cover the quick-buy order and the state page that appears on a failed
 * or offline load.
 */
package com.heytap.store.product;

import static com.heytap.store.product.ProductDetailActivityTest.click;
import static com.heytap.store.product.ProductDetailActivityTest.openStoreLink;
import static com.heytap.store.product.ProductDetailActivityTest.texts;
import static com.heytap.store.product.ProductDetailActivityTest.waitFor;
import static com.heytap.store.product.ProductDetailActivityTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.store.product.productlite.ProductLiteActivity;
import com.heytap.store.sdk.R;
import com.platform.usercenter.AppTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BackendServer.Call;

import java.util.ArrayList;
import java.util.List;

/** The lite product list, opened from the store's link, shows the goods of its list with the top one first. */
@RunWith(AppTestRunner.class)
public class ProductLiteActivityTest {

    /**
     * Clears the sign-in property after each test, because the order test sets it and it would
     * otherwise carry into later tests.
     */
    @After
    public void signOut() {
        System.clearProperty("account.signin");
    }

    @Test
    public void liteListShowsItsGoods() throws Exception {
        // The link carries the list id and the sku that should come first in the list.
        Intent page = openStoreLink("storeapp://www.store.example/app/store/microproduct?listid=x7-lite&topsku=501");
        assertEquals(ProductLiteActivity.class.getName(), page.getComponent().getClassName());
        // setup() runs the activity through create, start and resume, so the list request is
        // already under way when polling begins.
        ProductLiteActivity activity = Robolectric.buildActivity(ProductLiteActivity.class, page).setup().get();
        List<String> shown = new ArrayList<>();
        // texts refills shown from the view tree on each poll, so the check sees what is currently
        // drawn rather than a stale snapshot.
        assertTrue("list shown", waitFor(() -> {
            shown.clear();
            texts(activity.getWindow().getDecorView(), shown);
            return shown.contains("Find X7 12+256 Black");
        }));
        // The first card is the top sku; the list holds the list's three goods.
        assertEquals("Find X7 12+256 Black", shown.get(shown.indexOf("3999") + 2));
        RecyclerView list = activity.findViewById(R.id.product_lite_rv);
        assertEquals(3, list.getAdapter().getItemCount());
        // The latest request to the small goods detail endpoint must carry the link's listid as
        // groupId, so x7-lite in the link becomes groupId=x7-lite.
        List<Call> asked = AppTestRunner.server().requestsTo("goods-detail/v4/smallGoodsDetail");
        assertEquals("x7-lite", asked.get(asked.size() - 1).query.get("groupId"));
    }

    /** A card reused for goods without a gallery (sku 502) drops the pictures of the goods it showed before. */
    @Test
    public void reusedCardDropsThePreviousGallery() throws Exception {
        Intent page = openStoreLink("storeapp://www.store.example/app/store/microproduct?listid=x7-lite&topsku=501");
        ProductLiteActivity activity = Robolectric.buildActivity(ProductLiteActivity.class, page).setup().get();
        RecyclerView list = activity.findViewById(R.id.product_lite_rv);
        // Polls until the first card is laid out; findViewHolderForAdapterPosition returns null
        // until then.
        assertTrue("list shown", waitFor(() -> list.findViewHolderForAdapterPosition(0) != null));
        RecyclerView.ViewHolder card = list.findViewHolderForAdapterPosition(0);
        RecyclerView gallery = card.itemView.findViewById(R.id.product_lite_card_rv);
        assertEquals(3, gallery.getAdapter().getItemCount());
        // Binds the same holder to position 1 (sku 502) directly, as RecyclerView does when it
        // reuses a card. The gallery view found above therefore belongs to the reused card.
        list.getAdapter().bindViewHolder(card, 1);
        assertEquals(0, gallery.getAdapter().getItemCount());
    }

    @Test
    public void cardOrderButtonSendsTheOrderAndOpensTheConfirmation() throws Exception {
        // Signs the test user in through the test runner's property, so that the buy button places
        // an order.
        System.setProperty("account.signin", "tester");
        Intent page = openStoreLink("storeapp://www.store.example/app/store/microproduct?listid=x7-lite&topsku=501");
        ProductLiteActivity activity = Robolectric.buildActivity(ProductLiteActivity.class, page).setup().get();
        List<String> shown = new ArrayList<>();
        assertTrue("buttons shown", waitFor(() -> {
            shown.clear();
            texts(activity.getWindow().getDecorView(), shown);
            return shown.contains("Buy now");
        }));
        // Counts the earlier insert requests, so the wait below looks for exactly one new request
        // no matter what other tests sent.
        int before = AppTestRunner.server().requestsTo("order/app/cart/insert").size();
        click(activity.getWindow().getDecorView(), "Buy now");
        assertTrue("order sent", waitFor(() -> AppTestRunner.server().requestsTo("order/app/cart/insert").size() == before + 1));
        List<Call> orders = AppTestRunner.server().requestsTo("order/app/cart/insert");
        String order = orders.get(orders.size() - 1).body;
        // The order body must hold the top sku from the link (topsku=501 becomes id=501), the
        // quick-buy flag and the microproduct source.
        assertTrue(order, order.contains("id=501") && order.contains("quickbuy=1") && order.contains("sourceSort=microproduct"));
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent from the shadow's queue. The array lets the
        // lambda hand the intent out, since a lambda cannot assign a local variable.
        assertTrue("confirmation page", waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertTrue(started[0].getDataString(), started[0].getDataString().endsWith("/store/checkout?quickbuy=1&sourceSort=microproduct"));
    }

    @Test
    public void unknownListShowsTheStatePageAndATapRetries() throws Exception {
        // An unknown list id makes the load fail.
        Intent page = openStoreLink("storeapp://www.store.example/app/store/microproduct?listid=no-such-list&topsku=501");
        ProductLiteActivity activity = Robolectric.buildActivity(ProductLiteActivity.class, page).setup().get();
        View root = activity.getWindow().getDecorView();
        // The server answers code 404: the list fails before any goods are shown.
        assertTrue("state page shown", waitFor(() -> withText(root, "No network connection") != null));
        // Takes the state page's icon as the first child of the view that holds the message text.
        ImageView icon = (ImageView) ((ViewGroup) withText(root, "No network connection").getParent()).getChildAt(0);
        assertNotNull(icon.getDrawable());
        // Records the detail request count before the tap, so one new request proves the tap
        // reloaded the list.
        int before = AppTestRunner.server().requestsTo("goods-detail/v4/smallGoodsDetail").size();
        click(root, "No network connection");
        assertTrue("retried", waitFor(() -> AppTestRunner.server().requestsTo("goods-detail/v4/smallGoodsDetail").size() == before + 1));
    }

    /** Opened offline, the list shows the state page rather than loading for ever; back online, a tap loads the goods. */
    @Test
    public void openedOfflineShowsTheStatePageAndATapLoadsTheGoods() throws Exception {
        Intent page = openStoreLink("storeapp://www.store.example/app/store/microproduct?listid=x7-lite&topsku=501");
        // Keeps the current network info so it can be put back after the offline start.
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network makes the device look offline to the activity while it starts.
        shadowOf(network).setActiveNetworkInfo(null);
        ProductLiteActivity activity = Robolectric.buildActivity(ProductLiteActivity.class, page).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue("state page shown", waitFor(() -> withText(root, "No network connection") != null));
        // Restores the saved network before the tap, so the retry can reach the server.
        shadowOf(network).setActiveNetworkInfo(online);
        click(root, "No network connection");
        List<String> shown = new ArrayList<>();
        assertTrue("list shown", waitFor(() -> {
            shown.clear();
            texts(root, shown);
            return shown.contains("Find X7 12+256 Black");
        }));
    }
}
