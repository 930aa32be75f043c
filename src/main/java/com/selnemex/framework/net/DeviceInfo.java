/*
 * Provides two ways to identify the device: the Wi-Fi MAC address, read from the kernel file for
 * wlan0, and the telephony device id. When the device id is unusable, it falls back to a UUID
 * built from hashed identifiers.
 */
package com.selnemex.framework.net;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.UUID;

public class DeviceInfo {

	/**
	 * Runs cat on the wlan0 address file and returns the first line it prints, trimmed. It returns
	 * null if nothing is printed or an IOException is thrown.
	 */
	public static String getWlanMacAddress() {
		String mac = null;
		String line = "";
		try {
			Process pp = Runtime.getRuntime().exec(
					"cat /sys/class/net/wlan0/address ");
			InputStreamReader ir = new InputStreamReader(pp.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);
			while (line != null) {
				line = input.readLine();
				if (line != null) {
					mac = line.trim();
					break;
				}
			}
			input.close();
			pp.destroy();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return mac;
	}
	
	/** 返回设备ID；设备ID为空或全0时，由设备ID、SIM卡序列号和ANDROID_ID生成UUID返回 */
	public static String getDeviceUniqueId(Context ctx) {
        final TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        final String deviceId = tm.getDeviceId();

        String uniqueId;
        if (TextUtils.isEmpty(deviceId) || "000000000000000".equals(deviceId)) {
            final String tmDevice, tmSerial, androidId;
            // Concatenating onto a string literal turns a null result into the text null, so the
            // hashCode calls below cannot throw.
            tmDevice = "" + tm.getDeviceId();
            tmSerial = "" + tm.getSimSerialNumber();
            androidId = "" + Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);

            // The high 64 bits are the ANDROID_ID hash widened from int. The low 64 bits put the
            // device-id hash in the upper half and OR in the SIM serial hash. For example, hashes
            // of 1 and 2 give low bits 0x0000000100000002.
            UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
            uniqueId = deviceUuid.toString();
        } else {
            uniqueId = tm.getDeviceId();
        }
        return uniqueId;
    }


}
