/*
 * Holds one DAO per entity for a single greenDAO session, all sharing one database. The
 * constructor copies each entity's config from the DaoMaster map and gives each copy an identity
 * scope of the requested type. It then builds each DAO on its copy and registers it by entity
 * class, so the generic session methods can find it. Because the configs are cloned, two sessions
 * keep separate entity caches even though they share DaoMaster's map.
 */
package app.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import xt.pasate.typical.bean.CityBean;
import xt.pasate.typical.bean.CityListBean;
import xt.pasate.typical.bean.DbVolunteerBean;
import xt.pasate.typical.bean.NatureListBean;
import xt.pasate.typical.bean.SchoolLevelBean;
import xt.pasate.typical.bean.SchoolTypeListBean;
import xt.pasate.typical.bean.ScopeBean;
import xt.pasate.typical.bean.SearchHistoryBean;
import xt.pasate.typical.bean.SearchMajorHistoryBean;
import xt.pasate.typical.bean.SearchSchoolResultBean;
import xt.pasate.typical.bean.SubjectBean;
import xt.pasate.typical.greendao.db.CityBeanDao;
import xt.pasate.typical.greendao.db.CityListBeanDao;
import xt.pasate.typical.greendao.db.DbVolunteerBeanDao;
import xt.pasate.typical.greendao.db.NatureListBeanDao;
import xt.pasate.typical.greendao.db.SchoolLevelBeanDao;
import xt.pasate.typical.greendao.db.SchoolTypeListBeanDao;
import xt.pasate.typical.greendao.db.ScopeBeanDao;
import xt.pasate.typical.greendao.db.SearchHistoryBeanDao;
import xt.pasate.typical.greendao.db.SearchMajorHistoryBeanDao;
import xt.pasate.typical.greendao.db.SearchSchoolResultBeanDao;
import xt.pasate.typical.greendao.db.SubjectBeanDao;

public class DaoSession extends AbstractDaoSession {

    /**
     * These are public final fields; each is also returned by the matching getter below.
     */
    public final CityBeanDao cityBeanDao;
    public final CityListBeanDao cityListBeanDao;
    public final DbVolunteerBeanDao dbVolunteerBeanDao;
    public final NatureListBeanDao natureListBeanDao;
    public final SchoolLevelBeanDao schoolLevelBeanDao;
    public final SchoolTypeListBeanDao schoolTypeListBeanDao;
    public final ScopeBeanDao scopeBeanDao;
    public final SearchHistoryBeanDao searchHistoryBeanDao;
    public final SearchMajorHistoryBeanDao searchMajorHistoryBeanDao;
    public final SearchSchoolResultBeanDao searchSchoolResultBeanDao;
    public final SubjectBeanDao subjectBeanDao;

    /**
     * Per-session config copies. Each carries the identity scope its DAO uses to cache loaded
     * entities.
     */
    public final DaoConfig cityBeanIdentityScope;
    public final DaoConfig cityListBeanIdentityScope;
    public final DaoConfig dbVolunteerBeanIdentityScope;
    public final DaoConfig natureListBeanIdentityScope;
    public final DaoConfig schoolLevelBeanIdentityScope;
    public final DaoConfig schoolTypeListBeanIdentityScope;
    public final DaoConfig scopeBeanIdentityScope;
    public final DaoConfig searchHistoryBeanIdentityScope;
    public final DaoConfig searchMajorHistoryBeanIdentityScope;
    public final DaoConfig searchSchoolResultBeanIdentityScope;
    public final DaoConfig subjectBeanIdentityScope;

    /**
     * The first parameter is the database itself, whatever its name says; it goes to the base
     * session.
     */
    public DaoSession(Database daoConfig, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(daoConfig);

        // clone gives this session its own config, so initIdentityScope does not attach a cache to
        // the master config that other sessions share. get returns null for a DAO class DaoMaster
        // did not register, and clone then throws.
        cityBeanIdentityScope = daoConfigMap.get(CityBeanDao.class).clone();
        // The scope type comes from newSession: Session by default, or whatever the caller passed.
        cityBeanIdentityScope.initIdentityScope(type);

        cityListBeanIdentityScope = daoConfigMap.get(CityListBeanDao.class).clone();
        cityListBeanIdentityScope.initIdentityScope(type);

        dbVolunteerBeanIdentityScope = daoConfigMap.get(DbVolunteerBeanDao.class).clone();
        dbVolunteerBeanIdentityScope.initIdentityScope(type);

        natureListBeanIdentityScope = daoConfigMap.get(NatureListBeanDao.class).clone();
        natureListBeanIdentityScope.initIdentityScope(type);

        schoolLevelBeanIdentityScope = daoConfigMap.get(SchoolLevelBeanDao.class).clone();
        schoolLevelBeanIdentityScope.initIdentityScope(type);

        schoolTypeListBeanIdentityScope = daoConfigMap.get(SchoolTypeListBeanDao.class).clone();
        schoolTypeListBeanIdentityScope.initIdentityScope(type);

        scopeBeanIdentityScope = daoConfigMap.get(ScopeBeanDao.class).clone();
        scopeBeanIdentityScope.initIdentityScope(type);

        searchHistoryBeanIdentityScope = daoConfigMap.get(SearchHistoryBeanDao.class).clone();
        searchHistoryBeanIdentityScope.initIdentityScope(type);

        searchMajorHistoryBeanIdentityScope = daoConfigMap.get(SearchMajorHistoryBeanDao.class).clone();
        searchMajorHistoryBeanIdentityScope.initIdentityScope(type);

        searchSchoolResultBeanIdentityScope = daoConfigMap.get(SearchSchoolResultBeanDao.class).clone();
        searchSchoolResultBeanIdentityScope.initIdentityScope(type);

        subjectBeanIdentityScope = daoConfigMap.get(SubjectBeanDao.class).clone();
        subjectBeanIdentityScope.initIdentityScope(type);

        // DAOs are built only after every scope is set, because each one takes its config and a
        // reference to this session when it is constructed.
        cityBeanDao = new CityBeanDao(cityBeanIdentityScope, this);
        cityListBeanDao = new CityListBeanDao(cityListBeanIdentityScope, this);
        dbVolunteerBeanDao = new DbVolunteerBeanDao(dbVolunteerBeanIdentityScope, this);
        natureListBeanDao = new NatureListBeanDao(natureListBeanIdentityScope, this);
        schoolLevelBeanDao = new SchoolLevelBeanDao(schoolLevelBeanIdentityScope, this);
        schoolTypeListBeanDao = new SchoolTypeListBeanDao(schoolTypeListBeanIdentityScope, this);
        scopeBeanDao = new ScopeBeanDao(scopeBeanIdentityScope, this);
        searchHistoryBeanDao = new SearchHistoryBeanDao(searchHistoryBeanIdentityScope, this);
        searchMajorHistoryBeanDao = new SearchMajorHistoryBeanDao(searchMajorHistoryBeanIdentityScope, this);
        searchSchoolResultBeanDao = new SearchSchoolResultBeanDao(searchSchoolResultBeanIdentityScope, this);
        subjectBeanDao = new SubjectBeanDao(subjectBeanIdentityScope, this);


        // Maps each entity class to its DAO, so session calls such as insert(entity) or
        // load(CityBean.class, key) pick the right one. An entity class not registered here cannot
        // use those calls.
        registerDao(CityBean.class, cityBeanDao);
        registerDao(CityListBean.class, cityListBeanDao);
        registerDao(DbVolunteerBean.class, dbVolunteerBeanDao);
        registerDao(NatureListBean.class, natureListBeanDao);
        registerDao(SchoolLevelBean.class, schoolLevelBeanDao);
        registerDao(SchoolTypeListBean.class, schoolTypeListBeanDao);
        registerDao(ScopeBean.class, scopeBeanDao);
        registerDao(SearchHistoryBean.class, searchHistoryBeanDao);
        registerDao(SearchMajorHistoryBean.class, searchMajorHistoryBeanDao);
        registerDao(SearchSchoolResultBean.class, searchSchoolResultBeanDao);
        registerDao(SubjectBean.class, subjectBeanDao);
    }

    /**
     * The getters return the same instances as the public fields.
     */
    public CityBeanDao getCityBeanDao() {
        return cityBeanDao;
    }

    public CityListBeanDao getCityListBeanDao() {
        return cityListBeanDao;
    }

    public DbVolunteerBeanDao getDbVolunteerBeanDao() {
        return dbVolunteerBeanDao;
    }

    public NatureListBeanDao getNatureListBeanDao() {
        return natureListBeanDao;
    }

    public SchoolLevelBeanDao getSchoolLevelBeanDao() {
        return schoolLevelBeanDao;
    }

    public SchoolTypeListBeanDao getSchoolTypeListBeanDao() {
        return schoolTypeListBeanDao;
    }

    public ScopeBeanDao getScopeBeanDao() {
        return scopeBeanDao;
    }

    public SearchHistoryBeanDao getSearchHistoryBeanDao() {
        return searchHistoryBeanDao;
    }

    public SearchMajorHistoryBeanDao getSearchMajorHistoryBeanDao() {
        return searchMajorHistoryBeanDao;
    }

    public SearchSchoolResultBeanDao getSearchSchoolResultBeanDao() {
        return searchSchoolResultBeanDao;
    }

    public SubjectBeanDao getSubjectBeanDao() {
        return subjectBeanDao;
    }
}
