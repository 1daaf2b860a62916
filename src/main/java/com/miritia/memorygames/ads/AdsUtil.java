package com.miritia.memorygames.ads;

/**
 * AdMob identifiers and test device IDs are kept as static constants; nothing here is computed at
 * runtime.
 */
public class AdsUtil {
    /**
     * ID của ứng dụng trên AdMob.
     */
    public static final String APP_ID = "YOUR_ADMOB_APP_ID";
    /**
     * Id của Quảng cáo.
     */
    public static final String ADS_UNIT = "YOUR_ADMOB_AD_UNIT_ID";

    /**
     * Id các thiết bị dùng khi testing.
     */
    public static final String TEST_DEVICE_GENYMOTION = "B17F2096BAB6FDCC8D2281FA9DBFC7BE";
    public static final String TEST_DEVICE_THAT = "7B3D6067FD717AAE6E172EAE5649A66B";
}
