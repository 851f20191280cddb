/*
 * Opens product pages the way the app does: the store link goes through DeepLinkActivity, the
 * consent dialog is accepted, and the intent that activity starts is used to build
 * ProductDetailActivity. Content comes from AppTestRunner.server(), whose recorded requests the
 * tests inspect to check what the page sent. The static helpers poll the main looper (waitFor),
 * read and click views by their visible text (texts, withText, click, pageTexts), and find the
 * open dialog fragment (shownDialog). Some tests sign in through the account.signin system
 * property, which is cleared after each test. The last tests lay out the arrow and service tag
 * views on their own in a bare activity and compare widths.
 */
package com.heytap.store.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.store.product.productdetail.ProductDetailActivity;
import com.heytap.store.product.productdetail.base.StoreBaseNearDialogFragment;
import com.heytap.store.product.productdetail.data.ServicesSkuBean;
import com.heytap.store.product.productdetail.fragment.ProductDetailFragment;
import com.heytap.store.product.productdetail.fragment.ProductEmptyFragment;
import com.heytap.store.product.productdetail.widget.ArrowView;
import com.heytap.store.product.productdetail.widget.InsuranceServiceTagView;
import com.heytap.store.sdk.R;
import com.platform.usercenter.AppTestRunner;
import com.platform.usercenter.deeplink.DeepLinkActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

/** The product page, opened from the app's store deep link with the goods the back end serves. */
@RunWith(AppTestRunner.class)
public class ProductDetailActivityTest {

    /**
     * Runs up to 150 rounds of 100 ms of looper time plus 30 ms of real sleep, so at most 15 s of
     * looper time and about 4.5 s of wall time. The condition is checked after each idle, so it is
     * never checked before the looper has run once, and the method returns true at the first round
     * it holds.
     */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(30);
        }
        return false;
    }

    /** Opens the app's store deep link for the link, agreeing to the consent, and gives the page it starts. */
    static Intent openStoreLink(String link) throws Exception {
        // A new process: the consent state is read from storage, so each test agrees through the dialog.
        com.heytap.usercenter.cta.CtaManager.getInstance().init(org.robolectric.RuntimeEnvironment.getApplication());
        Application app = RuntimeEnvironment.getApplication();
        // Drains the started-activity queue so that the next started activity read below is the
        // one the link starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drops what the start opened before the link
        }
        // The store link is URL-encoded into the url query parameter so its own "?" and "=" do not
        // split the outer URI.
        Intent intent = new Intent(app, DeepLinkActivity.class)
                .setData(Uri.parse("ucvip://deeplink/heytap_store/deeplink?url=" + Uri.encode(link)));
        Activity activity = Robolectric.buildActivity(DeepLinkActivity.class, intent).setup().get();
        // One-element arrays let the lambdas store a value, since lambdas can only capture
        // effectively final locals.
        Dialog[] consent = new Dialog[1];
        // The wait ends either when the link activity finishes without asking, or when the latest
        // dialog is a showing AlertDialog, which is kept for the click below.
        assertTrue("consent", waitFor(() -> activity.isFinishing()
                || (consent[0] = ShadowDialog.getLatestDialog()) instanceof AlertDialog && consent[0].isShowing()));
        if (!activity.isFinishing()) {
            ((AlertDialog) consent[0]).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        Intent[] started = new Intent[1];
        // The page the link leads to is the next activity the application starts.
        assertTrue("page started", waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null));
        return started[0];
    }

    static void texts(View v, List<String> out) {
        // Hidden views are skipped with their whole subtree, whether they are INVISIBLE or GONE.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Non-empty texts are added in pre-order, and duplicates are kept.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    static View withText(View v, String text) {
        // The whole text must be equal, and isShown() also needs every ancestor to be visible. The
        // first such view in pre-order wins.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view, or the nearest clickable parent, that shows the text. */
    static void click(View root, String text) {
        View v = withText(root, text);
        // Climbs parents until one has a click listener. At the top the parent is not a View, so v
        // becomes null and the assertion fails.
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertTrue("clickable " + text, v != null);
        v.performClick();
    }

    /** What the page's list shows, item by item. */
    static List<String> pageTexts(Activity activity) {
        // The decor view is read first, then each adapter position is scrolled into view and read
        // again, because RecyclerView only keeps views for the items near what is shown; texts can
        // repeat in the result.
        RecyclerView list = activity.findViewById(R.id.pf_product_product_detail_view);
        List<String> shown = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), shown);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            texts(list, shown);
        }
        // Scrolling back to the top leaves the page where later clicks expect it.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    /**
     * Looks at the activity's fragments and one level of their child fragments, and returns the
     * first dialog fragment whose dialog is showing, or null.
     */
    static DialogFragment shownDialog(ProductDetailActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return (DialogFragment) f;
            }
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof DialogFragment && ((DialogFragment) c).getDialog() != null && ((DialogFragment) c).getDialog().isShowing()) {
                    return (DialogFragment) c;
                }
            }
        }
        return null;
    }

    @After
    public void signOut() {
        // Clearing the property keeps a signed-in state from carrying over into the next test.
        System.clearProperty("account.signin");
    }

    private static ProductDetailActivity openProductPage() throws Exception {
        Intent page = openStoreLink("storeapp://www.store.example/app/product/index?skuId=501");
        // The link must resolve to the product detail activity before it is built from the
        // captured intent.
        assertEquals(ProductDetailActivity.class.getName(), page.getComponent().getClassName());
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, page).setup().get();
        // The page counts as loaded only once a visible ProductDetailFragment is present.
        assertTrue("detail shown", waitFor(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ProductDetailFragment && f.isVisible())));
        return activity;
    }

    private static View dialogView(ProductDetailActivity activity) throws Exception {
        assertTrue("select dialog", waitFor(() -> shownDialog(activity) != null));
        // The dialog has its own window, so its buttons are searched in that decor view rather
        // than the activity's.
        return shownDialog(activity).getDialog().getWindow().getDecorView();
    }

    @Test
    public void productPageShowsTheServedGoodsAndChoosingSpecsChangesTheItem() throws Exception {
        ProductDetailActivity activity = openProductPage();
        List<String> shown = pageTexts(activity);
        // Gallery of two pictures, sale and list price, name, chosen spec, services, the comment count, tags and
        // the best rated comment, recommendations.
        for (String text : new String[] {"1/2", "3999", "¥4299", "Find X7 12+256 Black", "12+256", "Free shipping",
                "用户评价（3）", "Great camera(1)", "2026-12-05", "Night shots are excellent and the battery lasts two days.",
                "Recommended for you", "Enco Air3 White"}) {
            // contains() needs an exact whole-text match with one of the collected texts.
            assertTrue(text, shown.contains(text));
        }
        // The parts answered from the sku and spu: ranking strip, trade-in card for this device, delivery line, search hint.
        assertTrue(waitFor(() -> pageTexts(activity).containsAll(List.of("No. 1 in Best-selling phones", "以旧换新 As low as ¥3149"))));
        // Only the prefix is fixed, because the delivery date at the end varies.
        assertTrue(pageTexts(activity).stream().anyMatch(t -> t.startsWith("Deliver to Shenzhen, Guangdong by ")));
        assertEquals("Find X7 cases", ((TextView) activity.findViewById(R.id.tv_search)).getText().toString());

        // The specs dialog offers the served values; choosing another one shows that item.
        click(activity.getWindow().getDecorView(), "Choose options");
        View dialog = dialogView(activity);
        click(dialog, "12+512");
        assertTrue("other item shown", waitFor(() -> pageTexts(activity).contains("Find X7 12+512 Black")));
        // Choosing "12+512" must make the page ask the server for sku 503, and the last request to
        // that endpoint must carry it.
        assertEquals("503", last(AppTestRunner.server().requestsTo("goods-detail/v4/info/sku")).query.get("skuId"));
        assertTrue(pageTexts(activity).contains("4499"));
    }

    /** A sku the back end reports sold out opens the empty page instead of the detail. */
    @Test
    public void soldOutGoodsShowTheEmptyPage() throws Exception {
        Intent page = openStoreLink("storeapp://www.store.example/app/product/index?skuId=502");
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, page).setup().get();
        assertTrue("empty page", waitFor(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ProductEmptyFragment && f.isVisible())));
        // Its own tip (the server's message) shows above the recommendations, not a state page.
        assertTrue("sold-out tip", waitFor(() -> withText(activity.getWindow().getDecorView(), "Sold out") != null));
    }

    /** Goods not on sale yet offer a reservation; reserving sends it and the page confirms it. */
    @Test
    public void comingGoodsCanBeReserved() throws Exception {
        // The signed-in state is needed before a reservation can be sent.
        System.setProperty("account.signin", "tester");
        Intent page = openStoreLink("storeapp://www.store.example/app/product/index?skuId=8001");
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, page).setup().get();
        assertTrue("detail shown", waitFor(() -> withText(activity.getWindow().getDecorView(), "Remind me") != null));
        click(activity.getWindow().getDecorView(), "Remind me");
        List<String> toast = new ArrayList<>();
        // The toast text is read from the toast's view through texts, and the list is cleared each
        // round so earlier rounds leave nothing behind.
        assertTrue("reserved", waitFor(() -> {
            toast.clear();
            if (ShadowToast.getLatestToast() != null) {
                texts(ShadowToast.getLatestToast().getView(), toast);
            }
            return toast.contains("预约成功，商品开售后会通过短信或消息中心通知您");
        }));
        String reservation = last(AppTestRunner.server().requestsTo("goods/v1/subscribes/goodsSubscribe")).body;
        // The form body must name the sku and type=1.
        assertTrue(reservation, reservation.contains("skuId=8001") && reservation.contains("type=1"));
    }

    private static <T> T last(List<T> list) {
        // Takes the most recent request; an empty list throws IndexOutOfBoundsException.
        return list.get(list.size() - 1);
    }

    @Test
    public void addToCartAndBuyNowSendTheOrder() throws Exception {
        System.setProperty("account.signin", "tester");
        ProductDetailActivity activity = openProductPage();
        // Counting first makes the check depend only on requests this test adds, not on earlier
        // ones.
        int before = AppTestRunner.server().requestsTo("order/app/cart/insert").size();
        click(activity.getWindow().getDecorView(), "Add to cart");
        click(dialogView(activity), "确定");
        assertTrue("cart order", waitFor(() -> AppTestRunner.server().requestsTo("order/app/cart/insert").size() == before + 1));
        String cart = last(AppTestRunner.server().requestsTo("order/app/cart/insert")).body;
        // A normal cart insert carries quickbuy=0.
        assertTrue(cart, cart.contains("id=501") && cart.contains("quickbuy=0"));
        // Success also needs the dialog to have closed.
        assertTrue("added", waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()) && shownDialog(activity) == null));

        // Buy now: a quick-buy cart, then the order confirmation page.
        Application app = RuntimeEnvironment.getApplication();
        Thread.sleep(1000); // the bar takes one tap a second (wall clock)
        click(activity.getWindow().getDecorView(), "Buy now");
        // The second "Buy now" is the button inside the specs dialog, not the one on the page bar.
        click(dialogView(activity), "Buy now");
        // Buy now is a second cart insert, marked quickbuy=1.
        assertTrue("buy order", waitFor(() -> AppTestRunner.server().requestsTo("order/app/cart/insert").size() == before + 2));
        String buy = last(AppTestRunner.server().requestsTo("order/app/cart/insert")).body;
        assertTrue(buy, buy.contains("id=501") && buy.contains("quickbuy=1"));
        Intent[] started = new Intent[1];
        assertTrue("confirmation page", waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null));
        // After the quick-buy insert, the next started activity must open the checkout path with
        // quickbuy=1.
        assertTrue(started[0].getDataString(), started[0].getDataString().endsWith("/store/checkout?quickbuy=1"));
    }

    /** Showing the open specs dialog again keeps it open. */
    @Test
    public void showingTheOpenSpecsDialogAgainKeepsItOpen() throws Exception {
        ProductDetailActivity activity = openProductPage();
        click(activity.getWindow().getDecorView(), "Choose options");
        dialogView(activity);
        DialogFragment shown = shownDialog(activity);
        ((StoreBaseNearDialogFragment<?, ?>) shown).show(shown.getParentFragmentManager(), shown.getTag());
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog must still be added and showing after the second show.
        assertTrue("still shown", shown.isAdded() && shown.getDialog() != null && shown.getDialog().isShowing());
    }

    private static Activity screen(View view) {
        // Hosts the view in a plain activity inside a FrameLayout with WRAP_CONTENT, so the view's
        // width follows its content, and idling lays it out.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        activity.setContentView(frame);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A longer arrow text set after layout widens the arrow view. */
    @Test
    public void arrowTextSetAfterLayoutResizesTheView() {
        ArrowView arrow = new ArrowView(RuntimeEnvironment.getApplication());
        // config takes a Kotlin function, so the Java lambda returns Unit.INSTANCE.
        arrow.config(c -> { c.setText("More"); return Unit.INSTANCE; });
        screen(arrow);
        int before = arrow.getWidth();
        arrow.config(c -> { c.setText("View all 120 reviews"); return Unit.INSTANCE; });
        shadowOf(Looper.getMainLooper()).idle();
        // The new width must be greater than the width after the first layout, which shows the
        // later text change triggered a new layout.
        assertTrue(before + " -> " + arrow.getWidth(), arrow.getWidth() > before);
    }

    private static AttributeSet tagSizes() {
        // Text sizes are passed as attributes, as a layout file would give them.
        return Robolectric.buildAttributeSet()
                .addAttribute(R.attr.insuranceServiceTagView_textSize, "14sp")
                .addAttribute(R.attr.insuranceServiceTagView_tagTextSize, "10sp").build();
    }

    private static ServicesSkuBean service(String description, double fee, double promotedFee) {
        // Builds a service with the given description, fee and promoted fee, and fixed values for
        // every other field.
        return new ServicesSkuBean("care", description, fee, promotedFee, "", "", "New", "", "", 1L, "1", "");
    }

    /** A service at its list price after a discounted one shows no struck-through price. */
    @Test
    public void serviceTagAtListPriceDropsTheOldOriginalPrice() {
        InsuranceServiceTagView reused = new InsuranceServiceTagView(RuntimeEnvironment.getApplication(), tagSizes());
        // The reused tag first shows a discounted service, then the same service at its list
        // price.
        reused.setData(service("Screen care", 99, 79));
        reused.setData(service("Screen care", 79, 79));
        reused.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        InsuranceServiceTagView fresh = new InsuranceServiceTagView(RuntimeEnvironment.getApplication(), tagSizes());
        fresh.setData(service("Screen care", 79, 79));
        fresh.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The reused tag must measure the same as a fresh tag that only saw the list price, so no
        // struck-through price is left from the earlier data.
        assertEquals(fresh.getMeasuredWidth(), reused.getMeasuredWidth());
    }

    /** A longer service title set after layout widens the tag. */
    @Test
    public void serviceTagDataSetAfterLayoutResizesTheTag() {
        InsuranceServiceTagView tag = new InsuranceServiceTagView(RuntimeEnvironment.getApplication(), tagSizes());
        tag.setData(service("Care", 79, 79));
        screen(tag);
        int before = tag.getWidth();
        tag.setData(service("Screen and battery care", 79, 79));
        shadowOf(Looper.getMainLooper()).idle();
        // The tag must be wider after the longer title than after its first layout.
        assertTrue(before + " -> " + tag.getWidth(), tag.getWidth() > before);
    }
}
