/*
 * Declares the main backend's HTTP endpoints as a Retrofit interface. RestProvider.createService
 * turns it into an implementation that builds each request from these annotations and returns an
 * Observable or Single that performs the call on subscription. Paths that start with a slash
 * resolve against the host root of the base URL; the few without one resolve under the base URL's
 * own path. Some methods share a URL and differ only in the type the body is parsed into.
 */
package net.brineren.api.rest;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.brineren.api.auth.AuthParams;
import net.brineren.api.models.request.LoginParams;
import net.brineren.api.models.request.OTPParams;
import net.brineren.api.models.request.TopUpRequest;
import net.brineren.api.models.request.UserRequest;
import net.brineren.api.models.response.Agent;
import net.brineren.api.models.response.BankInfo;
import net.brineren.api.models.response.Banner;
import net.brineren.api.models.response.Branch;
import net.brineren.api.models.response.DigiPadalaValidationResponse;
import net.brineren.api.models.response.ErrorResponse;
import net.brineren.api.models.response.ImageUpload;
import net.brineren.api.models.response.Ledger;
import net.brineren.api.models.response.LimitService;
import net.brineren.api.models.response.LoginDetails;
import net.brineren.api.models.response.Merchant;
import net.brineren.api.models.response.OTPDetails;
import net.brineren.api.models.response.Product;
import net.brineren.api.models.response.ProductCategory;
import net.brineren.api.models.response.ProductV3;
import net.brineren.api.models.response.PryceProduct;
import net.brineren.api.models.response.ReceiptResponse;
import net.brineren.api.models.response.RevenueReport;
import net.brineren.api.models.response.Token;
import net.brineren.api.models.response.TopUpResponse;
import net.brineren.api.models.response.Transaction;
import net.brineren.api.models.response.TransactionList;
import net.brineren.api.models.response.TransactionPreview;
import net.brineren.api.models.response.User;
import net.brineren.api.models.response.WarrantyDetails;
import net.brineren.api.models.response.philsmile.School;
import net.brineren.api.models.response.philsmile.SchoolBills;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {

    @FormUrlEncoded
    @POST("/api/v3/transactions")
    Observable<Transaction> createTransaction(@FieldMap HashMap<String, Object> params);

    /**
     * This path has no leading slash, so it resolves under any path in the base URL, unlike
     * createTransaction. previewTransactionJsonObject behaves the same way.
     */
    @FormUrlEncoded
    @POST("api/v3/transaction/preview")
    Single<TransactionPreview> previewTransaction(@FieldMap HashMap<String, Object> params);

    @GET("/api/v3/products/top")
    Observable<List<ProductCategory>> getTopProducts();

    @GET("/api/v3/transactions/{id}")
    Observable<Transaction> getTransaction(@Path("id") String id);

    /**
     * getV1Transactions and getV2Transactions request the same URL; only the declared map type
     * differs. Each entry becomes a query parameter.
     */
    @GET("/api/v3/transactions")
    Observable<TransactionList> getV1Transactions(@QueryMap HashMap<String, Object> params);

    @GET("/api/v3/transactions")
    Observable<TransactionList> getV2Transactions(@QueryMap Map<String, Object> params);

    /**
     * Committing is a GET on the commit path, so it sends no body.
     */
    @GET("/api/v3/transactions/{id}/commit")
    Observable<Transaction> commitTransaction(@Path("id") String id);

    @GET("/api/products/{id}")
    Observable<Product> getProduct(@Path("id") String id);

    @GET("/api/v3/products/{id}")
    Observable<ProductV3> getProductV3(@Path("id") String id);

    @POST("api/v3/oauth/token")
    Observable<Token> getOauthToken(@Body AuthParams params);

    @POST("api/v3/users/forgot")
    Observable<ErrorResponse> sendForgotPassword(@Body UserRequest userRequest);

    @GET("/api/v3/merchants/branches")
    Observable<Merchant> getBranches();

    @GET("/api/v3/transactions/revenue-report")
    Observable<RevenueReport> getRevenueReport();

    /**
     * Same URL as getTransaction, but the body is parsed as a RevenueReport.
     */
    @GET("/api/v3/transactions/{id}")
    Observable<RevenueReport> getRevenueReport(@Path("id") String id);

    @GET("/api/v3/transactions/revenue-report")
    Observable<RevenueReport> getRevenueReport(@Query("date_from") String from, @Query("date_to") String to);

    /**
     * Returns the raw body unparsed. The subscriber must read it and close it to release the
     * connection.
     */
    @GET("/api/v3/analytics/sales")
    Observable<ResponseBody> getAnalytics(@Query("duration") String duration);

    @POST("api/v3/users/resend")
    Observable<OTPDetails> resendOTP(@HeaderMap Map<String, String> headers);

    @POST("api/v3/users/authenticate")
    Observable<OTPDetails> sendOTP(@HeaderMap Map<String, String> headers, @Body OTPParams request);

    @GET("/api/v3/users/current")
    Observable<User> getCurrentUser();

    /**
     * Same endpoint as the overload above, plus caller-supplied headers for this request only.
     */
    @GET("/api/v3/users/current")
    Observable<User> getCurrentUser(@HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @PUT("/api/v3/users")
    Observable<User> updateOTPChannel(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @PUT("/api/v3/users/update_password")
    Observable<User> updatePassword(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/api/v3/receipts/{id}")
    Observable<ReceiptResponse> sendTransactionReceipt(@Path("id") String id, @FieldMap Map<String, String> params);

    @POST("api/v3/login")
    Observable<LoginDetails> login(@HeaderMap Map<String, String> headers, @Body LoginParams request);

    @GET("/api/v3/agents/{id}")
    Observable<Agent> getAgent(@Path("id") String id);

    @GET("/api/v3/agents")
    Observable<List<Agent>> getAgents();

    /**
     * This POST puts the params in the query string and sends an empty body.
     */
    @POST("/api/v3/agents")
    Observable<Agent> createAgent(@QueryMap HashMap<String, Object> params);

    @PUT("/api/v3/agents/{id}/disable")
    Observable<Agent> disableAgent(@Path("id") long id);

    @GET("/api/v3/branches/{id}/agents")
    Observable<Branch> getAgentsByBranch(@Path("id") long id);

    @PUT("/api/v3/branches/{id}/disable")
    Observable<Branch> disableBranch(@Path("id") long id);

    /**
     * The Double values are sent in their string form; for example, 100.0 is sent as "100.0".
     */
    @PUT("/api/v3/branches/{id}/add-balance")
    Observable<Agent> addBranchCredits(@Path("id") String branchId, @QueryMap Map<String, Double> params);

    @PUT("/api/v3/agents/{id}/add-balance")
    Observable<Agent> addUserCredits(@Path("id") String userId, @QueryMap Map<String, Object> params);

    /**
     * getBanks and getLimit build the same request and differ only in the response type.
     */
    @GET("/api/v3/banks/{id}")
    Observable<BankInfo> getBanks(@Path("id") String productId);

    @GET("/api/v3/banks/{id}")
    Observable<LimitService> getLimit(@Path("id") String bankId);

    @GET("/api/v3/product_categories/{id}")
    Observable<ProductCategory> getProductCategory(@Path("id") String categoryId);

    /**
     * The category lookups differ only in the version segment. The argument named categoryId fills
     * {slug} here and in the v4 variant.
     */
    @GET("/api/v2/product_categories/{slug}")
    Observable<ProductCategory> getProductCategoryBySlug(@Path("slug") String categoryId);

    @GET("/api/v4/product_categories/{slug}")
    Observable<ProductCategory> getProductCategoryBySlugV4(@Path("slug") String categoryId);

    @GET("/api/v3/product_categories/main")
    Observable<List<ProductCategory>> getMainCategories();

    @GET("/api/v3/banners/enabled_banner")
    Observable<Banner> getBanner();

    @GET("/api/v3/pryce/search/{keyword}")
    Observable<PryceProduct> searchPryceByCustomer(@Path("keyword") String keyword);

    /**
     * Sends a caller-built body as-is, with its own content type, to the same path as
     * createTransaction. createLexTransaction does the same.
     */
    @POST("/api/v3/transactions")
    Observable<Transaction> createTransactionJsonObject(@Body RequestBody request);
    @POST("/api/v3/transactions")
    Observable<Transaction> createLexTransaction(@Body RequestBody request);

    @GET("/api/v3/wallet/ledger")
    Single<Ledger> getLedger();

    @GET("/api/v2/transactions/remittance/{ref_no}")
    Observable<Transaction> checkRemittanceTransaction(@Path("ref_no") String refno);

    /**
     * Both values go in the query string of an empty-bodied POST.
     */
    @POST("/api/v2/transactions/remittance/claim")
    Observable<Transaction> paidRemittanceTransaction(@Query("ref_no") String refno, @Query("id") int id);

    @POST("/api/v2/transactions/remittance/cancel")
    Observable<Transaction> cancelRemittanceTransaction(@Query("ref_no") String refno);

    @POST("api/v3/transaction/preview")
    Single<TransactionPreview> previewTransactionJsonObject(@Body RequestBody request);

    @POST("/api/v3/uploads")
    Single<ImageUpload> uploadDepositSlip(@Body MultipartBody fileData);

    @GET("/api/v3/topups/")
    Observable<List<TopUpResponse>> getTopupList();

    @POST("/api/v3/topups/")
    Single<TopUpResponse> createTopupRequest(@Body TopUpRequest topUpRequest);

    @POST("/api/v3/validations")
    Single<DigiPadalaValidationResponse> validateRemittance(@Body RequestBody request);

    @GET("/api/v3/billers/lex_services/get_warranty_price")
    Single<WarrantyDetails> getWarrantyDetails(@Query("sku") String sku,
                                               @Query("device_value") String deviceValue,
                                               @Query("coverage") String coverage);

    @GET("/api/philsmile/schools")
    Observable<List<School>> getSchools();

    /**
     * The school id and student number travel as the query keys schoolid and studentid. Any keys
     * missing from the response keep SchoolBills' defaults.
     */
    @GET("/api/philsmile/bills")
    Observable<SchoolBills> getSchoolBills(@Query("schoolid") String schoolId, @Query("studentid") String studentNumber);
}
