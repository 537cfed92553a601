/*
 * Builds the address of the minors' policy page by asking ServerConfig for the page named
 * underage_policy.
 */
package com.a3733.gamebox.ui;

import app.api.ServerConfig;

/** The page of the policy for minors, served under the API base URL like the other agreements. */
public final class UnderagePolicyUrls {

    private UnderagePolicyUrls() {
    }

    public static String underagePolicyUrl() {
        return ServerConfig.page("underage_policy");
    }
}
