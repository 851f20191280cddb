package com.heytap.common.iinterface

/**
 * Facts of the device's network that the network SDK keys its state on.
 */
interface IDevice {
    /** The carrier of the current mobile network, or null on Wi-Fi or without one. */
    val carrierName: String?
}
