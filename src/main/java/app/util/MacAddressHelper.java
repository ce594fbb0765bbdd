package app.util;

import android.content.Context;

import java.net.NetworkInterface;
import java.util.Collections;

public class MacAddressHelper {

    /**
     * What the platform reports when the real address can't be read.
     */
    public static final String DEFAULT_MAC = "02:00:00:00:00:00";

    /**
     * The Wi-Fi interface's MAC address, or DEFAULT_MAC when none can be read.
     */
    public static String getMacAddress(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                if (!"wlan0".equalsIgnoreCase(nif.getName()) || mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    sb.append(String.format("%02X:", b));
                }
                return sb.substring(0, sb.length() - 1);
            }
        } catch (Exception e) {
            Logger.info("MacAddressHelper", "no mac address: " + e.getMessage());
        }
        return DEFAULT_MAC;
    }
}
