/*
 * Finds the app activity named by the screen property, optionally logs a Zh user in by SMS code,
 * starts that activity under Robolectric, prints every text it shows and draws its window into a
 * PNG under target/screens. The name lookup runs before any login or launch, so a wrong name fails
 * before any network work. loginZh chains two ZhApi calls through nested callbacks, then blocks
 * until LoginManager reports a login. open calls it before building the target activity, so that
 * screen starts with the user already stored. A rendering failure only loses the picture, because
 * the texts are printed first.
 */
package com.a3733.gamebox;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import account.LoginManager;
import account.UserInfoStore;
import app.api.ZhApi;
import app.api.ZhCallback;
import com.a3733.gamebox.bean.ZhLoginData;
import com.a3733.gamebox.bean.ZhLoginSendCodeData;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): opens the activity named by -Dscreen (default: the launcher)
 * against the backend stand-in, prints the texts it shows and writes target/screens/NAME.png.
 * With -Dzh.phone=PHONE it first logs that Zh user in by SMS code, for screens that need a user.
 * Not a test of its own: surefire runs it only when asked by name.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen extends AppTestBase {

    @Test
    public void open() throws Exception {
        String name = System.getProperty("screen", "MainActivity");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = pm.getPackageInfo("com.a3733.gamebox", PackageManager.GET_ACTIVITIES);
        String className = null;
        for (ActivityInfo a : info.activities) {
            // Accepts the full class name or any name ending in a dot plus the given name, so
            // "MainActivity" matches com.a3733.gamebox.ui.MainActivity but not a class like
            // XMainActivity. The loop never breaks, so when several entries match, the last one in
            // the manifest list wins.
            if (a.name.equals(name) || a.name.endsWith("." + name)) {
                className = a.name;
            }
        }
        if (className == null) {
            throw new IllegalArgumentException("no activity named " + name);
        }
        String phone = System.getProperty("zh.phone");
        if (phone != null) {
            loginZh(phone);
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(className);
        // setup() drives the activity through create, start and resume so its views are laid out.
        // settle() then drains pending work, so the texts printed below include data loaded after
        // start.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls).setup();
        settle();
        Activity activity = controller.get();
        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + className);
        for (String text : texts(decor)) {
            System.out.println(text);
        }
        try {
            // Math.max(...,1) keeps createBitmap from rejecting a zero width or height when the
            // decor was never measured; such a window yields a 1x1 image instead of an exception.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            // The result of mkdirs is not checked; an existing directory is fine, and a failure
            // shows up when the stream opens and lands in the catch below.
            dir.mkdirs();
            File out = new File(dir, name + ".png");
            try (FileOutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("== screenshot: " + out.getPath());
        } catch (Throwable e) {
            System.out.println("== no screenshot (native graphics unavailable): " + e);
        }
    }

    private static void loginZh(String phone) {
        // A bare Activity is built only to serve as the context both ZhApi calls take.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ZhApi.getInstance().sendSmsCode(host, phone, new ZhCallback<ZhLoginSendCodeData>() {
            @Override
            public void onOk(ZhLoginSendCodeData data) {
                // Runs only after the code request succeeds. It reads back the last code the test
                // server holds for this phone and sends it to log in, so no SMS is involved.
                ZhApi.getInstance().loginByCode(host, phone, server.lastSmsCode(phone), new ZhCallback<ZhLoginData>() {
                    @Override
                    public void onOk(ZhLoginData data) {
                        // Storing the returned info in UserInfoStore is what the wait below
                        // observes through LoginManager.
                        UserInfoStore.getInstance().setUserInfo(data.getData().getInfo());
                    }

                    @Override
                    public void onNg(int errCode, String errMsg) {
                    }
                });
            }

            @Override
            public void onNg(int errCode, String errMsg) {
            }
        });
        // The calls answer through callbacks, so the method returns only once LoginManager reports
        // a logged-in user.
        waitUntil(() -> LoginManager.getInstance().isLogin());
    }
}
