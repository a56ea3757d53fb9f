/*
 * The three service mode phases, from which the fragment chooses which views to show.
 */
package kz.soldanor.trinity.servicemode.model

import androidx.annotation.Keep

@Keep
enum class ServiceModeState {
  NORMAL,
  CHECK,
  DOWNLOAD;
}
