/*
 * Holds one LBeanSearchHistoryDao per session, built from the master's config map.
 */
package com.a3733.gamebox.bean.local;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final LBeanSearchHistoryDao lBeanSearchHistoryDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The config is cloned so that the identity scope set up for this session leaves the
        // master's copy and other sessions untouched.
        DaoConfig config = daoConfigMap.get(LBeanSearchHistoryDao.class).clone();
        config.initIdentityScope(type);
        lBeanSearchHistoryDao = new LBeanSearchHistoryDao(config, this);
        // Registering against the entity class lets the base session route insert, load and delete
        // calls for LBeanSearchHistory to this DAO.
        registerDao(LBeanSearchHistory.class, lBeanSearchHistoryDao);
    }

    public LBeanSearchHistoryDao getLBeanSearchHistoryDao() {
        return lBeanSearchHistoryDao;
    }
}
