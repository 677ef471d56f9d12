/*
 * Opens the system calendar's insert screen, prefilled with a private, busy event for a scheduled
 * session. Title, location and description depend on whether the section is project mentoring or a
 * live class. The event's start and end combine the item's title, read as a date, with a time
 * range held in the course's category.
 */
package com.mobile.simplilearn.network;

import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.model.CourseDetail;
import com.mobile.simplilearn.model.ContentItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class CalendarEventCreator {
	private Context context;

	public CalendarEventCreator(Context context) {
		this.context = context;
	}

	/**
	 * Any failure is caught and nothing is shown, such as a null section type, a malformed time
	 * range, an unparsable date or no app able to handle the intent.
	 */
	public void addCalendarEvent(CourseDetail courseDetails, ContentItem subItem, String sectionType) {
		try {
			Intent calIntent = new Intent(Intent.ACTION_INSERT);
			calIntent.setType("vnd.android.cursor.item/event");
			// Every other section type gets the live class wording.
			if (sectionType.equalsIgnoreCase("project_mentoring")) {
				calIntent.putExtra(CalendarContract.Events.TITLE, courseDetails.getCourseTitle() + " : " + "Your registered Coursepoint Project Mentoring session");
				calIntent.putExtra(CalendarContract.Events.EVENT_LOCATION, "Coursepoint Project Mentoring Session");
				calIntent.putExtra(CalendarContract.Events.DESCRIPTION, context.getResources().getString(R.string.pm_calendar_description));
			} else {
				calIntent.putExtra(CalendarContract.Events.TITLE, courseDetails.getCourseTitle() + " : " + "Your registered Coursepoint LVC");
				calIntent.putExtra(CalendarContract.Events.EVENT_LOCATION, "Coursepoint Live Classes");
				calIntent.putExtra(CalendarContract.Events.DESCRIPTION, context.getResources().getString(R.string.calendar_description));
			}

			// The category must hold a start and an end time separated by a hyphen, and the title
			// must hold a yyyy-MM-dd date. For example, a category of 10:00 - 11:30 gives the
			// title's date at 10:00 as the start and at 11:30 as the end. With no hyphen,
			// timings[1] throws and the catch ends the method.
			String[] timings = courseDetails.getCategory().split("-");
			String startDate = subItem.getTitle() + " " + timings[0].trim();
			String endDate = subItem.getTitle() + " " + timings[1].trim();
			// Parsed in the device's default time zone, so the event falls at that local time.
			Date sDt = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(startDate);
			Date eDt = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(endDate);

			GregorianCalendar calStart = new GregorianCalendar();
			calStart.setTime(sDt);
			GregorianCalendar calEnd = new GregorianCalendar();
			calEnd.setTime(eDt);

			calIntent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, calStart.getTimeInMillis());
			calIntent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, calEnd.getTimeInMillis());
			// These keys are passed as plain extras with calendar constants as their values.
			calIntent.putExtra("accessLevel", CalendarContract.Events.ACCESS_PRIVATE);
			calIntent.putExtra("availability", CalendarContract.Events.AVAILABILITY_BUSY);
			context.startActivity(calIntent);
		} catch (Exception e) {
		}
	}
}
