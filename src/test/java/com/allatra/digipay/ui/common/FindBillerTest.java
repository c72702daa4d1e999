/*
 * Walks the bills tile from its category rows into one category and back, then finds the same
 * product through the search bar and checks that its form opens. A second test searches a nested
 * list by part of a word and follows the insurance tile into a sub-category screen. Pay supplies
 * the taps and waits.
 */
package com.allatra.digipay.ui.common;

import android.view.View;

import com.allatra.digipay.R;
import com.allatra.digipay.ui.TransactionActivity;
import com.allatra.digipay.ui.main.MainActivity;
import com.allatra.digipay.ui.subcategory.SubCategoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import host.HostRunner;

import static com.allatra.digipay.Jobs.*;
import static com.allatra.digipay.ui.common.Pay.*;
import static org.junit.Assert.*;

/** B2: category lists, the search bar over the cached products, and sub-categories. */
@RunWith(HostRunner.class)
public class FindBillerTest {

    @Test
    public void billerIsFoundByCategoryAndBySearch() {
        MainActivity main = signIn("agent@example.com");
        TransactionActivity tx = openProduct(main, "Bills Payment");
        View root = tx.findViewById(android.R.id.content);
        // children by name, from the category endpoint, then the products of one child
        await(tx, () -> shows(root, "Electricity") && shows(root, "Government Services") && shows(root, "Loans") && shows(root, "Water"));
        // Tapping a category child loads that child's products into the same list.
        tapRow(root, R.id.recycler_view, "Government Services");
        await(tx, () -> shows(root, "Pag-IBIG MP2 Savings") && shows(root, "Pag-IBIG Regular Savings"));
        // Back returns to the category list, and idle runs the queued work before the search bar
        // is used.
        tx.onBackPressed();
        idle();
        // The lower-case query is expected to find the mixed-case product name, so the search
        // ignores case.
        search(tx, "mp2");
        tapRow(root, R.id.searchResultRv, "Pag-IBIG MP2 Savings");
        await(tx, () -> fragment(tx, PagibigPaymentFormFragment.class) != null && text(tx, R.id.productNameTv).equals("Pag-IBIG MP2 Savings"));
    }

    @Test
    public void nestedListSearchesAndOpensSubCategories() {
        MainActivity main = signIn("agent@example.com");
        TransactionActivity lex = openProduct(main, "Lex Services");
        View root = lex.findViewById(android.R.id.content);
        await(lex, () -> shows(root, "Gadget Guard"));
        // Part of a word is enough to match.
        search(lex, "instal");
        tapRow(root, R.id.searchResultRv, "LEX Gadget Warranty Instalment");
        await(lex, () -> fragment(lex, PaymentFormFragment.class) != null && text(lex, R.id.productNameTv).equals("LEX Gadget Warranty Instalment"));
        lex.finish();

        TransactionActivity mi = openProductIn(main, "Micro Insurance");
        View miRoot = mi.findViewById(android.R.id.content);
        tapRow(miRoot, R.id.recycler_view, "DigiProtec+");
        // This row has sub-products, so the tap opens a separate sub-category screen instead of a
        // form.
        SubCategoryActivity sub = next(SubCategoryActivity.class);
        View subRoot = sub.findViewById(android.R.id.content);
        await(sub, () -> shows(subRoot, "Standard") && shows(subRoot, "Premium"));
    }

    private static void search(TransactionActivity tx, String query) {
        type(tx, R.id.searchAutoComplete, query);
        // Focus is asked for after the text is set, and the looper is drained so that work from
        // both the text change and the focus runs before results are read.
        view(tx, R.id.searchAutoComplete).requestFocus();
        idle();
    }
}
