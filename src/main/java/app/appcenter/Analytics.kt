package app.appcenter

import logging.AppLogger

/**
 * Device properties reported with the app's analytics: the Android version, and the device with
 * the warehouse it works in. Nothing is sent anywhere; the values are logged.
 */
object Analytics {
    fun setOsVersion(osVersion: String) {
        AppLogger.info("Analytics OS version: $osVersion")
    }

    fun setDevice(device: String, warehouse: String) {
        AppLogger.info("Analytics device: $device, warehouse: $warehouse")
    }
}
