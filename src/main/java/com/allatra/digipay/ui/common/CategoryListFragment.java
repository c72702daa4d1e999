/*
 * Lists the product categories for the category id passed in the arguments, with a search bar
 * above the list. onCreate takes the presenter from an app component scoped by a TransactionModule
 * for that id. initialize wires the search bar and the adapter, then asks the presenter to load
 * categories, which come back through setCategories or processError. Search results and category
 * taps are routed to the host activity through casts to BillTransactionContract,
 * TransactionContract or HealthGuardView, so the host must implement whichever of these its taps
 * reach.
 */
package com.allatra.digipay.ui.common;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseFragment;
import com.allatra.digipay.common.utility.EventUtility;
import com.allatra.digipay.common.utility.HttpErrorUtils;
import com.allatra.digipay.dagger.module.TransactionModule;
import com.allatra.digipay.persistence.model.SearchResult;
import com.allatra.digipay.ui.microinsurance.HealthGuardView;
import com.allatra.digipay.widget.AppSearchBar;

import java.util.List;
import java.util.Objects;

import net.brineren.api.models.response.ProductCategory;
import net.brineren.api.models.response.ProductV3;

public class CategoryListFragment extends BaseFragment<CategoryListView, CategoryListPresenter> implements CategoryListView {

    /**
     * The PRYCE and Pag-IBIG SKUs are matched ignoring case, and HEALTHGUARD is compared with
     * category slugs. The Pag-IBIG entries are checked by explicit index 0 to 2, so a fourth code
     * would need its own check.
     */
    private static final String PRYCE_SKU = "PRYCE";
    private static final String[] PAGIBIG_SKU = {"PAGIBIGHLOAN", "PAGIBIGMP2", "PAGIBIGREG"};
    private static final String HEALTHGUARD = "health-guard";

    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;

    @BindView(R.id.productSearchBar)
    protected AppSearchBar appSearchBar;

    /**
     * The adapter is created in initialize, so setCategories relies on initialize having run
     * first.
     */
    protected CategoryRecyclerAdapter categoryAdapter;

    public static CategoryListFragment newInstance(String categoryId, String name) {

        Bundle args = new Bundle();
        args.putString("id", categoryId);
        args.putString("name", name);

        CategoryListFragment fragment = new CategoryListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    protected void initializeSearchBar() {
        appSearchBar.setDigipayComponent(injectedPresenter.getDigipayComponent());
        // The checks run in order: PRYCE, then the three Pag-IBIG codes, then CASHALO, then the
        // generic form. CASHALO is compared case-sensitively, so "cashalo" falls through to
        // toPaymentForm, while "pagibigmp2" still opens the housing-loan form. A search event with
        // the product name is logged after navigation.
        appSearchBar.setOnSearchResultClicked((SearchResult searchResult) -> {
            ProductV3 productV3 = searchResult.getProduct();

            if (productV3.getSku().equalsIgnoreCase(PRYCE_SKU))
                ((BillTransactionContract) getActivity()).toPryceProductForm(productV3.getId());
            else if (productV3.getSku().equalsIgnoreCase(PAGIBIG_SKU[0])
                    || productV3.getSku().equalsIgnoreCase(PAGIBIG_SKU[1])
                    || productV3.getSku().equalsIgnoreCase(PAGIBIG_SKU[2]))
                ((BillTransactionContract) getActivity()).toPagibigHousingLoanForm(productV3.getId());
            else if (productV3.getSku().equals("CASHALO"))
                ((BillTransactionContract) getActivity()).toCashaloPaymentForm(productV3.getId());
            else ((TransactionContract) getActivity()).toPaymentForm(productV3.getId());

            EventUtility.createSearchEvent(productV3.getName(), requireContext());
        });

        // The search bar is given the same "id" argument that scopes the presenter's module.
        appSearchBar.setCategorySlug(getArguments().getString("id"));
        // The list is shown only while the search bar reports text and is gone otherwise.
        appSearchBar.setOnSearchTextChangeListener(hasText -> recyclerView.setVisibility(hasText ? View.VISIBLE : View.GONE));
    }

    @SuppressLint("CheckResult")
    @Override
    public void initialize() {
        initializeSearchBar();
        categoryAdapter = new CategoryRecyclerAdapter(null);
        // A category whose slug is "health-guard", in any case, opens the questionnaire; a null
        // slug skips that check. Every other category opens its product list. Both paths parse the
        // id with Integer.parseInt, so a non-numeric id throws NumberFormatException.
        categoryAdapter.getCategoryPublishSubject().subscribe(category -> {
            if (category.getSlug() != null && category.getSlug().equalsIgnoreCase(HEALTHGUARD))
                ((HealthGuardView)getBaseActivity()).toQuestionnaire(Integer.parseInt(category.getId()));
            else {
                FragmentActivity activity = getActivity();
                Objects.requireNonNull(activity);
                ((TransactionContract) activity).toProductFragment(Integer.parseInt(category.getId()));
            }
        });
        recyclerView.setAdapter(categoryAdapter);

        // Loading starts only after the adapter is attached, so the results delivered through
        // setCategories have a list to fill.
        getPresenter().getProductCategories();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // createPresenter returns this field, and it is assigned before super.onCreate runs.
        injectedPresenter = getBaseActivity().getPanaloApplication().getPanaloComponent()
                .plus(new TransactionModule(getArguments().getString("id")))
                .getCategoryListPresenter();
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_recycler, container, false);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // The toolbar title is reset from the "name" argument each time view state is restored.
        setToolbarTitle(getArguments().getString("name"));
    }

    @NonNull
    @Override
    public CategoryListPresenter createPresenter() {
        return injectedPresenter;
    }

    @Override
    public void processError(Throwable error) {
        // Errors are turned into a message by HttpErrorUtils and shown as a short toast.
        String errorMsg = HttpErrorUtils.getError(getActivity(), error);
        Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setToolbarTitle(String name) {
        getBaseActivity().getSupportActionBar().setTitle(name);
    }

    @Override
    public void setCategories(List<ProductCategory> categories) {
        categoryAdapter.setItems(categories);
    }
}
