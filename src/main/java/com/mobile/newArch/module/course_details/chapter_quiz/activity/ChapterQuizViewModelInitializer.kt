package com.mobile.newArch.module.course_details.chapter_quiz.activity

import androidx.lifecycle.LifecycleOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

// Resolves the chapter quiz view model through Koin when first requested
class ChapterQuizViewModelInitializer(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> ChapterQuizViewModel {
    /**
     * Resolves against this owner's ViewModel store, so the view model lasts as long as that
     * owner's store does.
     */
    override fun invoke(): ChapterQuizViewModel =
        owner.getViewModel(ChapterQuizViewModel::class, qualifier, parameters)
}
