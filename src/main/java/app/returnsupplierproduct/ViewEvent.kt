/*
 * One-off screen events covering an error, a resource message, opening the edit dialog, a PDF
 * event with an error resource, or an idle state.
 */
package app.returnsupplierproduct

import androidx.annotation.StringRes
import app.data.ErrorMessage
import returnsupplierproduct.ReturnSupplierProductDetail

/**
 * Класс, описывающий виды событий, которые могут произойти на экране
 *
 */
sealed class ViewEvent {
  data class ShowError(val errorMessage: ErrorMessage) : ViewEvent()
  /**
   * formatArgs defaults to empty, for messages that need no arguments.
   */
  data class ShowMessage(
      @StringRes val messageResId: Int,
      val formatArgs: List<Any> = emptyList()
  ) : ViewEvent()

  /**
   * acceptanceId is nullable, so the dialog may open without one.
   */
  data class ShowEditDialog(
      val returnSupplierProductDetail: ReturnSupplierProductDetail,
      val acceptanceId:             String?
  ) : ViewEvent()

  data class PdfGenerate(@StringRes val errorResId: Int) : ViewEvent()
  /**
   * A single object with no data, so every Idle event is the same instance.
   */
  object Idle : ViewEvent()

}
