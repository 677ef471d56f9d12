/*
 * Builds a SectionGroup from a ticket-detail reply, choosing by the "status" field: 200 maps the
 * basic details and each conversation entry, and -1 turns the "defaultMsg" text into a single
 * message item stamped with the device's current time. Conversation entries become either
 * attachments, whose link is built from the base URL given to the constructor, or messages. Any
 * other status, or an exception before fields are set, leaves an empty group.
 */
package com.mobile.simplilearn.response;

import com.mobile.simplilearn.model.SectionGroup;
import com.mobile.simplilearn.model.SectionItem;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Response object for Ticket Status API
 */
public class TicketDetailResponse extends ApiResponse {

    private JSONObject response;
    private SectionGroup ticket;
    /**
     * Joined directly with the attachment ID, with no separator added.
     */
    private String attachmentBaseUrl;

    public TicketDetailResponse(String attachmentBaseUrl) {
        this.attachmentBaseUrl = attachmentBaseUrl;
    }

    /**
     * Null before the first parse2 call; afterwards never null, because parse2 creates a group
     * before reading status.
     */
    public SectionGroup getTicket() {
        return ticket;
    }

    @Override
    public void parse2(JSONObject jsonObject) {
        super.parse2(jsonObject);

        this.response = jsonObject;
        try {
            // Created before status is read, so a missing status or an unhandled value still
            // yields an empty group rather than the previous one.
            ticket = new SectionGroup();
            switch (this.response.getInt("status")) {
                case 200:

                    JSONObject dataObject = this.response.getJSONObject("data");
                    JSONObject basicDetails = dataObject.getJSONObject("basic_details");

                    ticket.setTitle(basicDetails.getString("display_id"));
                    ticket.setHeader(basicDetails.getString("created_at"));
                    ticket.setNote(basicDetails.getString("subject"));
                    ticket.setFooter(basicDetails.getString("status_name"));


                    JSONArray filteredDataArray = dataObject.getJSONArray("conversation_details");

                    ArrayList<SectionItem> filteredSectionItemListOfTickets = new ArrayList<>();

                    for (int i = 0; i < filteredDataArray.length(); i++) {
                        JSONObject eachObject = filteredDataArray.getJSONObject(i);

                        SectionItem sectionItem = new SectionItem();
                        sectionItem.setOrder(eachObject.getInt("isAttachment")); //for getting isAttachement

                        // Values above 0 mark an attachment; 0 or below marks a message entry.
                        if (sectionItem.getOrder()>0){
                            sectionItem.setIcon(eachObject.getString("attId"));
                            sectionItem.setLink(eachObject.getString("contentType"));
                            // Example: base "B", attId "42" and contentType "image/png" give
                            // "B42&contentType=image/png".
                            sectionItem.setColor(attachmentBaseUrl + sectionItem.getIcon() + "&contentType=" + sectionItem.getLink());

                        }else {
                            sectionItem.setName(eachObject.getString("body"));
                            sectionItem.setCount(eachObject.getInt("isResponse"));

                        }
                        sectionItem.setDescription(eachObject.getString("created_date"));

                        filteredSectionItemListOfTickets.add(sectionItem);

                    }
                    // Set only after every entry parsed; a failure mid-loop leaves the basic
                    // fields filled but no items.
                    ticket.setItems(filteredSectionItemListOfTickets);
                    break;
                case -1: {

                    String errorMessage = this.response.getString("defaultMsg");
                    ticket = new SectionGroup();
                    ArrayList<SectionItem> sectionItemListOfTickets = new ArrayList<>();

                    SectionItem sectionItem = new SectionItem();
                    sectionItem.setName(errorMessage);
                    // Count 1 uses the slot that isResponse fills for message entries.
                    sectionItem.setCount(1);
                    // Day-first, 24-hour format in the device's default locale and time zone.
                    DateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
                    Date date = Calendar.getInstance().getTime();
                    String date2 = df.format(date);
                    sectionItem.setDescription(date2);
                    sectionItemListOfTickets.add(sectionItem);
                    ticket.setItems(sectionItemListOfTickets);

                    break;
                }
            }
        } catch (Exception ignore) {

        }
    }
}
