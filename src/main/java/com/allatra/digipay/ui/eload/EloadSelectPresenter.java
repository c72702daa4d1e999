package com.allatra.digipay.ui.eload;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import net.brineren.api.models.response.ParentProduct;
import net.brineren.api.models.response.ProductCategory;
import net.brineren.api.models.response.ProductV3;

/**
 * Sorts the products of every category into five tab lists by each product's eload category, then
 * passes the lists to the view.
 */
public class EloadSelectPresenter extends MvpBasePresenter<EloadSelectView> {

    List<ParentProduct> callProducts = new ArrayList<>();
    List<ParentProduct> textProducts = new ArrayList<>();
    List<ParentProduct> dataProducts = new ArrayList<>();
    List<ParentProduct> comboProducts = new ArrayList<>();
    List<ParentProduct> otherProducts = new ArrayList<>();

    /**
     * String.matches needs the whole string to match, hence the leading and trailing .*. Matching
     * is case-sensitive, so only lowercase text hits. "unlitxt" matches both TEXTS and COMBO, and
     * "nonstop" matches both SURFING and COMBO.
     */
    public static final String TEXTS = ".*(txt|text|unlitxt).*";
    public static final String CALLS = ".*(call|idd).*";
    public static final String SURFING = ".*(surf|internet|broadband|tattoo|fb|mail|social|nonstop|upsell|upsize|mb|giga).*";
    public static final String COMBO = ".*(unli|duo|combo|nonstop|trinet).*";
    public static final String SUN = "SUN";

    private List<ProductCategory> productCategories;

    @Inject
    public EloadSelectPresenter(List<ProductCategory> productCategories) {
        this.productCategories = productCategories;
    }

    /**
     * With null categories nothing is cleared or shown. Otherwise the lists are cleared first so
     * that a repeat call does not duplicate products.
     */
    private void generateLoadLists(String endPoint) {

        if (productCategories == null) {
            return;
        }
        dataProducts.clear();
        comboProducts.clear();
        callProducts.clear();
        textProducts.clear();
        otherProducts.clear();

        for (ProductCategory productCategory : productCategories) {
            List<ProductV3> products = productCategory.getProductV3s();
            for (ProductV3 product : products) {
                String category = product.getEload_category();
                // A product with a null category goes into no list. Any other unmatched value,
                // including different casing such as "call", goes to otherProducts.
                if (category != null) {
                    switch (category) {
                        case "Combo":
                            comboProducts.add(product);
                            break;
                        case "Call":
                            callProducts.add(product);
                            break;
                        case "Text":
                            textProducts.add(product);
                            break;

                        // "Surf" and "Data" share the data list.
                        case "Surf":
                        case "Data":
                            dataProducts.add(product);
                            break;

                        default:
                            otherProducts.add(product);
                    }

                }
            }
        }
        // Sorts ascending by credits. Prices are compared exactly, so fractional prices keep
        // their order: 10 comes before 10.5. Non-numeric credits throw
        // NumberFormatException.
        Collections.sort(otherProducts, (o1, o2) -> Double.compare(Double.parseDouble(o1.getCredits()), Double.parseDouble(o2.getCredits())));
        Collections.sort(textProducts, (o1, o2) -> Double.compare(Double.parseDouble(o1.getCredits()), Double.parseDouble(o2.getCredits())));
        Collections.sort(callProducts, (o1, o2) -> Double.compare(Double.parseDouble(o1.getCredits()), Double.parseDouble(o2.getCredits())));
        Collections.sort(dataProducts, (o1, o2) -> Double.compare(Double.parseDouble(o1.getCredits()), Double.parseDouble(o2.getCredits())));
        Collections.sort(comboProducts, (o1, o2) -> Double.compare(Double.parseDouble(o1.getCredits()), Double.parseDouble(o2.getCredits())));

        // Argument order must match EloadSelectView.showProducts: other, combo, call, text, data.
        // The view receives these same list objects on every call.
        getView().showProducts(otherProducts, comboProducts, callProducts, textProducts, dataProducts);
    }


    /**
     * Checks if a product is related to a call
     *
     * @param name name of product
     * @return true if product is call related
     */
    private boolean isCalls(String name) {
        return name.matches(CALLS) &&
                !name.matches(TEXTS) &&
                !name.matches(SURFING);
    }

    /**
     * Checks if a product is a combo
     *
     * @param name name of product
     * @param desc description of product
     * @return true if product is combo
     */
    private boolean isCombo(String name, String desc) {
        return name.matches(CALLS) && name.matches(TEXTS)
                || desc.matches(CALLS) && desc.matches(TEXTS)
                || name.matches(CALLS) && name.matches(TEXTS) && name.matches(SURFING)
                || name.matches(COMBO);
    }

    /**
     * Checks if a product is related to surfing
     *
     * @param name name of product
     * @param desc description of product
     * @return true if product is surfing related
     */
    private boolean isSurfingProduct(String name, String desc) {

        // Only the description is lowercased; the name must already be lowercase to match.
        return name.matches(SURFING)
                || desc.toLowerCase().matches(SURFING);
    }

    /**
     * Checks if a product is related to texts
     *
     * @param name name of product
     * @return true if product is related to texts
     */
    private boolean isTexts(String name) {
        return name.matches(TEXTS) &&
                !name.matches(CALLS) &&
                !name.matches(SURFING);
    }

    /**
     * Categories are shown before the product lists are built, and are passed on even when null.
     */
    public void init(String endPoint) {
        getView().displayCategories(productCategories);
        generateLoadLists(endPoint);
    }
}
