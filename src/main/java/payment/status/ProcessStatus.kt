package payment.status

/**
 * The three states a payment process can report through GarroroStatus.
 */
enum class ProcessStatus {
    WAIT,
    FAIL,
    SUCCESS
}
