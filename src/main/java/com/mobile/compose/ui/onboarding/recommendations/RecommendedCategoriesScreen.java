package com.mobile.compose.ui.onboarding.recommendations;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import android.database.Cursor;

import com.mobile.newArch.module.recomended_course.RecommendedCourseActivity;
import com.mobile.newArch.module.recomended_course.RecommendedCourseActivity.Companion.LaunchMode;
import com.mobile.newArch.room.db.SimpliLearnRoom;
import com.mobile.simplilearn.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.koin.core.context.GlobalContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The interest-category picker shown after sign-up: the learner ticks the categories they want
 * courses from; "Continue" keeps the choice and goes on to the recommended courses (in the sign-in and
 * sign-up flows, extras "is_login_flow" and "IS_SIGNUP_FLOW") or back to the screen that opened it.
 */
public final class RecommendedCategoriesScreen extends Hilt_RecommendedCategoriesScreen {

    // Assigned by the generated member injector.
    public com.microsoft.clarity.pa0.c sharedPreference;

    private final Set<String> chosen = new LinkedHashSet<>();

    @Override
    public com.microsoft.clarity.pa0.c getPreferences() {
        if (sharedPreference == null) {
            sharedPreference = new com.microsoft.clarity.pa0.c(getApplicationContext());
        }
        return sharedPreference;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(padding, padding, padding, padding);

        List<String> categories = new ArrayList<>();
        String question = storedQuestion(categories);
        TextView title = new TextView(this);
        title.setId(R.id.tv_recommended_title);
        if (question != null) {
            title.setText(question);
        } else {
            title.setText(R.string.recommended_categories_title);
        }
        title.setTextSize(20f);
        column.addView(title);

        for (String category : categories) {
            CheckBox box = new CheckBox(this);
            box.setText(category);
            box.setOnCheckedChangeListener((button, checked) -> {
                if (checked) {
                    chosen.add(category);
                } else {
                    chosen.remove(category);
                }
            });
            column.addView(box);
        }

        Button next = new Button(this);
        next.setId(R.id.btn_recommended_continue);
        next.setText(R.string.recommended_categories_continue);
        next.setOnClickListener(view -> onContinue());
        column.addView(next);

        ScrollView scroll = new ScrollView(this);
        scroll.addView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(scroll);
    }

    /**
     * The interest question the recommendations worker last stored, its categories added to
     * [categories]; null (and the app's own list) before the first refresh.
     */
    private String storedQuestion(List<String> categories) {
        SimpliLearnRoom database = GlobalContext.INSTANCE.get().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SimpliLearnRoom.class), null, null);
        try (Cursor cursor = database.getOpenHelper().getReadableDatabase().query(
                "SELECT question, categories FROM onboarding_recommendations WHERE questionType = ? ORDER BY localId LIMIT 1",
                new Object[]{"categories"})) {
            if (cursor.moveToFirst() && cursor.getString(1) != null) {
                JSONArray names = new JSONArray(cursor.getString(1));
                for (int i = 0; i < names.length(); i++) {
                    categories.add(names.getString(i));
                }
                if (!categories.isEmpty()) {
                    return cursor.getString(0);
                }
            }
        } catch (JSONException ignored) {
            categories.clear();
        }
        categories.addAll(Arrays.asList(getResources().getStringArray(R.array.recommended_categories)));
        return null;
    }

    private void onContinue() {
        getPreferences().setRecommendedCategories(chosen);
        if (getIntent().getBooleanExtra("is_login_flow", false) || getIntent().getBooleanExtra("IS_SIGNUP_FLOW", false)) {
            startActivity(RecommendedCourseActivity.Companion.createIntent(this,
                    LaunchMode.PL_ONBOARDING, null, null, null)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
        finish();
    }
}
