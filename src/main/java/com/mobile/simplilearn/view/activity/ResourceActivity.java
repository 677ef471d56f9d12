/*
 * Shows a swipeable pager of Article items passed in the launching intent, opening at a given
 * position and choosing a fragment class per item from its type value. Time on screen is tracked
 * per segment: the start time is reset on each onStart, and onStop adds the elapsed seconds to
 * that segment's running total in a string map that is saved through FileStore and reloaded at
 * creation. The toolbar's share item logs an event, sends an analytics event and opens a
 * plain-text share chooser. incrementViews and incrementDownloadCount send GET requests through
 * ApiClient with this activity as the callback, whose onResult does nothing.
 */
package com.mobile.simplilearn.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.mobile.simplilearn.BaseActivity;
import com.mobile.simplilearn.MyApplication;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.course.fragment.ArticleFragment;
import com.mobile.simplilearn.course.fragment.EbookDetailsFragment;
import com.mobile.simplilearn.course.fragment.ResourceDetailsFragment;
import com.mobile.simplilearn.course.fragment.WebinarFragment;
import com.mobile.simplilearn.model.Article;
import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.network.Analytics;
import com.mobile.simplilearn.network.FileStore;
import com.mobile.simplilearn.network.NetworkUtils;
import com.mobile.simplilearn.response.RawResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ResourceActivity extends BaseActivity implements ApiClient.ResultCallback {

	private SharedPreferences prefs;

	private Analytics tracker;

	/**
	 * Replaced by the "LIST" extra when extras are present; otherwise it stays empty and the pager
	 * shows no pages.
	 */
	ArrayList<Article> resources = new ArrayList<>();
	private String itemUrl;

	private FileStore storage;
	/**
	 * Maps a segment id, as a string, to its accumulated seconds, also as a string; this is the
	 * form written to and read from the file.
	 */
	private HashMap<String, String> segmentTimes = new HashMap<>();
	private String segmentName;

	/**
	 * Index of the item the user opened; the pager starts there, and updateTitle and shareResource
	 * read the item at this index.
	 */
	int position;
	private boolean fromDeepLink = false;

	/**
	 * segmentId stays 0 when the extra is absent, so time from such visits accumulates under the
	 * key "0".
	 */
	private int segmentId = 0, requestType;
	/**
	 * Seconds since the epoch, matching the unit used in saveTimeSpent.
	 */
	private long startTime = 0;

	public String entrySource;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		tracker = new Analytics(this);

		setContentView(R.layout.activity_resource);

		prefs = getSharedPreferences("SimplilearnPrefs", MODE_PRIVATE);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		if (getIntent().getExtras() != null) {
			resources = (ArrayList<Article>) getIntent().getExtras().getSerializable("LIST");

			position = getIntent().getExtras().getInt("POSITION");
			fromDeepLink = getIntent().getExtras().getBoolean("SOURCE_DEEP_LINK");

			if (getIntent().hasExtra("SEGMENT_ID"))
				segmentId = getIntent().getExtras().getInt("SEGMENT_ID");

			if (getIntent().hasExtra("SEGMENT_NAME"))
				segmentName = getIntent().getExtras().getString("SEGMENT_NAME");

			entrySource = getIntent().getExtras().getString("ENTRY_SOURCE");
		}

		// Must run before any onStop, because it is what creates storage; if this fails, storage
		// stays null and saveTimeSpent's exception is swallowed.
		loadSegmentTimes();

		ViewPager viewPager = findViewById(R.id.pager);
		viewPager.addOnPageChangeListener(new ResourcePageChangeListener(this));
		ResourcePagerAdapter resourcePagerAdapter = new ResourcePagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(resourcePagerAdapter);
		// Passing false jumps straight to the opened item without a scroll animation.
		viewPager.setCurrentItem(position, false);

		startTime = System.currentTimeMillis() / 1000;

		updateTitle();
	}

	class ResourcePagerAdapter extends FragmentStatePagerAdapter {

		SparseArray<Fragment> fragments = new SparseArray<>();

		ResourcePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return resources.size();
		}

		@Override
		public Fragment getItem(int position) {
			Article article = resources.get(position);
			Fragment fragment = null;

			String entryType = "swipe";
			// Only the page at the opened position is marked "click"; every other page reached in
			// the pager is marked "swipe".
			if (position == ResourceActivity.this.position)
				entryType = "click";

			Bundle args = new Bundle();
			// The fragment type is read from the article's getUrl value.
			String type = article.getUrl();

			// A null or empty value, or a value that matches none of the four names, falls back
			// to ArticleFragment.
			if (type != null && !type.isEmpty()) {
				if (type.equalsIgnoreCase("article"))
					fragment = new ArticleFragment();
				else if (type.equalsIgnoreCase("webinar"))
					fragment = new WebinarFragment();
				else if (type.equalsIgnoreCase("video"))
					fragment = new ResourceDetailsFragment();
				else if (type.equalsIgnoreCase("ebook"))
					fragment = new EbookDetailsFragment();
				else
					fragment = new ArticleFragment();
			} else
				fragment = new ArticleFragment();

			args.putSerializable("RESOURCE_MODEL", article);
			args.putBoolean("SOURCE_DEEP_LINK", fromDeepLink);
			args.putString("ENTRY_TYPE", entryType);
			if (fragment != null)
				fragment.setArguments(args);

			return fragment;
		}

		@NonNull
		@Override
		public Object instantiateItem(@NonNull ViewGroup container, int position) {
			// The superclass returns either a restored or a newly created fragment; the
			// SparseArray keeps a reference to it under its position.
			Fragment fragment = (Fragment) super.instantiateItem(container, position);
			fragments.put(position, fragment);
			return fragment;
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_resource, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();
		// Both handled ids still fall through to the superclass call, whose result is returned.
		switch (id) {
			case android.R.id.home:
				onBackPressed();
				break;
			case R.id.share_menu:
				shareResource();
				break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// With nothing beneath this activity in the task, back first starts MainActivity with menu
		// index 0, so finishing does not leave the app empty.
		if (isTaskRoot()) {
			Intent intent = new Intent(getApplicationContext(), MainActivity.class);
			intent.putExtra("MENU_INDEX_VALUE", 0);
			startActivity(intent);
		}
		finish();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Reset on every start so each visible stretch is timed separately before onStop adds it
		// to the total.
		startTime = System.currentTimeMillis() / 1000;
	}

	@Override
	public void onStop() {
		super.onStop();

		saveTimeSpent();
	}

	private void saveTimeSpent() {
		try {
			// Example: startTime 1000, stop at 1090, and a stored "40" for segment 5 give timeDiff
			// 90 + 40 = 130, written back as "130"; any exception, including a bad number, is
			// ignored.
			long endTime = System.currentTimeMillis() / 1000,
					timeDiff = endTime - startTime,
					prevTime = 0;

			if (segmentTimes.size() > 0) {
				String prevTimeStr = segmentTimes.get(Integer.toString(segmentId));

				if (prevTimeStr != null)
					prevTime = Long.parseLong(prevTimeStr);
			}

			timeDiff += prevTime;

			segmentTimes.put(Integer.toString(segmentId), Long.toString(timeDiff));

			storage.writeObject("segment-order-file.ser", segmentTimes);
		} catch (Exception e) {
		}
	}

	private void loadSegmentTimes() {
		try {
			storage = new FileStore(this);

			// A non-null result replaces the empty map; a null or failed read leaves it empty, so
			// totals start from zero.
			HashMap<String, String> segments = (HashMap<String, String>) storage.readObjectSafe("segment-order-file.ser");
			if (segments != null)
				segmentTimes = segments;
		} catch (Exception e) {
		}
	}

	public void setItemUrl(String itemUrl) {
		this.itemUrl = itemUrl;
	}

	private void updateTitle() {
		// Guards the get below; with an empty list there is no title to set.
		if (resources.isEmpty())
			return;

		Article resource = resources.get(position);

		if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle(resource.getAuthor());
		}
	}

	private void shareResource() {
		try {
			Article resource = resources.get(position);

			// The event's name is the author and its type is the getUrl value.
			logEvent("frs-detail-share", resource.getAuthor(), resource.getUrl());

			tracker.sendEvent("Reading", "Sharing", resource.getAuthor(), false, 0);

			String shareText = "Found this interesting " + resource.getUrl() + " on Coursehub : \n";
			// The shared link comes from getCategory and overwrites whatever setItemUrl stored.
			this.itemUrl = resource.getCategory();

			// Links without a scheme get an http prefix
			if (!itemUrl.isEmpty() && !itemUrl.contains("http"))
				itemUrl = "http:" + itemUrl.trim();

			shareText += itemUrl + "\n\nDownload the app here : " + getResources().getString(R.string.app_url);

			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "You will find this useful");
			startActivity(Intent.createChooser(sharingIntent, "Share!"));
		} catch (Exception e) {
		}
	}

	public void incrementViews(String id) {
		if (NetworkUtils.isNetworkAvailable(this)) {
			// The request type is kept in a field and passed to ApiClient, which hands it back as
			// reqType in onResult.
			requestType = 1;
			RawResponse response = new RawResponse();
			ApiClient client = new ApiClient(ResourceActivity.this);

			// The base URL comes from the API_URL_FRONTEND preference; the endpoint name and the
			// contentId query fragment are passed separately.
			client.requestGet(prefs.getString("API_URL_FRONTEND", null), "incrementViews",
					"&contentId=" + id, response, ResourceActivity.this, requestType);
		} else if (getSupportActionBar() != null) {
			// The toast is offset by the action bar height; incrementDownloadCount gives no
			// feedback when offline.
			NetworkUtils.showNoInternetToast(this, getLayoutInflater(), getSupportActionBar().getHeight());
		}
	}

	public void incrementDownloadCount(String id) {
		if (NetworkUtils.isNetworkAvailable(this)) {
			requestType = 2;
			RawResponse response = new RawResponse();
			ApiClient client = new ApiClient(ResourceActivity.this);

			client.requestGet(prefs.getString("API_URL_FRONTEND", null), "frsIncrementDownloadsCount",
					"&contentId=" + id, response, ResourceActivity.this, requestType);
		}
	}

	public void logEvent(String action, String name, String type) {
		try {
			JSONObject event = new JSONObject();

			// eventTime is in milliseconds, unlike the seconds used for time tracking.
			event.put("eventTime", System.currentTimeMillis());
			event.put("verb", action);
			event.put("segmentId", Integer.toString(segmentId));
			event.put("segmentName", segmentName);

			event.put("itemName", name);
			event.put("itemType", type);

			// The event is queued through MyApplication; any JSON or queueing exception drops it
			// silently.
			MyApplication.addEvent(event);
		} catch (Exception e) {

		}
	}

	@Override
	public void onResult(int statusCode, Boolean statusOk, int reqType) {

	}
}
