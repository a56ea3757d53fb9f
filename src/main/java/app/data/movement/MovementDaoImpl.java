/*
 * Reads and writes movement rows through Room and joins each movement to the outlet and warehouse
 * rows that its four id columns point to. Writes go through one insertion adapter built in the
 * constructor. Both finders follow the same two passes. The first pass over the cursor collects
 * distinct outlet and warehouse ids into four maps, and the two fetch helpers fill those maps with
 * IN queries. The second pass then builds one MovementRecord per row by looking those ids up. A
 * single TypeConverters instance turns dates, statuses and flags into stored integers and back for
 * every method.
 */
package app.data.movement;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.common.OutletStatus;
import app.common.RowStatus;

import app.data.converter.TypeConverters;

import app.domain.outlet.OutletEntity;
import app.domain.warehouse.WarehouseEntity;

import kz.soldanor.trinity.warehouse.domain.model.WarehouseType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MovementDaoImpl implements MovementDao {

	// Database that every query and transaction here runs against; the constructor receives it and
	// also hands it to the insertion adapter.
	private final RoomDatabase __db;

	// Because the statement is INSERT OR REPLACE, a movement that conflicts with an existing row
	// on a key or unique constraint overwrites that row instead of failing.
	private final EntityInsertionAdapter<MovementEntity> __insertionAdapterOfMovementEntity;

	// One converter shared by insert binding and all reads, so dates, statuses and booleans are
	// encoded and decoded the same way in both directions.
	private final TypeConverters __converter = new TypeConverters();

	public MovementDaoImpl(@NonNull final RoomDatabase db) {
		this.__db = db;
		this.__insertionAdapterOfMovementEntity = new EntityInsertionAdapter<MovementEntity>(db) {
			@Override
			@NonNull
			public String createQuery() {
				// The twelve placeholders follow this column list, and bind must use the same
				// 1-based positions: id is 1, documentDate 6, dateTime 10, number 12.
				return "INSERT OR REPLACE INTO `movement` (`id`,`outletIdFrom`,`outletIdTo`,`warehouseIdFrom`,`warehouseIdTo`,`documentDate`,`documentName`,`documentNumber`,`responsible`,`dateTime`,`externalId`,`number`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
			}

			@Override
			public void bind(@NonNull final SupportSQLiteStatement statement, final MovementEntity entity) {
				if (entity.getId() == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, entity.getId());
				}
				if (entity.getOutletIdFrom() == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, entity.getOutletIdFrom());
				}
				if (entity.getOutletIdTo() == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, entity.getOutletIdTo());
				}
				if (entity.getWarehouseIdFrom() == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, entity.getWarehouseIdFrom());
				}
				if (entity.getWarehouseIdTo() == null) {
					statement.bindNull(5);
				} else {
					statement.bindString(5, entity.getWarehouseIdTo());
				}
				final Long _tmp = __converter.dateToLong(entity.getDocumentDate());
				if (_tmp == null) {
					statement.bindNull(6);
				} else {
					statement.bindLong(6, _tmp);
				}
				if (entity.getDocumentName() == null) {
					statement.bindNull(7);
				} else {
					statement.bindString(7, entity.getDocumentName());
				}
				if (entity.getDocumentNumber() == null) {
					statement.bindNull(8);
				} else {
					statement.bindString(8, entity.getDocumentNumber());
				}
				if (entity.getResponsible() == null) {
					statement.bindNull(9);
				} else {
					statement.bindString(9, entity.getResponsible());
				}
				final Long _tmp_1 = __converter.dateToLong(entity.getDateTime());
				if (_tmp_1 == null) {
					statement.bindNull(10);
				} else {
					statement.bindLong(10, _tmp_1);
				}
				if (entity.getExternalId() == null) {
					statement.bindNull(11);
				} else {
					statement.bindString(11, entity.getExternalId());
				}
				if (entity.getNumber() == null) {
					statement.bindNull(12);
				} else {
					statement.bindString(12, entity.getNumber());
				}
			}
		};
	}

	// Fills a map whose keys are outlet ids with the matching outlet rows, replacing the null
	// placeholder values in place, so the map is both input and output. Keys with no matching row
	// keep null.
	private void __fetchRelationshipoutletAsapp_domainOutletOutletEntity(
			@NonNull final ArrayMap<String, OutletEntity> _map) {
		final Set<String> __mapKeySet = _map.keySet();
		// No ids means no query; the map is left as it is.
		if (__mapKeySet.isEmpty()) {
			return;
		}
		// Large key sets are fetched in batches to stay under SQLite's bind parameter limit
		if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
			// Keys are copied into this reused map up to the limit. The recursive call on it takes
			// the direct path below, because its size never exceeds the limit, and putAll writes
			// the loaded outlets back under the same keys. Example: twice the limit plus 5 keys
			// run two full batches inside the loop, then the last 5 after it.
			final ArrayMap<String, OutletEntity> _tmpInnerMap = new ArrayMap<String, OutletEntity>(
					androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
			int _tmpIndex = 0;
			int _mapIndex = 0;
			final int _limit = _map.size();
			while (_mapIndex < _limit) {
				_tmpInnerMap.put(_map.keyAt(_mapIndex), null);
				_mapIndex++;
				_tmpIndex++;
				if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
					__fetchRelationshipoutletAsapp_domainOutletOutletEntity(_tmpInnerMap);
					_map.putAll((Map<String, OutletEntity>) _tmpInnerMap);
					// Cleared only after the copy back, so the next batch starts empty and does
					// not query earlier keys again.
					_tmpInnerMap.clear();
					_tmpIndex = 0;
				}
			}
			// Handles the leftover keys of a last, partial batch; skipped when the key count is an
			// exact multiple of the limit.
			if (_tmpIndex > 0) {
				__fetchRelationshipoutletAsapp_domainOutletOutletEntity(_tmpInnerMap);
				_map.putAll((Map<String, OutletEntity>) _tmpInnerMap);
			}
			return;
		}
		// One IN list gets a ? per key, e.g. three keys give IN (?,?,?), and keys are bound in
		// key-set order starting at index 1.
		final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
		_stringBuilder.append(
				"SELECT `id`,`name`,`locality`,`street`,`buildingNumber`,`roomNumber`,`identificationNumber`,`status`,`organizationId`,`isPermissionGranted`,`rowStatus` FROM `outlet` WHERE `id` IN (");
		final int _inputSize = __mapKeySet.size();
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		_stringBuilder.append(")");
		final String _sql = _stringBuilder.toString();
		final int _argCount = 0 + _inputSize;
		final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		for (String _item : __mapKeySet) {
			// A null key is bound as NULL; because SQL IN never matches NULL, that key's value
			// stays null.
			if (_item == null) {
				_stmt.bindNull(_argIndex);
			} else {
				_stmt.bindString(_argIndex, _item);
			}
			_argIndex++;
		}
		// The cursor is used as returned, without copying, and no cancellation signal is passed.
		final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
		try {
			final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
			// Without an id column in the result no row can be matched back to a key, so every
			// value stays null.
			if (_itemKeyIndex == -1) {
				return;
			}
			while (_cursor.moveToNext()) {
				final String _tmpKey;
				_tmpKey = _cursor.getString(_itemKeyIndex);
				// Only rows whose id is one of the requested keys are stored; the column positions
				// 0 to 10 used below are fixed by the order of the SELECT list.
				if (_map.containsKey(_tmpKey)) {
					final OutletEntity _item_1;
					final String _tmpId;
					if (_cursor.isNull(0)) {
						_tmpId = null;
					} else {
						_tmpId = _cursor.getString(0);
					}
					final String _tmpName;
					if (_cursor.isNull(1)) {
						_tmpName = null;
					} else {
						_tmpName = _cursor.getString(1);
					}
					final String _tmpLocality;
					if (_cursor.isNull(2)) {
						_tmpLocality = null;
					} else {
						_tmpLocality = _cursor.getString(2);
					}
					final String _tmpStreet;
					if (_cursor.isNull(3)) {
						_tmpStreet = null;
					} else {
						_tmpStreet = _cursor.getString(3);
					}
					final String _tmpBuildingNumber;
					if (_cursor.isNull(4)) {
						_tmpBuildingNumber = null;
					} else {
						_tmpBuildingNumber = _cursor.getString(4);
					}
					final String _tmpRoomNumber;
					if (_cursor.isNull(5)) {
						_tmpRoomNumber = null;
					} else {
						_tmpRoomNumber = _cursor.getString(5);
					}
					final String _tmpIdentificationNumber;
					if (_cursor.isNull(6)) {
						_tmpIdentificationNumber = null;
					} else {
						_tmpIdentificationNumber = _cursor.getString(6);
					}
					final OutletStatus _tmpStatus;
					final int _tmp;
					// status and isPermissionGranted are read as plain ints with no NULL check,
					// unlike rowStatus at index 10, which reaches the converter as null when the
					// column is NULL.
					_tmp = _cursor.getInt(7);
					_tmpStatus = __converter.intToOutletStatus(_tmp);
					final String _tmpOrganizationId;
					if (_cursor.isNull(8)) {
						_tmpOrganizationId = null;
					} else {
						_tmpOrganizationId = _cursor.getString(8);
					}
					final boolean _tmpIsPermissionGranted;
					final int _tmp_1;
					_tmp_1 = _cursor.getInt(9);
					_tmpIsPermissionGranted = __converter.intToBoolean(_tmp_1);
					final RowStatus _tmpRowStatus;
					final Integer _tmp_2;
					if (_cursor.isNull(10)) {
						_tmp_2 = null;
					} else {
						_tmp_2 = _cursor.getInt(10);
					}
					_tmpRowStatus = __converter.intToCashStatus(_tmp_2);
					_item_1 = new OutletEntity(_tmpId, _tmpName, _tmpLocality, _tmpStreet, _tmpBuildingNumber,
							_tmpRoomNumber, _tmpIdentificationNumber, _tmpStatus, _tmpOrganizationId,
							_tmpIsPermissionGranted, _tmpRowStatus);
					// Replaces the placeholder for this id, so the caller later finds the outlet
					// under the same id string it collected.
					_map.put(_tmpKey, _item_1);
				}
			}
		} finally {
			// Closed in finally so the cursor is released even when building an entity throws.
			_cursor.close();
		}
	}

	// Same batched, in-place load as the outlet helper, but keyed by warehouse id; ids with no row
	// stay null, and columns 0 to 6 follow the SELECT list below.
	private void __fetchRelationshipwarehouseAsapp_domainWarehouseWarehouseEntity(
			@NonNull final ArrayMap<String, WarehouseEntity> _map) {
		final Set<String> __mapKeySet = _map.keySet();
		if (__mapKeySet.isEmpty()) {
			return;
		}
		// Large key sets are fetched in batches to stay under SQLite's bind parameter limit
		if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
			// Batching works exactly as in the outlet helper: full batches load recursively and
			// are copied back, then any remainder.
			final ArrayMap<String, WarehouseEntity> _tmpInnerMap = new ArrayMap<String, WarehouseEntity>(
					androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
			int _tmpIndex = 0;
			int _mapIndex = 0;
			final int _limit = _map.size();
			while (_mapIndex < _limit) {
				_tmpInnerMap.put(_map.keyAt(_mapIndex), null);
				_mapIndex++;
				_tmpIndex++;
				if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
					__fetchRelationshipwarehouseAsapp_domainWarehouseWarehouseEntity(_tmpInnerMap);
					_map.putAll((Map<String, WarehouseEntity>) _tmpInnerMap);
					_tmpInnerMap.clear();
					_tmpIndex = 0;
				}
			}
			if (_tmpIndex > 0) {
				__fetchRelationshipwarehouseAsapp_domainWarehouseWarehouseEntity(_tmpInnerMap);
				_map.putAll((Map<String, WarehouseEntity>) _tmpInnerMap);
			}
			return;
		}
		final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
		_stringBuilder.append(
				"SELECT `id`,`name`,`externalId`,`outletId`,`type`,`changeDate`,`status` FROM `warehouse` WHERE `id` IN (");
		final int _inputSize = __mapKeySet.size();
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		_stringBuilder.append(")");
		final String _sql = _stringBuilder.toString();
		final int _argCount = 0 + _inputSize;
		final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		for (String _item : __mapKeySet) {
			if (_item == null) {
				_stmt.bindNull(_argIndex);
			} else {
				_stmt.bindString(_argIndex, _item);
			}
			_argIndex++;
		}
		final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
		try {
			final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
			if (_itemKeyIndex == -1) {
				return;
			}
			while (_cursor.moveToNext()) {
				final String _tmpKey;
				_tmpKey = _cursor.getString(_itemKeyIndex);
				if (_map.containsKey(_tmpKey)) {
					final WarehouseEntity _item_1;
					final String _tmpId;
					if (_cursor.isNull(0)) {
						_tmpId = null;
					} else {
						_tmpId = _cursor.getString(0);
					}
					final String _tmpName;
					if (_cursor.isNull(1)) {
						_tmpName = null;
					} else {
						_tmpName = _cursor.getString(1);
					}
					final String _tmpExternalId;
					if (_cursor.isNull(2)) {
						_tmpExternalId = null;
					} else {
						_tmpExternalId = _cursor.getString(2);
					}
					final String _tmpOutletId;
					if (_cursor.isNull(3)) {
						_tmpOutletId = null;
					} else {
						_tmpOutletId = _cursor.getString(3);
					}
					final WarehouseType _tmpType;
					final int _tmp;
					// type is read as an int with no NULL check, while changeDate and status are
					// nullable and reach the converter as null when their column is NULL.
					_tmp = _cursor.getInt(4);
					_tmpType = __converter.intToWarehouseType(_tmp);
					final Date _tmpChangeDate;
					final Long _tmp_1;
					if (_cursor.isNull(5)) {
						_tmp_1 = null;
					} else {
						_tmp_1 = _cursor.getLong(5);
					}
					_tmpChangeDate = __converter.longToDate(_tmp_1);
					final RowStatus _tmpStatus;
					final Integer _tmp_2;
					if (_cursor.isNull(6)) {
						_tmp_2 = null;
					} else {
						_tmp_2 = _cursor.getInt(6);
					}
					_tmpStatus = __converter.intToCashStatus(_tmp_2);
					_item_1 = new WarehouseEntity(_tmpId, _tmpName, _tmpExternalId, _tmpOutletId, _tmpType,
							_tmpChangeDate, _tmpStatus);
					_map.put(_tmpKey, _item_1);
				}
			}
		} finally {
			_cursor.close();
		}
	}

	// Nothing needs to be supplied from outside: the only converter used is the TypeConverters
	// field this class creates itself.
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}

	@Override
	public void insert(final MovementEntity record) {
		// Room throws here if this blocking call is made from inside a suspending (coroutine)
		// transaction.
		__db.assertNotSuspendingTransaction();
		// The single insert runs in its own transaction. setTransactionSuccessful before
		// endTransaction commits it, and an exception from insert skips that call, so
		// endTransaction rolls back.
		__db.beginTransaction();
		try {
			__insertionAdapterOfMovementEntity.insert(record);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public LiveData<List<MovementRecord>> findMovements(final SupportSQLiteQuery query) {
		// Returns LiveData that reruns call() whenever outlet, warehouse or movement changes,
		// since each record draws on all three; the true flag asks Room to run the computation in
		// a transaction. The caller builds the SQL, so columns are looked up by name and may be
		// missing.
		return __db.getInvalidationTracker().createLiveData(new String[]{"outlet", "warehouse", "movement"}, true, new Callable<List<MovementRecord>>() {
			@Override
			@Nullable
			public List<MovementRecord> call() throws Exception {
				// Both cursor passes and the four related fetches run in this one transaction, so
				// every record is assembled from a single view of the three tables.
				__db.beginTransaction();
				try {
					// Passing true allows DBUtil to copy the result into memory before it is read.
					final Cursor _cursor = DBUtil.query(__db, query, true, null);
					try {
						// getColumnIndex gives -1 for a column the caller's query did not select,
						// and the movement fields below treat -1 the same as NULL.
						final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
						final int _cursorIndexOfOutletIdFrom = CursorUtil.getColumnIndex(_cursor, "outletIdFrom");
						final int _cursorIndexOfOutletIdTo = CursorUtil.getColumnIndex(_cursor, "outletIdTo");
						final int _cursorIndexOfWarehouseIdFrom = CursorUtil.getColumnIndex(_cursor, "warehouseIdFrom");
						final int _cursorIndexOfWarehouseIdTo = CursorUtil.getColumnIndex(_cursor, "warehouseIdTo");
						final int _cursorIndexOfDocumentDate = CursorUtil.getColumnIndex(_cursor, "documentDate");
						final int _cursorIndexOfDocumentName = CursorUtil.getColumnIndex(_cursor, "documentName");
						final int _cursorIndexOfDocumentNumber = CursorUtil.getColumnIndex(_cursor, "documentNumber");
						final int _cursorIndexOfResponsible = CursorUtil.getColumnIndex(_cursor, "responsible");
						final int _cursorIndexOfDateTime = CursorUtil.getColumnIndex(_cursor, "dateTime");
						final int _cursorIndexOfExternalId = CursorUtil.getColumnIndex(_cursor, "externalId");
						final int _cursorIndexOfNumber = CursorUtil.getColumnIndex(_cursor, "number");
						// First pass: each map receives every distinct id from its column with a
						// null value, so duplicates collapse. For example, ten movements from one
						// outlet produce a single sender key and a single lookup.
						final ArrayMap<String, OutletEntity> _collectionSender = new ArrayMap<String, OutletEntity>();
						final ArrayMap<String, OutletEntity> _collectionReceiver = new ArrayMap<String, OutletEntity>();
						final ArrayMap<String, WarehouseEntity> _collectionWarehouseFrom = new ArrayMap<String, WarehouseEntity>();
						final ArrayMap<String, WarehouseEntity> _collectionWarehouseTo = new ArrayMap<String, WarehouseEntity>();
						while (_cursor.moveToNext()) {
							final String _tmpKey = _cursor.getString(_cursorIndexOfOutletIdFrom);
							_collectionSender.put(_tmpKey, null);
							final String _tmpKey_1 = _cursor.getString(_cursorIndexOfOutletIdTo);
							_collectionReceiver.put(_tmpKey_1, null);
							final String _tmpKey_2 = _cursor.getString(_cursorIndexOfWarehouseIdFrom);
							_collectionWarehouseFrom.put(_tmpKey_2, null);
							final String _tmpKey_3 = _cursor.getString(_cursorIndexOfWarehouseIdTo);
							_collectionWarehouseTo.put(_tmpKey_3, null);
						}
						// Rewinds to before the first row so the second loop walks the same rows
						// again from the start.
						_cursor.moveToPosition(-1);
						// Each call loads its map in place; afterwards every key maps to its
						// entity, or stays null when no row has that id.
						__fetchRelationshipoutletAsapp_domainOutletOutletEntity(_collectionSender);
						__fetchRelationshipoutletAsapp_domainOutletOutletEntity(_collectionReceiver);
						__fetchRelationshipwarehouseAsapp_domainWarehouseWarehouseEntity(_collectionWarehouseFrom);
						__fetchRelationshipwarehouseAsapp_domainWarehouseWarehouseEntity(_collectionWarehouseTo);
						// Sized by the row count because the loop below adds exactly one record
						// per cursor row.
						final List<MovementRecord> _result = new ArrayList<MovementRecord>(_cursor.getCount());
						while (_cursor.moveToNext()) {
							final MovementRecord _item;
							final MovementEntity _tmpRecord;
							// The embedded movement is null only when every one of its columns is absent or null
							if ((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId))
									&& (_cursorIndexOfOutletIdFrom == -1 || _cursor.isNull(_cursorIndexOfOutletIdFrom))
									&& (_cursorIndexOfOutletIdTo == -1 || _cursor.isNull(_cursorIndexOfOutletIdTo))
									&& (_cursorIndexOfWarehouseIdFrom == -1 || _cursor.isNull(_cursorIndexOfWarehouseIdFrom))
									&& (_cursorIndexOfWarehouseIdTo == -1 || _cursor.isNull(_cursorIndexOfWarehouseIdTo))
									&& (_cursorIndexOfDocumentDate == -1 || _cursor.isNull(_cursorIndexOfDocumentDate))
									&& (_cursorIndexOfDocumentName == -1 || _cursor.isNull(_cursorIndexOfDocumentName))
									&& (_cursorIndexOfDocumentNumber == -1 || _cursor.isNull(_cursorIndexOfDocumentNumber))
									&& (_cursorIndexOfResponsible == -1 || _cursor.isNull(_cursorIndexOfResponsible))
									&& (_cursorIndexOfDateTime == -1 || _cursor.isNull(_cursorIndexOfDateTime))
									&& (_cursorIndexOfExternalId == -1 || _cursor.isNull(_cursorIndexOfExternalId))
									&& (_cursorIndexOfNumber == -1 || _cursor.isNull(_cursorIndexOfNumber))) {
								// Example: a row whose twelve movement columns are all NULL yields
								// a record with a null movement, but its related entities are
								// still looked up.
								_tmpRecord = null;
							} else {
								final String _tmpId;
								if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
									_tmpId = null;
								} else {
									_tmpId = _cursor.getString(_cursorIndexOfId);
								}
								final String _tmpOutletIdFrom;
								if (_cursorIndexOfOutletIdFrom == -1 || _cursor.isNull(_cursorIndexOfOutletIdFrom)) {
									_tmpOutletIdFrom = null;
								} else {
									_tmpOutletIdFrom = _cursor.getString(_cursorIndexOfOutletIdFrom);
								}
								final String _tmpOutletIdTo;
								if (_cursorIndexOfOutletIdTo == -1 || _cursor.isNull(_cursorIndexOfOutletIdTo)) {
									_tmpOutletIdTo = null;
								} else {
									_tmpOutletIdTo = _cursor.getString(_cursorIndexOfOutletIdTo);
								}
								final String _tmpWarehouseIdFrom;
								if (_cursorIndexOfWarehouseIdFrom == -1 || _cursor.isNull(_cursorIndexOfWarehouseIdFrom)) {
									_tmpWarehouseIdFrom = null;
								} else {
									_tmpWarehouseIdFrom = _cursor.getString(_cursorIndexOfWarehouseIdFrom);
								}
								final String _tmpWarehouseIdTo;
								if (_cursorIndexOfWarehouseIdTo == -1 || _cursor.isNull(_cursorIndexOfWarehouseIdTo)) {
									_tmpWarehouseIdTo = null;
								} else {
									_tmpWarehouseIdTo = _cursor.getString(_cursorIndexOfWarehouseIdTo);
								}
								final Date _tmpDocumentDate;
								// Dates differ from the string fields: an absent column gives null
								// without the converter, while a present column holding NULL still
								// passes null through longToDate.
								if (_cursorIndexOfDocumentDate == -1) {
									_tmpDocumentDate = null;
								} else {
									final Long _tmp;
									if (_cursor.isNull(_cursorIndexOfDocumentDate)) {
										_tmp = null;
									} else {
										_tmp = _cursor.getLong(_cursorIndexOfDocumentDate);
									}
									_tmpDocumentDate = __converter.longToDate(_tmp);
								}
								final String _tmpDocumentName;
								if (_cursorIndexOfDocumentName == -1 || _cursor.isNull(_cursorIndexOfDocumentName)) {
									_tmpDocumentName = null;
								} else {
									_tmpDocumentName = _cursor.getString(_cursorIndexOfDocumentName);
								}
								final String _tmpDocumentNumber;
								if (_cursorIndexOfDocumentNumber == -1 || _cursor.isNull(_cursorIndexOfDocumentNumber)) {
									_tmpDocumentNumber = null;
								} else {
									_tmpDocumentNumber = _cursor.getString(_cursorIndexOfDocumentNumber);
								}
								final String _tmpResponsible;
								if (_cursorIndexOfResponsible == -1 || _cursor.isNull(_cursorIndexOfResponsible)) {
									_tmpResponsible = null;
								} else {
									_tmpResponsible = _cursor.getString(_cursorIndexOfResponsible);
								}
								final Date _tmpDateTime;
								if (_cursorIndexOfDateTime == -1) {
									_tmpDateTime = null;
								} else {
									final Long _tmp_1;
									if (_cursor.isNull(_cursorIndexOfDateTime)) {
										_tmp_1 = null;
									} else {
										_tmp_1 = _cursor.getLong(_cursorIndexOfDateTime);
									}
									_tmpDateTime = __converter.longToDate(_tmp_1);
								}
								final String _tmpExternalId;
								if (_cursorIndexOfExternalId == -1 || _cursor.isNull(_cursorIndexOfExternalId)) {
									_tmpExternalId = null;
								} else {
									_tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
								}
								final String _tmpNumber;
								if (_cursorIndexOfNumber == -1 || _cursor.isNull(_cursorIndexOfNumber)) {
									_tmpNumber = null;
								} else {
									_tmpNumber = _cursor.getString(_cursorIndexOfNumber);
								}
								_tmpRecord = new MovementEntity(_tmpId,_tmpOutletIdFrom,_tmpOutletIdTo,_tmpWarehouseIdFrom,_tmpWarehouseIdTo,_tmpDocumentDate,_tmpDocumentName,_tmpDocumentNumber,_tmpResponsible,_tmpDateTime,_tmpExternalId,_tmpNumber);
							}
							final OutletEntity _tmpSenderRecord;
							final String _tmpKey_4;
							// Each related entity is found by reading the id from the current row
							// again and looking it up in the map filled above.
							_tmpKey_4 = _cursor.getString(_cursorIndexOfOutletIdFrom);
							_tmpSenderRecord = _collectionSender.get(_tmpKey_4);
							final OutletEntity _tmpReceiverRecord;
							final String _tmpKey_5;
							_tmpKey_5 = _cursor.getString(_cursorIndexOfOutletIdTo);
							_tmpReceiverRecord = _collectionReceiver.get(_tmpKey_5);
							final WarehouseEntity _tmpWarehouseRecordFrom;
							final String _tmpKey_6;
							_tmpKey_6 = _cursor.getString(_cursorIndexOfWarehouseIdFrom);
							_tmpWarehouseRecordFrom = _collectionWarehouseFrom.get(_tmpKey_6);
							final WarehouseEntity _tmpWarehouseRecordTo;
							final String _tmpKey_7;
							_tmpKey_7 = _cursor.getString(_cursorIndexOfWarehouseIdTo);
							_tmpWarehouseRecordTo = _collectionWarehouseTo.get(_tmpKey_7);
							// movement is a public field set directly, while the four related
							// entities go through setters; setDateFrom and setDateTo receive the
							// source and destination warehouses.
							_item = new MovementRecord();
							_item.movement = _tmpRecord;
							_item.setSender(_tmpSenderRecord);
							_item.setRecipient(_tmpReceiverRecord);
							_item.setDateFrom(_tmpWarehouseRecordFrom);
							_item.setDateTo(_tmpWarehouseRecordTo);
							_result.add(_item);
						}
						// Success is marked only after every row is built; if anything throws, the
						// endTransaction in the outer finally rolls back instead.
						__db.setTransactionSuccessful();
						return _result;
					} finally {
						_cursor.close();
					}
				} finally {
					__db.endTransaction();
				}
			}
		});
	}

	@Override
	public MovementRecord findById(final String id) {
		// Fixed query over all movement columns. A null id binds NULL, and id = NULL matches no
		// row, so the method then returns null.
		final String _sql = "select * from movement where id = ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		if (id == null) {
			_statement.bindNull(1);
		} else {
			_statement.bindString(1, id);
		}
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
			try {
				// The SQL here is fixed, so every expected column is required, and a missing one
				// throws IllegalArgumentException instead of giving -1 as in findMovements.
				final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
				final int _cursorIndexOfOutletIdFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "outletIdFrom");
				final int _cursorIndexOfOutletIdTo = CursorUtil.getColumnIndexOrThrow(_cursor, "outletIdTo");
				final int _cursorIndexOfWarehouseIdFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouseIdFrom");
				final int _cursorIndexOfWarehouseIdTo = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouseIdTo");
				final int _cursorIndexOfDocumentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "documentDate");
				final int _cursorIndexOfDocumentName = CursorUtil.getColumnIndexOrThrow(_cursor, "documentName");
				final int _cursorIndexOfDocumentNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "documentNumber");
				final int _cursorIndexOfResponsible = CursorUtil.getColumnIndexOrThrow(_cursor, "responsible");
				final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
				final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
				final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
				final ArrayMap<String, OutletEntity> _collectionSender = new ArrayMap<String, OutletEntity>();
				final ArrayMap<String, OutletEntity> _collectionReceiver = new ArrayMap<String, OutletEntity>();
				final ArrayMap<String, WarehouseEntity> _collectionWarehouseFrom = new ArrayMap<String, WarehouseEntity>();
				final ArrayMap<String, WarehouseEntity> _collectionWarehouseTo = new ArrayMap<String, WarehouseEntity>();
				// Related ids are collected from every returned row, even though only the first
				// row becomes the result.
				while (_cursor.moveToNext()) {
					final String _tmpKey = _cursor.getString(_cursorIndexOfOutletIdFrom);
					_collectionSender.put(_tmpKey, null);
					final String _tmpKey_1 = _cursor.getString(_cursorIndexOfOutletIdTo);
					_collectionReceiver.put(_tmpKey_1, null);
					final String _tmpKey_2 = _cursor.getString(_cursorIndexOfWarehouseIdFrom);
					_collectionWarehouseFrom.put(_tmpKey_2, null);
					final String _tmpKey_3 = _cursor.getString(_cursorIndexOfWarehouseIdTo);
					_collectionWarehouseTo.put(_tmpKey_3, null);
				}
				_cursor.moveToPosition(-1);
				__fetchRelationshipoutletAsapp_domainOutletOutletEntity(_collectionSender);
				__fetchRelationshipoutletAsapp_domainOutletOutletEntity(_collectionReceiver);
				__fetchRelationshipwarehouseAsapp_domainWarehouseWarehouseEntity(_collectionWarehouseFrom);
				__fetchRelationshipwarehouseAsapp_domainWarehouseWarehouseEntity(_collectionWarehouseTo);
				final MovementRecord _result;
				// Only the first row is used; an empty result gives null.
				if (_cursor.moveToFirst()) {
					final MovementEntity _tmpRecord;
					// The movement part is null only if all twelve columns are NULL; any single
					// non-null column builds a MovementEntity with the other fields left null.
					if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfOutletIdFrom) && _cursor.isNull(_cursorIndexOfOutletIdTo) && _cursor.isNull(_cursorIndexOfWarehouseIdFrom) && _cursor.isNull(_cursorIndexOfWarehouseIdTo) && _cursor.isNull(_cursorIndexOfDocumentDate) && _cursor.isNull(_cursorIndexOfDocumentName) && _cursor.isNull(_cursorIndexOfDocumentNumber) && _cursor.isNull(_cursorIndexOfResponsible) && _cursor.isNull(_cursorIndexOfDateTime) && _cursor.isNull(_cursorIndexOfExternalId) && _cursor.isNull(_cursorIndexOfNumber)) {
						_tmpRecord = null;
					} else {
						final String _tmpId;
						if (_cursor.isNull(_cursorIndexOfId)) {
							_tmpId = null;
						} else {
							_tmpId = _cursor.getString(_cursorIndexOfId);
						}
						final String _tmpOutletIdFrom;
						if (_cursor.isNull(_cursorIndexOfOutletIdFrom)) {
							_tmpOutletIdFrom = null;
						} else {
							_tmpOutletIdFrom = _cursor.getString(_cursorIndexOfOutletIdFrom);
						}
						final String _tmpOutletIdTo;
						if (_cursor.isNull(_cursorIndexOfOutletIdTo)) {
							_tmpOutletIdTo = null;
						} else {
							_tmpOutletIdTo = _cursor.getString(_cursorIndexOfOutletIdTo);
						}
						final String _tmpWarehouseIdFrom;
						if (_cursor.isNull(_cursorIndexOfWarehouseIdFrom)) {
							_tmpWarehouseIdFrom = null;
						} else {
							_tmpWarehouseIdFrom = _cursor.getString(_cursorIndexOfWarehouseIdFrom);
						}
						final String _tmpWarehouseIdTo;
						if (_cursor.isNull(_cursorIndexOfWarehouseIdTo)) {
							_tmpWarehouseIdTo = null;
						} else {
							_tmpWarehouseIdTo = _cursor.getString(_cursorIndexOfWarehouseIdTo);
						}
						final Date _tmpDocumentDate;
						final Long _tmp;
						if (_cursor.isNull(_cursorIndexOfDocumentDate)) {
							_tmp = null;
						} else {
							_tmp = _cursor.getLong(_cursorIndexOfDocumentDate);
						}
						_tmpDocumentDate = __converter.longToDate(_tmp);
						final String _tmpDocumentName;
						if (_cursor.isNull(_cursorIndexOfDocumentName)) {
							_tmpDocumentName = null;
						} else {
							_tmpDocumentName = _cursor.getString(_cursorIndexOfDocumentName);
						}
						final String _tmpDocumentNumber;
						if (_cursor.isNull(_cursorIndexOfDocumentNumber)) {
							_tmpDocumentNumber = null;
						} else {
							_tmpDocumentNumber = _cursor.getString(_cursorIndexOfDocumentNumber);
						}
						final String _tmpResponsible;
						if (_cursor.isNull(_cursorIndexOfResponsible)) {
							_tmpResponsible = null;
						} else {
							_tmpResponsible = _cursor.getString(_cursorIndexOfResponsible);
						}
						final Date _tmpDateTime;
						final Long _tmp_1;
						if (_cursor.isNull(_cursorIndexOfDateTime)) {
							_tmp_1 = null;
						} else {
							_tmp_1 = _cursor.getLong(_cursorIndexOfDateTime);
						}
						_tmpDateTime = __converter.longToDate(_tmp_1);
						final String _tmpExternalId;
						if (_cursor.isNull(_cursorIndexOfExternalId)) {
							_tmpExternalId = null;
						} else {
							_tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
						}
						final String _tmpNumber;
						if (_cursor.isNull(_cursorIndexOfNumber)) {
							_tmpNumber = null;
						} else {
							_tmpNumber = _cursor.getString(_cursorIndexOfNumber);
						}
						_tmpRecord = new MovementEntity(_tmpId,_tmpOutletIdFrom,_tmpOutletIdTo,_tmpWarehouseIdFrom,_tmpWarehouseIdTo,_tmpDocumentDate,_tmpDocumentName,_tmpDocumentNumber,_tmpResponsible,_tmpDateTime,_tmpExternalId,_tmpNumber);
					}
					final OutletEntity _tmpSenderRecord;
					final String _tmpKey_4;
					_tmpKey_4 = _cursor.getString(_cursorIndexOfOutletIdFrom);
					_tmpSenderRecord = _collectionSender.get(_tmpKey_4);
					final OutletEntity _tmpReceiverRecord;
					final String _tmpKey_5;
					_tmpKey_5 = _cursor.getString(_cursorIndexOfOutletIdTo);
					_tmpReceiverRecord = _collectionReceiver.get(_tmpKey_5);
					final WarehouseEntity _tmpWarehouseRecordFrom;
					final String _tmpKey_6;
					_tmpKey_6 = _cursor.getString(_cursorIndexOfWarehouseIdFrom);
					_tmpWarehouseRecordFrom = _collectionWarehouseFrom.get(_tmpKey_6);
					final WarehouseEntity _tmpWarehouseRecordTo;
					final String _tmpKey_7;
					_tmpKey_7 = _cursor.getString(_cursorIndexOfWarehouseIdTo);
					_tmpWarehouseRecordTo = _collectionWarehouseTo.get(_tmpKey_7);
					_result = new MovementRecord();
					_result.movement = _tmpRecord;
					_result.setSender(_tmpSenderRecord);
					_result.setRecipient(_tmpReceiverRecord);
					_result.setDateFrom(_tmpWarehouseRecordFrom);
					_result.setDateTo(_tmpWarehouseRecordTo);
				} else {
					_result = null;
				}
				__db.setTransactionSuccessful();
				return _result;
			} finally {
				_cursor.close();
				// release hands the query object back to Room's shared pool, so it must not be
				// used after this point.
				_statement.release();
			}
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public Date getLastSyncTime() {
		// min over an empty table still returns one row holding NULL, so moveToFirst succeeds and
		// longToDate receives null; otherwise the result is the earliest stored dateTime.
		final String _sql = "select min(dateTime) from movement";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		__db.assertNotSuspendingTransaction();
		// A single statement read without an explicit transaction, unlike the two finders.
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			final Date _result;
			if (_cursor.moveToFirst()) {
				final Long _tmp;
				if (_cursor.isNull(0)) {
					_tmp = null;
				} else {
					_tmp = _cursor.getLong(0);
				}
				_result = __converter.longToDate(_tmp);
			} else {
				_result = null;
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}
}
