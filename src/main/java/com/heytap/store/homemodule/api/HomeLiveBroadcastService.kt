/*
 * Subscribes to a live broadcast with one form-encoded POST whose pb result arrives as an
 * Operation.
 */
package com.heytap.store.homemodule.api

import com.heytap.network.http.ResponseFormat
import com.heytap.store.homemodule.data.protobuf.Operation
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface HomeLiveBroadcastService {

    /**
     * A null streamId is left out of the form body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("/live/app/lives/subscribe")
    @ResponseFormat("pb")
    fun subscribeBroadcastList(@Field("steamId") streamId: String?):Observable<Operation>

}
