/*
 * Copies the user profile from the reply's data object into fields, with an optional affiliate
 * block, and keeps the whole reply for getRawData. Unlike the status-checked parsers, it reads
 * data whatever the status is.
 */
package com.mobile.simplilearn.response;

import org.json.JSONObject;

public class ProfileResponse extends ApiResponse {
  private String affiliateCoursePageMessage;
  private int affiliateFlag;
  private int affiliateId;
  private String affiliateLogoUrl;
  private String affiliateName;
  private String displayName;
  private int enrolledCourse;
  private JSONObject rawData;
  private String serverAccessKey;
  private String userId;
  private String userName;

  public String getAffiliateCoursePageMessage() {
    return this.affiliateCoursePageMessage;
  }

  public int getAffiliateId() {
    return this.affiliateId;
  }

  public String getAffiliateLogoUrl() {
    return this.affiliateLogoUrl;
  }

  public String getAffiliateName() {
    return affiliateName;
  }

  public String getDisplayName() {
    return this.displayName;
  }

  public int getEnrolledCourse() {
    return this.enrolledCourse;
  }

  public int getAffiliateFlag() {
    return affiliateFlag;
  }

  public String getUserId() {
    return this.userId;
  }

  public JSONObject getRawData() {
    return this.rawData;
  }

  public String getServerAccessKey() {
    return this.serverAccessKey;
  }

  public String getUserName() {
    return this.userName;
  }

  @Override public void parse2(JSONObject response) {
    super.parse2(response);

    try {
      // Stored first, so getRawData works even if data is missing.
      this.rawData = response;

      JSONObject data = response.getJSONObject("data");
      this.userId = data.getString("userId");
      this.serverAccessKey = data.getString("serverAccessKey");
      this.enrolledCourse = data.getInt("enrolledCourse");
      // Affiliate fields are read only when isAffiliateUser is present; otherwise they stay 0 or
      // null. Once that key is present, the other affiliate keys are required, except
      // affiliateName.
      if (data.has("isAffiliateUser")) {
        this.affiliateFlag = data.getInt("isAffiliateUser");
        this.affiliateId = data.getInt("affiliateId");
        this.affiliateLogoUrl = data.getString("affiliateLogoUrl");
        this.affiliateCoursePageMessage = data.getString("affiliateCoursePageMessage");
        if (data.has("affiliateName")) {
          this.affiliateName = data.getString("affiliateName");
        }
      }
      // These are read last, so a failure earlier, for example a missing affiliateLogoUrl, leaves
      // userName and displayName null.
      this.userName = data.getString("userName");
      this.displayName = data.getString("displayName");
    } catch (Exception e) {
    }
  }
}
