/*
 * Builds page URLs by appending "page/<name>" to the base URL that BaseApi.init recorded.
 */
package app.api;

/** Web pages the backend serves, under the API base URL. */
public class ServerConfig {

    public static String page(String name) {
        String base = BaseApi.getBaseUrl();
        // Before any init the base is null, so the result is the bare relative path, such as
        // "page/license". After init with ".../v1/" it is ".../v1/page/license".
        return (base == null ? "" : base) + "page/" + name;
    }

    public static class AgreementUrlProvider {
        public static String getLicenseUrl() { return page("license"); }
        public static String getCustodyUrl() { return page("custody"); }
        public static String getDisclaimerUrl() { return page("disclaimer"); }
        public static String getUserAgreementUrl() { return page("user_agreement"); }
        public static String getPrivacyUrl() { return page("privacy"); }
        public static String getThirdPartSdkUrl() { return page("third_part_sdk"); }
    }

    public static class ServiceUrlProvider {
        public static String getUrl() { return page("service"); }
    }
}
