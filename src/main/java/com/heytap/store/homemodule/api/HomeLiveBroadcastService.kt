package com.heytap.store.homemodule.api

import com.heytap.network.http.ResponseFormat
import com.heytap.store.homemodule.data.protobuf.Operation
import io.reactivex.Observable as l_2
import retrofit2.http.Field as c_2
import retrofit2.http.FormUrlEncoded as e
import retrofit2.http.POST as o_2

interface HomeLiveBroadcastService {

    /**
     * The key sent is spelled "steamId". Renaming it changes the request, whatever the Kotlin
     * parameter is called.
     */
    @e
    @o_2("/live/app/lives/subscribe")
    @ResponseFormat("pb")
    fun subscribeBroadcastList(@c_2("steamId") streamId: String?):l_2<Operation>

}
