package com.heytap.nearx.track

/**
 * Facts of the host app that go into every upload head: area, ids and region.
 */
interface ApkBuildInfo {
    val areaCode: TrackAreaCode
    val clientId: String
    val localIdFromSD: String?
    val openId: OpenId?
    val region: String
    val SSOID: String?
}
