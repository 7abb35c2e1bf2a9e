// Stand-in for the customer-service SDK's common library (not served): the device's Android id.
package com.salesforce.android.service.common.utilities.internal.device;

import android.content.Context;
import android.provider.Settings;

public class DeviceInfo {
    private final String deviceId;

    DeviceInfo(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public static class Builder {
        private Context context;

        public Builder withContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setContext(Context context) {
            return withContext(context);
        }

        public DeviceInfo build() {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return new DeviceInfo(id != null ? id : "device");
        }
    }
}
