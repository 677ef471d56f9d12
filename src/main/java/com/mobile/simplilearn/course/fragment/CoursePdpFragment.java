/*
 * Shows a course's product page. After a 400 ms delay it requests the course intro data for the
 * package id passed in the arguments. parseCourseIntro then turns the JSON into this fragment's
 * views and into lists and fields on the host CoursePurchaseActivity, and finally calls its
 * showPurchaseDetails. The host must be a CoursePurchaseActivity, because getActivity() is cast to
 * it throughout. The price list drives refreshBuyButton, and the purchasable flag plus the button
 * text decide whether a buy tap goes to checkout or shows the affiliate message.
 */
package com.mobile.simplilearn.course.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.model.Preference;
import com.mobile.simplilearn.model.Progress;
import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.network.NetworkUtils;
import com.mobile.simplilearn.response.RawResponse;
import com.mobile.simplilearn.view.activity.CourseIntroVideoActivity;
import com.mobile.simplilearn.view.activity.CoursePurchaseActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives the single request it makes, request code 1, through onResult.
 */
public class CoursePdpFragment extends Fragment implements ApiClient.ResultCallback{

    private TextView descriptionText;
    /**
     * Filled by ApiClient with the intro JSON and read back in onResult.
     */
    private RawResponse courseIntroResponse;
    /**
     * When introYoutubeUrl is non-empty, playIntroVideo uses it instead of introVideoUrl.
     */
    private String introYoutubeUrl;
    private String introVideoUrl;
    private String packageId;
    /**
     * Records whether the description is shown in full; toggleDescription flips it.
     */
    private boolean descriptionExpanded = false;
    private ImageButton playButton;
    private ScrollView scrollView;
    private ImageView thumbnailView;
    /**
     * Set to this in onCreateView; only its isVisible() is checked, so errors are shown only while
     * the fragment is on screen.
     */
    private CoursePdpFragment attachedFragment = null;
    private TextView typeText;
    private TextView learnersText;
    private TextView reviewsText;
    private ImageView expandIcon;
    private LinearLayout compatibilityView;
    private Button buyButton;
    private String introVideoImageUrl;
    private RelativeLayout videoContainer;
    /**
     * Starts true and only parseCourseIntro changes it; a false value hides the video area and
     * blocks playback.
     */
    private boolean hasIntroVideo = true;
    private SharedPreferences prefs;
    /**
     * Shown on the buy button when no price exists, and compared with the button text in the click
     * handler.
     */
    private String unavailableLabel = "UNAVAILABLE FOR PURCHASE";
    /**
     * Set by refreshBuyButton; it is true only for non-affiliate users with at least one price.
     */
    private boolean purchasable = false;
    private LinearLayout descriptionContainer;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pdp_page, container, false);
        Bundle bundle = getArguments();
        if(bundle != null) {
            packageId = bundle.getString("PACKAGE_ID");
        }
        attachedFragment = this;

        if(getActivity() != null) {
            prefs = getActivity().getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
        }

        descriptionText = (TextView) rootView.findViewById(R.id.pdp_description);
        scrollView = (ScrollView) rootView.findViewById(R.id.pdp_main_view);
        thumbnailView = (ImageView) rootView.findViewById(R.id.pdp_video_thumbnail);
        expandIcon = (ImageView) rootView.findViewById(R.id.show_desc_img);
        playButton = (ImageButton) rootView.findViewById(R.id.play_intro_video_btn);
        typeText = (TextView) rootView.findViewById(R.id.pdp_type_of_course);
        learnersText = (TextView) rootView.findViewById(R.id.pdp_course_learners);
        reviewsText = (TextView) rootView.findViewById(R.id.pdp_course_reviews);
        compatibilityView = (LinearLayout) rootView.findViewById(R.id.android_compatibility_view);
        descriptionContainer = (LinearLayout) rootView.findViewById(R.id.description_container);
        buyButton = (Button) rootView.findViewById(R.id.go_to_cart);
        // A tap shows the affiliate message when the button reads the unavailable label or
        // purchasable is false; otherwise the host's checkOfflineStatus runs.
        buyButton.setOnClickListener(v ->{
            if(getActivity() != null) {
                if (buyButton.getText().toString().equalsIgnoreCase(unavailableLabel) || !purchasable) {
                    String msg = prefs.getString("AFFILIATE_COURSE_PAGE_MESSAGE", "");
                    Toast.makeText(getActivity().getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                } else {
                    ((CoursePurchaseActivity) getActivity()).checkOfflineStatus();
                }
            }
        });
        videoContainer = (RelativeLayout) rootView.findViewById(R.id.pdp_video_container);

        // Sizes the video area to 3/5 of the screen width using integer division; a 1080 px wide
        // screen gives 648 px.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        int height = (screenWidth * 3) / 5;
        videoContainer.getLayoutParams().height = height;
        videoContainer.requestLayout();

        // Tapping the review count asks the host to switch to its more tab.
        reviewsText.setOnClickListener(view -> {
            if(getActivity() != null) {
                ((CoursePurchaseActivity) getActivity()).showMoreTab(true);
            }
        });

        playButton.setOnClickListener(view -> playIntroVideo());

        descriptionContainer.setOnClickListener(view -> toggleDescription());

        final CoursePdpFragment context = this;
        // The fetch waits 400 ms; loadCourseIntro rechecks getActivity(), so a fragment detached
        // by then sends nothing.
        new Handler().postDelayed( () -> context.loadCourseIntro(), 400);

        return rootView;
    }

    /**
     * Issues a GET with request code 1 whose query carries packageId and countryId; COUNTRY_ID
     * falls back to a default when unset.
     */
    private void loadCourseIntro(){
        if (getActivity() != null) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                courseIntroResponse = new RawResponse();
                String api = "getCourseIntroData";
                ApiClient apiClient = new ApiClient(getActivity());
                apiClient.requestGet(prefs.getString("API_URL_FRONTEND", null), api, "&packageId=" + packageId + "&countryId=" + prefs.getString("COUNTRY_ID", "34"), courseIntroResponse, this, 1);
            } else {
                NetworkUtils.showNoInternetToast(getActivity(), getActivity().getLayoutInflater(), Objects.requireNonNull(((CoursePurchaseActivity) getActivity()).getSupportActionBar()).getHeight());
            }
        }
    }

    /**
     * Any exception, such as a missing key or an unparsable rating, jumps to the catch. The catch
     * shows the generic server error only while this fragment is visible. A non-200 status instead
     * shows the server's msg.
     */
    private void parseCourseIntro(JSONObject courseData){
        try{
            int status = courseData.getInt("status");
            if(status == 200){
                JSONObject package_data = courseData.getJSONObject("packageData");

                String name = package_data.getString("course_name");
                // Html.fromHtml turns tags and entities into plain text for the action bar title
                // set near the end.
                name = Html.fromHtml(name).toString();

                // The compatibility view appears only when the Android value is above 0.
                if(!package_data.isNull("overallCompatibility")){
                    JSONObject overallCompatibility = package_data.getJSONObject("overallCompatibility");
                    if(overallCompatibility != null){
                        int compatibility = overallCompatibility.getInt("Android");
                        if(compatibility > 0) {
                            compatibilityView.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // Each section's fullname goes into the Courses Included list and into a
                // Preference whose priority is that section's Android value. The host also
                // receives courseItems and has hasCoupon set to true.
                if(!package_data.isNull("sectionWiseCompatibility")) {
                    JSONArray sectionWiseCompatibility = package_data.getJSONArray("sectionWiseCompatibility");
                    if(sectionWiseCompatibility != null && sectionWiseCompatibility.length() >= 1){
                        List<String> contentList2 = new ArrayList<>();
                        ArrayList<Preference> courses = new ArrayList<>();
                        if(getActivity() != null) {
                            ((CoursePurchaseActivity) getActivity()).categoryNames.add("Courses Included");
                        }
                        for(int i=0; i< sectionWiseCompatibility.length(); i++){
                            JSONObject item = sectionWiseCompatibility.getJSONObject(i);
                            Preference preference = new Preference();
                            preference.setKey(item.getString("fullname"));
                            preference.setPriority(item.getInt("Android"));
                            contentList2.add(item.getString("fullname"));
                            courses.add(preference);
                        }
                        ((CoursePurchaseActivity) getActivity()).categoryMap.put("Courses Included", contentList2);
                        ((CoursePurchaseActivity) getActivity()).courseItems = courses;
                        ((CoursePurchaseActivity) getActivity()).hasCoupon = true;
                    }
                }

                String description = package_data.getString("description");
                description = Html.fromHtml(description).toString();

                // An empty description after HTML stripping hides the whole description container.
                if(!description.isEmpty()){
                    descriptionContainer.setVisibility(View.VISIBLE);
                    descriptionText.setText(description);
                }else{
                    descriptionContainer.setVisibility(View.GONE);
                }

                // The host's purchaseId receives currency_symbol, which refreshBuyButton later
                // reads as the currency symbol.
                if(getActivity() != null) {
                    ((CoursePurchaseActivity) getActivity()).purchaseId = package_data.getString("currency_symbol");
                }

                // hasIntroVideo becomes false only when introVideoUrl is a JSON null, and a
                // non-empty introYoutubeVideoUrl sets it back to true.
                if(package_data.isNull("introVideoUrl")){
                    hasIntroVideo = false;
                }
                introVideoUrl = package_data.getString("introVideoUrl");

                if (!package_data.isNull("introYoutubeVideoUrl") && !package_data.getString("introYoutubeVideoUrl").isEmpty()) {
                    introYoutubeUrl = package_data.getString("introYoutubeVideoUrl");
                    hasIntroVideo = true;
                } else {
                    introYoutubeUrl = "";
                }

                introVideoImageUrl = package_data.getString("introVideoImg");
                // Spaces are percent-encoded so the URL can be loaded; an image path containing
                // one space gets %20 in its place.
                introVideoImageUrl = introVideoImageUrl.replaceAll(" ", "%20");
                typeText.setText(R.string.online);
                learnersText.setText(package_data.getString("learners"));
                JSONArray reviews = package_data.getJSONArray("reviews");
                // Shows the full array length, not the count of at most 30 used below.
                reviewsText.setText(String.valueOf(reviews.length()));

                // For each price, a discountedPrice of 0 puts basePrice in optionNames; otherwise
                // discountedPrice goes to optionNames and basePrice to optionLabels. Take one
                // price with base 300 and no discount, and one with base 500 discounted to 400.
                // They give optionNames 300 and 400 but optionLabels only 500, so the two lists
                // line up only when every item is discounted. accessDays is added for every item.
                JSONArray priceList = package_data.getJSONArray("price");
                String label;
                for(int i=0;i <priceList.length(); i++){
                    JSONObject item = (JSONObject) priceList.get(i);
                    int mrp = item.getInt("discountedPrice");
                    if(mrp == 0){
                        label = Integer.toString(item.getInt("basePrice"));
                        ((CoursePurchaseActivity) getActivity()).optionNames.add(label);
                    }else{

                        label = Integer.toString(item.getInt("discountedPrice"));
                        ((CoursePurchaseActivity) getActivity()).optionNames.add(label);
                        label = Integer.toString(item.getInt("basePrice"));
                        ((CoursePurchaseActivity) getActivity()).optionLabels.add(label);

                    }
                    label = item.getString("accessDays");
                    ((CoursePurchaseActivity) getActivity()).accessDayOptions.add(label);
                    // Runs once per price item, but the button always shows optionNames.get(0), so
                    // only the first price reaches the button text.
                    refreshBuyButton();
                }


                // Each feature title is stripped of HTML and listed under Key Features; a missing
                // key or an empty array adds no category.
                if(package_data.has("keyFetaures")){
                    JSONArray keyFeatures = package_data.getJSONArray("keyFetaures");
                    if(keyFeatures.length() > 0){
                        List<String> contentList = new ArrayList<>();
                        ((CoursePurchaseActivity) getActivity()).categoryNames.add("Key Features");
                        for(int i=0; i< keyFeatures.length(); i++){
                            JSONObject item = (JSONObject)keyFeatures.get(i);
                            String feature = item.getString("title");
                            feature = Html.fromHtml(feature).toString();
                            contentList.add(feature);
                        }
                        ((CoursePurchaseActivity) getActivity()).categoryMap.put("Key Features", contentList);
                    }
                }

                // Each FAQ entry is the question, a blank line, then the answer with its HTML
                // stripped.
                if(package_data.has("faq")){
                    JSONArray faq = package_data.getJSONArray("faq");
                    if(faq.length() > 0){
                        List<String> contentList1 = new ArrayList<>();
                        ((CoursePurchaseActivity) getActivity()).categoryNames.add("FAQ");
                        for(int i=0; i< faq.length(); i++){
                            JSONObject item = (JSONObject)faq.get(i);
                            String feature = item.getString("question") + "\n\n" + Html.fromHtml(item.getString("answer"));
                            contentList1.add(feature);
                        }
                        ((CoursePurchaseActivity) getActivity()).categoryMap.put("FAQ", contentList1);
                    }
                }

                // This section and the next each add a one-item category only when the string is
                // non-empty.
                if(package_data.has("eligibility")){
                    String eligibility = package_data.getString("eligibility");
                    if(eligibility != null && !eligibility.equalsIgnoreCase("")){
                        ((CoursePurchaseActivity) getActivity()).categoryNames.add("Eligibility");
                        List<String> temp3 = new ArrayList<>();
                        temp3.add(Html.fromHtml(eligibility).toString());
                        ((CoursePurchaseActivity) getActivity()).categoryMap.put("Eligibility", temp3);
                    }
                }

                if(package_data.has("whysimplilearn")){
                    String whySimplilearn = package_data.getString("whysimplilearn");
                    if(whySimplilearn != null && !whySimplilearn.equalsIgnoreCase("")){
                        ((CoursePurchaseActivity) getActivity()).categoryNames.add("Why Simplilearn");
                        List<String> temp2 = new ArrayList<>();
                        temp2.add(Html.fromHtml(whySimplilearn).toString());
                        ((CoursePurchaseActivity) getActivity()).categoryMap.put("Why Simplilearn", temp2);
                    }
                }

                // By this point reviews has already been read with getJSONArray, which throws on a
                // missing key, so this branch runs whenever parsing reaches it. At most 30 reviews
                // are converted: with 45 reviews the title reads Learner Reviews (45) but holds 30
                // names. Each Progress carries feedback, info and the rating parsed as a float.
                // The host receives packages and has hasDiscount set to true.
                if(package_data.has("reviews")){
                    List<String> contentList3 = new ArrayList<>();
                    ((CoursePurchaseActivity) getActivity()).categoryNames.add("Learner Reviews (" +reviews.length() + ")");
                   ArrayList<Progress> packages = new ArrayList<>();
                   int size = reviews.length();
                   if(size > 30){
                       size = 30;
                   }
                    for(int i=0; i< size; i++){
                        Progress packageProgress = new Progress();
                        JSONObject item = (JSONObject)reviews.get(i);
                        packageProgress.setKey(item.getString("feedback"));
                        packageProgress.setLabel(item.getString("info"));
                        float rating = Float.parseFloat(item.getString("rating"));
                        packageProgress.setPercent(rating);
                        String name2 = item.getString("firstName") + " " +item.getString("lastName");
                        contentList3.add(name2);
                        packages.add(packageProgress);
                    }
                    ((CoursePurchaseActivity) getActivity()).categoryMap.put("Learner Reviews (" +reviews.length() + ")", contentList3);
                    ((CoursePurchaseActivity) getActivity()).packages = packages;
                    ((CoursePurchaseActivity) getActivity()).hasDiscount = true;
                }
                ((CoursePurchaseActivity) getActivity()).showPurchaseDetails();
                // Sets the title and reveals the content only after the host has received all its
                // lists.
                if(getActivity() != null) {
                    Objects.requireNonNull(((CoursePurchaseActivity) getActivity()).getSupportActionBar()).setTitle(name);
                    showIntroViews();
                }
            }else{
                if(getActivity() != null){
                    ((CoursePurchaseActivity) getActivity()).showError(courseData.getString("msg"));
                }
            }

        }catch (Exception e){
            if(getActivity() != null){
                if (attachedFragment != null && attachedFragment.isVisible()){
                    ((CoursePurchaseActivity) getActivity()).showError(getResources().getString(R.string.server_error_msg));
                }
            }
        }
    }

    /**
     * An error shows the generic message only while the fragment is visible. A 200 status parses
     * the raw data. Other statuses are ignored, and exceptions are swallowed.
     */
    @Override
    public void onResult(int statusCode, Boolean error, int requestCode) {
        try {
            if (error) {
                if (getActivity() != null && attachedFragment != null && attachedFragment.isVisible()) {
                    ((CoursePurchaseActivity) getActivity()).showError(getResources().getString(R.string.server_error_msg));
                }
            } else {
                if (statusCode == 200) {
                    parseCourseIntro(courseIntroResponse.getRawData());
                }
            }
        }catch (Exception e){ }
    }

    /**
     * Without an intro video, the video area is hidden and the description is shown in full. The
     * scroll view and buy button are revealed here. The thumbnail loads only for a non-empty URL,
     * with the default image used as placeholder and on failure.
     */
    private void showIntroViews(){
        if(!hasIntroVideo){
            videoContainer.setVisibility(View.GONE);
            descriptionText.setMaxLines(Integer.MAX_VALUE);
        }
        scrollView.setVisibility(View.VISIBLE);
        buyButton.setEnabled(true);
        if(introVideoImageUrl != null && !introVideoImageUrl.isEmpty()){
            Picasso.with(getActivity())
                    .load(introVideoImageUrl)
                    .placeholder(R.drawable.default_video_thumbnail)
                    .error(R.drawable.default_video_thumbnail)
                    .fit()
                    .into(thumbnailView);
        }
    }

    /**
     * Expanding rotates the arrow to 180 degrees and removes the line cap; collapsing rotates it
     * back and limits the text to 2 lines.
     */
    private void toggleDescription(){

        if(!descriptionExpanded){
            expandIcon.animate().rotation(180).start();
            descriptionText.setMaxLines(Integer.MAX_VALUE);
        }else{
            expandIcon.animate().rotation(0).start();
            descriptionText.setMaxLines(2);
        }
        descriptionExpanded = !descriptionExpanded;
    }

    /**
     * Does nothing when hasIntroVideo is false; otherwise it passes the YouTube URL when set, or
     * else introVideoUrl, as VIDEO_URL.
     */
    private void playIntroVideo(){
        if(hasIntroVideo) {
            Intent goToWatchVideo = new Intent(getActivity(), CourseIntroVideoActivity.class);
            if (introYoutubeUrl.equalsIgnoreCase("")) {
                goToWatchVideo.putExtra("VIDEO_URL", introVideoUrl);
            } else {
                goToWatchVideo.putExtra("VIDEO_URL", introYoutubeUrl);
            }
            startActivity(goToWatchVideo);
        }
    }

    /**
     * An IS_AFFILIATE_USER value of 1 dims the button to half alpha and keeps purchasable false,
     * yet the button still shows the first price when one exists. Other users get full alpha and
     * can buy only when a price exists. With no price the button reads the unavailable label.
     * Exceptions are swallowed.
     */
    private void refreshBuyButton(){
        try {

            if (getActivity() != null) {
                String currencySymbol =  ((CoursePurchaseActivity) getActivity()).purchaseId;
                ArrayList<String> priceNames = ((CoursePurchaseActivity) getActivity()).optionNames;

                int isAffiliateUser = prefs.getInt("IS_AFFILIATE_USER", 0);
                if (isAffiliateUser == 1) {
                    purchasable = false;
                    buyButton.setAlpha(0.5F);

                    if(priceNames.size() > 0){
                        buyButton.setText(getString(R.string.buy_now_currency_price, currencySymbol, priceNames.get(0)));
                    }else{
                        buyButton.setText(unavailableLabel);
                    }

                } else {
                    buyButton.setAlpha(1.0F);
                    if(priceNames.size() > 0){
                        purchasable = true;
                        buyButton.setText(getString(R.string.buy_now_currency_price, currencySymbol, priceNames.get(0)));
                    }else{
                        purchasable = false;
                        buyButton.setText(unavailableLabel);
                    }
                }
            }
        }catch (Exception e){ }
    }
}
