/*
 * Groups the request key strings that ZhApi passes as the first argument to buildRequest or
 * buildLoginRequest, one constant per API method.
 */
package app.api;

/**
 * The request keys of the ZhApi methods.
 */
public interface ApiKeys {
    interface ApiParamKeys{
        String ORDER_LIST_KEY = "oTUymfgVOdv8";
        String HOME_KEY = "k9mNBdEKHygx";
        String DETAIL_KEY = "hO5wnNn1TlDt";
        String SEARCH_KEY = "TJFnmwKgfDd8";
        String SEARCH_KEYWORD_KEY = "hFBSzPTR7wYa";
        String LOGIN_KEY = "LDgooFYf8G5e";
        String SEND_CODE_KEY = "XjN1gbGgWZsz";
        String USER_INFO_KEY = "lkUCUaK39n57";
        /**
         * Shared by updateNickname, updateSex and updateBirthday, which differ only in the field
         * they send.
         */
        String UPDATE_USER_KEY = "ev8ZEnpWKRiK";
        String VERIFY_ID_KEY = "jERuUvrks1V3";
        String SMS_CHECK_KEY = "B8hQ8c6KIKtL";
        String COIN_REQUEST_KEY = "KF85TJAlYKfk";
        String MY_LIST_KEY = "rrBEMcIzn5Qr";
        String BUY_ORDER_KEY = "kwURG4VX4eMu";
    }
}
