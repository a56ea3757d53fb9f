/*
 * Gives the terminal protocol's numeric operation codes names, with each constant holding its code
 * in value. The codes run without gaps from 0 to 84 in declaration order, so values() lists them
 * in ascending code order. valueOf(int) is the reverse lookup that PosExchangeTask uses to
 * classify the operation code parsed from a request, and it falls back to SAO_NULL instead of
 * throwing.
 */
package app.pos.exchange;

/**
 * Коды операций.
 */
public enum SaoCommand {

    SAO_NULL                          (0),
    SAO_SALE                          (1),
    SAO_CASH                          (2),
    SAO_REFUND                        (3),
    SAO_VOID                          (4),
    SAO_VOID_CASH_OLD                 (5),
    SAO_VOID_REFUND_OLD               (6),
    SAO_SALE_OFFLINE_OLD              (7),
    SAO_CASH_OFFLINE_OLD              (8),
    SAO_REFUND_OFFLINE_OLD            (9),
    SAO_VOID_SALE_OFFLINE_OLD         (10),
    SAO_VOID_CASH_OFFLINE_OLD         (11),
    SAO_VOID_REFUND_OFFLINE_OLD       (12),
    SAO_BALANCE                       (13),
    SAO_AUTHORIZATION                 (14),
    SAO_PRE_AUTHORIZATION             (15),
    SAO_COMPLETE                      (16),
    SAO_BALANCE_OFFLINE_OLD           (17),
    SAO_TRANSACTION_LOG               (18),
    SAO_TOP_UP                        (19),
    SAO_20_NOT_USED                   (20),
    SAO_WAIT                          (21),
    SAO_MAIL_ORDER                    (22),
    SAO_VOID_MAIL_ORDER_OLD           (23),
    SAO_LOGON                         (24),
    SAO_LOGOFF                        (25),
    SAO_TEST_CONNECTION               (26),
    SAO_27_NOT_USED                   (27),
    SAO_VOID_PRE_AUTHORIZATION_OLD    (28),
    SAO_RETURN                        (29),
    SAO_VOID_COMPLETE_OLD             (30),
    SAO_SESSION_OPEN                  (31),
    SAO_SET_SESSION_KEY               (32),
    SAO_SESSION_CLOSE                 (33),
    SAO_SEND_DATA_CRYPT               (34),
    SAO_FILE_OPEN                     (35),
    SAO_FILE_SIZE                     (36),
    SAO_FILE_WRITE                    (37),
    SAO_FILE_READ                     (38),
    SAO_FILE_CLOSE                    (39),
    SAO_DIR_CLEAR                     (40),
    SAO_MESSAGE                       (41),
    SAO_FILE_SEEK                     (42),
    SAO_FILE_SET_DATE_TIME            (43),
    SAO_CALC_MAC                      (44),
    SAO_GET_PIN                       (45),
    SAO_UNLOAD_CRYPTOGRAMM            (46),
    SAO_SALE_CASH                     (47),
    SAO_SALE_CASH_OFFLINE_OLD         (48),
    SAO_SERVICES                      (49),
    SAO_SERVICES_OFFLINE_OLD          (50),
    SAO_EXCHANGE55                    (51),
    SAO_FORCED_REQUEST                (52),
    SAO_REVERSAL                      (53),
    SAO_FILE_DEL                      (54),
    SAO_FILE_FIND                     (55),
    SAO_FILE_RENAME                   (56),
    SAO_GET_TRACK                     (57),
    SAO_BILLING_PAYMENT_AUTHORIZATION (58),
    SAO_SETTLEMENT                    (59),
    SAO_MINI_STATEMENT                (60),
    SAO_PAYMENT                       (61),
    SAO_BILLING_PAYMENT               (62),
    SAO_CUSTOMIZED                    (63),
    SAO_ENCRYPT_SETMODE               (64),
    SAO_SET_FILE_SIZE                 (65),
    SAO_LOAD_KEYS                     (66),
    SAO_PRE_AUTHORIZATION_MOTO        (67),
    SAO_COMPLETE_MOTO                 (68),
    SAO_START_LOAD_DEVICE             (69),
    SAO_CALC_DES                      (70),
    SAO_CREDIT_VOUCHER                (71),
    SAO_XML_COMMAND                   (72),
    SAO_PIN_CHANGE                    (73),
    SAO_UNBLOCK_APPLICATION           (74),
    SAO_LOYALTY_PRG_REQUEST           (75),
    SAO_DYNAMIC_KEY_CHANGE            (76),
    SAO_GET_KEY_INFO                  (77),
    SAO_LOAD_PIN_KEY                  (78),
    SAO_UNBLOCK_OFFLINE_PIN           (79),
    SAO_BILLING_PAYMENT_COMPLETE      (80),
    SAO_GET_SAM_SERIAL_NUMBERS        (81),
    SAO_ACTIVATION_CARD               (82),
    SAO_RETURN_CARD                   (83),
    /**
     * SAO_COUNT only marks the upper bound: valueOf treats it and every larger code as unknown.
     */
    SAO_COUNT (84);

    /**
     * The numeric operation code sent in SAF_OPER_ID; the enum constructor is the only place it is
     * assigned.
     */
    private final int value; // номер операции

    private SaoCommand(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Overloads the compiler-generated valueOf(String). Only codes strictly between 0 and 84 are
     * searched, and everything else returns SAO_NULL without throwing. For example, 63 gives
     * SAO_CUSTOMIZED, while 0, 84 and -5 all give SAO_NULL.
     */
    public static SaoCommand valueOf(int value) {
        SaoCommand result = SAO_NULL;
        if((value > result.getValue()) && (value < SAO_COUNT.getValue())) {
            // A linear scan over values(), which returns a new array on each call; with no gaps in
            // the codes, every value inside the bounds finds a match.
            for (SaoCommand i : SaoCommand.values()){
                if (value == i.getValue()) {
                    result = i;
                    break;
                }
            }
        }
        return result;
    }
}
