/*
 * Stores and reads organization rows through Room. save writes one entity with INSERT OR REPLACE
 * inside its own transaction, and findById reads the first row whose id matches. Scalar fields map
 * straight to columns, and signVAT is stored as 0 or 1. The roles list and both license number
 * lists are turned into JSON text by the shared TypeConverters on the way in and parsed back on
 * the way out. Both methods block the caller and first call Room's check against running inside a
 * suspending transaction.
 */
package organization.data;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.Collections;
import java.util.List;
import kz.soldanor.trinity.entity.RoleType;
import app.data.converter.TypeConverters;

/**
 * Room implementation of OrganizationDao over the organization table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrganizationDaoImpl implements OrganizationDao {
  private final RoomDatabase __db;

  // Builds the insert statement and binds each entity's ten fields to it; within this class only
  // save uses it.
  private final EntityInsertionAdapter<OrganizationEntity> __insertionAdapterOfOrganizationEntity;

  // A single converter instance serves both binding and reading.
  private final TypeConverters __converters = new TypeConverters();

  public OrganizationDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrganizationEntity = new EntityInsertionAdapter<OrganizationEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes saving an id that already exists overwrite that row instead of failing.
        return "INSERT OR REPLACE INTO `organization` (`id`,`xin`,`name`,`address`,`signVAT`,`seriesVAT`,`numberVAT`,`roles`,`licenseOutletNumbers`,`licenseCashboxNumbers`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final OrganizationEntity entity) {
        // Indexes are 1-based and follow the column order of the query above: id is 1 and
        // licenseCashboxNumbers is 10.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getXin());
        statement.bindString(3, entity.getName());
        statement.bindString(4, entity.getAddress());
        // true is stored as 1 and false as 0; findById reads any value other than 0 as true.
        final int _tmp5 = entity.getSignVAT() ? 1 : 0;
        statement.bindLong(5, _tmp5);
        statement.bindString(6, entity.getSeriesVAT());
        statement.bindString(7, entity.getNumberVAT());
        // When the converter returns null, the column gets SQL NULL instead of text.
        final String _tmp8 = __converters.roleTypesToJson(entity.getRoles());
        if (_tmp8 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp8);
        }
        final String _tmp9 = __converters.stringListToJson(entity.getLicenseOutletNumbers());
        if (_tmp9 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp9);
        }
        final String _tmp10 = __converters.stringListToJson(entity.getLicenseCashboxNumbers());
        if (_tmp10 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp10);
        }
      }
    };
  }

  @Override
  public OrganizationEntity findById(final String id) {
    final String _sql = "SELECT * FROM organization WHERE id = ?";
    // Takes a pooled statement with one bind argument; release in the finally block gives it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id binds NULL, and id = NULL matches no row, so findById then returns null.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so a missing column throws IllegalArgumentException before
      // any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfXin = CursorUtil.getColumnIndexOrThrow(_cursor, "xin");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfSignVAT = CursorUtil.getColumnIndexOrThrow(_cursor, "signVAT");
      final int _cursorIndexOfSeriesVAT = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesVAT");
      final int _cursorIndexOfNumberVAT = CursorUtil.getColumnIndexOrThrow(_cursor, "numberVAT");
      final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
      final int _cursorIndexOfLicenseOutletNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseOutletNumbers");
      final int _cursorIndexOfLicenseCashboxNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseCashboxNumbers");
      final OrganizationEntity _result;
      // Only the first row is read; with no matching row the result is null.
      if (_cursor.moveToFirst()) {
        final OrganizationEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpXin;
        _tmpXin = _cursor.getString(_cursorIndexOfXin);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final boolean _tmpSignVAT;
        final int _tmp_signVAT;
        _tmp_signVAT = _cursor.getInt(_cursorIndexOfSignVAT);
        _tmpSignVAT = _tmp_signVAT != 0;
        final String _tmpSeriesVAT;
        _tmpSeriesVAT = _cursor.getString(_cursorIndexOfSeriesVAT);
        final String _tmpNumberVAT;
        _tmpNumberVAT = _cursor.getString(_cursorIndexOfNumberVAT);
        final List<RoleType> _tmpRoles;
        final String _tmp_roles;
        // A NULL column is passed to the converter as null, so the converter decides which list
        // stands for it.
        if (_cursor.isNull(_cursorIndexOfRoles)) {
          _tmp_roles = null;
        } else {
          _tmp_roles = _cursor.getString(_cursorIndexOfRoles);
        }
        _tmpRoles = __converters.jsonToRoleList(_tmp_roles);
        final List<String> _tmpLicenseOutletNumbers;
        final String _tmp_licenseOutletNumbers;
        if (_cursor.isNull(_cursorIndexOfLicenseOutletNumbers)) {
          _tmp_licenseOutletNumbers = null;
        } else {
          _tmp_licenseOutletNumbers = _cursor.getString(_cursorIndexOfLicenseOutletNumbers);
        }
        _tmpLicenseOutletNumbers = __converters.jsonToStringList(_tmp_licenseOutletNumbers);
        final List<String> _tmpLicenseCashboxNumbers;
        final String _tmp_licenseCashboxNumbers;
        if (_cursor.isNull(_cursorIndexOfLicenseCashboxNumbers)) {
          _tmp_licenseCashboxNumbers = null;
        } else {
          _tmp_licenseCashboxNumbers = _cursor.getString(_cursorIndexOfLicenseCashboxNumbers);
        }
        _tmpLicenseCashboxNumbers = __converters.jsonToStringList(_tmp_licenseCashboxNumbers);
        // The arguments follow the constructor's order, which matches the column order of the
        // insert.
        _item = new OrganizationEntity(_tmpId,_tmpXin,_tmpName,_tmpAddress,_tmpSignVAT,_tmpSeriesVAT,_tmpNumberVAT,_tmpRoles,_tmpLicenseOutletNumbers,_tmpLicenseCashboxNumbers);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The insert runs in its own transaction. setTransactionSuccessful commits it at endTransaction,
  // and if insert throws, endTransaction in the finally block rolls it back.
  @Override
  public void save(final OrganizationEntity organization) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrganizationEntity.insert(organization);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The list is empty because the converter used here is created by this class itself.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
