/*
 * Lists certificate unlock criteria as three kinds of row, chosen from each CurriculumItem's item
 * type. HEADING becomes a header row and OPERAND becomes an operand row. Anything else, including
 * a null entry, becomes a criteria row. getItemViewType picks an int code, onCreateViewHolder
 * inflates the layout for that code, and onBindViewHolder dispatches on the holder's class, so
 * these three methods must stay in step. Criteria rows show a title, a subtitle and a status icon
 * and report clicks. Header and operand rows only show the item's label.
 */
package com.mobile.simplilearn.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.model.CurriculumItem;

import java.util.ArrayList;

public class CertificateCriteriaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final CriteriaClickListener criteriaListener;
    /**
     * The three codes are constant variables, which is what lets onCreateViewHolder use them as
     * switch case labels; the values must stay distinct.
     */
    private final int viewTypeCriteria = 0;
    private final int viewTypeHeader = 1;
    private final int viewTypeOperand = 2;
    /**
     * Held by reference from the constructor; the caller's changes to this list need a notify call
     * to be shown.
     */
    private ArrayList<CurriculumItem> criteria;

    public CertificateCriteriaAdapter(ArrayList<CurriculumItem> criteria, CriteriaClickListener criteriaListener) {
        this.criteria = criteria;
        this.criteriaListener = criteriaListener;
    }

    @Override
    public int getItemCount() {
        return criteria.size();
    }

    @Override
    public int getItemViewType(int position) {
        final CurriculumItem item = criteria.get(position);
        // A null entry skips the type switch and is treated as a criteria row.
        if (item != null) {
            switch (item.getItemType()) {
                case HEADING :
                    return viewTypeHeader;
                case OPERAND :
                    return viewTypeOperand;
            }
        }
        return viewTypeCriteria;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CurriculumItem curr = criteria.get(position);
        // The label is read once here for header and operand rows; criteria rows read their own
        // fields inside their bind.
        final String data = curr.getLabel();
        // Dispatch goes by holder class rather than by view type, so each holder only receives
        // items whose type produced that holder.
        if (holder instanceof CertificateCriteriaAdapter.CriteriaHolder) {
            final CertificateCriteriaAdapter.CriteriaHolder criteriaHolder = (CertificateCriteriaAdapter.CriteriaHolder) holder;
            criteriaHolder.bind(position, curr, criteriaListener);
        }
        else if (holder instanceof CertificateCriteriaAdapter.HeaderHolder) {
            final CertificateCriteriaAdapter.HeaderHolder headerHolder = (CertificateCriteriaAdapter.HeaderHolder) holder;
            headerHolder.bind(data);
        }
        else if (holder instanceof CertificateCriteriaAdapter.OperandHolder) {
            final CertificateCriteriaAdapter.OperandHolder operandHolder = (CertificateCriteriaAdapter.OperandHolder) holder;
            operandHolder.bind(data);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any code other than header or operand, including viewTypeCriteria, falls through to the
        // criteria layout after the switch.
        switch (viewType) {
            case viewTypeHeader :
                return new CertificateCriteriaAdapter.HeaderHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.custom_certificate_unlock_criteria_header_item, parent, false));
            case viewTypeOperand : {
                return new CertificateCriteriaAdapter.OperandHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.custom_certificate_unlock_criteria_opearnd_item, parent, false));
            }
        }
        return new CertificateCriteriaAdapter.CriteriaHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_certificate_unlock_criteria_list_item, parent, false));
    }


    public interface CriteriaClickListener {
        void onCriteriaClick(int position, CurriculumItem course);
    }

    private static class CriteriaHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        TextView subtitleText;
        ImageView achievedIcon;

        private CriteriaHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.certificate_title);
            achievedIcon = view.findViewById(R.id.certificate_criteria_achieved_img);
            subtitleText = view.findViewById(R.id.certificate_subtitle);
        }

        /**
         * A null or empty label leaves the title the view already shows; a null or empty
         * subtitle clears the subtitle.
         */
        private void bind(int position, CurriculumItem criteria, CriteriaClickListener criteriaListener) {
            String data = criteria.getLabel();
            if (data != null && !data.isEmpty()) {
                this.titleText.setText(Html.fromHtml(data));
            }
            data = criteria.getSubtitle();
            if (data != null && !data.isEmpty()) {
                this.subtitleText.setText(Html.fromHtml(data));
            } else {
                this.subtitleText.setText("");
            }
            // A sequence above zero picks ic_correct_ques, and zero or below picks
            // ic_skipped_ques; for example 2 gives ic_correct_ques and 0 gives ic_skipped_ques.
            int id = (criteria.getSequence() > 0)
                    ? R.drawable.ic_correct_ques
                    : R.drawable.ic_skipped_ques;
            this.achievedIcon.setImageResource(id);
            // The click lambda captures the position and item from this bind.
            itemView.setOnClickListener(view -> criteriaListener.onCriteriaClick(position, criteria));
        }

    }

    private static class OperandHolder extends RecyclerView.ViewHolder{
        TextView operandText;

        private OperandHolder(View view) {
            super(view);
            operandText = view.findViewById(R.id.operand_txt);
        }

        private void bind(final String label) {
            // A null or empty label leaves whatever operand text the recycled view last showed.
            if (label != null && !label.isEmpty()) {
                this.operandText.setText(Html.fromHtml(label));
            }
        }


    }

    private static class HeaderHolder extends RecyclerView.ViewHolder{
        TextView headerText;

        private HeaderHolder(View view) {
            super(view);
            headerText = view.findViewById(R.id.header_txt);
        }

        private void bind(final String label) {
            // As with operands, a null or empty label keeps the header text already in the view.
            if (label != null && !label.isEmpty()) {
                this.headerText.setText(Html.fromHtml(label));
            }
        }


    }

}
