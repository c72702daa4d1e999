/*
 * Keeps the signed-in user's state in two places. The Android AccountManager holds the account of
 * the configured type, with its password and a token under the full-access token type.
 * SharedPreferences holds profile fields and settings under the key constants. The first account
 * of the type is treated as the user's, and the token is cached in authToken once peeked.
 * refreshToken updates the store and the cache together, and deauthorize clears the cache before
 * removing the account.
 */
package net.brineren.api.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;

import net.brineren.api.models.request.DeviceDetails;
import net.brineren.api.models.request.UserCredentials;
import net.brineren.api.models.response.User;
import net.brineren.api.models.response.UserInfo;

public class DigipayAccountManager
{
  public static final String APPNAME = "Panalo";
  /**
   * Most of these constants equal the SharedPreferences keys that getUser, saveUser and the
   * setting methods use as literals. APPNAME and the TYPE_ constants are not key names.
   */
  public static final String AUTHENTICATION_TOKEN = "authentication_token";
  public static final String USER_TYPE = "user_type";
  public static final String TYPE_MERCHANT = "Merchant";
  public static final String TYPE_BRANCH = "Branch";
  public static final String TYPE_AGENT = "BranchAgent";
  public static final String AGENT_ID = "agent_id";
  public static final String MERCHANT_PLAN = "merchant_plan";
  public static final String MERCHANT_BRANCH_CODE = "merchant_branch_code";
  public static final String AUTHTOKEN_TYPE_FULL_ACCESS = "authtoken_type_full_access";
  public static final String REFERRAL_CODE = "referral_code";
  public static final String FIREBASE_ID = "firebase_id";
  public static final String ENTERPRISE = "enterprise";
  public static final String OTP_CHANNEL = "otp_channel";
  public static final String ID = "id";
  public static final String NAME = "name";
  public static final String BALANCE = "balance";
  public static final String CONTACT_NUM = "contact_number";
  public static final String FINANCED = "financed";
  public static final String LITE_MODE = "lite_mode";
  private String authToken;
  private String accountType;
  private AccountManager accountManager;
  private SharedPreferences sharedPreferences;
  private Handler handler;
  
  public DigipayAccountManager(AccountManager accountManger, String accountType, SharedPreferences sharedPreferences)
  {
    this.accountManager = accountManger;
    this.accountType = accountType;
    this.sharedPreferences = sharedPreferences;
    // The handler is bound to the main looper, so the delayed finish in initialAuthCheck runs on
    // the UI thread.
    this.handler = new Handler(Looper.getMainLooper());
  }
  
  private String internalGetAuthToken()
  {
    Account account = getMyAccount();
    String authToken = null;
    if (account != null) {
      try
      {
        // This is a blocking call and must stay off the main thread. The true flag asks the
        // AccountManager to notify the user if credentials are needed. Any failure is printed and
        // null is returned.
        authToken = this.accountManager.blockingGetAuthToken(account, "authtoken_type_full_access", true);
      }
      catch (OperationCanceledException e)
      {
        e.printStackTrace();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
      catch (AuthenticatorException e)
      {
        e.printStackTrace();
      }
    }
    return authToken;
  }
  
  private boolean internalInitialAuthCheck()
  {
    boolean isAuth = false;
    try
    {
      // This is true only when at least one account of the type exists. An empty array throws, the
      // exception is caught, and the result stays false.
      isAuth = this.accountManager.getAccountsByType(this.accountType)[0] != null;
    }
    catch (ArrayIndexOutOfBoundsException e)
    {
      e.printStackTrace();
    }
    return isAuth;
  }
  
  public void checkUserAuthentication(Activity activity)
  {
    // Requests a full-access token. With no account, the AccountManager can start the
    // authenticator's add-account flow from the given activity. The callback only reads the result
    // and prints failures.
    this.accountManager.getAuthTokenByFeatures(this.accountType, "authtoken_type_full_access", null, activity, null, null, 
      new AccountManagerCallback<Bundle>()
      {
        @Override
        public void run(AccountManagerFuture<Bundle> future)
        {
          try
          {
            Bundle bundle = future.getResult();
            bundle.toString();
          }
          catch (OperationCanceledException e)
          {
            e.printStackTrace();
          }
          catch (IOException e)
          {
            e.printStackTrace();
          }
          catch (AuthenticatorException e)
          {
            e.printStackTrace();
          }
        }
      }, 
      null);
  }
  
  public void deauthorize()
  {
    // Cleared first, so the next getAuthToken reads from the account store instead of the cache.
    this.authToken = null;
    if ((this.accountManager != null) && (getMyAccount() != null))
    {
      // removeAccountExplicitly is available from API 22. Older versions use the asynchronous
      // removeAccount, whose callback ignores the result.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
        this.accountManager.removeAccountExplicitly(getMyAccount());
      } else {
        this.accountManager.removeAccount(getMyAccount(), new AccountManagerCallback<Boolean>()
        {
          @Override
          public void run(AccountManagerFuture<Boolean> future) {}
        }, null);
      }
    }
  }
  
  public AuthParams getAuthParams()
  {
    // Rebuilds login parameters from the stored account, using its name as the email and its
    // stored password. A stored account is required, since account.name is read directly.
    Account account = getMyAccount();
    DeviceDetails deviceDetails = DeviceDetails.getInstance();
    UserCredentials userCredentials = new UserCredentials();
    
    userCredentials.setEmail(account.name);
    userCredentials.setPassword(this.accountManager.getPassword(account));
    
    return new AuthParams(deviceDetails, userCredentials);
  }
  
  public String getAuthToken()
  {
    // Only peeks at the token already in the store and never prompts. Any exception, including one
    // from a missing account, is swallowed and leaves the field null.
    if (this.authToken == null) {
      try
      {
        this.authToken = this.accountManager.peekAuthToken(getMyAccount(), "authtoken_type_full_access");
        Log.d(getClass().getSimpleName(), "Auth:" + (this.authToken != null ? "present" : "none"));
      }
      catch (Exception e) {}
    }
    return this.authToken;
  }
  
  public String getFirebaseId()
  {
    return this.sharedPreferences.getString("firebase_id", null);
  }
  
  public Account getMyAccount()
  {
    try
    {
      // With no account of the type, the index throws and null is returned.
      return this.accountManager.getAccountsByType(this.accountType)[0];
    }
    catch (Exception e) {}
    return null;
  }
  
  public User getUser()
  {
    User user = new User();
    
    // The balance is stored as a float and turned back into text, so a missing value reads as
    // "0.0".
    user.setBalance(String.valueOf(this.sharedPreferences.getFloat("balance", 0.0F)));
    user.setReferral_code(this.sharedPreferences.getString("referral_code", ""));
    
    UserInfo userInfo = new UserInfo(this.sharedPreferences.getString("name", ""));
    Account myAccount = getMyAccount();
    if (myAccount != null) {
      userInfo.setEmail(myAccount.name);
    }
    userInfo.setContact_number(this.sharedPreferences.getString("contact_number", ""));
    // The id is stored as a long and narrowed to int. -1 stands for a missing id.
    userInfo.setId((int)this.sharedPreferences.getLong("id", -1L));
    userInfo.setAuthentication_token(this.sharedPreferences.getString("authentication_token", null));
    user.setMerchant_plan(this.sharedPreferences.getString("merchant_plan", null));
    userInfo.setFinanced(this.sharedPreferences.getBoolean("financed", false));
    user.setAgent_id(this.sharedPreferences.getString("agent_id", null));
    user.setUser_type(this.sharedPreferences.getString("user_type", null));
    user.setMerchantBranchCode(this.sharedPreferences.getString("merchant_branch_code", null));
    user.setEnterprise(this.sharedPreferences.getBoolean("enterprise", false));
    user.setOtp_channel(this.sharedPreferences.getString("otp_channel", null));
    user.setInfo(userInfo);
    
    return user;
  }
  
  /**
   * With no account, the activity is finished after 500 ms on the main thread. With one, the
   * intent is started and the activity is finished at once.
   */
  public void initialAuthCheck(final Activity startingActivity, Intent intent)
  {
    if (!internalInitialAuthCheck()) {
      this.handler.postDelayed(new Runnable()
      {
        public void run()
        {
          startingActivity.finish();
        }
      }, 500L);
    } else {
      startingActivity.startActivity(intent);
      startingActivity.finish();
    }
  }
  
  public boolean isLiteModeOn()
  {
    return this.sharedPreferences.getBoolean("lite_mode", false);
  }
  
  public boolean isLoggedIn()
  {
    return getAuthToken() != null;
  }
  
  /**
   * Writes the store and the cache together, so getAuthToken sees the new token without peeking
   * again. An account must exist.
   */
  public void refreshToken(String authToken)
  {
    this.accountManager.setAuthToken(getMyAccount(), "authtoken_type_full_access", authToken);
    this.authToken = authToken;
  }
  
  public void saveAccount(String email, String password, String authToken)
  {
    // The account name is the email, and the password is stored as the account password.
    Account account = new Account(email, this.accountType);
    this.accountManager.addAccountExplicitly(account, password, null);
    // The token is stored with a Bearer prefix, so TokenInterceptor can send it unchanged as the
    // Authorization value.
    refreshToken("Bearer " + authToken);
  }
  
  public void saveToken(String email, String authToken)
  {
    Account account = new Account(email, this.accountType);
    // Registers the account with the raw token as its password, then stores the prefixed token as
    // saveAccount does.
    this.accountManager.addAccountExplicitly(account, authToken, null);
    refreshToken("Bearer " + authToken);
  }
  
  public void saveUser(User user)
  {
    SharedPreferences.Editor editor = this.sharedPreferences.edit();
    // Writes every profile field in one synchronous commit. The balance text must parse as a
    // float, because Float.parseFloat throws before commit is reached, leaving nothing written.
    editor.putString("name", user.getInfo().getName()).putLong("id", user.getInfo().getId()).putFloat("balance", Float.parseFloat(user.getBalance())).putString("user_type", user.getUser_type()).putString("merchant_branch_code", user.getMerchantBranchCode()).putString("merchant_plan", user.getMerchant_plan()).putString("agent_id", user.getAgent_id()).putString("contact_number", user.getInfo().getContact_number()).putString("authentication_token", user.getInfo().getAuthentication_token()).putBoolean("financed", user.getInfo().isFinanced()).putString("referral_code", user.getReferral_code()).putBoolean("enterprise", user.isEnterprise()).putString("otp_channel", user.getOtp_channel()).commit();
  }
  
  public void setFirebaseId(String firebaseId)
  {
    this.sharedPreferences.edit().putString("firebase_id", firebaseId).commit();
  }
  
  public void setLiteMode(boolean liteMode)
  {
    this.sharedPreferences.edit().putBoolean("lite_mode", liteMode).commit();
  }
  
  public void setPassword(String password)
  {
    this.accountManager.setPassword(getMyAccount(), password);
  }
}
