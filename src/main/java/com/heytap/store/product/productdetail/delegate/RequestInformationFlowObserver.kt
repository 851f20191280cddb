/*
 * RxJava observer that fills the list adapter's content section from an information-flow response.
 * Only onNext acts: a response with a non-empty article list goes to setProductContent, while
 * empty lists, errors and completion are ignored.
 */
package com.heytap.store.product.productdetail.delegate

import com.heytap.store.content.bean.Articles
import com.heytap.store.content.bean.InformationFlow
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class RequestInformationFlowObserver(private val listDelegate: ProductDetailListDelegate) :
    Observer<InformationFlow<Articles>> {
    override fun onComplete() {}

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(informationFlow: InformationFlow<Articles>) {
        if (informationFlow.articles.isNotEmpty()) {
            listDelegate.adapter.setProductContent(informationFlow)
        }
    }

    override fun onError(e: Throwable) {}
}
