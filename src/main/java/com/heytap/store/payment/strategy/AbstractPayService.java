package com.heytap.store.payment.strategy;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.heytap.store.payment.api.PayParams;
import com.heytap.store.payment.data.PaySuccessMoreLink;
import com.heytap.store.payment.data.PaymentRepository;
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter;

import java.lang.ref.WeakReference;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The common part of the pay strategies: keeps (weakly) the cashier activity and the order, and after a
 * payment succeeded opens the page the server names for it.
 */
public abstract class AbstractPayService implements PayStrategy {
    protected WeakReference<Activity> activityReference = new WeakReference<>(null);
    protected PayParams payParams = new PayParams();

    @Override
    public boolean toPay(Activity activity, PayParams payParams) {
        this.activityReference = new WeakReference<>(activity);
        this.payParams = payParams;
        return true;
    }

    public PayParams getPayParams() {
        return payParams;
    }

    /** Asks the server for the order's state when the cashier comes back; nothing by default. */
    public void checkPay(String serial) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onDestroy() {
        activityReference.clear();
    }

    @Override
    public void getPaySuccessMoreLink(String serial) {
        PaymentRepository.INSTANCE.getMoreLink(serial, new Observer<PaySuccessMoreLink>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(PaySuccessMoreLink t) {
                Activity current = activityReference.get();
                if (current == null || t.link == null || TextUtils.isEmpty(t.link)) return;
                HTAliasRouter.Companion.getInstance().navigation(t.link, current, null);
                current.finish();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
