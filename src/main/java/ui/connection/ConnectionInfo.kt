package ui.connection

import app.common.TorroLor

/**
 * One active cashless payment connection shown read-only in the organization info dialog.
 */
data class ConnectionInfo(
    val torroLor: TorroLor
)
