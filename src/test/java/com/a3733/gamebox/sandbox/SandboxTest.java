package com.a3733.gamebox.sandbox;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.graphics.drawable.*;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import app.coupon.*;
import com.a3733.cwbgamebox.ui.gameLibrary.SandBoxSplashActivity;
import com.a3733.gamebox.*;
import com.a3733.gamebox.app.App;
import com.a3733.gamebox.bean.BeanGame;
import com.sqbox.lib.SqBoxCore;
import java.io.*;
import java.util.*;
import model.AppInfo;
import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

public class SandboxTest extends AppTestBase {
    ActivityController<Activity> c;
    Activity a;
    SandboxInstallManager m = SandboxInstallManager.Companion.getInstance();
    PluginDisplayHelper h = PluginDisplayHelper.INSTANCE;
    SqBoxCore box = SqBoxCore.get();
    SharedPreferences p;
    Drawable def = new ColorDrawable(1);

    @Before
    public void up() {
        c = Robolectric.buildActivity(Activity.class).setup();
        a = c.get();
        m.dismissDialog();
        box.uninstallPackage("p", 0);
        p = App.get().getSharedPreferences("SqSandbox", 0);
        SandboxPrefs.INSTANCE.setPrefs(p);
        SandboxPrefs.INSTANCE.setEditor(p.edit());
    }

    BeanGame game(int v) {
        BeanGame g = new BeanGame();
        g.setPackageName("p");
        g.setTitle("Gm");
        g.setVersionCode(v);
        g.setDownA("http://d/p.apk");
        return g;
    }

    PackageInfo pkg(String n, int v) {
        PackageInfo i = new PackageInfo();
        i.packageName = n;
        i.versionCode = v;
        i.applicationInfo = new ApplicationInfo();
        i.applicationInfo.packageName = n;
        i.applicationInfo.nonLocalizedLabel = n + "L";
        return i;
    }

    Dialog dlg() {
        return ShadowDialog.getLatestDialog();
    }

    boolean shows(String t) {
        return dlg().isShowing() && texts(dlg().getWindow().getDecorView()).contains("Install " + t);
    }

    @Test
    public void installedOpensSplash() {
        box.installPackage(pkg("p", 5), 0);
        m.showGameInstallDialog(a, game(5));
        Intent i = shadowOf(a).getNextStartedActivity();
        Bundle b = i.getExtras();
        assertEquals(SandBoxSplashActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("p0Gm5", "" + b.get("package_name") + b.get("user_id") + b.get("title") + b.get("version_code"));
    }

    @Test
    public void missingShowsDialog() {
        m.showGameInstallDialog(a, game(5));
        assertTrue(shows("Gm"));
        dlg().findViewById(R.id.btnDlgRight).performClick();
        assertEquals("http://d/p.apk", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void dialogRules() {
        box.installPackage(pkg("p", 3), 0);
        m.showGameInstallDialog(a, game(5));
        Dialog d = dlg();
        assertTrue(shows("Gm"));
        assertNull(shadowOf(a).getNextStartedActivity());
        m.showInstallDialog(a, "Gm");
        assertSame(d, dlg());
        m.showInstallDialog(a, "X");
        assertFalse(d.isShowing());
        assertTrue(shows("X"));
        d = dlg();
        d.dismiss();
        settle();
        m.showInstallDialog(a, "X");
        assertNotSame(d, dlg());
        box.uninstallPackage("p", 0);
        box.installPackage(pkg("p", 5), 1);
        m.showGameInstallDialog(a, game(5));
        assertTrue(shows("Gm"));
        c.destroy();
        assertFalse(dlg().isShowing());
    }

    @Test
    public void pluginNameAndIcon() throws Exception {
        h.saveName("q", 2, "Mine");
        assertEquals("Mine", h.getDisplayName("Gm", 2, "q"));
        assertEquals("Mine", p.getString("q_PLUGIN_NAME_TAG_2", ""));
        File f = h.getIconFile("q", 2);
        assertEquals("q/2.jpg", f.getParentFile().getName() + "/" + f.getName());
        new FileOutputStream(f).write(1);
        h.saveIcon("q", 2, f.getPath());
        Uri[] u = {null};
        h.showIcon(a, "q", 2, new ImageView(a) {
            public void setImageURI(Uri x) {
                u[0] = x;
            }
        }, def);
        assertEquals(f.getPath(), u[0].getPath());
    }

    @Test
    public void nameAndIconRules() throws Exception {
        assertEquals("Gm 1", h.getDisplayName("Gm", 0, "r"));
        assertEquals("Gm", h.getDisplayName("Gm", -1, "r"));
        h.saveName("r", 0, "");
        assertEquals("Gm 1", h.getDisplayName("Gm", 0, "r"));
        h.saveName("r", 0, "N");
        h.deleteName("r", 0);
        assertEquals("Gm 1", h.getDisplayName("Gm", 0, "r"));
        File f = h.getIconFile("r", 0);
        h.saveIcon("r", 0, f.getPath());
        assertEquals("", h.getPluginIcon("r", 0));
        f.createNewFile();
        ImageView iv = new ImageView(a);
        h.showIcon(a, "r", 0, iv, def);
        assertSame(def, iv.getDrawable());
        new FileOutputStream(f).write(1);
        assertEquals(f.getPath(), h.getPluginIcon("r", 0));
        h.deleteIcon("r", 0);
        assertEquals("", h.getPluginIcon("r", 0));
    }

    @Test
    public void appInfoMapping() throws Exception {
        PackageManager pm = a.getPackageManager();
        shadowOf(pm).installPackage(pkg("x.b", 2));
        shadowOf(pm).installPackage(pkg("x.a", 1));
        List<AppInfo> l = AppInfoUtils.INSTANCE.fromPackageInfos(pm,
                Arrays.asList(pm.getPackageInfo("x.b", 0), pm.getPackageInfo("x.a", 0)), true);
        box.installPackage(pkg("x.c", 4), 3);
        l.addAll(AppInfoUtils.INSTANCE.fromSqPackageInfos(pm, box.getInstalledPackages(3), true));
        String s = "";
        for (AppInfo i : l) s += i.getName() + i.getPackageName() + i.getVersionCode() + i.getUserId() + ";";
        assertEquals("x.bLx.b2-1;x.aLx.a1-1;x.cLx.c43;", s);
    }

    @Test
    public void receiverGetsBroadcast() {
        boolean[] got = {false};
        ReceiverRegistrar.INSTANCE.register(a, new BroadcastReceiver() {
            public void onReceive(Context c, Intent i) {
                got[0] = true;
            }
        }, new IntentFilter("sbx.T"));
        a.sendBroadcast(new Intent("sbx.T"));
        settle();
        assertTrue(got[0]);
        List<ShadowApplication.Wrapper> r = shadowOf(App.get()).getRegisteredReceivers();
        assertEquals(Context.RECEIVER_EXPORTED, r.get(r.size() - 1).flags);
    }

    @Test
    public void processNameAskedOnce() {
        String n = Application.getProcessName();
        assertEquals(n, ProcessNameCache.INSTANCE.getCachedName());
        ShadowApplication.setProcessName(n + "2");
        assertEquals(n, ProcessNameCache.INSTANCE.getCachedName());
    }
}
