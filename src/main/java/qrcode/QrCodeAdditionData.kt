/*
 * Holds one typed value, read-only from outside.
 */
package qrcode

import kz.soldanor.trinity.mvisaqr.model.QRCodeAdditionDataFieldType

class QrCodeAdditionData(type: QRCodeAdditionDataFieldType, value: String) {
    /**
     * BillNumber is always overwritten in init by the constructor argument.
     */
    var type: QRCodeAdditionDataFieldType = QRCodeAdditionDataFieldType.BillNumber
        private set
    var value: String = value
        private set

    init {
        this.type = type
    }
}
