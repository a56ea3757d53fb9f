/*
 * Exercises the product classifier, product groups and the price list through the UI of a
 * signed-in MainActivity. Each test instance starts from its own run over SHOP. Three helpers wrap
 * repeated gestures: save presses the toolbar Save, rowAction opens a classifier row's popup menu
 * and picks an item, and answerGroupName fills the text dialog used to name groups. The price list
 * test also pulls settings, the printer manager, the catalog repository and the sync queue from
 * the Koin global context. It therefore checks stored state and the printed label bytes, not only
 * the screen.
 */
package kz.soldanor.trinity

import android.view.MenuItem
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ListView
import android.widget.SearchView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import app.common.PrinterSettings
import app.data.TitledValue
import app.presentation.PriceListFragment
import app.sync2.ChangeType
import kz.soldanor.trinity.pricelistitem.model.PriceListItem
import sync.item.store.SyncItemLocalStore
import app.common.RowStatus
import catalog.CatalogProductRepository
import app.settings3.GetSettingsUseCase
import app.settings3.SaveSettingsUseCase
import kotlinx.coroutines.runBlocking
import kz.soldanor.trinity.entity.ConnectionType
import kz.soldanor.trinity.ui.product_catalog.SearchableNumpadFragment
import net.posprinter.service.PosprinterService
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowDialog
import printer2.PrinterManager2
import product.ProductGroupFragment
import productsearch.SearchProductsDialog
import stubs.devices.BluetoothHost
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.CentralClassifiersFragment
import app.lordenix.search.SearchDialogFragment
import app.product.create.CreateProductFragment
import catalog.product.ui.CatalogProductsFragment
import com.google.android.material.textfield.TextInputLayout
import dialog.ActionButtonsDialog
import dialog.QuestionDialogFragment
import kz.soldanor.trinity.ui.MainActivity
import centralclassifier.ui.create.CreateCentralClassifierFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

/** Product groups, the product classifier, the price list and its labels. */
@RunWith(FreshAppRunner::class)
class GroupsClassifierPriceListTest {

    private val run = AppRun(SHOP)
    private lateinit var main: MainActivity

    @Before
    fun signIn() {
        // Every test begins signed in as the first SHOP user, so main is set before any test body
        // runs.
        main = run.signInToMain(SHOP.users.first())
    }

    @After
    fun stop() = run.stop()

    private fun save() {
        // The assert requires the activity to report the Save menu item as handled.
        assertTrue(shadowOf(main).clickMenuItem(R.id.save))
        run.settle(2_000)
    }

    /**
     * Looked up anew on each call, so it follows whichever classifier screen is shown at that
     * moment.
     */
    private fun classifierList(): RecyclerView =
        run.awaitShown(main, CentralClassifiersFragment::class.java).field(R.id.recyclerView)

    /** Every view under [root], itself first. */
    /** Picks [action] in the popup menu of the classifier [row] (its own "more" button, not a child's). */
    private fun rowAction(row: View, action: Int) {
        (row as ViewGroup).let { r -> (0 until r.childCount).map { r.getChildAt(it) } }
            .single { it.id == R.id.moreImageButton }.performClick()
        run.settle(500)
        // The popup is a window of its own. Window roots are scanned newest first, and the first
        // ListView found in them is taken as the menu.
        val menu = Shadow.extract<ShadowWindowManagerImpl>(main.windowManager).views.asReversed()
            .firstNotNullOf { root -> descendants(root).filterIsInstance<ListView>().firstOrNull() }
        // The position clicked is the first adapter item whose MenuItem id equals action; first
        // throws if there is none. For example, with edit at 0 and delete at 1, action_delete
        // clicks position 1.
        menu.performItemClick(null, (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).itemId == action }, 0)
        run.settle(1_000)
    }

    /**
     * Classifier nodes are created (an empty name refused), edited and deleted on the classifier
     * screens; the product form's classifier search finds the edited node by its name and takes it.
     */
    @Test
    fun classifierNodesAreCreatedEditedDeletedAndFound() {
        run.openFromDrawer(main, R.id.nav_central_classifier, CentralClassifiersFragment::class.java)
        for (name in listOf("Drinks", "Tea")) {
            run.awaitShown(main, CentralClassifiersFragment::class.java).field<View>(R.id.addFloatingActionButton).performClick()
            val form = run.awaitShown(main, CreateCentralClassifierFragment::class.java)
            // Only the first pass tries an empty save, and it expects the required-field error on
            // the name before a name is typed.
            if (name == "Drinks") {
                save()
                assertEquals(main.getString(R.string.required_field), form.field<TextInputLayout>(R.id.nameTextInputLayout).error?.toString())
            }
            form.field<TextView>(R.id.nameEditText).text = name
            save()
        }
        run.settle(3_000) { rowWith(classifierList(), "Drinks") != null && rowWith(classifierList(), "Tea") != null }
        // The checkNotNull message is the run's description, which is shown if Tea has no row.
        rowAction(checkNotNull(rowWith(classifierList(), "Tea")) { run.describe() }, R.id.action_edit)
        val edit = run.awaitShown(main, CreateCentralClassifierFragment::class.java)
        // The edit form fills after it opens, so the test waits for the old name before replacing
        // it.
        run.settle(3_000) { edit.field<TextView>(R.id.nameEditText).text.toString() == "Tea" }
        assertEquals("Tea", edit.field<TextView>(R.id.nameEditText).text.toString())
        edit.field<TextView>(R.id.nameEditText).text = "Green tea"
        save()
        run.settle(3_000) { rowWith(classifierList(), "Green tea") != null }
        // The check compares whole strings, so the Green tea row does not count as Tea.
        assertTrue(texts(classifierList()).none { it == "Tea" })

        // The seeded classifier (pre_populate_json/central_classifier.json) holds no stock: it may go.
        rowAction(checkNotNull(rowWith(classifierList(), "Продукты питания")), R.id.action_delete)
        // Confirms the delete in the question dialog opened over the fragment shown now.
        run.awaitDialog<QuestionDialogFragment>(main.shown()!!).requireView().findViewById<View>(R.id.positiveButton).performClick()
        run.settle(3_000) { rowWith(classifierList(), "Продукты питания") == null }
        assertNull(rowWith(classifierList(), "Продукты питания"))

        run.openFromDrawer(main, R.id.nav_catalog, CatalogProductsFragment::class.java)
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_add))
        run.clickRow(run.awaitDialog<ActionButtonsDialog>(main.shown()!!).requireView().findViewById(R.id.recyclerView),
            main.getString(R.string.catalog_product))
        val product = run.awaitShown(main, CreateProductFragment::class.java)
        // Tapping the classifier field opens a search dialog as a child of the product form.
        product.field<View>(R.id.centerClassifierAutoCompleteTextView).performClick()
        val search = run.awaitDialog<SearchDialogFragment>(product).requireView()
        search.findViewById<TextView>(R.id.searchEditText).text = "green"
        run.pass()
        val found = search.findViewById<RecyclerView>(R.id.recyclerView)
        // Green tea must match "green" while Drinks must not, which shows that nodes are filtered
        // by name and not all listed.
        run.settle(3_000) { rowWith(found, "Green tea") != null && rowWith(found, "Drinks") == null }
        assertNull(rowWith(found, "Drinks"))
        run.clickRow(found, "Green tea")
        // Taking a row closes the search dialog and writes the node's name into the field.
        run.settle(2_000) { product.childFragmentManager.fragments.none { it is SearchDialogFragment } }
        assertEquals("Green tea", product.field<TextView>(R.id.centerClassifierAutoCompleteTextView).text.toString())
    }

    /** The classifier form offers the top-level classifiers (the seeded one among them) as the new node's parent. */
    @Test
    fun classifierFormOffersTopLevelClassifiersAsParents() {
        run.openFromDrawer(main, R.id.nav_central_classifier, CentralClassifiersFragment::class.java)
        run.awaitShown(main, CentralClassifiersFragment::class.java).field<View>(R.id.addFloatingActionButton).performClick()
        val parents = run.awaitShown(main, CreateCentralClassifierFragment::class.java)
            .field<AutoCompleteTextView>(R.id.lordeNixAutoCompleteTextView).adapter
        // Reads each adapter entry as a TitledValue and keeps its title. The adapter fills after
        // the form opens, so the settle below re-reads it.
        fun titles() = (0 until parents.count).map { (parents.getItem(it) as TitledValue<*>).title }
        run.settle(3_000) { "Продукты питания" in titles() }
        assertTrue(titles().toString(), "Продукты питания" in titles())
    }

    /** Saves a product the way the catalog's create screen does (that job is CatalogTest's), in the seeded classifier. */
    /** Types [name] into the group name dialog that is open and saves it. */
    private fun answerGroupName(name: String) {
        run.settle(500)
        // The name prompt is a plain AlertDialog, not a fragment, so it is taken as the latest
        // dialog shown.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // single requires the dialog to hold exactly one EditText.
        val input = descendants(dialog.window!!.decorView).filterIsInstance<EditText>().single()
        input.setText(name)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        run.settle(1_000)
    }

    /**
     * A product group is created from the menu, filled with two products picked in the product search, renamed,
     * and a product tapped in it is removed once confirmed.
     */
    @Test
    fun groupIsCreatedFilledRenamedAndEmptied() {
        // Both product names contain "tea", so one search can pick both of them.
        run.saveProduct("Green tea", "100001", "450", "4601234567893")
        run.saveProduct("Black tea", "100002", "300", "4601234567800")
        val screen = run.openFromDrawer(main, R.id.nav_products, ProductGroupFragment::class.java)
        val groups = screen.field<RecyclerView>(R.id.recycler_list_groups)
        val products = screen.field<RecyclerView>(R.id.recycler_list_products)
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_create_group))
        answerGroupName("Teas")
        run.settle(3_000) { rowWith(groups, "Teas") != null }
        assertTrue(rowWith(groups, "Teas") != null)

        assertTrue(shadowOf(main).clickMenuItem(R.id.action_add))
        val picker = run.awaitDialog<SearchProductsDialog>(screen).requireView()
        // The picker's title names the group being filled, which confirms it opened for Teas.
        assertEquals(main.getString(R.string.add_product_to_group, "Teas"), picker.findViewById<TextView>(R.id.titleTextView).text.toString())
        picker.findViewById<TextView>(R.id.tfSearch).text = "tea"
        run.pass()
        val found = picker.findViewById<RecyclerView>(R.id.recyclerProducts)
        run.settle(3_000) { rowWith(found, "Green tea") != null && rowWith(found, "Black tea") != null }
        // Ticks the checkbox in each found row; Add then adds every ticked product.
        for (name in listOf("Green tea", "Black tea")) checkNotNull(rowWith(found, name)).findViewById<View>(R.id.checkBoxProduct).performClick()
        picker.findViewById<View>(R.id.btnAdd).performClick()
        run.settle(3_000) { rowWith(products, "Green tea") != null && rowWith(products, "Black tea") != null }
        assertTrue(rowWith(products, "Black tea") != null)

        assertTrue(shadowOf(main).clickMenuItem(R.id.action_rename_group))
        answerGroupName("Hot teas")
        run.settle(3_000) { rowWith(groups, "Hot teas") != null }
        assertTrue(rowWith(groups, "Hot teas") != null)

        // Tapping a product row asks for confirmation before removal. Only Black tea goes; Green
        // tea must stay.
        run.clickRow(products, "Black tea")
        run.awaitDialog<QuestionDialogFragment>(screen).requireView().findViewById<View>(R.id.positiveButton).performClick()
        run.settle(3_000) { rowWith(products, "Black tea") == null }
        assertNull(rowWith(products, "Black tea"))
        assertTrue(rowWith(products, "Green tea") != null)
    }

    /**
     * The price list shows the products of the shop's price list and finds them by name, by the numpad's code
     * and by a scanned barcode; a product marked favourite is saved so; a product's label goes to the paired
     * Bluetooth label printer chosen in the settings.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun priceListFindsMarksAndPrintsLabels() {
        run.saveProduct("Green tea", "100001", "450", "4601234567893")
        run.saveProduct("Black tea", "100002", "300", "4601234567800")
        // A label printer paired over Bluetooth (its data goes through the vendor's service, not the socket),
        // and the label printer settings pointing at it.
        BluetoothHost.pair("00:11:22:33:44:55", "Label printer", { _, _, length -> length })
        // Taken from the Koin global context, like the settings use cases below.
        val printers = GlobalContext.get().get<PrinterManager2>()
        // The first printer found also becomes the receipt printer (PrinterManager2.selectReceiptPrinterIfNeed).
        val settings = GlobalContext.get().get<GetSettingsUseCase>()
        // Waits until the receipt printer id is set, which happens once the paired printer is
        // found.
        run.settle(3_000) { runBlocking { settings.execute(Unit) }.receiptPrinterSettings.printerId != null }
        runBlocking {
            // Points the label printer settings at the one device found, over Bluetooth. single
            // fails if the manager lists no device or several.
            GlobalContext.get().get<SaveSettingsUseCase>().execute(SaveSettingsUseCase.SaveSettingsParam(labelPrinterSettings =
                PrinterSettings(printerId = printers.devicesFlow.value.single().printerId, connectionType = ConnectionType.BLUETOOTH)))
        }
        // The label print below needs the selected Bluetooth device to resolve, so the test waits
        // for it.
        run.settle(3_000) { printers.findSelectedBluetoothDevice() != null }

        val screen = run.openFromDrawer(main, R.id.nav_price_list, PriceListFragment::class.java)
        val list = screen.field<RecyclerView>(R.id.recyclerView)
        // Waits until text has a row and hidden has none, then asserts both. Each search step is
        // thus checked for what it hides as well as what it finds.
        fun assertListed(text: String, hidden: String) {
            run.pass()
            run.settle(3_000) { rowWith(list, text) != null && rowWith(list, hidden) == null }
            assertTrue("no '$text' in ${run.describe()}", rowWith(list, text) != null)
            assertNull(rowWith(list, hidden))
        }
        run.settle(3_000) { rowWith(list, "Green tea") != null && rowWith(list, "Black tea") != null }
        assertTrue(run.describe(), rowWith(list, "Black tea") != null)
        val search = main.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.search).actionView as SearchView
        search.setQuery("green", false)
        assertListed("Green tea", "Black tea")
        search.setQuery("", false)
        val numpad = run.await(SearchableNumpadFragment::class.java) { screen.childFragmentManager }
        // 100002 is Black tea's code, so only Black tea should list. The scanned barcode that
        // follows belongs to Green tea.
        numpad.field<TextView>(R.id.tiet_code).text = "100002"
        assertListed("Black tea", "Green tea")
        run.scan(main, "4601234567893")
        assertListed("Green tea", "Black tea")

        checkNotNull(rowWith(list, "Green tea")).findViewById<View>(R.id.favoritesCheckBox).performClick()
        run.settle(2_000)
        // Reads the stored product back by code, active rows only, to see that the favourite flag
        // persisted and not only the checkbox.
        val greenTea = runBlocking { GlobalContext.get().get<CatalogProductRepository>().getProductDetailsByCode("100001", null, RowStatus.ACTIVE) }
        assertEquals(listOf(true), greenTea.single().priceListItems.map { it.isFavorites })
        val queued = runBlocking { GlobalContext.get().get<SyncItemLocalStore>().getPendingItems() }
        // The change must also be queued for sync as an UPDATE carrying a price list item with
        // isFavorites true.
        assertTrue(queued.any { it.type == ChangeType.UPDATE && (it.data as? PriceListItem)?.isFavorites == true })

        checkNotNull(rowWith(list, "Green tea")).findViewById<View>(R.id.printImageButton).performClick()
        run.settle(3_000) { PosprinterService.printed().isNotEmpty() }
        // Exactly one job must have been sent, addressed to the paired printer.
        val job = PosprinterService.printed().single()
        assertEquals("00:11:22:33:44:55", job.port)
        // ISO-8859-1 maps every byte to one char, so the bitmap bytes survive as chars of code 0
        // to 255 and can be counted below.
        val text = String(job.data, Charsets.ISO_8859_1)
        // The job must set an 80 × 30 mm label, a bitmap at the origin 76 bytes wide and 112 rows
        // high, and a single print.
        assertTrue(text, text.contains("SIZE 80.0 mm,30.0 mm") && text.contains("BITMAP 0,0,76,112,0,") && text.contains("PRINT 1"))
        // the label's dots (a bit each, 0 black; drawn by native graphics) print dark texts on white: far from all black
        val dots = Regex("BITMAP \\d+,\\d+,(\\d+),(\\d+),0,").findAll(text)
            .flatMap { text.drop(it.range.last + 1).take(it.groupValues[1].toInt() * it.groupValues[2].toInt()).asSequence() }.toList()
        // After each BITMAP header, width × height chars are taken as dot bytes. Each byte packs 8
        // dots with 0 for black, so 8 minus its set bits counts its black dots: 0xFF counts 0 and
        // 0x00 counts 8.
        val black = dots.sumOf { 8 - Integer.bitCount(it.code) }
        // Fewer than a quarter of the dots may be black. With 76 × 112 = 8512 bytes, that means
        // fewer than 17024 of 68096 dots.
        assertTrue("$black of ${dots.size * 8} dots black", dots.isNotEmpty() && black < dots.size * 8 / 4)
    }
}
