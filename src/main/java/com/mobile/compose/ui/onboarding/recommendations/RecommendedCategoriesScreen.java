/*
 * Shows the category picker, saves the chosen categories with the back end, then moves on.
 * onCreate fills the question and category list from the local database, or from the bundled list,
 * before drawing. The Compose body calls onContinue, which posts the choice on an OkHttp thread.
 * The reply comes back on the main thread, where goOn stores the choice, opens the recommended
 * courses in the sign-in and sign-up flows, and closes the screen. A failed call or a refusal
 * shows a toast and leaves the picker open.
 */
package com.mobile.compose.ui.onboarding.recommendations;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import android.database.Cursor;

import com.mobile.newArch.module.recomended_course.RecommendedCourseActivity;
import com.mobile.newArch.module.recomended_course.RecommendedCourseActivity.Companion.LaunchMode;
import com.mobile.newArch.room.db.SimpliLearnRoom;
import com.microsoft.clarity.theme.ThemeKt;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.content.storage.AppPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.koin.core.context.GlobalContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The interest-category picker shown after sign-up (drawn in Compose, RecommendedCategoriesContent):
 * the learner ticks the categories they want courses from; "Continue" saves the choice with the back
 * end and goes on to the recommended courses (in the sign-in and
 * sign-up flows, extras "is_login_flow" and "IS_SIGNUP_FLOW") or back to the screen that opened it.
 */
public final class RecommendedCategoriesScreen extends Hilt_RecommendedCategoriesScreen {

    // Assigned by the generated member injector.
    public com.microsoft.clarity.pa0.c sharedPreference;

    /**
     * Insertion-ordered and free of duplicates, so the stored set keeps tick order; it is filled
     * only in goOn.
     */
    private final Set<String> chosen = new LinkedHashSet<>();

    @Override
    public com.microsoft.clarity.pa0.c getPreferences() {
        // When injection has not yet assigned the field, builds a preferences object on the
        // application context and keeps it for later calls.
        if (sharedPreference == null) {
            sharedPreference = new com.microsoft.clarity.pa0.c(getApplicationContext());
        }
        return sharedPreference;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Filled by storedQuestion before setContent, because the lambdas below capture it.
        List<String> categories = new ArrayList<>();
        String question = storedQuestion(categories);
        // A null or absent stored question falls back to the bundled title.
        String title = question != null ? question : getString(R.string.recommended_categories_title);
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(0x2b6f1c01, true,
                (Function2<Composer, Integer, Unit>) (composer, changed) -> {
                    // When the composer is skipping and reports no change, the group is skipped
                    // and the content drawn earlier stays; the inner lambda does the same for the
                    // themed body.
                    if ((changed & 11) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        ThemeKt.AppTheme((Function2) ComposableLambdaKt.composableLambda(composer, 0x2b6f1c02, true,
                                (Function2<Composer, Integer, Unit>) (body, bodyChanged) -> {
                                    if ((bodyChanged & 11) == 2 && body.getSkipping()) {
                                        body.skipToGroupEnd();
                                    } else {
                                        RecommendedCategoriesContent.RecommendedCategories(title, categories, picked -> {
                                            onContinue(picked);
                                            return Unit.INSTANCE;
                                        }, body, 0);
                                    }
                                    return Unit.INSTANCE;
                                }), composer, 6);
                    }
                    return Unit.INSTANCE;
                }));
    }

    /**
     * The interest question the recommendations worker last stored, its categories added to
     * [categories]; null (and the app's own list) before the first refresh.
     */
    private String storedQuestion(List<String> categories) {
        // The database comes from the Koin container, not from injection into this activity.
        SimpliLearnRoom database = GlobalContext.INSTANCE.get().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SimpliLearnRoom.class), null, null);
        // Takes the first stored row of type categories by local id. Try-with-resources closes the
        // cursor on every path, including a caught JSONException.
        try (Cursor cursor = database.getOpenHelper().getReadableDatabase().query(
                "SELECT question, categories FROM onboarding_recommendations WHERE questionType = ? ORDER BY localId LIMIT 1",
                new Object[]{"categories"})) {
            // No row, or a null categories column, falls through to the bundled list.
            if (cursor.moveToFirst() && cursor.getString(1) != null) {
                JSONArray names = new JSONArray(cursor.getString(1));
                for (int i = 0; i < names.length(); i++) {
                    categories.add(names.getString(i));
                }
                // An empty stored array also falls through, giving the bundled list and the
                // bundled title instead.
                if (!categories.isEmpty()) {
                    return cursor.getString(0);
                }
            }
        } catch (JSONException ignored) {
            // A malformed array may add some names before it fails; clearing them keeps them out
            // of the bundled list added next.
            categories.clear();
        }
        // Reached when there is no row, the categories are null or empty, or the JSON is bad.
        categories.addAll(Arrays.asList(getResources().getStringArray(R.array.recommended_categories)));
        return null;
    }

    /** Saves the ticked categories with the back end, then goes on; a refusal is shown and the picker stays. */
    private void onContinue(List<String> picked) {
        // The categories go as one comma-joined field, so [Data, Cloud] is sent as Data,Cloud.
        RequestBody body = new FormBody.Builder()
                .add("userId", getPreferences().getUserId())
                .add("serverAccessKey", getPreferences().getServerAccessKey())
                .add("categories", TextUtils.join(",", picked))
                .build();
        // The endpoint path is appended to the base address stored under API_URL_LOOPER.
        String url = AppPreferences.getPreferences(this).getString("API_URL_LOOPER", "") + "save-recommended-categories";
        // enqueue runs the call off the main thread, so both callbacks post their UI work back
        // through runOnUiThread.
        new OkHttpClient().newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> Toast.makeText(RecommendedCategoriesScreen.this, R.string.network_error, Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject json;
                // Try-with-resources closes the response. A body that is not JSON becomes an empty
                // object, which then counts as not saved.
                try (Response answer = response) {
                    json = new JSONObject(answer.body() != null ? answer.body().string() : "{}");
                } catch (JSONException e) {
                    json = new JSONObject();
                }
                // Success means the JSON field status equals 200, not the HTTP code. A reply with
                // any other status is a refusal, and its msg is shown.
                boolean saved = json.optInt("status") == 200;
                String message = json.optString("msg");
                runOnUiThread(() -> {
                    if (saved) {
                        goOn(picked);
                    } else {
                        Toast.makeText(RecommendedCategoriesScreen.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    private void goOn(List<String> picked) {
        // The set keeps tick order, and it is the set that the preferences store.
        chosen.addAll(picked);
        // Marks recommendations as no longer pending before storing the choice and navigating.
        getPreferences().setRecommendationsPending(false);
        getPreferences().setRecommendedCategories(chosen);
        if (getIntent().getBooleanExtra("is_login_flow", false) || getIntent().getBooleanExtra("IS_SIGNUP_FLOW", false)) {
            // NEW_TASK together with CLEAR_TASK empties the back stack, so pressing back from the
            // courses screen cannot return here.
            startActivity(RecommendedCourseActivity.Companion.createIntent(this,
                    LaunchMode.PL_ONBOARDING, null, null, null)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
        // Runs in both branches; outside the two flows, this returns to whatever opened the
        // picker.
        finish();
    }
}
