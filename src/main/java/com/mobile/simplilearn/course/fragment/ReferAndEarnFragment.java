/*
 * Loads referral details from the network and lets the user copy or share the referral link.
 * onCreateView reads the user's email and name from shared preferences, builds the views and the
 * share-list adapter, and after 400 ms fetchReferralData posts a request whose response is parsed
 * into referralRepo. When onResult gets code 200, it copies the parsed Profile into referralInfo,
 * fills the texts and builds the share targets. The copy action and both share paths read
 * referralInfo, so they only work after a successful load. Share targets are offered only for
 * installed packages, and a generic chooser entry is always added last.
 */
package com.mobile.simplilearn.course.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Telephony;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.customwidgets.LoadingIndicator;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.adapter.ShareAppAdapter;
import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.network.NetworkUtils;
import com.mobile.simplilearn.model.Profile;
import com.mobile.simplilearn.model.ShareIntent;
import com.mobile.simplilearn.model.ShareIntent.ShareTarget;
import com.mobile.simplilearn.response.ShareResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class ReferAndEarnFragment extends Fragment
        implements ApiClient.ResultCallback, ShareAppAdapter.ShareAppClickListener {

    /** Request Params */
    private String userEmail, userName;
    /**
     * ApiClient parses the response into this object; showReferralData reads it only after a 200
     * result.
     */
    private ShareResponse referralRepo;
    private LoadingIndicator loader;
    private SharedPreferences prefs;

    /** Views */
    private LinearLayout rootLayout;
    private NestedScrollView scrollView;
    private RecyclerView shareList;
    private TextView awardText, awardDescText, referUrlText;

    /** Data */
    private Profile referralInfo;
    private ShareAppAdapter shareAdapter;
    /**
     * The same list instance is given to ShareAppAdapter, and addShareTargets fills it in place.
     */
    private ArrayList<ShareIntent> shareTargets;

    /**
     * Appends targets in a fixed order: a messaging app, the default SMS app (API 19 and up), a
     * social app, then "More Apps", which is always added. For example, if only the default SMS
     * app is installed, the list holds SMS and More Apps.
     */
    private void addShareTargets() {
        if (isPackageInstalled("com.whatsapp")) {
            ShareIntent target = new ShareIntent("Whatsapp",
                    R.drawable.ic_share_whatsap, ShareTarget.WHATSAPP, "com.whatsapp");
            shareTargets.add(target);
        }
        if (Build.VERSION.SDK_INT >= 19) {
            // getDefaultSmsPackage needs API 19, hence the version check; the package it returns
            // is then checked for installation before it is offered.
            String defaultSms = Telephony.Sms.getDefaultSmsPackage(getActivity());
            if (isPackageInstalled(defaultSms)) {
                ShareIntent target = new ShareIntent("SMS",
                        R.drawable.ic_share_sms, ShareTarget.SMS, defaultSms);
                shareTargets.add(target);
            }
        }
        if (isPackageInstalled("com.facebook.katana")) {
            ShareIntent target = new ShareIntent("Facebook",
                    R.drawable.ic_share_fb, ShareTarget.FB, "com.facebook.katana");
            shareTargets.add(target);
        }
        ShareIntent target = new ShareIntent("More Apps",
                R.drawable.ic_refer_earn, ShareTarget.MORE, "");
        shareTargets.add(target);
        shareAdapter.notifyDataSetChanged();
    }

    private void copyReferralLink() {
        if (getActivity() != null) {
            ClipboardManager clipboard = (ClipboardManager) getActivity()
                    .getSystemService(Context.CLIPBOARD_SERVICE);

            // Copies getFirst(), the same value that showReferralData puts in referUrlText.
            ClipData clip = ClipData.newPlainText("text", referralInfo.getFirst());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getActivity(), "Referral link copied", Toast.LENGTH_SHORT).show();
        }
    }

    private void fetchReferralData() {
        if (getActivity() != null) {
            // When offline, a toast is shown below the action bar instead of sending the request;
            // requireNonNull throws if the host has no support action bar.
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                loader.show(rootLayout);
                HashMap<String, String> params = new HashMap<>();
                params.put("email", userEmail);
                params.put("name", userName);
                params.put("device_os", "android");
                // Falls back to an empty country id when none is stored.
                String userCountryId = prefs.getString("COUNTRY_ID", "");
                params.put("countryId", userCountryId);
                String url = prefs.getString("API_URL_FRONTEND", null);
                ApiClient connector = new ApiClient(getActivity());
                // Request code 1 comes back as requestType in onResult, and the parsed result
                // lands in referralRepo.
                connector.requestPost(url, "referAndEarnData",
                        referralRepo, this, params, 1);
            } else {
                NetworkUtils.showNoInternetToast(getActivity(),
                        getActivity().getLayoutInflater(),
                        Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).getHeight());
            }
        }
    }

    private void showReferralData() {
        // The Profile getters hold the referral fields: getEmail is the award title, getLast its
        // description, and getFirst the link.
        referralInfo = referralRepo.getShareInfo();
        awardText.setText(referralInfo.getEmail());
        awardDescText.setText(referralInfo.getLast());
        referUrlText.setText(referralInfo.getFirst());
        addShareTargets();
        // The scroll view is revealed only here, so the content stays hidden until a load
        // succeeds.
        scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Opens a chooser that is not limited to any package; the subject comes from getCity and the
     * body is the link, a newline, then getPhone.
     */
    private void shareReferralLink() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, referralInfo.getCity());
        String content = referralInfo.getFirst() + "\n" + referralInfo.getPhone();
        share.putExtra(Intent.EXTRA_TEXT, content);
        startActivity(Intent.createChooser(share, "Share Via"));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if(getActivity()!=null) {
            prefs = getActivity().getSharedPreferences("SimplilearnPrefs", 0);
        }
        // Both values default to an empty string when not stored, and are sent as the email and
        // name request parameters.
        userEmail = prefs.getString("USER_EMAIL", "");
        userName = prefs.getString("USER_DISPLAY_NAME", "");

        referralRepo = new ShareResponse();
        shareTargets = new ArrayList<>();

        View root = inflater.inflate(R.layout.fragment_refer_earn, container, false);

        rootLayout = root.findViewById(R.id.root_view);
        scrollView = root.findViewById(R.id.scroll_view);
        awardText = root.findViewById(R.id.award_txt);
        awardDescText = root.findViewById(R.id.award_desc_txt);
        referUrlText = root.findViewById(R.id.refer_url);
        referUrlText.setOnClickListener(view -> copyReferralLink());
        shareList = root.findViewById(R.id.share_app_list);
        shareList.setNestedScrollingEnabled(false);
        LinearLayoutManager lManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        shareList.setLayoutManager(lManager);
        shareAdapter = new ShareAppAdapter(shareTargets, this);
        shareList.setAdapter(shareAdapter);

        loader = new LoadingIndicator(getActivity());

        // The view is returned at once; the network request starts 400 ms later.
        new Handler().postDelayed(this::fetchReferralData, 400);

        return root;
    }

    @Override
    public void onResult(int code, Boolean showloader, int requestType) {
        try {
            loader.hide();
            // Only 200 shows data; any other code just hides the loader and leaves the content
            // hidden. An exception while filling the views shows a short toast.
            switch ((code)) {
                case 200:
                    showReferralData();
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "Unable to load referral details",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onShareAppClick(int position, ShareIntent intent) {
        // The three app targets share one path that limits the intent to the target's package;
        // MORE opens the open chooser.
        switch (intent.getTarget()) {
            case WHATSAPP:
                shareToTarget(intent);
                break;
            case SMS:
                shareToTarget(intent);
                break;
            case FB:
                shareToTarget(intent);
                break;
            case MORE:
                shareReferralLink();
                break;
            default:
                break;
        }
    }

    /**
     * setPackage limits the chooser to that one app; any failure here, such as no activity to
     * handle the intent, is swallowed without a message.
     */
    private void shareToTarget(ShareIntent target) {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, referralInfo.getCity());
            String content = referralInfo.getFirst() + "\n" + referralInfo.getPhone();
            share.putExtra(Intent.EXTRA_TEXT, content);
            share.setPackage(target.getPackageName());
            startActivity(Intent.createChooser(share, "Share Via"));
        } catch (Exception ex) {

        }
    }

    /**
     * Returns true only when the package manager finds the package; a NameNotFoundException or a
     * detached fragment gives false.
     */
    private boolean isPackageInstalled(String packagename) {
        if (getActivity() != null) {
            PackageManager pm = getActivity().getPackageManager();
            try {
                pm.getPackageInfo(packagename, PackageManager.GET_META_DATA);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        return false;
    }
}
