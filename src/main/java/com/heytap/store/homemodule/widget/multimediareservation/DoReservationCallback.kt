package com.heytap.store.homemodule.widget.multimediareservation

import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.base.core.util.statistics.bean.SensorsBean
import com.heytap.store.homemodule.data.protobuf.Operation
import com.heytap.store.platform.tools.ToastUtils

/**
 * Answer of a product reservation: code 200 marks the card booked and shows the success dialog;
 * any other answer shows the server's message. [bean] is the click's statistics.
 */
class DoReservationCallback(
    private val view: MultimediaReservationView,
    val bean: SensorsBean
) : HttpResultSubscriber<Operation>() {

    override fun onSuccess(t: Operation) {
        if (t.meta?.code == 200) {
            view.reservationSuccess(true)
        } else {
            t.meta?.errorMessage?.takeIf { it.isNotEmpty() }?.let { ToastUtils.show(it) }
        }
    }
}
