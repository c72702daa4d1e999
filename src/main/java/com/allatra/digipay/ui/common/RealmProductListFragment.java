/*
 * Lists the products of one category and, when one is tapped, sends the user to the form that
 * matches its SKU or, failing that, its category slug. createPresenter builds the presenter from
 * the injection graph using the "id" argument. initialize wires the adapter's tap stream and then
 * calls getProducts, which calls back into displayProducts, setToolbarTitle and, when a category
 * exists, setProductCategorySlug. The slug field links that callback to the tap handler. The host
 * activity is cast to BillTransactionContract, TransactionContract or HealthGuardView, depending
 * on the branch taken, so it must implement whichever of these its products reach.
 */
package com.allatra.digipay.ui.common;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseFragment;
import com.allatra.digipay.dagger.module.TransactionModule;
import com.allatra.digipay.ui.microinsurance.HealthGuardView;
import com.allatra.digipay.ui.microinsurance.MicroInsuranceFormFragment;

import java.util.List;

import net.brineren.api.models.response.ProductV3;

public class RealmProductListFragment extends BaseFragment<RealmProductListView, RealmProductListPresenter> implements RealmProductListView {
    /**
     * Both LEX constants are matched with contains, which is case-sensitive, so any SKU holding
     * either substring takes the LEX route. "FLEXI_FINANCE" contains "LEX" and is therefore
     * special-cased inside that branch.
     */
    private static final String LEX_SKU = "LEX";
    private static final String LEX_INSTALLMENT_SKU = "INSTALLMENT";
    private static final String PRYCE_SKU = "PRYCE";
    /**
     * The tap handler compares these entry by entry and ignores case, so a new entry here also
     * needs its own condition there.
     */
    private static final String[] PAGIBIG_SKU = {"PAGIBIGHLOAN", "PAGIBIGMP2", "PAGIBIGREG"};
    private static final String GADGET_GUARD_SLUG = "gadget-guard";
    private static final String DIGI_STANDARD_1Y = "DCHGPS1Y";
    private static final String DIGI_STANDARD_3M = "DCHGPS3M";
    private static final String DIGI_PREMIUM_1Y = "DCHGPM1Y";
    private static final String DIGI_PREMIUM_3M = "DCHGPM3M";

    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;
    @BindView(R.id.choose_product_label)
    protected TextView chooseProductLabelTv;

    private ProductRecyclerAdapter productRecyclerAdapter;

    /**
     * Written only through setProductCategorySlug, which the presenter calls only when it has a
     * category. The last branch of the tap handler reads it.
     */
    private String slug;

    /**
     * createPresenter reads the "id" argument to build the TransactionModule. With no "sub_title",
     * the label falls back to "Your Biller".
     */
    public static RealmProductListFragment newInstance(long id) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);

        RealmProductListFragment fragment = new RealmProductListFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    public static RealmProductListFragment newInstance(long id, String subTitle) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        bundle.putString("sub_title", subTitle);

        RealmProductListFragment fragment = new RealmProductListFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void displayProducts(List<ProductV3> productV2List) {
        productRecyclerAdapter.setItems(productV2List);
    }

    @SuppressLint("CheckResult")
    @Override
    public void initialize() {
        String subTitle = "Your Biller";

        if (getArguments() != null && getArguments().getString("sub_title") != null) {
            subTitle = getArguments().getString("sub_title");
        }

        chooseProductLabelTv.setText(getString(R.string.choose_subtitle, subTitle));

        productRecyclerAdapter = new ProductRecyclerAdapter(null);
        // Each emission is a tapped product. The subscription result is discarded, which the
        // CheckResult suppression allows.
        productRecyclerAdapter.getProductPublishSubject().subscribe((v) -> {
            // Branches are checked top to bottom and the first match wins. PRYCE and PAGIBIG
            // ignore case, "CASHALO" must match exactly and LEX uses substring tests. The
            // Digiprotect codes come next, then the slug fallback.
            if (v.getSku().equalsIgnoreCase(PRYCE_SKU)) {
                ((BillTransactionContract) getActivity()).toPryceProductForm(v.getId());
            } else if (v.getSku().equalsIgnoreCase(PAGIBIG_SKU[0]) || v.getSku().equalsIgnoreCase(PAGIBIG_SKU[1])
                    || v.getSku().equalsIgnoreCase(PAGIBIG_SKU[2])) {
                ((BillTransactionContract) getActivity()).toPagibigHousingLoanForm(v.getId());
            } else if (v.getSku().equals("CASHALO")) {
                ((BillTransactionContract) getActivity()).toCashaloPaymentForm(v.getId());
            } else if (v.getSku().contains(LEX_SKU) || v.getSku().contains(LEX_INSTALLMENT_SKU)) {
                // "FLEXI_FINANCE" also contains "LEX", so it lands in this branch and goes to the
                // one-step payment form instead of the stepped one.
                if (v.getSku().equalsIgnoreCase("FLEXI_FINANCE")) {
                    ((TransactionContract) getActivity()).toPaymentForm(v.getId());
                } else {
                    ((TransactionContract) getActivity()).toSteppedPaymentForm(v.getId());
                }
            } else if (isDigiprotect(v.getSku())) {
                // Swaps the microinsurance form into fragment_container and pushes it on the back
                // stack, so Back returns to this list.
                getFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, MicroInsuranceFormFragment.newInstance(v.getId()))
                        .addToBackStack(MicroInsuranceFormFragment.class.getCanonicalName())
                        .commit();
            } else {
                // For the one slug tested here, the coverage screen gets the product id parsed as
                // a long, plus four parallel resource arrays. The id must therefore be numeric, or
                // parseLong throws. Every other slug goes to the plain payment form.
                if (slug.equalsIgnoreCase("malayan-insurance")) {
                    ((HealthGuardView) getBaseActivity()).toCoverage(Long.parseLong(v.getId()),
                            v.getName(),
                            getResources().getStringArray(R.array.malayan_coverage_texts),
                            getResources().getStringArray(R.array.malayan_coverage_values),
                            getResources().getStringArray(R.array.malayan_months_covered_texts),
                            getResources().getStringArray(R.array.malayan_months_covered_values));
                } else {
                    ((TransactionContract) getActivity()).toPaymentForm(v.getId());
                }
            }
        });

        recyclerView.setAdapter(productRecyclerAdapter);

        getPresenter().getProducts();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_products, container, false);
    }

    @Override
    public void setProductCategorySlug(String slug) {
        this.slug = slug;
    }

    @Override
    public void setToolbarTitle(String title) {
        getBaseActivity().getSupportActionBar().setTitle(title);
    }

    @Override
    public RealmProductListPresenter createPresenter() {
        // Extends the injection graph with a TransactionModule keyed by the "id" argument. Both
        // newInstance factories set that argument.
        return getBaseActivity().getPanaloApplication()
                .getPanaloComponent()
                .plus(new TransactionModule(getArguments().getLong("id")))
                .getProductListPresenter();
    }

    /**
     * Matches exactly and case-sensitively against the six accepted codes. Any other SKU returns
     * false, including a lowercase form of one of them.
     */
    private boolean isDigiprotect(String sku) {
        switch (sku) {
            case DIGI_STANDARD_1Y:
            case DIGI_STANDARD_3M:
            case DIGI_PREMIUM_1Y:
            case DIGI_PREMIUM_3M:
            case "DCHGPY1Y":
            case "DCHGPY3M":
                return true;
            default:
                return false;
        }
    }

}
