package com.heytap.nearx.track

/**
 * Sends the track SDK's requests; a module may set its own through TrackContext.setNetworkAdapter.
 */
interface INetworkAdapter {
    fun sendRequest(trackRequest: TrackRequest): TrackResponse
}
