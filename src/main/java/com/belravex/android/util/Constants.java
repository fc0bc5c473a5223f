/*
 * Shared string names and integer codes: the names that web-page JavaScript calls and events use,
 * the labels for the two document-image slots, request codes for permissions, image pickers and
 * sign-in results, and the positions of the app's tabs.
 */
package com.belravex.android.util;

public class Constants {
    /**
     * Javascript Interface
     */
    public static final String EXTERNAL_PAGE_LOAD = "loaded";
    public static final String EXTERNAL_TEXT_SHARE_CALL = "externalTextShare";
    public static final String EXTERNAL_SPECIFIC_APP_TEXT_SHARE_CALL = "externalSpecificAppTextShare";
    public static final String EXTERNAL_WEBSITE_CALL = "externalWebsite";
    public static final String EXTERNAL_SET_OPEN_MENU = "setOpenMenu";
    public static final String GOOGLE_LOGIN_CALL = "googleLogin";
    public static final String FACEBOOK_LOGIN_CALL = "facebookLogin";
    public static final String EXTERNAL_CHOOSE_MOBILE_DNI_IMAGE_CALL = "chooseMobileDNIImage";
    public static final String EXTERNAL_SUBMIT_MOBILE_DNI_IMAGES_CALL = "submitMobileDNIImages";

    public static final String EMPTY_TOKEN_VALUE = "::";

    /**
     * Javascript events
     */
    public static final String JS_EMARSYS_EVENT = "emarsysEvent";
    public static final String JS_EMARSYS_ID = "emarsysSetId";
    public static final String JS_ANALYTICS_EVENT = "analyticsEvent";
    public static final String JS_OPEN_NOTIFICATION_CENTER = "openNotificationCenter";
    public static final String JS_SET_COUNTRY_CODE = "setCountryCode";
    public static final String JS_SET_VERSION = "setVersion";
    public static final String JS_SET_TOKEN = "setToken";
    public static final String JS_SET_CART_ITEMS_NUMBER = "setCartItemsNumber";
    public static final String JS_SET_TAB_POSITION = "setTabPosition";
    public static final String JS_SET_COOKIE_POP_UP_BELRAVEX = "setCookiePopUpBelravex";
    public static final String JS_OPEN_HELP_CENTER = "openContactHelp";
    public static final String JS_REVIEW_APP = "reviewApp";


    public static final String BACK_IMAGE_LABEL_ID = "back_image_label";
    public static final String FRONT_IMAGE_LABEL_ID = "front_image_label";

    /**
     * Codes
     */
    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 0x3;
    /**
     * Permission request codes are 3, 11 and 12 in decimal; they must differ so a permission
     * result can be matched to its request.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 0xb;
    public static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 0xc;

    /**
     * Image request codes 21 and 22 pick from the gallery and 31 and 32 come from the camera,
     * front before back in each pair. All four differ from each other and from the permission
     * codes, so one result handler can tell them apart.
     */
    public static final int DNI_FRONT_IMAGE_GALLERY_REQUEST_CODE = 0x15;
    public static final int DNI_BACK_IMAGE_GALLERY_REQUEST_CODE = 0x16;
    public static final int DNI_FRONT_IMAGE_CAMERA_REQUEST_CODE = 0x1f;
    public static final int DNI_BACK_IMAGE_CAMERA_REQUEST_CODE = 0x20;

    /**
     * Every request code in this class stays below 65536, the bound androidx activities place on
     * request codes.
     */
    public static final int RC_GOOGLE_SIGN_IN = 100;
    public static final int RC_FACEBOOK_SIGN_IN = 64206;

    /**
     * Google
     */
    public static final String GOOGLE_OAUTH_CLIENT_ID = "YOUR_GOOGLE_OAUTH_CLIENT_ID.apps.googleusercontent.com";

    /**
     * Tab positions
     */
    public static final int TAB_HOME_POSITION = 0;
    /**
     * Tab indexes run 0 to 4 with no gaps, so they can index a five-entry list directly.
     */
    public static final int TAB_HELP_POSITION = 1;
    public static final int TAB_FAVORITES_POSITION = 2;
    public static final int TAB_ACCOUNT_POSITION = 3;
    public static final int TAB_CART_POSITION = 4;
}
