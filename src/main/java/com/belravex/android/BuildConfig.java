package com.belravex.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.belravex.android";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 403;
  public static final String VERSION_NAME = "4.0.2";
  public static final String API_BELRAVEX_LANDING_CONFIG_URL = "https://images.shop.example/landing_configuration_v2.json";
  public static final String ENVIRONMENT = "production";
  public static final String EMARSYS_APPLICATION_CODE = "EMARSYS_APPLICATION_CODE_PLACEHOLDER";
  public static final String EMARSYS_MERCHANT_ID = "EMARSYS_MERCHANT_ID_PLACEHOLDER";
  public static final String EMARSYS_CUSTOMER_FIELD_ID = "7956";
  public static final boolean FORCE_LOCAL_CONFIG = false;
  public static final boolean HIDE_UNIMPLEMENTED = true;
  public static final boolean IGNORE_SSL_ERRORS = false;
  public static final String INTERNET_TEST_URL = "https://google.com/";
  public static final String NOTIFICATIONS_CHANNEL_NAME = "Shop";
  public static final boolean REST_DEBUG = false;
  public static final String REST_BELRAVEX_BASE_ENDPOINT = "https://shop.example/ajaxapi/ajax/";
  public static final String REST_BELRAVEX_FACEBOOK_LOGIN_ENDPOINT = "/socialconnect/facebook/connect";
  public static final String REST_BELRAVEX_GOOGLE_LOGIN_ENDPOINT = "/socialconnect/google/connect";
  public static final String REST_BELRAVEX_FIREBASE_TOKEN_ENDPOINT = "/firebase/token/addApp";
  public static final String REST_BELRAVEX_DNI_IMAGES_ENDPOINT = "/customer/account/mobileadddniimagestocustomer";
  public static final String BELRAVEX_HELP_CENTER_URL = "https://help.shop.example/hc/es";
  public static final String BELRAVEX_URL = "https://shop.example";
  public static final String GOOGLE_SSO_ANDROID_CLIENT_ID = "GOOGLE_SSO_ANDROID_CLIENT_ID_PLACEHOLDER";
  public static final String GOOGLE_SSO_SERVER_CLIENT_ID = "GOOGLE_SSO_SERVER_CLIENT_ID_PLACEHOLDER";
  public static final boolean USE_SUPERMIA_CONFIG = false;
  public static final boolean USE_DEVELOPMENT_CONFIG = false;
}
