/*
 * A search field over a product list. Typing two or more characters schedules a query that waits
 * 700 ms, then runs a LIKE search on the product database limited to categorySlug. Back on the
 * main thread, each product is wrapped in a SearchResult and the adapter is filled. Each new
 * keystroke disposes the pending query, so only the last one typed before a pause reaches the
 * list. The list shows only while the field has focus; setDigipayComponent must be called before
 * typing, because the query reads it.
 */
package com.allatra.digipay.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.utility.UiUtils;
import com.allatra.digipay.dagger.component.DigipayComponent;
import com.allatra.digipay.persistence.model.SearchResult;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.brineren.api.models.response.ProductV3;

public class AppSearchBar extends LinearLayout implements View.OnFocusChangeListener,TextWatcher {

    private static final String TAG = "AppSearchBar";
    private AutoCompleteTextView searchBar;
    private RecyclerView searchRv;
    private AppSearchAdapter appSearchAdapter = new AppSearchAdapter();
    private OnSearchResultClicked onSearchResultClicked;
    private OnSearchTextChangeListener onSearchTextChangeListener;
    private String categorySlug;
    private DigipayComponent digipayComponent;
    private Disposable searchDisposable;

    public AppSearchBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.layout_search, this);

        final LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        setLayoutParams(params);

        searchBar = findViewById(R.id.searchAutoComplete);
        searchRv = findViewById(R.id.searchResultRv);
        searchRv.setAdapter(appSearchAdapter);

        searchBar.addTextChangedListener(this);
        searchBar.setOnFocusChangeListener(this);

        // A row click clears focus, which hides the list through onFocusChange, then closes the
        // keyboard and hands the result to the listener if one is set. The cast requires the view
        // to live in an Activity context.
        appSearchAdapter.getPublishSubject().subscribe(searchResult -> {
            searchBar.clearFocus();
            UiUtils.closeKeyboard((Activity) getContext());
            if (onSearchResultClicked != null) {
                onSearchResultClicked.onSearchClicked(searchResult);
            }
        });

        searchBar.setOnTouchListener((v, event) -> {
            // Index 2 of getCompoundDrawables is the right drawable; the array order is left, top,
            // right, bottom.
            final int DRAWABLE_RIGHT = 2;

            // The clear zone starts twice the drawable's bounds right in from the field's right
            // edge. For example, getWidth 1000 and bounds right 48 give 904.
            int clearButtonEndPosition = searchBar.getWidth() - (searchBar.getCompoundDrawables()[DRAWABLE_RIGHT]
                    .getBounds()
                    .right) * 2;

            // A touch in the clear zone empties the text, which reaches afterTextChanged with
            // length 0 and clears the list. Returning true consumes the touch so the field does
            // not also place the cursor. Other touches return false and reach the field as usual.
            if (event.getX() >= (clearButtonEndPosition)) {
                searchBar.setText("");
                searchBar.clearFocus();
                UiUtils.closeKeyboard((Activity) getContext());

                if (onSearchTextChangeListener != null) {
                    onSearchTextChangeListener.onSearchTextChanged(true);
                }
                return true;
            }
            return false;
        });
    }

    /**
     * Fills the list and tells the listener false only when there are products and the field still
     * has text. Otherwise it passes null to setItems.
     */
    private void populateSearchAdapter(List<ProductV3> products) {
        int size = products.size();
        if (size != 0 && !TextUtils.isEmpty(searchBar.getText().toString())) {
            Log.d(TAG,
                    "Results for " + searchBar.getText()
                            .toString());
            List<SearchResult> searchResults = new ArrayList<>(size);
            for (ProductV3 product : products) {
                Log.d(TAG, product.getName());
                SearchResult searchResult = new SearchResult();
                searchResult.setId(product.getId());
                searchResult.setProduct(product);
                searchResults.add(searchResult);
            }
            appSearchAdapter.setItems(searchResults);

            if (onSearchTextChangeListener != null) {
                onSearchTextChangeListener.onSearchTextChanged(false);
            }
        } else {
            appSearchAdapter.setItems(null);
            Log.d(TAG,
                    "No results for " + searchBar.getText()
                            .toString());
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A length of 0 or 1 takes the else branch, so a single character never triggers a query.
        if (editable.length() > 1) {

            // Disposing the earlier chain drops its delayed query, so typing "ab" and then "abc"
            // within 700 ms searches only "abc".
            if (searchDisposable != null) {
                searchDisposable.dispose();
            }

            searchDisposable = Single.just(editable.toString())
                    .filter(s -> !TextUtils.isEmpty(s))
                    .delay(700, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map(s -> digipayComponent.getProductDatabase()
                                .getAllItemsByMultipleSelection(
                                        new String[]{
                                                "%" + s + "%", categorySlug
                                        },
                                        "name LIKE ? AND ancestor =? ",
                                        "name ASC"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(productsFindings -> {
                        appSearchAdapter.setHighlightedText(editable.toString());
                        populateSearchAdapter(productsFindings);
                    });

        } else {
            // With fewer than two characters, the pending query is cancelled and the list is
            // emptied.
            if (searchDisposable != null) {
                searchDisposable.dispose();
            }
            appSearchAdapter.setItems(null);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {


    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i1, int i2) {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The list is visible only while the field has focus, which is why row clicks and the
        // clear zone call clearFocus.
        if (hasFocus) {
            searchRv.setVisibility(VISIBLE);
        } else {
            searchRv.setVisibility(GONE);
        }
    }

    public void setCategorySlug(String categorySlug) {
        this.categorySlug = categorySlug;
    }

    public void setDigipayComponent(DigipayComponent digipayComponent) {
        this.digipayComponent = digipayComponent;
    }

    public void setOnSearchResultClicked(OnSearchResultClicked onSearchResultClicked) {
        this.onSearchResultClicked = onSearchResultClicked;
    }

    public void setOnSearchTextChangeListener(OnSearchTextChangeListener onSearchTextChangeListener) {
        this.onSearchTextChangeListener = onSearchTextChangeListener;
    }

    public interface OnSearchResultClicked {
        void onSearchClicked(SearchResult searchResult);
    }

    public interface OnSearchTextChangeListener {
        /**
         * emptyString is true when the clear zone was tapped and false when results have just been
         * shown.
         */
        void onSearchTextChanged(boolean emptyString);
    }
}
