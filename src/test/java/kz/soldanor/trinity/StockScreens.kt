package kz.soldanor.trinity

import acceptance.event.AcceptancePickerDialog
import acceptance.ui.AcceptanceFragment
import acceptance4.AcceptanceProductFragment
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.acceptance.viewmodel.EditProductDialog
import app.search.items.SearchItemsFragment
import app.warehouse.WarehouseLocalGateway
import catalog.CatalogProductRepository
import catalog.product.ui.CatalogProductsFragment
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.parser.PdfTextExtractor
import dialog.QuestionDialogFragment
import initialbalance.ui.EditInitialBalanceItemDialog
import initialbalance.ui.InitialBalanceFragment
import java.io.File
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import kz.soldanor.trinity.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import pdfsave.dialog.PdfSaveDialogFragment
import posting.ui.PostingFragment
import presentation.SupplierScreenNavigator
import supplier2.SupplierFragment

// What the stock document tests (suppliers, acceptance, returns to supplier, movement, posting, write-off, inventory)
// do on their screens.

/** The list of a document screen's own lines (its product panel holds a list of the same id). */
fun Fragment.lines(): RecyclerView {
    val panel = requireView().findViewById<View>(R.id.searchGoodsFrameLayout)?.let { descendants(it).toSet() }.orEmpty()
    return descendants(requireView()).filterIsInstance<RecyclerView>().first { it.id == R.id.recyclerView && it !in panel }
}

/** The texts of [list]'s rows, laid out as on a phone's screen. */
fun listed(list: RecyclerView): List<String> {
    rowWith(list, "\u0000")
    return texts(list)
}

/** Types [query] into the search field of the main screen's toolbar menu item [item]. */
fun AppRun.searchInToolbar(main: MainActivity, item: Int, query: String) {
    val search = main.findViewById<Toolbar>(R.id.toolbar).menu.findItem(item)
    search.expandActionView()
    (search.actionView as SearchView).setQuery(query, false)
    pass()
}

/** Makes products on the catalog's create screen, as a user adds them: name to short code and price. */
fun AppRun.makeProducts(main: MainActivity, vararg products: Triple<String, String, String>) {
    openFromDrawer(main, R.id.nav_catalog, CatalogProductsFragment::class.java)
    for ((name, shortCode, price) in products) {
        fillNewProduct(main, name, shortCode, price, "46$shortCode")
        check(shadowOf(main).clickMenuItem(R.id.save))
        awaitShown(main, CatalogProductsFragment::class.java)
    }
}

/**
 * Fills the open supplier screen and presses save; [account] adds a bank account of the seeded bank. Waits until the
 * screen closes or [list] shows the name. [press] presses its buttons (::touch where they show without scrolling).
 */
fun AppRun.saveSupplier(editor: SupplierScreenNavigator, list: SupplierFragment, name: String, bin: String, account: String? = null,
    press: (View) -> Unit = { it.performClick() }) {
    val view = editor.requireView()
    view.findViewById<TextView>(R.id.nameTextInputEditText).text = name
    view.findViewById<TextView>(R.id.xinTextInputEditText).text = bin
    view.findViewById<TextView>(R.id.addressTextInputEditText).text = "Market street 5"
    view.findViewById<TextView>(R.id.kbeTextInputEditText).text = "17"
    if (account != null) {
        press(view.findViewById(R.id.addBankAccountImageButton))
        val bank = view.findViewById<AutoCompleteTextView>(R.id.bankAutoCompleteTextView)
        settle(3_000) { bank.adapter.count > 0 }
        bank.onItemClickListener.onItemClick(null, bank, 0, 0)
        view.findViewById<TextView>(R.id.bankAccountNumberTextInputEditText).text = account
        press(view.findViewById(R.id.bankAddButton))
        settle(1_000)
    }
    press(view.findViewById(R.id.saveButton))
    settle(3_000) { name in listed(list.field(R.id.recyclerView)) }
}

/** Opens the supplier list from the drawer and makes a new supplier there. */
fun AppRun.makeSupplier(main: MainActivity, name: String, bin: String): SupplierFragment {
    val list = openFromDrawer(main, R.id.nav_suppliers, SupplierFragment::class.java)
    list.field<View>(R.id.floatingActionButton).performClick()
    saveSupplier(awaitDialog(list), list, name, bin)
    check(name in listed(list.field(R.id.recyclerView))) { "supplier not saved: ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}\n${describe()}" }
    return list
}

/** The stock of each catalog product (by name) in the warehouse with [warehouseExternalId], as the database holds it. */
fun stockIn(warehouseExternalId: String): Map<String, BigDecimal?> = runBlocking {
    val koin = GlobalContext.get()
    val warehouse = checkNotNull(koin.get<WarehouseLocalGateway>().getByExternalId(warehouseExternalId))
    koin.get<CatalogProductRepository>().getAllProductDetails().associate { detail ->
        detail.catalogProduct.name to detail.warehouseItems.firstOrNull { it.warehouseId == warehouse.id }?.amount
    }
}

/**
 * Adds the product [name] to a document screen through its product panel, which lists the products it offers when the
 * screen is in landscape (the document tests run so).
 */
fun AppRun.pickProduct(screen: Fragment, name: String) {
    val panel = screen.childFragmentManager.findFragmentById(R.id.searchGoodsFrameLayout) as SearchItemsFragment
    clickRow(panel.field(R.id.recyclerView), name)
}

/** Brings the line of [name] on a document screen wholly into view by finger, checks it shows whole, and touches it. */
fun AppRun.touchLine(screen: Fragment, name: String) {
    val list = screen.lines().apply { requestLayout() }
    settle(500)
    val line = checkNotNull((0 until list.childCount).map(list::getChildAt).firstOrNull { row -> texts(row).any { name in it } }) { "no line $name" }
    reach(line)
    assertEquals("$name's line shown", line.height, Rect().also { line.getGlobalVisibleRect(it) }.height())
    touch(line)
    settle(1_000)
}

/** One product line of a stock document: the product with its count and purchase price. */
data class Line(val name: String, val count: String, val price: String)

/** Fills the open acceptance picker as a user does: supplier typed by name, document number, amount; then saves. */
fun AppRun.fillAcceptance(picker: AcceptancePickerDialog, supplier: String, number: String, amount: String) {
    picker.field<AutoCompleteTextView>(R.id.supplierAutoCompleteTextView).setText(supplier)
    pass()
    picker.field<TextView>(R.id.documentNumberInputEditText).text = number
    picker.field<TextView>(R.id.amountInputEditText).text = amount
    picker.field<View>(R.id.saveButton).performClick()
    settle(1_000)
}

/** Opens the row of [name] on an acceptance's product screen, fills count and purchase price in its dialog and saves. */
fun AppRun.editAcceptanceProduct(screen: Fragment, name: String, count: String, price: String): EditProductDialog {
    clickRow(screen.lines(), name)
    val dialog = awaitDialog<EditProductDialog>(screen)
    dialog.field<TextView>(R.id.countTextInputEditText).text = count
    dialog.field<TextView>(R.id.purchasePriceTextInputEditText).text = price
    dialog.field<View>(R.id.saveButton).performClick()
    settle(1_000)
    return dialog
}

/** Presses save on an acceptance's product screen and confirms the question that the total matches. */
fun AppRun.confirmAcceptance(main: MainActivity, screen: Fragment) {
    screen.field<View>(R.id.saveFloatActionButton).performClick()
    awaitDialog<QuestionDialogFragment>(screen).field<View>(R.id.positiveButton).performClick()
    awaitShown(main, AcceptanceFragment::class.java)
}

/** Accepts [lines] from [supplier] as a user does: a new acceptance without payment for their total, confirmed. */
fun AppRun.acceptGoods(main: MainActivity, supplier: String, number: String, vararg lines: Line) {
    val list = openFromDrawer(main, R.id.nav_acceptance, AcceptanceFragment::class.java)
    list.field<View>(R.id.floatingActionButton).performClick()
    val picker = awaitDialog<AcceptancePickerDialog>(list)
    picker.field<View>(R.id.withoutPaymentCheckBox).performClick()
    fillAcceptance(picker, supplier, number, lines.sumOf { BigDecimal(it.count) * BigDecimal(it.price) }.toPlainString())
    val screen = awaitShown(main, AcceptanceProductFragment::class.java)
    for (line in lines) pickProduct(screen, line.name)
    for (line in lines) editAcceptanceProduct(screen, line.name, line.count, line.price)
    confirmAcceptance(main, screen)
}

/**
 * Saves a PDF through the open save dialog: presses save and answers the system's document picker with [file], as the
 * user picking where to save; waits until the file is written.
 */
fun AppRun.savePdf(main: MainActivity, dialog: PdfSaveDialogFragment, file: File) {
    file.delete()
    dialog.field<View>(R.id.saveButton).performClick()
    val picker = checkNotNull(shadowOf(main).nextStartedActivityForResult) { "no document picker started" }
    shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    settle(5_000) { file.length() > 0 }
}

/** The text of a PDF file, page by page. */
fun pdfText(file: File): String {
    val reader = PdfReader(file.path)
    return (1..reader.numberOfPages).joinToString("\n") { PdfTextExtractor(reader).getTextFromPage(it) }
}

/**
 * Stocks the warehouse with the posting list's initial balance: [lines] are a product's name, count and purchase
 * price (the line's dialog takes positive numbers only, its extra price too). The product panel lists the products in
 * landscape (see [pickProduct]). Leaves the posting list on screen.
 */
fun AppRun.initialBalance(main: MainActivity, vararg lines: Triple<String, String, String>): PostingFragment {
    val postings = openFromDrawer(main, R.id.nav_posting, PostingFragment::class.java)
    check(shadowOf(main).clickMenuItem(R.id.initialBalance))
    val balance = awaitShown(main, InitialBalanceFragment::class.java)
    for ((name, count, price) in lines) {
        pickProduct(balance, name)
        clickRow(balance.lines(), name)
        val edit = awaitDialog<EditInitialBalanceItemDialog>(balance)
        edit.field<TextView>(R.id.countTextInputEditText).text = count
        edit.field<TextView>(R.id.purchasePriceTextInputEditText).text = price
        edit.field<TextView>(R.id.extraPriceTextInputEditText).text = "10"
        touch(reach(edit.field(R.id.saveButton)))
        settle(2_000) { balance.childFragmentManager.fragments.none { it is EditInitialBalanceItemDialog } }
    }
    tap(balance.field(R.id.saveFloatActionButton))
    awaitShown(main, PostingFragment::class.java)
    return postings
}

/** In the document search dialog [search], [missing] typed in [field] finds nothing (the dialog says so and stays), [found] closes it. */
fun AppRun.searchMissThenFind(search: Fragment, field: Int, missing: String, found: String) {
    search.field<TextView>(field).text = missing
    search.field<View>(R.id.searchButton).performClick()
    settle(2_000) { search.field<View>(R.id.notFoundTextView).isVisible }
    assertTrue(search.field<View>(R.id.notFoundTextView).isVisible)
    search.field<TextView>(field).text = found
    search.field<View>(R.id.searchButton).performClick()
    settle(2_000) { search.isRemoving }
}
