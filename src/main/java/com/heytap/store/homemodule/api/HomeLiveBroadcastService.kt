package com.heytap.store.homemodule.api

import com.heytap.network.http.ResponseFormat
import com.heytap.store.homemodule.data.protobuf.Operation
import gb.l_2
import ud.c_2
import ud.e
import ud.o_2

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
