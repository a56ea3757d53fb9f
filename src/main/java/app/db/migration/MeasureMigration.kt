/*
 * Fills the measure table from a JSON asset during Room's step from schema version 56 to 57. Gson
 * parses the file into Measure objects, and each one is written with INSERT OR REPLACE, so a row
 * that clashes on a key replaces the old row instead of failing the migration.
 */
package app.db.migration

import android.content.Context
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.util.readAssetText
import com.google.gson.GsonBuilder
import kz.soldanor.trinity.measure.domain.model.Measure
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object MeasureMigration : KoinComponent {
    /**
     * Koin injects this lazily, so Koin must be running before this migration executes.
     */
    private val context by inject<Context>()

    val migration = object : Migration(56, 57) {
        override fun migrate(database: SupportSQLiteDatabase) {
            val gson = GsonBuilder().create()
            val measureList = gson.fromJson(
                context.assets.readAssetText("pre_populate_json/measure.json"),
                Array<Measure>::class.java
            )

            // VALUES is positional, so the five values must follow the column order of the measure
            // table.
            measureList.forEach { measure ->
                database.execSQL(
                    "INSERT OR REPLACE INTO measure VALUES (?, ?, ?, ?, ?)",
                    arrayOf<Any>(
                        measure.code,
                        measure.name,
                        measure.nameEn,
                        measure.nameKk,
                        measure.type.serializedValue
                    )
                )
            }
        }
    }
}
