/*
 * Parses a certificate reply along one of two paths chosen by showRules. When showRules is 1 and
 * an unlock header is present, the reply fills an achievements list of CurriculumItem rows. Any
 * other showRules value fills a ProgressSummary from initialCertificateData. When secondApiNeeded
 * is 0, that path also fills the Enrollment links and the LinkedIn sharing data. The whole reply
 * object is kept for getRawJson. A JSON error anywhere stops parsing silently and leaves the
 * fields filled so far.
 */
package com.mobile.simplilearn.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.mobile.simplilearn.model.CurriculumItem;
import com.mobile.simplilearn.model.Credential2;
import com.mobile.simplilearn.model.Enrollment;
import com.mobile.simplilearn.model.ProgressSummary;

public class CertificateResponse extends ApiResponse {
  /**
   * These objects are created up front, so their getters return empty objects, never null, even
   * when a path does not run.
   */
  private ProgressSummary certificateInfo = new ProgressSummary();
  private Credential2 certificateSharing = new Credential2();
  /**
   * Items are appended and never cleared, so a second parse2 on the same instance duplicates
   * achievements.
   */
  private ArrayList<CurriculumItem> achievements = new ArrayList<>();
  private String unlockHeader = null;
  /**
   * Stays null unless the links branch runs.
   */
  private JSONObject linkedinData;
  private JSONObject rawJson;

  public ProgressSummary getCertificateInfo() {
    return certificateInfo;
  }

  public Enrollment getCertificateLinks() {
    return this.certificateLinks;
  }

  public ArrayList<CurriculumItem> getAchievements() {
    return achievements;
  }

  public String getUnlockHeader() {
    return unlockHeader;
  }

  public JSONObject getLinkedinData() {
    return this.linkedinData;
  }

  public JSONObject getRawJson() {
    return rawJson;
  }

  /**
   * Filled only on the non-rules path, and only when secondApiNeeded is 0.
   */
  private Enrollment certificateLinks = new Enrollment();

  @Override public void parse2(JSONObject json) {
    super.parse2(json);
    // Stored before the status check, so getRawJson returns the reply even for non-200 statuses.
    rawJson = json;
    try {
      if (json.getInt("status") == 200) {
        int showRules = json.getInt("showRules");
        // Any value other than 1, including 0 or 2, takes the certificate-info branch.
        if (showRules == 1) {
          // Without the header key nothing is parsed and unlockHeader stays null.
          if (json.has("certificateUnlockHeader")) {
            this.unlockHeader = json.getString("certificateUnlockHeader");
            JSONArray achievements = json.getJSONArray("achievementsList");
            for (int i = 0; i < achievements.length(); i++) {
              JSONObject s = achievements.getJSONObject(i);

              CurriculumItem item = new CurriculumItem();
              item.setLabel(s.getString("title"));

              // The type is compared ignoring case. A type other than heading, achievement or
              // operand still adds an item with only its label set.
              if (s.getString("type").equalsIgnoreCase("heading")) {
                item.setItemType(CurriculumItem.ItemType.HEADING);
              } else if (s.getString("type").equalsIgnoreCase("achievement")) {
                item.setItemType(CurriculumItem.ItemType.ACHIEVEMENT);
                item.setSubtitle(s.getString("description"));
                item.setSequence(s.getInt("achieved"));
                // actionRequired and showDesktopIcon become booleans by a test for a value above
                // zero. For example, 2 gives true and 0 or a negative value gives false.
                item.setRequired(s.getInt("actionRequired") > 0);
                item.setLocked(s.getInt("showDesktopIcon") > 0);
                item.setLink(s.getString("msg"));

                CurriculumItem.CompletionType completionType =
                  parseAchievementType(s.getString("achievementType"));
                item.setCompletionType(completionType);
              } else if (s.getString("type").equalsIgnoreCase("operand")) {
                item.setItemType(CurriculumItem.ItemType.OPERAND);
              }

              this.achievements.add(item);
            }
          }
        } else {
          // On this path the reply must carry initialCertificateData; its absence throws, and the
          // links block is never reached.
          JSONObject certificateInfoObject = json.getJSONObject("initialCertificateData");
          this.certificateInfo.setCompleted(certificateInfoObject.getInt("ratingsToBeDone"));
          this.certificateInfo.setTotal(certificateInfoObject.getInt("npsToBeDone"));
          this.certificateInfo.setRemaining(certificateInfoObject.getInt("certificateId"));
          this.certificateInfo.setStatus(certificateInfoObject.getString("nameOnCertificate"));
          this.certificateInfo.setNote(certificateInfoObject.getString("courseNameOnCertificate"));
          this.certificateInfo.setTimestamp(certificateInfoObject.getLong("created"));
          this.certificateInfo.setLabel(
            certificateInfoObject.getString("additionalCertType"));
          this.certificateInfo.setScore(
            certificateInfoObject.getInt("additionalCertPresent"));
          this.certificateInfo.setMaxScore(certificateInfoObject.getInt("nameToBeAdded"));
          this.certificateInfo.setDetail(
            certificateInfoObject.getString("initialCertificateTemplate"));

          // The links and sharing data are read only when the reply says no second call is needed.
          if (json.getInt("secondApiNeeded") == 0) {
            JSONObject certificateLinksObject = json.getJSONObject("certificateLinksData");
            this.certificateLinks.setCreatedAt(certificateLinksObject.getLong("createdTime"));
            this.certificateLinks.setSeats(certificateLinksObject.getInt("certificateId"));
            this.certificateLinks.setCourseCode(certificateLinksObject.getString("certname"));
            this.certificateLinks.setInstructorName(
              certificateLinksObject.getString("coursename"));
            this.certificateLinks.setCourseTitle(
              certificateLinksObject.getString("additionalCertLink"));
            this.certificateLinks.setBatch(
              certificateLinksObject.getString("additionalCertType"));
            this.certificateLinks.setCapacity(
              certificateLinksObject.getInt("additionalCertPresent"));
            this.certificateLinks.setSchedule(
              certificateLinksObject.getString("certificateLink"));
            this.certificateLinks.setLocation(
              certificateLinksObject.getString("certificateImageLink"));

            // The sharing object is kept as-is for getLinkedinData before its fields are copied
            // into certificateSharing.
            this.linkedinData = certificateLinksObject.getJSONObject("linkedinSharingData");
            this.certificateSharing.setToken(this.linkedinData.getString("_ed"));
            this.certificateSharing.setAccountName(
              this.linkedinData.getString("pfCertificationName"));
            this.certificateSharing.setEmail(this.linkedinData.getString("pfCertificationUrl"));
            this.certificateSharing.setAttempts(this.linkedinData.getInt("pfLicenseNo"));
            this.certificateSharing.setExpiresAt(this.linkedinData.getLong("pfCertStartDate"));
            this.certificateSharing.setProvider(this.linkedinData.getString("trk"));
          }
        }
      }
    } catch (Exception e) {

    }
  }

  /**
   * Maps an achievementType string, ignoring case, to a CompletionType and falls back to OTHERS.
   * For example, "Test_Pass" gives TEST_COMPLETE and "quiz" gives OTHERS. A null type throws,
   * which the caller's catch absorbs.
   */
  private CurriculumItem.CompletionType parseAchievementType(String type) {
    CurriculumItem.CompletionType completed = CurriculumItem.CompletionType.OTHERS;
    if (type.equalsIgnoreCase("osl_complete")) {
      completed = CurriculumItem.CompletionType.PROGRESS_COMPLETE;
    } else if (type.equalsIgnoreCase("project_pass")) {
      completed = CurriculumItem.CompletionType.PROJECT_COMPLETE;
    } else if (type.equalsIgnoreCase("test_pass")) {
      completed = CurriculumItem.CompletionType.TEST_COMPLETE;
    } else if (type.equalsIgnoreCase("lvc_attend")) {
      completed = CurriculumItem.CompletionType.LVC_COMPLETE;
    } else if (type.equalsIgnoreCase("finalexam_pass")) {
      completed = CurriculumItem.CompletionType.FINAL_EXAM_PASS;
    }
    return completed;
  }
}
