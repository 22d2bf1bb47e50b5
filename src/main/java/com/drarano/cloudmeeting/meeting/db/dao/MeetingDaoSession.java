/*
 * Holds one DAO per meeting and login entity for a single unit of work over a shared database. For
 * each DAO, the constructor copies its config out of the master's map, gives the copy its own
 * identity scope, builds the DAO on that copy, and then registers the DAO under its entity class.
 * That registration lets the base session's generic entity operations find the right DAO. The
 * getters only return DAOs that are already built, and nothing is created lazily.
 */
package com.drarano.cloudmeeting.meeting.db.dao;

import com.drarano.cloudmeeting.meeting.bean.db.JoinMeetingItem;
import com.drarano.cloudmeeting.meeting.bean.db.JoinMeetingLoginItem;
import com.drarano.cloudmeeting.meeting.bean.db.JoinMeetingName;
import com.drarano.cloudmeeting.meeting.bean.db.JoinMeetingWithLoginItem;
import com.drarano.cloudmeeting.meeting.bean.db.LoginBusinessUser;
import com.drarano.cloudmeeting.meeting.bean.db.LoginUserInAllType;
import com.drarano.cloudmeeting.meeting.bean.db.LoginUserItem;
import com.drarano.cloudmeeting.meeting.bean.db.LoginValidationBean;
import com.drarano.cloudmeeting.meeting.bean.db.ShareScreenItem;
import com.drarano.cloudmeeting.meeting.bean.db.ShareScreenWithLoginItem;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 说明：数据库的管理类
 */

public class MeetingDaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the master's configs. Each carries this session's identity
     * scope, so cached entities are not shared with other sessions.
     */
    private final DaoConfig joinMeetingItemDaoConfig;
    private final DaoConfig joinMeetingLoginItemDaoConfig;
    private final DaoConfig joinMeetingNameDaoConfig;
    private final DaoConfig joinMeetingWithLoginItemDaoConfig;
    private final DaoConfig loginBusinessUserDaoConfig;
    private final DaoConfig loginUserInAllTypeDaoConfig;
    private final DaoConfig loginUserItemDaoConfig;
    private final DaoConfig loginValidationBeanDaoConfig;
    private final DaoConfig shareScreenItemDaoConfig;
    private final DaoConfig shareScreenWithLoginItemDaoConfig;

    /**
     * These are built once in the constructor and are final, so each getter returns the same DAO
     * for the whole life of the session.
     */
    private final JoinMeetingItemDao joinMeetingItemDao;
    private final JoinMeetingLoginItemDao joinMeetingLoginItemDao;
    private final JoinMeetingNameDao joinMeetingNameDao;
    private final JoinMeetingWithLoginItemDao joinMeetingWithLoginItemDao;
    private final LoginBusinessUserDao loginBusinessUserDao;
    private final LoginUserInAllTypeDao loginUserInAllTypeDao;
    private final LoginUserItemDao loginUserItemDao;
    private final LoginValidationBeanDao loginValidationBeanDao;
    private final ShareScreenItemDao shareScreenItemDao;
    private final ShareScreenWithLoginItemDao shareScreenWithLoginItemDao;

    public MeetingDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig
            > daoConfigMap) {
        // The base session keeps this database handle and uses it, for example, in its transaction
        // helpers.
        super(db);

        // get returns null for a DAO class the master did not register, which would make clone
        // throw a NullPointerException. Cloning leaves the master's shared config untouched, so
        // one session's cache never leaks into another.
        joinMeetingItemDaoConfig = daoConfigMap.get(JoinMeetingItemDao.class).clone();
        // With IdentityScopeType.Session an identity cache is created for this config; with None
        // the DAO works without one.
        joinMeetingItemDaoConfig.initIdentityScope(type);

        joinMeetingLoginItemDaoConfig = daoConfigMap.get(JoinMeetingLoginItemDao.class).clone();
        joinMeetingLoginItemDaoConfig.initIdentityScope(type);

        joinMeetingNameDaoConfig = daoConfigMap.get(JoinMeetingNameDao.class).clone();
        joinMeetingNameDaoConfig.initIdentityScope(type);

        joinMeetingWithLoginItemDaoConfig = daoConfigMap.get(JoinMeetingWithLoginItemDao.class).clone();
        joinMeetingWithLoginItemDaoConfig.initIdentityScope(type);

        loginBusinessUserDaoConfig = daoConfigMap.get(LoginBusinessUserDao.class).clone();
        loginBusinessUserDaoConfig.initIdentityScope(type);

        loginUserInAllTypeDaoConfig = daoConfigMap.get(LoginUserInAllTypeDao.class).clone();
        loginUserInAllTypeDaoConfig.initIdentityScope(type);

        loginUserItemDaoConfig = daoConfigMap.get(LoginUserItemDao.class).clone();
        loginUserItemDaoConfig.initIdentityScope(type);

        loginValidationBeanDaoConfig = daoConfigMap.get(LoginValidationBeanDao.class).clone();
        loginValidationBeanDaoConfig.initIdentityScope(type);

        shareScreenItemDaoConfig = daoConfigMap.get(ShareScreenItemDao.class).clone();
        shareScreenItemDaoConfig.initIdentityScope(type);

        shareScreenWithLoginItemDaoConfig = daoConfigMap.get(ShareScreenWithLoginItemDao.class).clone();
        shareScreenWithLoginItemDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its identity scope, because each DAO
        // reads its scope from the config it is given. Passing this lets a DAO reach back to its
        // session.
        joinMeetingItemDao = new JoinMeetingItemDao(joinMeetingItemDaoConfig, this);
        joinMeetingLoginItemDao = new JoinMeetingLoginItemDao(joinMeetingLoginItemDaoConfig, this);
        joinMeetingNameDao = new JoinMeetingNameDao(joinMeetingNameDaoConfig, this);
        joinMeetingWithLoginItemDao = new JoinMeetingWithLoginItemDao(joinMeetingWithLoginItemDaoConfig, this);
        loginBusinessUserDao = new LoginBusinessUserDao(loginBusinessUserDaoConfig, this);
        loginUserInAllTypeDao = new LoginUserInAllTypeDao(loginUserInAllTypeDaoConfig, this);
        loginUserItemDao = new LoginUserItemDao(loginUserItemDaoConfig, this);
        loginValidationBeanDao = new LoginValidationBeanDao(loginValidationBeanDaoConfig, this);
        shareScreenItemDao = new ShareScreenItemDao(shareScreenItemDaoConfig, this);
        shareScreenWithLoginItemDao = new ShareScreenWithLoginItemDao(shareScreenWithLoginItemDaoConfig, this);

        // Maps each entity class to its DAO. Generic session calls such as insert or load find the
        // DAO by the entity's class, so an entity class left out here cannot be handled through
        // those calls.
        registerDao(JoinMeetingItem.class, joinMeetingItemDao);
        registerDao(JoinMeetingLoginItem.class, joinMeetingLoginItemDao);
        registerDao(JoinMeetingName.class, joinMeetingNameDao);
        registerDao(JoinMeetingWithLoginItem.class, joinMeetingWithLoginItemDao);
        registerDao(LoginBusinessUser.class, loginBusinessUserDao);
        registerDao(LoginUserInAllType.class, loginUserInAllTypeDao);
        registerDao(LoginUserItem.class, loginUserItemDao);
        registerDao(LoginValidationBean.class, loginValidationBeanDao);
        registerDao(ShareScreenItem.class, shareScreenItemDao);
        registerDao(ShareScreenWithLoginItem.class, shareScreenWithLoginItemDao);
    }

    /**
     * Typed access to a DAO avoids the class lookup that the generic session calls need, and every
     * getter below works the same way.
     */
    public JoinMeetingItemDao getJoinMeetingItemDao() {
        return joinMeetingItemDao;
    }

    public JoinMeetingLoginItemDao getJoinMeetingLoginItemDao() {
        return joinMeetingLoginItemDao;
    }

    public JoinMeetingNameDao getJoinMeetingNameDao() {
        return joinMeetingNameDao;
    }

    public JoinMeetingWithLoginItemDao getJoinMeetingWithLoginItemDao() {
        return joinMeetingWithLoginItemDao;
    }

    public LoginBusinessUserDao getLoginBusinessUserDao() {
        return loginBusinessUserDao;
    }

    public LoginUserInAllTypeDao getLoginUserInAllTypeDao() {
        return loginUserInAllTypeDao;
    }

    public LoginUserItemDao getLoginUserItemDao() {
        return loginUserItemDao;
    }

    public LoginValidationBeanDao getLoginValidationBeanDao() {
        return loginValidationBeanDao;
    }

    public ShareScreenItemDao getShareScreenItemDao() {
        return shareScreenItemDao;
    }

    /**
     * This is the last of the ten getters. A new entity needs its config field, DAO field,
     * constructor steps and getter added together.
     */
    public ShareScreenWithLoginItemDao getShareScreenWithLoginItemDao() {
        return shareScreenWithLoginItemDao;
    }

}
