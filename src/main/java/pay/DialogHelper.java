/*
 * Builds the plain AlertDialogs of the coupon and gift-card flows from a singleton. The tip
 * methods map a type code to a string resource formatted with the game title, or fall back to the
 * server message. All of them end in showTip. showCardInfo shows a claimed card and copies its
 * password to the clipboard. Every path checks the activity first, and an empty message shows no
 * dialog.
 */
package pay;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanCard;
import com.a3733.gamebox.bean.BeanGame;

import util.ActivityUtils;
import util.ToastUtil;

/** The tip dialogs of the coupon and gift-card flows (plain AlertDialogs). */
public final class DialogHelper {

    private static final DialogHelper INSTANCE = new DialogHelper();

    private DialogHelper() {
    }

    public static DialogHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Why a coupon could not be taken: type 1 no sub-account in the game, 3 the game is not
     * installed, 5 (or any other) the server's message {@code errMsg}. {@code isGreen} picks the
     * caller's button style, which a plain dialog does not have.
     */
    public void showCouponTip(Activity activity, int type, BeanGame game, String errMsg, boolean isGreen) {
        // Example: type 3 with game "Foo" formats util_tip_not_installed with "Foo". Type 5 shows
        // errMsg as it is, and an empty errMsg shows nothing.
        if (type == 1 || type == 3) {
            showGameTip(activity, type == 1 ? R.string.util_tip_no_account : R.string.util_tip_not_installed, game);
        } else {
            showTip(activity, errMsg);
        }
    }

    /** A failed gift-card claim: the server's message. */
    public void showCardError(Activity activity, BeanGame game, int type, String errMsg) {
        showTip(activity, errMsg);
    }

    /** Why a gift card could not be claimed: 1 the game is not installed, 2 no sub-account in the game. */
    public void showCardTip(Activity activity, BeanGame game, int type) {
        // The codes run the other way from showCouponTip: here 1 means not installed, and any
        // other code means no sub-account.
        showGameTip(activity, type == 1 ? R.string.util_tip_not_installed : R.string.util_tip_no_account, game);
    }

    private void showGameTip(Activity activity, int res, BeanGame game) {
        // Only null is checked here; showTip catches a finishing activity.
        if (activity != null) {
            showTip(activity, activity.getString(res, gameTitle(game)));
        }
    }

    /** Shows a claimed card: its title, game and password, with a button copying the password. */
    public void showCardInfo(AppCompatActivity activity, BeanCard card) {
        if (ActivityUtils.isInvalid(activity) || card == null) {
            return;
        }
        // A null password becomes "", so the message and the copy button still work.
        final String pass = card.getCardpass() == null ? "" : card.getCardpass();
        StringBuilder msg = new StringBuilder();
        String game = gameTitle(card.getGame());
        // The game line is left out when the card has no game or the game has no title.
        if (!TextUtils.isEmpty(game)) {
            msg.append(activity.getString(R.string.util_card_game, game)).append('\n');
        }
        msg.append(activity.getString(R.string.util_card_pass, pass));
        new AlertDialog.Builder(activity)
                .setTitle(card.getTitle())
                .setMessage(msg)
                .setNegativeButton(R.string.util_close, null)
                .setPositiveButton(R.string.util_copy, (dialog, which) -> {
                    // "cardpass" is only the clip's label; the text that gets pasted is the
                    // password.
                    ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setPrimaryClip(ClipData.newPlainText("cardpass", pass));
                    ToastUtil.show(activity, activity.getString(R.string.util_copied));
                })
                .show();
    }

    private void showTip(Activity activity, String msg) {
        // This is the shared guard for all tips: no dialog is shown for a closed activity or an
        // empty message.
        if (ActivityUtils.isInvalid(activity) || TextUtils.isEmpty(msg)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton(R.string.util_ok, null)
                .show();
    }

    private static String gameTitle(BeanGame game) {
        // A null game or title becomes "", which the card dialog uses to leave out the game line.
        return game == null || game.getTitle() == null ? "" : game.getTitle();
    }
}
