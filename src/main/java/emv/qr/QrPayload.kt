/*
 * Keeps blocks in insertion order, concatenates their encodings, and findBlock returns the first
 * block of a type or null.
 */
package emv.qr

import kz.soldanor.trinity.mvisaqr.model.QRCodeBlockType

class QrPayload(blocks: Array<QrBlock>) {

    private val blocks = mutableListOf(*blocks)

    fun addBlock(block: QrBlock) {
        blocks.add(block)
    }

    fun encode(): String {
        return blocks.joinToString("") { it.encoded }
    }

    fun findBlock(qrCodeBlockType: QRCodeBlockType): QrBlock? {
        return blocks.firstOrNull { it.type == qrCodeBlockType }
    }
}
