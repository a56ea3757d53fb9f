/*
 * Error holding a list of BaseError values; the list starts null and can be replaced only inside
 * this class.
 */
package kz.soldanor.trinity.common.exception

import kz.soldanor.trinity.common.model.BaseError

class ErrorsContainer :
    BaseError() {

   var errors: List<BaseError>? = null
       private set
}
