/*
 * Shows one step of a multi-step course personalisation from the view model. It observes the step
 * list, the current step and the set of picked choices, and any change rebuilds the header, the
 * Next or Finish label and one checkbox per choice. Step numbers start at 1. Clicks on choices,
 * Skip and Next go straight back to the view model, whose LiveData changes then bring the next
 * bind.
 */
package com.microsoft.clarity.pb0;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.mobile.newArch.module.course_personalisation.CoursePersonalisationViewModel;
import com.mobile.simplilearn.R;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/** Binding of layout/activity_course_personalisation, in the form the data-binding compiler generates. */
public class ActivityCoursePersonalisationBindingImpl extends ActivityCoursePersonalisationBinding {
    private final TextView stepNumber;
    private final TextView title;
    private final TextView question;
    private final LinearLayout choices;

    public ActivityCoursePersonalisationBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 3, root.findViewById(R.id.bt_cp_next), new a(root.findViewById(R.id.fl_cp_error)),
                root.findViewById(R.id.ll_cp_header), root.findViewById(R.id.fl_cp_root), root.findViewById(R.id.sv_cp_choices),
                root.findViewById(R.id.ll_cp_buttons));
        stepNumber = root.findViewById(R.id.tv_cp_step);
        title = root.findViewById(R.id.tv_cp_title);
        question = root.findViewById(R.id.tv_cp_question);
        choices = root.findViewById(R.id.ll_cp_choices);
        root.setTag(null);
        setRootTag(root);
    }

    /** Set when a variable or an observed value changed and the views are not yet updated. */
    private boolean dirty = true;

    @Override
    public void a0(CoursePersonalisationViewModel viewModel) {
        mViewModel = viewModel;
        dirty = true;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before reading, so a change during the bind marks the binding dirty
        // again.
        dirty = false;
        CoursePersonalisationViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        updateLiveDataRegistration(0, viewModel.getSteps());
        updateLiveDataRegistration(1, viewModel.getStep());
        updateLiveDataRegistration(2, viewModel.getPicks());
        List<CoursePersonalisationViewModel.Step> steps = viewModel.getSteps().getValue();
        int number = viewModel.getCurrentStep();
        // Next and Skip are wired before the step check, so they still respond when no valid step
        // is shown.
        B.setOnClickListener(viewModel::onNextClick);
        getRoot().findViewById(R.id.bt_cp_skip).setOnClickListener(viewModel::onSkipClick);
        // Old checkboxes are removed before the range check. When steps is null or the step is
        // outside 1 to size, the list stays empty while the header texts keep their last values.
        choices.removeAllViews();
        if (steps == null || number < 1 || number > steps.size()) {
            return;
        }
        // Step 2 of 3 reads index 1 and formats the step string with 2 and 3. On step 3 of 3 the
        // button reads Finish; on any other step it reads Next.
        CoursePersonalisationViewModel.Step step = steps.get(number - 1);
        stepNumber.setText(getRoot().getContext().getString(R.string.course_personalisation_step, number, steps.size()));
        title.setText(step.getTitle());
        question.setText(step.getQuestion());
        B.setText(number == steps.size() ? R.string.course_personalisation_finish : R.string.course_personalisation_next);
        // A null pick set counts as empty, so every box starts unchecked.
        Set<String> picks = viewModel.getPicks().getValue() == null ? Collections.emptySet() : viewModel.getPicks().getValue();
        for (String choice : step.getChoices()) {
            CheckBox box = new CheckBox(getRoot().getContext());
            box.setText(choice);
            box.setChecked(picks.contains(choice));
            // A toggle only informs the view model. When picks changes, the next bind redraws
            // every box's checked state from it.
            box.setOnClickListener(view -> viewModel.onChoiceToggled(choice));
            choices.addView(box);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        dirty = true;
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
