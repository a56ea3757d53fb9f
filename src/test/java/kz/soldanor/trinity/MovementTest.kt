package kz.soldanor.trinity

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import app.movement.product.MovementProductFragment
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import kz.soldanor.trinity.auth.ui.login.LoginActivity
import java.io.File
import kz.soldanor.trinity.ui.MainActivity
import movement.ui.CreateMovementFragment
import movement.ui.MovementFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import pdfsave.dialog.PdfSaveDialogFragment
import stubs.backend.BackendData

/** The shop with a second warehouse in its outlet, for goods to move to. */
private val SHOP_WITH_FRONT_ROOM = SHOP.copy(
    organization = SHOP.organization.copy(outlets = SHOP.organization.outlets.map {
        it.copy(warehouses = it.warehouses + BackendData.Warehouse(id = 7001, name = "Front room", externalId = "WH-2"))
    })
)

/** Goods moved from one warehouse to another, the movement list and its PDF. */
@RunWith(FreshAppRunner::class)
@Config(qualifiers = "land")
class MovementTest {

    private val run = AppRun(SHOP_WITH_FRONT_ROOM)
    private lateinit var main: MainActivity

    @After
    fun stop() = run.stop()

    /** Picks the entry [name] in the drop-down [id] of the create screen. */
    private fun choose(screen: CreateMovementFragment, id: Int, name: String) {
        val field = screen.field<AutoCompleteTextView>(id)
        run.settle(3_000) { (0 until field.adapter.count).any { field.adapter.getItem(it).toString() == name } }
        val position = (0 until field.adapter.count).first { field.adapter.getItem(it).toString() == name }
        field.onItemClickListener.onItemClick(null, field, position, 0)
        run.settle(1_000)
    }

    /**
     * Signs in at the back room. A movement posts each side under the device bound to its warehouse: this device
     * served the front room first.
     */
    private fun signInAfterTheFrontRoom() {
        val user = SHOP_WITH_FRONT_ROOM.users.first()
        val frontRoom = run.signInToMain(user, warehouse = 1)
        frontRoom.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.nav_exit, 0)
        run.awaitScreen(LoginActivity::class.java)
        main = run.signInToMain(user)
    }

    /** Opens a new movement from the list and fills its name, [number] and responsible. */
    private fun newMovement(number: String): CreateMovementFragment {
        val list = run.openFromDrawer(main, R.id.nav_warehouse, MovementFragment::class.java)
        list.field<View>(R.id.floatingActionButton).performClick()
        val create = run.awaitShown(main, CreateMovementFragment::class.java)
        create.field<TextView>(R.id.documentNameTextInputEditText).text = "Restock"
        create.field<TextView>(R.id.documentNumberTextInputEditText).text = number
        create.field<TextView>(R.id.responsibleTextInputEditText).text = "Anna Cashier"
        return create
    }

    /** Picks the back room of Main street as the source and its front room as the destination. */
    private fun chooseBackToFrontRoom(create: CreateMovementFragment) {
        choose(create, R.id.outletFromAutoCompleteTextView, "Main street")
        choose(create, R.id.warehouseFromAutoCompleteTextView, "Back room")
        choose(create, R.id.outletToAutoCompleteTextView, "Main street")
        choose(create, R.id.warehouseToAutoCompleteTextView, "Front room")
    }

    /** Opens the listed movement to the front room read-only, once its [line] shows. */
    private fun openFromList(movements: MovementFragment, line: String): MovementProductFragment {
        run.clickRow(movements.field(R.id.recyclerView), "Front room")
        val readOnly = run.awaitShown(main, MovementProductFragment::class.java)
        run.settle(2_000) { rowWith(readOnly.lines(), line) != null }
        return readOnly
    }

    /**
     * A movement is refused without its warehouses, then made from the back room to the front room
     * with two products; the stock moves; the list shows it; it opens read-only and saves its PDF.
     */
    @Test
    fun movementTakesStockToTheOtherWarehouse() {
        signInAfterTheFrontRoom()
        run.makeProducts(main, Triple("Green tea", "100001", "450"), Triple("Black tea", "100002", "300"))
        run.makeSupplier(main, "Tea Traders", "990340000014")
        run.acceptGoods(main, "Tea Traders", "IN-1", Line("Green tea", "10", "60"), Line("Black tea", "10", "40"))

        val create = newMovement("MV-1")
        assertTrue(shadowOf(main).clickMenuItem(R.id.save))
        run.settle(1_000)
        assertEquals(main.getString(R.string.required_field), create.field<TextInputLayout>(R.id.warehouseToTextInputLayout).error?.toString())
        chooseBackToFrontRoom(create)
        assertTrue(shadowOf(main).clickMenuItem(R.id.save))
        val products = run.awaitShown(main, MovementProductFragment::class.java)

        run.pickProduct(products, "Green tea")
        run.pickProduct(products, "Black tea")
        checkNotNull(rowWith(products.lines(), "Green tea")).findViewById<View>(R.id.plusButton).performClick()
        run.settle(1_000)
        products.field<View>(R.id.saveFloatActionButton).performClick()
        val movements = run.awaitShown(main, MovementFragment::class.java)
        val from = stockIn("WH-1")
        val to = stockIn("WH-2")
        assertEquals("$from $to", listOf(8, 9, 2, 1),
            listOf(from["Green tea"], from["Black tea"], to["Green tea"], to["Black tea"]).map { it?.toInt() })

        run.settle(3_000) { "Front room" in listed(movements.field(R.id.recyclerView)) }
        assertTrue(listed(movements.field(R.id.recyclerView)).containsAll(listOf("Back room", "Front room", "Anna Cashier")))
        val readOnly = openFromList(movements, "Black tea")
        assertFalse(readOnly.field<View>(R.id.saveFloatActionButton).isShown)
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_pdf))
        val pdf = File("target/movement.pdf")
        run.savePdf(main, run.awaitDialog<PdfSaveDialogFragment>(readOnly), pdf)
        val text = pdfText(pdf)
        assertTrue(text, listOf("MV-1", "Green tea", "Black tea").all { it in text })
    }

    /** A product without a short code is listed in the movement's PDF under its barcode. */
    @Test
    fun movementPdfListsABarcodeForAProductWithoutShortCode() {
        signInAfterTheFrontRoom()
        run.saveProduct("Herbal tea", "", "200", "4601234567800")
        run.initialBalance(main, Triple("Herbal tea", "5", "100"))

        val create = newMovement("MV-2")
        chooseBackToFrontRoom(create)
        assertTrue(shadowOf(main).clickMenuItem(R.id.save))
        val products = run.awaitShown(main, MovementProductFragment::class.java)
        run.pickProduct(products, "Herbal tea")
        products.field<View>(R.id.saveFloatActionButton).performClick()
        val movements = run.awaitShown(main, MovementFragment::class.java)
        run.settle(3_000) { "Front room" in listed(movements.field(R.id.recyclerView)) }
        val readOnly = openFromList(movements, "Herbal tea")
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_pdf))
        val pdf = File("target/movement-barcode.pdf")
        run.savePdf(main, run.awaitDialog<PdfSaveDialogFragment>(readOnly), pdf)
        val text = pdfText(pdf).filterNot { it.isWhitespace() }
        assertTrue(text, "4601234567800" in text && "Barcode(" !in text)
    }
}
