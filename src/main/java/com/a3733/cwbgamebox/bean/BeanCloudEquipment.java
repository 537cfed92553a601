/*
 * Response of a cloud device request: a server time plus one data block. DataBean carries the
 * connection Info, an ordered list of LoadingStep entries with their intervals and texts, the end,
 * timeout and error texts, and two switches. Info holds the addresses, ids and tokens that come
 * with the device instance. Nothing in these classes assigns the fields, so every value is filled
 * from outside and may be null when absent.
 */
package com.a3733.cwbgamebox.bean;

import com.a3733.gamebox.bean.JBeanBase;
import java.util.List;

public class BeanCloudEquipment extends JBeanBase {
    private long time;
    private DataBean data;
    public long getTime() { return time; }
    public DataBean getData() { return data; }
    public static class DataBean {
        private Info info;
        private List<LoadingStep> loading_config_list;
        private String loading_end;
        /**
         * Boxed Boolean: null means no value was given, so callers must check it before unboxing.
         */
        private Boolean is_show_home_btn;
        private String timeout_tip;
        private String error_msg;
        private Boolean is_show_progress_text;
        public Info getInfo() { return info; }
        public List<LoadingStep> getLoading_config_list() { return loading_config_list; }
        public String getLoading_end() { return loading_end; }
        /**
         * Returns the boxed value as is; unboxing a null here in a boolean context throws
         * NullPointerException.
         */
        public Boolean is_show_home_btn() { return is_show_home_btn; }
        public String getTimeout_tip() { return timeout_tip; }
        public String getError_msg() { return error_msg; }
        public Boolean is_show_progress_text() { return is_show_progress_text; }
    }
    public static class Info {
        private String title;
        private String uid;
        private String server_token;
        private String ice_server;
        private String signal_address;
        private String instance_code;
        private String stream_token;
        private String forwardserver_address;
        private String ip;
        private String control_token;
        public String getTitle() { return title; }
        public String getUid() { return uid; }
        public String getServer_token() { return server_token; }
        public String getIce_server() { return ice_server; }
        public String getSignal_address() { return signal_address; }
        public String getInstance_code() { return instance_code; }
        public String getStream_token() { return stream_token; }
        public String getForwardserver_address() { return forwardserver_address; }
        public String getIp() { return ip; }
        public String getControl_token() { return control_token; }
    }
    public static class LoadingStep {
        /**
         * A primitive int, so it reads 0 when never assigned.
         */
        private int ask_interval;
        private String loading_tip;
        private String loading_text;
        public int getAsk_interval() { return ask_interval; }
        public String getLoading_tip() { return loading_tip; }
        public String getLoading_text() { return loading_text; }
    }
}
