/*
 * Supplies the classifier DAO, which the repository requests on every call.
 */
package centralclassifier

interface CentralClassifierDatabase {

    fun getCentralClassifierDao(): CentralClassifierDao
}
