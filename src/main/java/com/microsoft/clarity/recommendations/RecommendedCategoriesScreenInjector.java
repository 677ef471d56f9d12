package com.microsoft.clarity.recommendations;

import com.mobile.compose.ui.onboarding.recommendations.RecommendedCategoriesScreen;

/**
 * Hilt's generated entry point for RecommendedCategoriesScreen (the activity component implements
 * it); Hilt_RecommendedCategoriesScreen casts its component to this type and injects the screen.
 */
public interface RecommendedCategoriesScreenInjector {
    void injectRecommendedCategoriesScreen(RecommendedCategoriesScreen screen);
}
