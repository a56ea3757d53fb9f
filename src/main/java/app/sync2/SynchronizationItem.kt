/*
 * Immutable holder for one synchronized change: the external id of the changed object, its
 * content, the ChangeType, when it changed and the login of the user who changed it. Equality,
 * hashing and toString cover all five fields.
 */
package app.sync2

import kz.soldanor.trinity.synchronization.model.SynchronizationItemContent
import java.util.Date

class SynchronizationItem(private val externalId: String, private val content: SynchronizationItemContent, private val type: ChangeType,
                          private val changedDate: Date, private val userLogin: String) {
    /**
     * Returns the stored Date itself, not a copy, so changing it afterwards alters this item's
     * equals and hashCode.
     */
    fun getChangedDate(): Date {
        return changedDate
    }

    fun getContent(): SynchronizationItemContent {
        return content
    }

    fun getExternalId(): String {
        return externalId
    }

    fun getType(): ChangeType {
        return type
    }

    fun getUserLogin(): String {
        return userLogin
    }

    /**
     * Dates compare to the millisecond, so two items differ whenever their change times differ at
     * all.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is SynchronizationItem) return false
        val that = o
        return externalId == that.externalId &&
                content == that.content &&
                type == that.type &&
                changedDate == that.changedDate &&
                userLogin == that.userLogin
    }

    override fun hashCode(): Int {
        var result = externalId.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + changedDate.hashCode()
        result = 31 * result + userLogin.hashCode()
        return result
    }

    override fun toString(): String {
        return "SynchronizationItem(" +
                "externalId=" + externalId +
                ", content=" + content +
                ", type=" + type +
                ", changedDate=" + changedDate +
                ", userLogin=" + userLogin +
                ")"
    }
}
