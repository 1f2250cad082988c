/*
 * Static helpers for two separate jobs: the great-circle distance between two coordinates, and
 * Android Wi-Fi profiles. A profile is either looked up among the saved networks by SSID or built
 * from an SSID, password and security type. Saved profiles carry the SSID wrapped in double
 * quotes, so lookup strips the quotes before comparing and creation adds them. A profile built
 * here is only returned; nothing in this class adds it to the WifiManager.
 */
package com.evtatix.xunshang.tools;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.evtatix.xunshang.commen.LogUtil;

import java.util.Iterator;
import java.util.List;

public class WifiUtils
{
  static String TAG = "Utils";
  private static final double DEG_TO_RAD = 0.017453292519943295D;
  /**
   * Sphere radius in metres, so distance returns metres.
   */
  private static final double EARTH_RADIUS = 6378137.0;

  // Great-circle distance in metres between two (longitude, latitude) points given in degrees
  public static double distance(double lon1, double lat1, double lon2, double lat2)
  {
    // Only the latitudes become radians here; the longitudes stay in degrees until their
    // difference is converted below.
    lat1 *= DEG_TO_RAD;
    double lat2Rad = lat2 * DEG_TO_RAD;

    // Haversine sum: this is sin²(Δlat/2), and the next lines add sin²(Δlon/2) weighted by
    // cos(lat1)·cos(lat2).
    double d1 = Math.pow(Math.sin((lat1 - lat2Rad) / 2), 2);

    double sinLonSquared = Math.pow(Math.sin((lon1 - lon2) * DEG_TO_RAD / 2), 2);
    d1 += Math.cos(lat1) * Math.cos(lat2Rad) * sinLonSquared;

    // Worked example: two equator points one degree of longitude apart give d1 = sin²(0.5°) ≈
    // 7.615e-5, sqrt ≈ 0.0087265, asin ×2 ≈ 0.0174533 rad, times 6378137 ≈ 111319 m.
    return Math.abs(2 * Math.asin(Math.sqrt(d1)) * EARTH_RADIUS);
  }

  /**
   * Returns the first saved network whose SSID, with every double quote removed, equals ssid
   * exactly and case-sensitively. Returns null when either argument is null, when the saved list
   * is unavailable, or when nothing matches.
   */
  public static WifiConfiguration findConfiguredNetwork(String ssid, WifiManager wifiManager)
  {
    if ((ssid != null) && (wifiManager != null))
    {
      // The list is null while Wi-Fi is off.
      List<WifiConfiguration> configured = wifiManager.getConfiguredNetworks();
      if (configured == null)
        return null;
      Iterator<WifiConfiguration> iterator = configured.iterator();
	  
      while (true)
      {
        WifiConfiguration configuration;

        if (!iterator.hasNext())
          return null;

        configuration = iterator.next();

        // A saved SSID such as "Cafe" (quotes included) compares as Cafe after replaceAll, so ssid
        // must be passed without quotes.
        if (ssid.equals(configuration.SSID.replaceAll("\"", ""))){
			return configuration;
		}
      }
    }
    return null;
  }

  /**
   * Builds a WifiConfiguration without saving it. A null or empty ssid gives null. Otherwise
   * substring tests on type pick the security setup: WEP first, then WPA-PSK or WPA2-PSK-CCMP, and
   * anything else becomes an open network. type is dereferenced whenever ssid is non-empty, so it
   * must not be null then.
   */
  public static WifiConfiguration createConfiguration(String ssid, String password, String type,WifiManager wifiManager)
  {
	  WifiConfiguration configuration;
	  LogUtil.d(TAG, "SSID = " + ssid + " Type = " + type);
	  if((ssid == null) || (ssid.equals("")))
	  {
		LogUtil.e(TAG, "创建热点配置错误......");

        configuration = null;
	  }else{
	  
		  configuration = new WifiConfiguration();

		  // Starts from empty bit sets so that only the flags set below apply.
		  configuration.allowedAuthAlgorithms.clear();
		  configuration.allowedGroupCiphers.clear();
		  configuration.allowedKeyManagement.clear();
		  configuration.allowedPairwiseCiphers.clear();
		  configuration.allowedProtocols.clear();

		  // Android expects a text SSID wrapped in double quotes.
		  configuration.SSID = "\"" + ssid + "\"";

			// Checked before the WPA test, so a type containing both WEP and WPA-PSK is set up as
			// WEP.
			if((type.contains("WEP"))){
				//隐藏热点
				configuration.hiddenSSID = true;
				// A quoted WEP key is read as ASCII text. It goes in slot 0, which wepTxKeyIndex
				// below selects for transmitting.
				configuration.wepKeys[0] = ("\"" + password + "\"");
	            configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
				configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
				configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
				configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
				configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
				configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
				configuration.wepTxKeyIndex = 0;
			}else if((type.contains("WPA-PSK")) || (type.contains("WPA2-PSK-CCMP"))){
				
				LogUtil.d(TAG, "====================" + ssid + "=========================");
				// A quoted pre-shared key is read as a passphrase. TKIP and CCMP are both allowed,
				// as pairwise and as group ciphers.
				configuration.preSharedKey = ("\"" + password + "\"");

				configuration.hiddenSSID = true;

				configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
				configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);

			   	configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
				configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
				configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
				configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
				
				configuration.status=WifiConfiguration.Status.ENABLED;
			}else{
			  // Open network: the only key management is NONE, and the password is not used.
			  configuration.allowedAuthAlgorithms.clear();
			  configuration.allowedGroupCiphers.clear();
			  configuration.allowedKeyManagement.clear();
			  configuration.allowedPairwiseCiphers.clear();
			  configuration.allowedProtocols.clear();

			  configuration.SSID = "\"" + ssid + "\"";
			  configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			}
	  }   
	  	return configuration;
  }
}
