package com.fy.ProductName;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.CMCM.PinballVsBlock";
  public static final String BUILD_TYPE = "release4";
  public static final String FLAVOR = "cmcm";
  public static final int VERSION_CODE = 35;
  public static final String VERSION_NAME = "1.2.8";
  public static final String DEFAULTADPARAMS = "{\"adParams\":{\"admob\":{\"appId\":\"YOUR_ADMOB_APP_ID\",\"banner\":\"YOUR_BANNER_AD_UNIT_ID\",\"insertScreen\":\"YOUR_INTERSTITIAL_AD_UNIT_ID\",\"rewardedVideo\":\"YOUR_REWARDED_AD_UNIT_ID\"},\"unityAd\":{\"gameId\":\"YOUR_UNITY_GAME_ID\"}}}";
}
