package com.mobile.simplilearn.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.tabs.TabLayout;
import com.mobile.simplilearn.BaseActivity;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.content.storage.AppPreferences;
import com.mobile.simplilearn.course.fragment.CourseFeatureFragment;
import com.mobile.simplilearn.course.fragment.CoursePdpFragment;
import com.mobile.simplilearn.model.Preference;
import com.mobile.simplilearn.model.Progress;
import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.network.NetworkUtils;
import com.mobile.simplilearn.response.RawResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Product page of one course package (extra COURSE_PACKAGE_ID, a string; COURSE_TITLE; COURSE_ID).
 * Its overview tab is CoursePdpFragment, which loads the intro data and fills the public fields
 * below; its "More" tab is CourseFeatureFragment with the features, FAQ and reviews. Checkout asks
 * for an access period when there is more than one, opens a cart on the back end for the course's
 * matching plan and hands the cart's checkout page to PaymentActivity. Nothing here marks a course
 * bought: only a paid checkout does, on the back end.
 */
public class CoursePurchaseActivity extends BaseActivity implements ApiClient.ResultCallback {

    private static final int REQUEST_PRICING = 1;
    private static final int REQUEST_CART = 2;

    /** Section titles in the order the "More" tab shows them. */
    public ArrayList<String> categoryNames = new ArrayList<>();
    /** Section title to its lines. */
    public HashMap<String, List<String>> categoryMap = new HashMap<>();
    /** Courses included in the package (name as key, Android compatibility as priority). */
    public ArrayList<Preference> courseItems = new ArrayList<>();
    /** Learner reviews (feedback, designation, rating). */
    public ArrayList<Progress> packages = new ArrayList<>();
    /** Set when the package lists its included courses: the first section shows their icons. */
    public boolean hasCoupon = false;
    /** Set when reviews are present: the last section shows them with ratings. */
    public boolean hasDiscount = false;
    /** The currency symbol of the prices (the product page stores it here). */
    public String purchaseId = "";
    /** Price of each access option, after discount. */
    public ArrayList<String> optionNames = new ArrayList<>();
    /** Price before discount, for the discounted options only. */
    public ArrayList<String> optionLabels = new ArrayList<>();
    /** Access days of each option, lined up with optionNames. */
    public ArrayList<String> accessDayOptions = new ArrayList<>();

    private SharedPreferences prefs;
    private String packageId;
    private int chosenOption;
    private RawResponse pricingResponse;
    private RawResponse cartResponse;
    private CourseFeatureFragment featureFragment;
    private TabLayout tabs;
    private TextView errorText;
    private View pdpFrame;
    private View featureFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_course_purchase);
        prefs = AppPreferences.getPreferences(this);

        String title = "";
        if (getIntent().getExtras() != null) {
            packageId = getIntent().getExtras().getString("COURSE_PACKAGE_ID");
            title = getIntent().getExtras().getString("COURSE_TITLE", "");
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        errorText = findViewById(R.id.purchase_error_msg);
        pdpFrame = findViewById(R.id.pdp_frame);
        featureFrame = findViewById(R.id.feature_frame);
        tabs = findViewById(R.id.purchase_tabs);
        tabs.addTab(tabs.newTab().setText(R.string.course_overview));
        tabs.addTab(tabs.newTab().setText(R.string.course_more));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        CoursePdpFragment pdpFragment = new CoursePdpFragment();
        Bundle args = new Bundle();
        args.putString("PACKAGE_ID", packageId);
        pdpFragment.setArguments(args);
        featureFragment = new CourseFeatureFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.pdp_frame, pdpFragment, "pdp_fragment")
                .replace(R.id.feature_frame, featureFragment, "feature_fragment")
                .commitNow();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showTab(int position) {
        pdpFrame.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        featureFrame.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the "More" tab; with expandLast, the last section (the reviews, when present) is
     * opened too.
     */
    public void showMoreTab(boolean expandLast) {
        TabLayout.Tab more = tabs.getTabAt(1);
        if (more != null) {
            more.select();
        }
        showTab(1);
        if (expandLast && !categoryNames.isEmpty()) {
            featureFragment.expandLastGroup();
        }
    }

    /** Called by the product page once the intro data is parsed into the fields above. */
    public void showPurchaseDetails() {
        errorText.setVisibility(View.GONE);
        featureFragment.showFeatures(categoryNames, categoryMap, packages, courseItems, hasDiscount, hasCoupon);
    }

    public void showError(String message) {
        errorText.setText(message);
        errorText.setVisibility(View.VISIBLE);
    }

    /**
     * The buy button: offline, a notice; otherwise the access period is chosen (when there is a
     * choice) and the checkout starts.
     */
    public void checkOfflineStatus() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            NetworkUtils.showNoInternetToast(this, getLayoutInflater(), getSupportActionBar() != null ? getSupportActionBar().getHeight() : 0);
            return;
        }
        if (optionNames.size() <= 1) {
            startCheckout(0);
            return;
        }
        String[] choices = new String[optionNames.size()];
        for (int i = 0; i < choices.length; i++) {
            choices[i] = accessDayOptions.get(i) + " days - " + purchaseId + optionNames.get(i);
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.choose_access_period)
                .setItems(choices, (dialog, which) -> startCheckout(which))
                .show();
    }

    /** Looks up the course's plans, to open a cart for the one at the chosen option. */
    private void startCheckout(int option) {
        chosenOption = option;
        pricingResponse = new RawResponse();
        new ApiClient(this).requestGet(prefs.getString("API_URL_LOOPER", null), "course-pricing",
                "?courseId=" + packageId, pricingResponse, this, REQUEST_PRICING);
    }

    private void createCart(String tierId) {
        cartResponse = new RawResponse();
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", prefs.getString("USER_ID", ""));
        params.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", ""));
        params.put("courseId", packageId);
        params.put("tierId", tierId);
        new ApiClient(this).requestPost(prefs.getString("API_URL_LOOPER", null), "create-cart", cartResponse, this, params, REQUEST_CART);
    }

    @Override
    public void onResult(int status, Boolean error, int requestCode) {
        if (error) {
            Toast.makeText(this, R.string.server_error_msg, Toast.LENGTH_SHORT).show();
            return;
        }
        RawResponse response = requestCode == REQUEST_PRICING ? pricingResponse : cartResponse;
        JSONObject json = response.getRawData();
        try {
            if (status != 200) {
                Toast.makeText(this, json.getString("msg"), Toast.LENGTH_LONG).show();
            } else if (requestCode == REQUEST_PRICING) {
                JSONArray tiers = json.getJSONObject("data").getJSONArray("tiers");
                if (chosenOption < tiers.length()) {
                    createCart(tiers.getJSONObject(chosenOption).getString("id"));
                } else {
                    Toast.makeText(this, R.string.server_error_msg, Toast.LENGTH_SHORT).show();
                }
            } else {
                Intent intent = new Intent(this, PaymentActivity.class);
                intent.putExtra("CART_URL", json.getJSONObject("data").getString("cartUrl"));
                startActivity(intent);
            }
        } catch (Exception e) {
            Toast.makeText(this, R.string.server_error_msg, Toast.LENGTH_SHORT).show();
        }
    }
}
