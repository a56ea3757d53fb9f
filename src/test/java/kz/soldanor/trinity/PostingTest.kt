package kz.soldanor.trinity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import kz.soldanor.trinity.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import posting.ui.PostingFragment
import postingproduct.PostingProductFragment
import postingsearch.PostingSearchFragment

/** The initial balance posts stock; the posting list finds it by its total and shows its products. */
@RunWith(FreshAppRunner::class)
@Config(qualifiers = "land")
class PostingTest {

    private val run = AppRun(SHOP)
    private lateinit var main: MainActivity

    @After
    fun stop() = run.stop()

    /**
     * An initial balance of two products raises their stock; the search asks for both bounds of the total, a
     * range above the posting's finds nothing, one around it finds it; the posting shows its products and total.
     */
    @Test
    fun initialBalanceIsPostedFoundAndShown() {
        main = run.signInToMain(SHOP.users.first())
        run.makeProducts(main, Triple("Green tea", "100001", "450"), Triple("Black tea", "100002", "300"))
        val postings = run.initialBalance(main, Triple("Green tea", "10", "300"), Triple("Black tea", "5", "200"))
        assertEquals(listOf(10, 5), stockIn("WH-1").let { listOf(it["Green tea"]?.toInt(), it["Black tea"]?.toInt()) })

        val list = postings.field<RecyclerView>(R.id.recyclerView)
        run.settle(3_000) { rowWith(list, "4") != null }
        assertTrue(shadowOf(main).clickMenuItem(R.id.search))
        val search = run.awaitDialog<PostingSearchFragment>(postings)
        search.field<TextView>(R.id.amountFromTextInputEditText).text = "5000"
        tap(search.field(R.id.searchButton))
        run.settle(1_000)
        assertEquals(main.getString(R.string.required_field), search.field<TextInputLayout>(R.id.amountToInputLayout).error?.toString())
        search.field<TextView>(R.id.amountToTextInputEditText).text = "9000"
        tap(search.field(R.id.searchButton))
        run.settle(3_000) { search.field<View>(R.id.notFoundTextView).isShown }
        assertTrue(search.field<View>(R.id.notFoundTextView).isShown)
        search.field<TextView>(R.id.amountFromTextInputEditText).text = "3000"
        tap(search.field(R.id.searchButton))
        run.settle(3_000) { postings.childFragmentManager.fragments.isEmpty() }
        assertTrue(postings.childFragmentManager.fragments.isEmpty())

        run.clickRow(list, "4")
        val posting = run.awaitShown(main, PostingProductFragment::class.java)
        val products = posting.field<RecyclerView>(R.id.recyclerView)
        run.settle(3_000) { rowWith(products, "Black tea") != null }
        assertTrue(rowWith(products, "Green tea") != null && rowWith(products, "Black tea") != null)
        assertTrue(texts(posting.requireView()).toString(), texts(posting.requireView()).any { it.contains("4") && it.contains("000") })
    }

    /** A lone decimal point typed as a bound is shown as an invalid value on its field (it crashed the search button). */
    @Test
    fun aLoneDecimalPointIsAnInvalidBound() {
        main = run.signInToMain(SHOP.users.first())
        val postings = run.openFromDrawer(main, R.id.nav_posting, PostingFragment::class.java)
        assertTrue(shadowOf(main).clickMenuItem(R.id.search))
        val search = run.awaitDialog<PostingSearchFragment>(postings)
        search.field<TextView>(R.id.amountFromTextInputEditText).text = "."
        search.field<TextView>(R.id.amountToTextInputEditText).text = "9000"
        tap(search.field(R.id.searchButton))
        run.settle(1_000)
        assertEquals(main.getString(R.string.error_invalid_value), search.field<TextInputLayout>(R.id.amountFromInputLayout).error?.toString())
    }
}
