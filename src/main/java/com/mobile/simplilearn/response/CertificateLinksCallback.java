/*
 * Turns a certificate-links API reply into an Enrollment and a Credential2. parse2 runs the shared
 * ApiResponse parsing first and keeps the whole reply. On status 200 it copies fields from
 * certificateLinksData, and from the linkedinSharingData object nested in it, into the two model
 * objects the constructor created. Callers read the results through the getters after parse2
 * returns.
 */
package com.mobile.simplilearn.response;

import com.mobile.simplilearn.model.Credential2;
import com.mobile.simplilearn.model.Enrollment;

import org.json.JSONObject;

public class CertificateLinksCallback extends ApiResponse {
    private Enrollment certificateInfo;
    private Credential2 linkedinInfo;
    /**
     * Set to the full reply on every parse2 call, whatever its status, so callers can read keys
     * this class does not map.
     */
    private JSONObject rawResponse;
    /**
     * Stays null unless a status-200 reply contains linkedinSharingData.
     */
    private JSONObject linkedinData;


    public Enrollment getCertificateInfo() {
        return certificateInfo;
    }

    /**
     * Both models are created up front, so getCertificateInfo never returns null, even when
     * parsing is skipped or fails.
     */
    public CertificateLinksCallback() {
        certificateInfo = new Enrollment();
        linkedinInfo = new Credential2();
    }

    public JSONObject getLinkedinData() {
        return linkedinData;
    }

    public JSONObject getRawResponse() {
        return rawResponse;
    }

    @Override
    public void parse2(JSONObject response) {
        super.parse2(response);
        rawResponse = response;
        // A missing key or wrong type stops parsing at that point. Fields already set stay set,
        // the rest keep their defaults, and no error reaches the caller.
        try {
            if (response.getInt("status") == 200) {
                JSONObject data = response.getJSONObject("certificateLinksData");
                certificateInfo.setCreatedAt(data.getLong("createdTime"));
                certificateInfo.setSeats(data.getInt("certificateId"));
                certificateInfo.setCourseCode(data.getString("certname"));
                certificateInfo.setInstructorName(data.getString("coursename"));
                certificateInfo.setCourseTitle(data.getString("additionalCertLink"));
                certificateInfo.setBatch(data.getString("additionalCertType"));
                certificateInfo.setCapacity(data.getInt("additionalCertPresent"));
                certificateInfo.setSchedule(data.getString("certificateLink"));
                certificateInfo.setLocation(data.getString("certificateImageLink"));
                // Assigned before its fields are read, so getLinkedinData returns this object even
                // if a later key inside it is missing.
                linkedinData  = data.getJSONObject("linkedinSharingData");
                linkedinInfo.setToken(linkedinData.getString("_ed"));
                linkedinInfo.setAccountName(linkedinData.getString("pfCertificationName"));
                linkedinInfo.setEmail(linkedinData.getString("pfCertificationUrl"));
                linkedinInfo.setAttempts(linkedinData.getInt("pfLicenseNo"));
                linkedinInfo.setExpiresAt(linkedinData.getLong("pfCertStartDate"));
                linkedinInfo.setProvider(linkedinData.getString("trk"));
              }
        } catch (Exception ignored) {
            // Silent failure on malformed certificate links response
        }
    }
}
