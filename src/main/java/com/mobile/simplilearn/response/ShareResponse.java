/*
 * Copies six share texts from the top level of the reply into a Profile, using its fields as slots
 * (url into first, titleMessage into city, and so on).
 */
package com.mobile.simplilearn.response;

import com.mobile.simplilearn.model.Profile;

import org.json.JSONObject;

public class ShareResponse extends ApiResponse {

    private JSONObject response;
    private Profile shareInfo;

    public ShareResponse() {
        this.shareInfo = new Profile();
    }

    public Profile getShareInfo() {
        return shareInfo;
    }

    @Override
    public void parse2(JSONObject jsonObject) {
        super.parse2(jsonObject);

        try {
            this.response = jsonObject;
            // A missing key stops the copy there; shareInfo exists from construction, so it is
            // never null, only partly filled.
            this.shareInfo.setFirst(this.response.getString("url"));
            this.shareInfo.setCity(this.response.getString("titleMessage"));
            this.shareInfo.setPhone(this.response.getString("descriptionMessage"));
            this.shareInfo.setCountry(this.response.getString("twitterText"));
            this.shareInfo.setEmail(this.response.getString("awardText"));
            this.shareInfo.setLast(this.response.getString("descriptionText"));
        } catch (Exception ignore) {

        }
    }
}
