/*
 * Maps LBeanSearchHistory to its table for greenDAO. Properties gives each field an ordinal and a
 * column, and createTable builds the table. bindValues writes an entity into a statement in that
 * order, and readEntity and readKey read it back from a cursor. The text KEY column, not _id, is
 * the primary key, so loads, updates and deletes go by the key string. All parts keep one
 * seven-column order: cursor offsets 0 to 6 and binding indexes 1 to 7.
 */
package com.a3733.gamebox.bean.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** greenDAO DAO for {@link LBeanSearchHistory} (written by hand in the generator's form). The key is the KEY column. */
public class LBeanSearchHistoryDao extends AbstractDao<LBeanSearchHistory, String> {

    public static final String TABLENAME = "LBEAN_SEARCH_HISTORY";

    /** Read by greenDAO's DaoConfig through reflection. */
    public static class Properties {
        /**
         * The fourth argument marks the primary key. Only Key sets it, so _id is an ordinary
         * nullable integer.
         */
        public static final Property Id = new Property(0, Long.class, "id", false, "_id");
        public static final Property Key = new Property(1, String.class, "key", true, "KEY");
        public static final Property SearchKeyText = new Property(2, String.class, "searchKeyText", false, "SEARCH_KEY_TEXT");
        public static final Property Time = new Property(3, Long.class, "time", false, "TIME");
        public static final Property Type = new Property(4, int.class, "type", false, "TYPE");
        public static final Property MId = new Property(5, String.class, "mId", false, "M_ID");
        public static final Property BigId = new Property(6, String.class, "bigId", false, "BIG_ID");
    }

    public LBeanSearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, the statement fails if the table already exists.
        // OpenHelper.onCreate passes false because it runs only for a new database.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + TABLENAME + "\" ("
                + "\"_id\" INTEGER,\"KEY\" TEXT PRIMARY KEY NOT NULL,\"SEARCH_KEY_TEXT\" TEXT,\"TIME\" INTEGER,"
                + "\"TYPE\" INTEGER NOT NULL,\"M_ID\" TEXT,\"BIG_ID\" TEXT);");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, LBeanSearchHistory e) {
        // greenDAO reuses statements, so old bindings are cleared first; a null field is then left
        // unbound and written as SQL NULL.
        stmt.clearBindings();
        if (e.getId() != null) stmt.bindLong(1, e.getId());
        stmt.bindString(2, e.getKey());
        if (e.getSearchKeyText() != null) stmt.bindString(3, e.getSearchKeyText());
        if (e.getTime() != null) stmt.bindLong(4, e.getTime());
        // Type is always bound because its column is NOT NULL and the field is a primitive.
        stmt.bindLong(5, e.getType());
        if (e.getMId() != null) stmt.bindString(6, e.getMId());
        if (e.getBigId() != null) stmt.bindString(7, e.getBigId());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, LBeanSearchHistory e) {
        // Wrapped so that both statement kinds go through the single binding method above.
        bindValues(new StandardDatabaseStatement(stmt), e);
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        // Offset plus 1 is KEY, the second column.
        return cursor.getString(offset + 1);
    }

    @Override
    protected LBeanSearchHistory readEntity(Cursor cursor, int offset) {
        LBeanSearchHistory e = new LBeanSearchHistory();
        readEntity(cursor, e, offset);
        return e;
    }

    @Override
    protected void readEntity(Cursor c, LBeanSearchHistory e, int offset) {
        // Each nullable column is checked with isNull first, so a NULL comes back as null rather
        // than as a number.
        e.setId(c.isNull(offset) ? null : c.getLong(offset));
        e.setKey(c.getString(offset + 1));
        e.setSearchKeyText(c.isNull(offset + 2) ? null : c.getString(offset + 2));
        e.setTime(c.isNull(offset + 3) ? null : c.getLong(offset + 3));
        e.setType(c.getInt(offset + 4));
        e.setMId(c.isNull(offset + 5) ? null : c.getString(offset + 5));
        e.setBigId(c.isNull(offset + 6) ? null : c.getString(offset + 6));
    }

    @Override
    protected String updateKeyAfterInsert(LBeanSearchHistory entity, long rowId) {
        // The row id is ignored because the key is the text KEY value the entity already carries.
        return entity.getKey();
    }

    @Override
    protected String getKey(LBeanSearchHistory entity) {
        return entity != null ? entity.getKey() : null;
    }

    @Override
    protected boolean hasKey(LBeanSearchHistory entity) {
        return entity.getKey() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
