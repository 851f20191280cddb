/*
 * Adapts RxJava's Observer to two callbacks: each item emitted goes to onSuccess and an error goes
 * to onFailure. onSubscribe and onComplete do nothing, so the Disposable is not kept.
 */
package com.heytap.store.base.core.http;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 接口结果订阅者：成功交给 onSuccess，任何错误交给 onFailure。
 */
public abstract class HttpResultSubscriber<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T t);

    /** 默认只打印错误；需要处理失败的子类覆盖它 */
    public void onFailure(Throwable e) {
        if (e != null) {
            e.printStackTrace();
        }
    }
}
