/*
 * Keeps a newest-first list of scanned texts in preferences as one JSON array string, read in full
 * and rewritten in full on each change. Both methods are synchronized on the singleton, so one add
 * cannot interleave with another add's read and write.
 */
package manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.a3733.gamebox.app.App;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/** The scanned QR texts, newest first, kept as a JSON array in the "qrcode_record" preferences. */
public final class QRCodeRecordManager {

    private static final QRCodeRecordManager INSTANCE = new QRCodeRecordManager();

    private static final String PREFS = "qrcode_record";
    private static final String KEY_RECORDS = "records";

    private QRCodeRecordManager() {
    }

    public static QRCodeRecordManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return App.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public synchronized List<String> getRecords() {
        List<String> list = new ArrayList<>();
        try {
            // A missing key reads as "[]" and gives an empty list. A broken string is logged, and
            // the list keeps the items read before the error.
            JSONArray array = new JSONArray(prefs().getString(KEY_RECORDS, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /** Puts the text first; an equal older record is removed. */
    public synchronized void addRecord(String text) {
        List<String> list = getRecords();
        // remove drops the first equal entry before the text goes in front, so adds through here
        // keep each text once. Example: [b, a] plus a gives [a, b].
        list.remove(text);
        list.add(0, text);
        prefs().edit().putString(KEY_RECORDS, new JSONArray(list).toString()).apply();
    }
}
