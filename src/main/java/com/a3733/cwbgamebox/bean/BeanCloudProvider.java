/*
 * Keyed record with a timestamp and a value describing where a cloud session came from: a package
 * name, its version code and an int cloud type. The key can be set only through the constructor,
 * while the timestamp and value can be replaced later. The no-argument constructor leaves the key
 * null.
 */
package com.a3733.cwbgamebox.bean;

public class BeanCloudProvider {
    private String key;
    private long timestamp;
    private BeanCloudFromInfo value;
    public String getKey() { return key; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public BeanCloudFromInfo getValue() { return value; }
    public void setValue(BeanCloudFromInfo value) { this.value = value; }
    public BeanCloudProvider() {}
    public BeanCloudProvider(String key) { this.key = key; }
    public static class BeanCloudFromInfo {
        private String boxPackageName;
        /**
         * Kept as long, so version codes beyond the int range fit.
         */
        private long boxVersionCode;
        private int cloudType;
        public String getBoxPackageName() { return boxPackageName; }
        public void setBoxPackageName(String boxPackageName) { this.boxPackageName = boxPackageName; }
        public long getBoxVersionCode() { return boxVersionCode; }
        public void setBoxVersionCode(long boxVersionCode) { this.boxVersionCode = boxVersionCode; }
        public int getCloudType() { return cloudType; }
        public void setCloudType(int cloudType) { this.cloudType = cloudType; }
    }
}
