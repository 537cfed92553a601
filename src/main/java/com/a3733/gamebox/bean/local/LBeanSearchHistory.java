/*
 * Plain entity that greenDAO fills through its setters; LBeanSearchHistoryDao maps its seven
 * fields to columns in declaration order.
 */
package com.a3733.gamebox.bean.local;

/** Search history entity (table LBEAN_SEARCH_HISTORY, see LBeanSearchHistoryDao); key = search text + type. */
public class LBeanSearchHistory {
    /**
     * Nullable Long, left null unless set; it is a plain column, not the row key.
     */
    private Long id;
    private String key;
    private String searchKeyText;
    private Long time;
    /**
     * Primitive int because its column is NOT NULL; it reads 0 when never set.
     */
    private int type;
    private String mId;
    private String bigId;

    /**
     * Used by the DAO's readEntity, which creates an empty entity and then sets every field from
     * the cursor.
     */
    public LBeanSearchHistory() {
    }

    /**
     * Parameter order matches the DAO's column order, from id through bigId.
     */
    public LBeanSearchHistory(Long id, String key, String searchKeyText, Long time, int type, String mId, String bigId) {
        this.id = id;
        this.key = key;
        this.searchKeyText = searchKeyText;
        this.time = time;
        this.type = type;
        this.mId = mId;
        this.bigId = bigId;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getSearchKeyText() { return searchKeyText; }
    public void setSearchKeyText(String searchKeyText) { this.searchKeyText = searchKeyText; }
    public Long getTime() { return time; }
    public void setTime(Long time) { this.time = time; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getMId() { return mId; }
    public void setMId(String mId) { this.mId = mId; }
    public String getBigId() { return bigId; }
    public void setBigId(String bigId) { this.bigId = bigId; }
}
