/*
 * Keeps the backend configuration in memory for the whole process. load starts an asynchronous
 * request, and its success callback overwrites the fields, while the getters return whatever has
 * arrived so far. The fields are volatile so that readers on other threads see the callback's
 * writes. The app type is not kept here but handed to AppConfig.
 */
package manager;

import app.api.GameRequestApi;
import app.api.ZhCallback;

import com.a3733.gamebox.bean.BeanConfigKefu;
import com.a3733.gamebox.bean.JBeanConfig;

/**
 * The backend configuration, fetched by {@link #load()} (App start). Until it arrives the values
 * are the defaults: dark theme, download items shown, no disclaimer, no kefu, cloud type 0.
 */
public final class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    private volatile BeanConfigKefu kefu;
    private volatile boolean lightTheme;
    private volatile int downloadHidden;
    private volatile boolean showDisclaimer;
    private volatile int cloudType;

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /** Asks the backend for the config; the answer replaces the values held here. */
    public void load() {
        GameRequestApi.getInstance().getConfig(null, new ZhCallback<JBeanConfig>() {
            @Override
            public void onOk(JBeanConfig bean) {
                // An answer without data is treated like a failure, and the earlier values stay.
                if (bean == null || bean.getData() == null) {
                    return;
                }
                JBeanConfig.DataBean data = bean.getData();
                kefu = data.getKefu();
                lightTheme = data.isLightTheme();
                downloadHidden = data.getDownloadHidden();
                showDisclaimer = data.isShowDisclaimer();
                cloudType = data.getCloudType();
                // The app type goes to preferences rather than a field, so the last backend value
                // can be read on the next start before load has answered.
                AppConfig.getInstance().setAppType(data.getAppType());
            }

            @Override
            public void onNg(int errCode, String errMsg) {
                // The values held so far stay.
            }
        });
    }

    public boolean isLightTheme() {
        return lightTheme;
    }

    /** Non-zero: the download and app-manager items are hidden. */
    public int getDownloadHidden() {
        return downloadHidden;
    }

    public boolean isShowDisclaimer() {
        return showDisclaimer;
    }

    /** Customer-service contacts, null until the config has arrived. */
    public BeanConfigKefu getKefu() {
        return kefu;
    }

    /** Cloud player type: 0 mounted (token player), 1 ecloud, 2 ecloud_by (stream player). */
    public int getCloudType() {
        return cloudType;
    }
}
