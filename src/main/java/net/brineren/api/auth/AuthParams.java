/*
 * Request body for a password-grant login. It pairs device details and user credentials under the
 * JSON names set by the Gson annotations.
 */
package net.brineren.api.auth;

import com.google.gson.annotations.SerializedName;

import net.brineren.api.models.request.DeviceDetails;
import net.brineren.api.models.request.UserCredentials;

public class AuthParams
{
  @SerializedName("mobile_details")
  private DeviceDetails deviceDetails;
  @SerializedName("user")
  private UserCredentials userCredentials;
  @SerializedName("grant_type")
  private String grant_type;
  
  public AuthParams() {}
  
  public static AuthParams generateRequest(DeviceDetails deviceDetails, UserCredentials userCredentials)
  {
    return new AuthParams(deviceDetails, userCredentials);
  }
  
  public AuthParams(DeviceDetails deviceDetails, UserCredentials userCredentials)
  {
    this.deviceDetails = deviceDetails;
    this.userCredentials = userCredentials;
    // The grant type is fixed to password for every instance built with credentials. The
    // no-argument constructor leaves it null.
    this.grant_type = "password";
  }
}
