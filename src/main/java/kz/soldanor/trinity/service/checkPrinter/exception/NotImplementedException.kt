package kz.soldanor.trinity.service.checkPrinter.exception

/**
 * A printer operation the selected printer does not support; report builders catch it and print nothing.
 */
class NotImplementedException(message: String? = null) : RuntimeException(message)
