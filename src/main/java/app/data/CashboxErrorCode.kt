package app.data

/**
 * Error codes
 */
enum class CashboxErrorCode(val code: Int) {
    /**
     * Unknown error
     */
    UNKNOWN_ERROR(-1),

    /**
     * User authentication failed
     */
    AUTHENTICATION_FAILED(1),

    /**
     * User is not authorized to perform the request
     */
    UNAUTHORIZED_REQUEST(2),

    /**
     * User is not authorized to perform the request
     */
    FORBIDDEN(3),

    /**
     * Validation error
     */
    VALIDATION_ERROR(5),

    /**
     * Resource not found
     */
    RESOURCE_NOT_FOUND(7),

    /**
     * Invalid token
     */
    INVALID_TOKEN(9),

    /**
     * Organization does not have active packet
     */
    DOES_NOT_HAVE_ACTIVE_PACKET(10),

    /**
     * Operation access denied
     */
    OPERATION_ACCESS_DENIED(11),

    /**
     * User must sign out and login again
     */
    NEED_SIGN_OUT(12),

    /**
     * External system error
     */
    EXTERNAL_SYSTEM_ERROR(13),

    /**
     * Outlet is not bound to the device
     */
    OUTLET_NOT_BIND_TO_DEVICE(14),

    /**
     * Max send operations chunk
     */
    MAX_SEND_OPERATIONS(101),

    /**
     * Invalid external ID
     */
    INVALID_EXTERNAL_ID(103),

    /**
     * Not enough money
     */
    NOT_ENOUGH_MONEY(1001),

    /**
     * Shift opened more than 24 hours
     */
    SHIFT_OPENED_MORE_THAN_24_HOURS(1002),

    /**
     * Shift was already closed
     */
    SHIFT_ALREADY_CLOSED(1003),

    /**
     * Shift not found
     */
    SHIFT_NOT_FOUND(1007)
}
