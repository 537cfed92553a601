package com.a3733.cwbgamebox.bean;

import com.a3733.gamebox.bean.JBeanBase;
import java.util.List;

public class BeanCloudEquipment extends JBeanBase {
    private long time;
    private DataBean data;
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }
    public static class DataBean {
        private Info info;
        private List<LoadingStep> loading_config_list;
        private String loading_end;
        private Boolean is_show_home_btn;
        private String timeout_tip;
        private String error_msg;
        private Boolean is_show_progress_text;
        public Info getInfo() { return info; }
        public void setInfo(Info info) { this.info = info; }
        public List<LoadingStep> getLoading_config_list() { return loading_config_list; }
        public void setLoading_config_list(List<LoadingStep> loading_config_list) { this.loading_config_list = loading_config_list; }
        public String getLoading_end() { return loading_end; }
        public void setLoading_end(String loading_end) { this.loading_end = loading_end; }
        public Boolean is_show_home_btn() { return is_show_home_btn; }
        public void setShow_home_btn(Boolean is_show_home_btn) { this.is_show_home_btn = is_show_home_btn; }
        public String getTimeout_tip() { return timeout_tip; }
        public void setTimeout_tip(String timeout_tip) { this.timeout_tip = timeout_tip; }
        public String getError_msg() { return error_msg; }
        public void setError_msg(String error_msg) { this.error_msg = error_msg; }
        public Boolean is_show_progress_text() { return is_show_progress_text; }
        public void setShow_progress_text(Boolean is_show_progress_text) { this.is_show_progress_text = is_show_progress_text; }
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
        public void setTitle(String title) { this.title = title; }
        public String getUid() { return uid; }
        public void setUid(String uid) { this.uid = uid; }
        public String getServer_token() { return server_token; }
        public void setServer_token(String server_token) { this.server_token = server_token; }
        public String getIce_server() { return ice_server; }
        public void setIce_server(String ice_server) { this.ice_server = ice_server; }
        public String getSignal_address() { return signal_address; }
        public void setSignal_address(String signal_address) { this.signal_address = signal_address; }
        public String getInstance_code() { return instance_code; }
        public void setInstance_code(String instance_code) { this.instance_code = instance_code; }
        public String getStream_token() { return stream_token; }
        public void setStream_token(String stream_token) { this.stream_token = stream_token; }
        public String getForwardserver_address() { return forwardserver_address; }
        public void setForwardserver_address(String forwardserver_address) { this.forwardserver_address = forwardserver_address; }
        public String getIp() { return ip; }
        public void setIp(String ip) { this.ip = ip; }
        public String getControl_token() { return control_token; }
        public void setControl_token(String control_token) { this.control_token = control_token; }
    }
    public static class LoadingStep {
        private int ask_interval;
        private String loading_tip;
        private String loading_text;
        public int getAsk_interval() { return ask_interval; }
        public void setAsk_interval(int ask_interval) { this.ask_interval = ask_interval; }
        public String getLoading_tip() { return loading_tip; }
        public void setLoading_tip(String loading_tip) { this.loading_tip = loading_tip; }
        public String getLoading_text() { return loading_text; }
        public void setLoading_text(String loading_text) { this.loading_text = loading_text; }
    }
}
