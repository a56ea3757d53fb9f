/*
 * Stores users in the `user` table through Room and reads them back joined with their organization
 * from the `organization` table. Each finder binds one argument and runs the query in a
 * transaction. It walks the cursor once to collect the distinct organizationId values, and
 * __fillOrganizations loads those organizations into a shared ArrayMap. It then rewinds the cursor
 * and builds one UserAggregate per row, holding the user and the organization mapped to its
 * organizationId. observeById wraps the same read in LiveData that is recomputed when either table
 * changes.
 */
package db.user;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.collection.ArrayMap;
import app.data.converter.TypeConverters;
import app.data.util.CursorUtils;
import androidx.room.util.DBUtil;
import app.data.util.SqlUtils;
import kz.soldanor.trinity.entity.PermissionType;
import kz.soldanor.trinity.entity.RoleType;
import organization.data.OrganizationEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Implements UserDao against one RoomDatabase. Every field is built once in the constructor and
 * shared by all calls on this instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDaoImpl implements UserDao {
  // Database that every query, transaction and statement in this class runs against; the insertion
  // adapter is built on it too.
  private final RoomDatabase __db;

  // Reusable insert statement; its bind method must fill the nine placeholders in the same order
  // as the column list in createQuery.
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAuthState;

  // One converter instance shared by insert binding and every read, so permission strings written
  // by insert are decoded by the same object on reads.
  private final TypeConverters __typeConverters = new TypeConverters();

  public UserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns insert into an upsert: when the new row conflicts on a unique or
        // primary key, SQLite deletes the old row and writes this one, so inserting the same user
        // twice replaces all nine columns instead of failing.
        return "INSERT OR REPLACE INTO `user` (`id`,`login`,`organizationId`,`localHash`,`refreshToken`,`jwt`,`fullName`,`permissions`,`phoneNumber`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Each nullable getter is bound as SQL NULL, and bindString is only called with a non-null
        // value; the same pattern repeats for placeholders 2 to 9.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getLogin() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLogin());
        }
        if (value.getOrganizationId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOrganizationId());
        }
        if (value.getLocalHash() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLocalHash());
        }
        if (value.getRefreshToken() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRefreshToken());
        }
        if (value.getJwt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getJwt());
        }
        if (value.getFullName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFullName());
        }
        // Permissions are stored as the single string the converter produces; when it returns null
        // the column is NULL, and reads pass that null back through jsonToPermissionList.
        final String _tmp = __typeConverters.permissionTypesToJson(value.getPermissions());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPhoneNumber());
        }
      }
    };
    this.__preparedStmtOfUpdateAuthState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE user SET refreshToken = ?, jwt = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final User user) {
    // Room check that fails fast if this blocking call is made from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if the adapter's insert does not throw; otherwise
    // endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserAggregate findById(final String id) {
    // Returns null when no row has this id, otherwise an aggregate built from the first row; a
    // null id binds NULL, and `id = NULL` never matches in SQL, so that also returns null.
    final String _sql = "SELECT * FROM user WHERE id = ?";
    // Takes a pooled statement sized for one argument; the inner finally releases it back to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // The user query and the organization query in __fillOrganizations share this transaction, so
    // the loaded organizations reflect the same database state as the user rows.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Resolving indices by name throws if a column is missing, so a schema mismatch fails here
        // instead of reading the wrong column.
        final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfLogin = CursorUtils.getColumnIndexOrThrow(_cursor, "login");
        final int _cursorIndexOfOrganizationId = CursorUtils.getColumnIndexOrThrow(_cursor, "organizationId");
        final int _cursorIndexOfLocalHash = CursorUtils.getColumnIndexOrThrow(_cursor, "localHash");
        final int _cursorIndexOfRefreshToken = CursorUtils.getColumnIndexOrThrow(_cursor, "refreshToken");
        final int _cursorIndexOfJwt = CursorUtils.getColumnIndexOrThrow(_cursor, "jwt");
        final int _cursorIndexOfFullName = CursorUtils.getColumnIndexOrThrow(_cursor, "fullName");
        final int _cursorIndexOfPermissions = CursorUtils.getColumnIndexOrThrow(_cursor, "permissions");
        final int _cursorIndexOfPhoneNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "phoneNumber");
        // Keys are collected first so the organizations for all rows are fetched in one batched
        // query; duplicate organizationIds collapse into one key, and a NULL organizationId
        // becomes a null key.
        final ArrayMap<String, OrganizationEntity> _collectionOrganization = new ArrayMap<String, OrganizationEntity>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfOrganizationId);
          _collectionOrganization.put(_tmpKey, null);
        }
        // The collecting loop left the cursor past the last row; rewinding to before the first row
        // lets moveToFirst and moveToNext read the rows again.
        _cursor.moveToPosition(-1);
        __fillOrganizations(_collectionOrganization);
        final UserAggregate _result;
        // Only the first row becomes the result; any further rows with the same id are ignored.
        if (_cursor.moveToFirst()) {
          final User _tmpUser;
          // When all nine columns are NULL the user is null, but an aggregate is still returned,
          // so callers must handle aggregate.user being null.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfLogin) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfLocalHash) && _cursor.isNull(_cursorIndexOfRefreshToken) && _cursor.isNull(_cursorIndexOfJwt) && _cursor.isNull(_cursorIndexOfFullName) && _cursor.isNull(_cursorIndexOfPermissions) && _cursor.isNull(_cursorIndexOfPhoneNumber)) {
            _tmpUser = null;
          } else {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpLogin;
            if (_cursor.isNull(_cursorIndexOfLogin)) {
              _tmpLogin = null;
            } else {
              _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
            }
            final String _tmpOrganizationId;
            if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
              _tmpOrganizationId = null;
            } else {
              _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
            }
            final String _tmpLocalHash;
            if (_cursor.isNull(_cursorIndexOfLocalHash)) {
              _tmpLocalHash = null;
            } else {
              _tmpLocalHash = _cursor.getString(_cursorIndexOfLocalHash);
            }
            final String _tmpRefreshToken;
            if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
              _tmpRefreshToken = null;
            } else {
              _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
            }
            final String _tmpJwt;
            if (_cursor.isNull(_cursorIndexOfJwt)) {
              _tmpJwt = null;
            } else {
              _tmpJwt = _cursor.getString(_cursorIndexOfJwt);
            }
            final String _tmpFullName;
            if (_cursor.isNull(_cursorIndexOfFullName)) {
              _tmpFullName = null;
            } else {
              _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPermissions);
            }
            final List<PermissionType> _tmpPermissions;
            // The permission string, possibly null, is turned into a list by the converter, which
            // decides what a null string becomes.
            _tmpPermissions = __typeConverters.jsonToPermissionList(_tmp);
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            _tmpUser = new User(_tmpId,_tmpLogin,_tmpOrganizationId,_tmpLocalHash,_tmpRefreshToken,_tmpJwt,_tmpFullName,_tmpPermissions,_tmpPhoneNumber);
          }
          final OrganizationEntity _tmpOrganizationEntity;
          // The same organizationId string used as a key in the first pass retrieves the loaded
          // organization; if no organization row matched, the map still holds null and the
          // aggregate's organization is null.
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfOrganizationId);
          _tmpOrganizationEntity = _collectionOrganization.get(_tmpKey_1);
          _result = new UserAggregate();
          _result.user = _tmpUser;
          _result.setOrganization(_tmpOrganizationEntity);
        } else {
          _result = null;
        }
        // Marked successful before returning so endTransaction commits; the inner finally closes
        // the cursor and releases the statement before the transaction ends.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<UserAggregate> observeById(final String id) {
    // The statement is bound once here and reused on every recomputation of the callable below, so
    // it is not released after each query.
    final String _sql = "SELECT * FROM user WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Room recomputes the callable and posts the new value whenever the organization or user table
    // is invalidated. Listing organization means changes to the linked organization also refresh
    // the result. The true flag runs each call in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"organization","user"}, true, new Callable<UserAggregate>() {
      @Override
      public UserAggregate call() throws Exception {
        // The body repeats findById's read; when no row has the id, the LiveData receives null.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLogin = CursorUtils.getColumnIndexOrThrow(_cursor, "login");
            final int _cursorIndexOfOrganizationId = CursorUtils.getColumnIndexOrThrow(_cursor, "organizationId");
            final int _cursorIndexOfLocalHash = CursorUtils.getColumnIndexOrThrow(_cursor, "localHash");
            final int _cursorIndexOfRefreshToken = CursorUtils.getColumnIndexOrThrow(_cursor, "refreshToken");
            final int _cursorIndexOfJwt = CursorUtils.getColumnIndexOrThrow(_cursor, "jwt");
            final int _cursorIndexOfFullName = CursorUtils.getColumnIndexOrThrow(_cursor, "fullName");
            final int _cursorIndexOfPermissions = CursorUtils.getColumnIndexOrThrow(_cursor, "permissions");
            final int _cursorIndexOfPhoneNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "phoneNumber");
            final ArrayMap<String, OrganizationEntity> _collectionOrganization = new ArrayMap<String, OrganizationEntity>();
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfOrganizationId);
              _collectionOrganization.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            // Organizations are reloaded on every recomputation, so an updated organization row
            // shows up in the next emitted aggregate.
            __fillOrganizations(_collectionOrganization);
            final UserAggregate _result;
            if (_cursor.moveToFirst()) {
              final User _tmpUser;
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfLogin) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfLocalHash) && _cursor.isNull(_cursorIndexOfRefreshToken) && _cursor.isNull(_cursorIndexOfJwt) && _cursor.isNull(_cursorIndexOfFullName) && _cursor.isNull(_cursorIndexOfPermissions) && _cursor.isNull(_cursorIndexOfPhoneNumber)) {
                _tmpUser = null;
              } else {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpLogin;
                if (_cursor.isNull(_cursorIndexOfLogin)) {
                  _tmpLogin = null;
                } else {
                  _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
                }
                final String _tmpOrganizationId;
                if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
                  _tmpOrganizationId = null;
                } else {
                  _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
                }
                final String _tmpLocalHash;
                if (_cursor.isNull(_cursorIndexOfLocalHash)) {
                  _tmpLocalHash = null;
                } else {
                  _tmpLocalHash = _cursor.getString(_cursorIndexOfLocalHash);
                }
                final String _tmpRefreshToken;
                if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
                  _tmpRefreshToken = null;
                } else {
                  _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
                }
                final String _tmpJwt;
                if (_cursor.isNull(_cursorIndexOfJwt)) {
                  _tmpJwt = null;
                } else {
                  _tmpJwt = _cursor.getString(_cursorIndexOfJwt);
                }
                final String _tmpFullName;
                if (_cursor.isNull(_cursorIndexOfFullName)) {
                  _tmpFullName = null;
                } else {
                  _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfPermissions)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfPermissions);
                }
                final List<PermissionType> _tmpPermissions;
                _tmpPermissions = __typeConverters.jsonToPermissionList(_tmp);
                final String _tmpPhoneNumber;
                if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                  _tmpPhoneNumber = null;
                } else {
                  _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                }
                _tmpUser = new User(_tmpId,_tmpLogin,_tmpOrganizationId,_tmpLocalHash,_tmpRefreshToken,_tmpJwt,_tmpFullName,_tmpPermissions,_tmpPhoneNumber);
              }
              final OrganizationEntity _tmpOrganizationEntity;
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfOrganizationId);
              _tmpOrganizationEntity = _collectionOrganization.get(_tmpKey_1);
              _result = new UserAggregate();
              _result.user = _tmpUser;
              _result.setOrganization(_tmpOrganizationEntity);
            } else {
              _result = null;
            }
            // Committing here matters even for a read: endTransaction without it would roll back,
            // and the value is still returned.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed; the shared statement must survive for the next
            // invalidation.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement goes back to RoomSQLiteQuery's pool only when this callable is
        // garbage-collected, since every run reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public List<UserAggregate> findByLogin(final String login) {
    // Returns every user with this login, each paired with its organization; the result is an
    // empty list, not null, when nothing matches, including for a null login.
    final String _sql = "SELECT * FROM user WHERE login = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (login == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, login);
    }
    // Same guard and transaction as findById, so all rows and their organizations come from one
    // consistent read.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfLogin = CursorUtils.getColumnIndexOrThrow(_cursor, "login");
        final int _cursorIndexOfOrganizationId = CursorUtils.getColumnIndexOrThrow(_cursor, "organizationId");
        final int _cursorIndexOfLocalHash = CursorUtils.getColumnIndexOrThrow(_cursor, "localHash");
        final int _cursorIndexOfRefreshToken = CursorUtils.getColumnIndexOrThrow(_cursor, "refreshToken");
        final int _cursorIndexOfJwt = CursorUtils.getColumnIndexOrThrow(_cursor, "jwt");
        final int _cursorIndexOfFullName = CursorUtils.getColumnIndexOrThrow(_cursor, "fullName");
        final int _cursorIndexOfPermissions = CursorUtils.getColumnIndexOrThrow(_cursor, "permissions");
        final int _cursorIndexOfPhoneNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "phoneNumber");
        final ArrayMap<String, OrganizationEntity> _collectionOrganization = new ArrayMap<String, OrganizationEntity>();
        // Organization ids from all rows are gathered first so one batched lookup serves the whole
        // list; two users in the same organization receive the same OrganizationEntity instance
        // from the map.
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfOrganizationId);
          _collectionOrganization.put(_tmpKey, null);
        }
        // Without this rewind the row loop below would start past the end and return an empty
        // list.
        _cursor.moveToPosition(-1);
        __fillOrganizations(_collectionOrganization);
        // getCount gives the exact number of rows, so the list never grows; three matching rows
        // give capacity 3 and three aggregates.
        final List<UserAggregate> _result = new ArrayList<UserAggregate>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final UserAggregate _item;
          final User _tmpUser;
          // An all-NULL row still adds an aggregate whose user is null, so the list length always
          // equals the row count.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfLogin) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfLocalHash) && _cursor.isNull(_cursorIndexOfRefreshToken) && _cursor.isNull(_cursorIndexOfJwt) && _cursor.isNull(_cursorIndexOfFullName) && _cursor.isNull(_cursorIndexOfPermissions) && _cursor.isNull(_cursorIndexOfPhoneNumber)) {
            _tmpUser = null;
          } else {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpLogin;
            if (_cursor.isNull(_cursorIndexOfLogin)) {
              _tmpLogin = null;
            } else {
              _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
            }
            final String _tmpOrganizationId;
            if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
              _tmpOrganizationId = null;
            } else {
              _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
            }
            final String _tmpLocalHash;
            if (_cursor.isNull(_cursorIndexOfLocalHash)) {
              _tmpLocalHash = null;
            } else {
              _tmpLocalHash = _cursor.getString(_cursorIndexOfLocalHash);
            }
            final String _tmpRefreshToken;
            if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
              _tmpRefreshToken = null;
            } else {
              _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
            }
            final String _tmpJwt;
            if (_cursor.isNull(_cursorIndexOfJwt)) {
              _tmpJwt = null;
            } else {
              _tmpJwt = _cursor.getString(_cursorIndexOfJwt);
            }
            final String _tmpFullName;
            if (_cursor.isNull(_cursorIndexOfFullName)) {
              _tmpFullName = null;
            } else {
              _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPermissions);
            }
            final List<PermissionType> _tmpPermissions;
            _tmpPermissions = __typeConverters.jsonToPermissionList(_tmp);
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            _tmpUser = new User(_tmpId,_tmpLogin,_tmpOrganizationId,_tmpLocalHash,_tmpRefreshToken,_tmpJwt,_tmpFullName,_tmpPermissions,_tmpPhoneNumber);
          }
          final OrganizationEntity _tmpOrganizationEntity;
          // The organization is looked up by the row's organizationId string; rows without a
          // matching organization get null.
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfOrganizationId);
          _tmpOrganizationEntity = _collectionOrganization.get(_tmpKey_1);
          _item = new UserAggregate();
          _item.user = _tmpUser;
          _item.setOrganization(_tmpOrganizationEntity);
          _result.add(_item);
        }
        // Commit before returning; the finally blocks close the cursor, release the statement,
        // then end the transaction in that order.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UserAggregate> findByPhoneNumber(final String phoneNumber) {
    // Same flow as findByLogin but filtered on phoneNumber; several users may share a number, so a
    // list is returned.
    final String _sql = "SELECT * FROM user WHERE phoneNumber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (phoneNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phoneNumber);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The cursor is read twice, once for organization keys and once for rows, so it must support
      // repositioning after the first pass.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfLogin = CursorUtils.getColumnIndexOrThrow(_cursor, "login");
        final int _cursorIndexOfOrganizationId = CursorUtils.getColumnIndexOrThrow(_cursor, "organizationId");
        final int _cursorIndexOfLocalHash = CursorUtils.getColumnIndexOrThrow(_cursor, "localHash");
        final int _cursorIndexOfRefreshToken = CursorUtils.getColumnIndexOrThrow(_cursor, "refreshToken");
        final int _cursorIndexOfJwt = CursorUtils.getColumnIndexOrThrow(_cursor, "jwt");
        final int _cursorIndexOfFullName = CursorUtils.getColumnIndexOrThrow(_cursor, "fullName");
        final int _cursorIndexOfPermissions = CursorUtils.getColumnIndexOrThrow(_cursor, "permissions");
        final int _cursorIndexOfPhoneNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "phoneNumber");
        final ArrayMap<String, OrganizationEntity> _collectionOrganization = new ArrayMap<String, OrganizationEntity>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfOrganizationId);
          _collectionOrganization.put(_tmpKey, null);
        }
        // Rewind needed for the same reason as in findByLogin: the key loop left the cursor after
        // the last row.
        _cursor.moveToPosition(-1);
        __fillOrganizations(_collectionOrganization);
        // The list is sized to the row count; no matching rows give an empty list.
        final List<UserAggregate> _result = new ArrayList<UserAggregate>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final UserAggregate _item;
          final User _tmpUser;
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfLogin) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfLocalHash) && _cursor.isNull(_cursorIndexOfRefreshToken) && _cursor.isNull(_cursorIndexOfJwt) && _cursor.isNull(_cursorIndexOfFullName) && _cursor.isNull(_cursorIndexOfPermissions) && _cursor.isNull(_cursorIndexOfPhoneNumber)) {
            _tmpUser = null;
          } else {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpLogin;
            if (_cursor.isNull(_cursorIndexOfLogin)) {
              _tmpLogin = null;
            } else {
              _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
            }
            final String _tmpOrganizationId;
            if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
              _tmpOrganizationId = null;
            } else {
              _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
            }
            final String _tmpLocalHash;
            if (_cursor.isNull(_cursorIndexOfLocalHash)) {
              _tmpLocalHash = null;
            } else {
              _tmpLocalHash = _cursor.getString(_cursorIndexOfLocalHash);
            }
            final String _tmpRefreshToken;
            if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
              _tmpRefreshToken = null;
            } else {
              _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
            }
            final String _tmpJwt;
            if (_cursor.isNull(_cursorIndexOfJwt)) {
              _tmpJwt = null;
            } else {
              _tmpJwt = _cursor.getString(_cursorIndexOfJwt);
            }
            final String _tmpFullName;
            if (_cursor.isNull(_cursorIndexOfFullName)) {
              _tmpFullName = null;
            } else {
              _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPermissions);
            }
            final List<PermissionType> _tmpPermissions;
            _tmpPermissions = __typeConverters.jsonToPermissionList(_tmp);
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            _tmpUser = new User(_tmpId,_tmpLogin,_tmpOrganizationId,_tmpLocalHash,_tmpRefreshToken,_tmpJwt,_tmpFullName,_tmpPermissions,_tmpPhoneNumber);
          }
          final OrganizationEntity _tmpOrganizationEntity;
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfOrganizationId);
          // A null organizationId reaches get as a null key, and ArrayMap returns the null value
          // stored for it.
          _tmpOrganizationEntity = _collectionOrganization.get(_tmpKey_1);
          _item = new UserAggregate();
          _item.user = _tmpUser;
          _item.setOrganization(_tmpOrganizationEntity);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Replaces each null value in _map with the OrganizationEntity whose id equals the key, reading
  // the organization table; keys with no matching row stay mapped to null. The caller's map is
  // filled in place.
  private void __fillOrganizations(final ArrayMap<String, OrganizationEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No keys means no organizations to load, so no query is built.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // More than 999 keys are split into batches of at most 999, SQLite's classic limit on bound
    // parameters per statement. Example: 2500 keys fill a batch at 999 and again at 1998, each
    // loaded recursively and merged back, and the last 502 keys are loaded after the loop.
    if (_map.size() > 999) {
      ArrayMap<String, OrganizationEntity> __tmpInnerMap = new ArrayMap<String, OrganizationEntity>(999);
      int __tmpIndex = 0;
      int __mapIndex = 0;
      final int __limit = _map.size();
      while (__mapIndex < __limit) {
        __tmpInnerMap.put(_map.keyAt(__mapIndex), null);
        __mapIndex++;
        __tmpIndex++;
        if (__tmpIndex == 999) {
          __fillOrganizations(__tmpInnerMap);
          // putAll overwrites the outer map's null values with what the batch found; keys absent
          // from the organization table are written back as null.
          _map.putAll((Map<String, OrganizationEntity>) __tmpInnerMap);
          // create a new map and fetch next batch of data
          __tmpInnerMap = new ArrayMap<String, OrganizationEntity>(999);
          __tmpIndex = 0;
        }
      }
      // A final partial batch remains whenever the key count is not a multiple of 999; when it is,
      // __tmpIndex is 0 here and nothing more runs.
      if(__tmpIndex > 0) {
        __fillOrganizations(__tmpInnerMap);
        _map.putAll((Map<String, OrganizationEntity>) __tmpInnerMap);
      }
      // The batches have already filled every key, so the single-query path below must not run.
      return;
    }
    final StringBuilder _stringBuilder = SqlUtils.createBuilder();
    // The column order here fixes the hard-coded indices 0 to 9 below; reordering or adding a
    // column requires changing both.
    _stringBuilder.append("SELECT `id`,`xin`,`name`,`address`,`signVAT`,`seriesVAT`,`numberVAT`,`roles`,`licenseOutletNumbers`,`licenseCashboxNumbers` FROM `organization` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one placeholder per key; the loop below binds them in key-set order, starting at index
    // 1.
    SqlUtils.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key is bound as NULL; `id IN (NULL)` never matches, so a user without an
      // organizationId ends with a null organization.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Runs inside the caller's transaction when reached from the finders above.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Looked up without throwing; if the result has no id column, every value is left null
      // instead of failing.
      final int _itemKeyIndex = CursorUtils.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfXin = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfAddress = 3;
      final int _cursorIndexOfSignVAT = 4;
      final int _cursorIndexOfSeriesVAT = 5;
      final int _cursorIndexOfNumberVAT = 6;
      final int _cursorIndexOfRoles = 7;
      final int _cursorIndexOfLicenseOutletNumbers = 8;
      final int _cursorIndexOfLicenseCashboxNumbers = 9;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Only keys already present in _map receive a value, so the map's key set is never grown
        // here.
        if (_map.containsKey(_tmpKey)) {
          final OrganizationEntity _item_1;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpXin;
          if (_cursor.isNull(_cursorIndexOfXin)) {
            _tmpXin = null;
          } else {
            _tmpXin = _cursor.getString(_cursorIndexOfXin);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpAddress;
          if (_cursor.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
          }
          final boolean _tmpSignVAT;
          final int _tmp;
          // signVAT is read as an int with no NULL check and mapped to a boolean by the converter.
          _tmp = _cursor.getInt(_cursorIndexOfSignVAT);
          _tmpSignVAT = __typeConverters.intToBoolean(_tmp);
          final String _tmpSeriesVAT;
          if (_cursor.isNull(_cursorIndexOfSeriesVAT)) {
            _tmpSeriesVAT = null;
          } else {
            _tmpSeriesVAT = _cursor.getString(_cursorIndexOfSeriesVAT);
          }
          final String _tmpNumberVAT;
          if (_cursor.isNull(_cursorIndexOfNumberVAT)) {
            _tmpNumberVAT = null;
          } else {
            _tmpNumberVAT = _cursor.getString(_cursorIndexOfNumberVAT);
          }
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfRoles)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfRoles);
          }
          final List<RoleType> _tmpRoles;
          // roles and both license columns are stored as strings and decoded into lists by the
          // converter; a NULL column passes null to it.
          _tmpRoles = __typeConverters.jsonToRoleList(_tmp_1);
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfLicenseOutletNumbers)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfLicenseOutletNumbers);
          }
          final List<String> _tmpLicenseOutletNumbers;
          _tmpLicenseOutletNumbers = __typeConverters.jsonToStringList(_tmp_2);
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfLicenseCashboxNumbers)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfLicenseCashboxNumbers);
          }
          final List<String> _tmpLicenseCashboxNumbers;
          _tmpLicenseCashboxNumbers = __typeConverters.jsonToStringList(_tmp_3);
          _item_1 = new OrganizationEntity(_tmpId,_tmpXin,_tmpName,_tmpAddress,_tmpSignVAT,_tmpSeriesVAT,_tmpNumberVAT,_tmpRoles,_tmpLicenseOutletNumbers,_tmpLicenseCashboxNumbers);
          // Putting an existing key replaces its null value in place.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Returns an empty list, so no converter classes are declared; the TypeConverters used above are
  // created by this class itself.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
