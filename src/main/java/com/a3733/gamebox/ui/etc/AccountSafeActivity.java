/*
 * Reuses the profile screen unchanged except for the title returned by titleRes.
 */
package com.a3733.gamebox.ui.etc;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.account.MyProfileActivity;

/**
 * Account safety: shows which game-box account is logged in.
 */
public class AccountSafeActivity extends MyProfileActivity {

    @Override
    protected int titleRes() {
        return R.string.account_safe;
    }
}
