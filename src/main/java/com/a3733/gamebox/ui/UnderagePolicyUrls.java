package com.a3733.gamebox.ui;

import app.api.BaseApi;

/** The page of the policy for minors, served under the API base URL like the other agreements. */
public final class UnderagePolicyUrls {

    private UnderagePolicyUrls() {
    }

    public static String underagePolicyUrl() {
        String base = BaseApi.getBaseUrl();
        return (base == null ? "" : base) + "page/underage_policy";
    }
}
