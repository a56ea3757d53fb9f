/*
 * Exposes four streams. Only warehouses emits whole lists, while the others emit a single Outlet,
 * Cashbox or Organization per value.
 */
package app.resources

import app.common.CashlessPayment
import app.common.Cashbox
import app.common.Organization
import app.common.Outlet
import kotlinx.coroutines.flow.Flow

public interface OutletFlows {

    public val outlets: Flow<Outlet>

    public val cashboxes: Flow<Cashbox>

    public val devices: Flow<Organization>

    public val warehouses: Flow<List<CashlessPayment>>
}
