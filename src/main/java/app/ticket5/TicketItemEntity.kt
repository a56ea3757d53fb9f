/*
 * Room entity for the ticket_item table. It has a foreign key to catalog_product and indexes on
 * both columns that other code joins and filters on.
 */
package app.ticket5

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import catalog2.CatalogProductEntity

/**
 * Row of the ticket_item table: one sold position of a ticket.
 */
@Entity(
    tableName = "ticket_item",
    foreignKeys = [
        ForeignKey(entity = CatalogProductEntity::class, parentColumns = ["id"], childColumns = ["catalogProductId"]),
    ],
    indices = [Index("catalogProductId"), Index("ticketId")]
)
/**
 * Count and price are stored as doubles. The mark column stays null for items that have none.
 */
data class TicketItemEntity(
    @PrimaryKey val id: String,
    val externalId: String,
    val catalogProductId: String,
    val ticketId: String,
    val count: Double,
    val price: Double,
    val mark: String?
)
