/*
 * Holds a product category with its products, ProductV3 entries, children and slugs, and moves
 * between Android components as a Parcelable. The Parcel constructor must read fields in exactly
 * the order writeToParcel writes them. getProductV3s re-sorts its stored list by name on every
 * call.
 */
package net.brineren.api.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class ProductCategory extends DatabaseObject implements Parcelable {
    private String name;
    private String description;
    private String created_at;
    private List<Product> products;
    private List<ProductV3> productV3s;
    private List<Child> children;
    private String slug;
    private String parentSlug;

    /**
     * Reads name, description, created_at, the three lists, slug, parentSlug, then the inherited
     * id, matching writeToParcel line for line. Moving any one line shifts every later value into
     * the wrong field.
     */
    protected ProductCategory(Parcel in) {
        name = in.readString();
        description = in.readString();
        created_at = in.readString();
        // Each list is created empty before readList fills it, so after unparceling these lists
        // are not null even when a null list was written, since readList then adds nothing.
        products = new ArrayList<Product>();
        in.readList(products, Product.class.getClassLoader());
        productV3s = new ArrayList<ProductV3>();
        in.readList(productV3s, ProductV3.class.getClassLoader());
        children = new ArrayList<Child>();
        in.readList(children, Child.class.getClassLoader());
        slug = in.readString();
        parentSlug = in.readString();
        id = in.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(created_at);
        dest.writeList(products);
        dest.writeList(productV3s);
        dest.writeList(children);
        dest.writeString(slug);
        dest.writeString(parentSlug);
        dest.writeString(id);
    }

    /**
     * Android rebuilds instances and arrays from a Parcel through this field, so it must stay
     * public static and be named CREATOR.
     */
    public static final Creator<ProductCategory> CREATOR = new Creator<ProductCategory>() {
        @Override
        public ProductCategory createFromParcel(Parcel in) {
            return new ProductCategory(in);
        }

        @Override
        public ProductCategory[] newArray(int size) {
            return new ProductCategory[size];
        }
    };

    public ProductCategory(){

    }
    public List<Child> getChildren() {
        return children;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getParentSlug() {
        return parentSlug;
    }
    /**
     * Sorts the stored list in place, ignoring case under Locale.ROOT, and returns that same list,
     * so every holder of it sees the new order. For names "beta" and "Alpha" the order becomes
     * Alpha, beta. A null list, or a product with a null name, makes this throw
     * NullPointerException.
     */
    public List<ProductV3> getProductV3s() {

        Collections.sort(productV3s, new Comparator<ProductV3>() {
            @Override
            public int compare(ProductV3 t1, ProductV3 t2) {
                return t1.getName().toLowerCase(Locale.ROOT).compareTo(t2.getName().toLowerCase(Locale.ROOT));
            }
        });

        return productV3s;
    }

    public List<Product> getProducts() {
        return products;
    }

    public String getSlug() {
        return slug;
    }

    public void setChildren(List<Child> children) {
        this.children = children;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentSlug(String parentSlug) {
        this.parentSlug = parentSlug;
    }

    public void setProductV3s(List<ProductV3> productV3s) {
        this.productV3s = productV3s;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }
}
