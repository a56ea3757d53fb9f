package kz.soldanor.trinity.common.model

import androidx.annotation.ColorRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import kz.soldanor.trinity.R

/**
 * Each constant pairs a colour resource with a title resource. Colours repeat across constants,
 * e.g. both Garroro types, so colour alone cannot identify a type.
 */
@Keep
enum class ActionButtonType(@ColorRes val colorRes: Int, @StringRes val titleRes: Int) {
    GARRORO_PAYMENT_TYPE(R.color.colorGarroroPayment, R.string.garroro_payment_type_a90),
    HALYK_PAYMENT_TYPE(R.color.colorHalykPayment, R.string.halyk_payment_type),
    ALFA_PAY_PAYMENT_TYPE(R.color.colorMainLight, R.string.alfa_pay),
    BANK_CENTER_CREDIT_PAYMENT_TYPE(R.color.colorBlue, R.string.bank_center_credit),
    HALYK_SOFT_POS(R.color.colorGreenHalfTransparansy, R.string.halyk_soft_pos),
    GARVELIN_PAYMENT_TYPE(R.color.colorBlueLight15, R.string.garvelin_bank),
    HALYK_SMART_POS(R.color.colorBlueLight15, R.string.halyk_A_90),
    GARRORO_SMART_POS_PAYMENT_TYPE(R.color.colorGarroroPayment, R.string.garroro_payment_type_a80),
    FORTE_PAYMENT_TYPE(R.color.colorBlue, R.string.forte_bank),
    CATALOG_PRODUCT(R.color.colorGreen, R.string.catalog_product),
    CATALOG_SERVICE(R.color.colorBlue, R.string.catalog_service)
}
