/*
 * Request event that holds a device id fixed at construction, plus a device registration object
 * that callers attach later through setDeviceInfo.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.DeviceRegistrationRequest;

public class DeviceTrackingRequestEvent extends RequestEvent<DeviceTrackingResponseEvent> {
    private final String deviceId;
    /**
     * Stays null until setDeviceInfo is called, because no constructor sets it.
     */
    private DeviceRegistrationRequest deviceInfo;

    public DeviceTrackingRequestEvent(String deviceId) {
        this.deviceId = deviceId;
    }

    public DeviceRegistrationRequest getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceRegistrationRequest deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
