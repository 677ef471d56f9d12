/*
 * Uploads stored viewing-time records one course at a time, chaining each post from the previous
 * reply. The constructor takes a snapshot of the synced section ids from DatabaseHelper.
 * sendNextCourse posts the records for the id at index and skips ids that have none. onResult
 * advances index and sends the next, whatever the outcome. If building a post throws, no request
 * goes out and the chain stops there.
 */
package com.mobile.simplilearn.network;

import android.content.Context;
import android.content.SharedPreferences;

import com.mobile.simplilearn.content.storage.DatabaseHelper;
import com.mobile.simplilearn.model.Address;
import com.mobile.simplilearn.response.SelectedCourseResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TimeLogUploader implements ApiClient.ResultCallback {
	private Context context;
	private SharedPreferences prefs;
	private DatabaseHelper dataSource;
	private ArrayList<Integer> courseIds;
	/**
	 * index points at the next id to send, and courseCount is fixed at construction.
	 */
	private int courseCount, index = 0;

	public TimeLogUploader(Context context) {
		this.context = context;
		dataSource = DatabaseHelper.getInstance(this.context);
		courseIds = dataSource.getSyncedSectionIds();
		courseCount = courseIds.size();
		prefs = this.context.getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
	}

	/**
	 * Must be called once to start; later courses are sent from onResult.
	 */
	public void sendNextCourse() {
		if (courseCount > 0 && (index < courseCount)) {
			HashMap<String, String> params = new HashMap<>();
			params.put("userId", prefs.getString("USER_ID", null));
			params.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
			params.put("email", prefs.getString("USER_EMAIL", null));
			String cId = Integer.toString(courseIds.get(index));
			ArrayList<Address> timeRecords = dataSource.getSyncRecords(cId);
			// Ids with no records are skipped by recursion, one call frame for each empty id.
			if (timeRecords.size() == 0) {
				index++;
				sendNextCourse();
				return;
			}
			params.put("courseId", cId);
			SelectedCourseResponse response = new SelectedCourseResponse(context);
			JSONArray dataArr = new JSONArray();
			try {
				for (int i = 0; i < timeRecords.size(); i++) {
					Address record = timeRecords.get(i);
					String recordType;
					// Only a type of MP4, in any case, counts as mp4; every other type is sent as
					// web.
					if (!record.getMobile().equalsIgnoreCase("MP4")) {
						recordType = "web";
					} else {
						recordType = "mp4";
					}
					JSONObject object = new JSONObject();
					object.put("scoId", record.getName());
					object.put("stTm", record.getStreet());
					object.put("type", recordType);
					// mp4 records carry total and current slide, with the same value sent as
					// current slide and spent time. Web records take their spent time from a
					// different field.
					if (recordType.equalsIgnoreCase("mp4")) {
						object.put("totSld", record.getPhone());
						object.put("curSld", record.getZip());
						object.put("spTm", record.getZip());
					} else {
						object.put("spTm", record.getCity());
					}
					object.put("ssId", record.getCountry());
					dataArr.put(object);
				}
				params.put("data", dataArr.toString());
				ApiClient client = new ApiClient(context);
				// onResult ignores caller code 1 and treats every reply alike.
				client.requestPost(prefs.getString("API_URL_LOOPER", null), "update-time-log-per-elearning", response, this, params, 1);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onResult(int status, Boolean error, int caller) {
		// Advances even after a failed post, so a failed course is not retried in this run.
		try {
			index++;
			sendNextCourse();
		} catch (Exception e) {
		}
	}
}
