/*
 * Shows a list of article cards, each drawn from one Article. setCards replaces the backing list
 * and redraws every row. onBindViewHolder passes the position, the whole list and the listener to
 * the holder's bind. That method fills two text lines, loads the card image through Picasso or
 * falls back to a default drawable, and wires a click that returns the position, the card and the
 * full list. cards starts null, so setCards must run before the RecyclerView asks getItemCount for
 * a size.
 */
package com.mobile.simplilearn.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mobile.customwidgets.CustomTextView;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.model.Article;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class CareerCardAdapter extends RecyclerView.Adapter<CareerCardAdapter.CareerCardHolder> {

    /**
     * Held by reference, not copied, so the caller's later changes appear only after another
     * setCards or notify call.
     */
    private ArrayList<Article> cards;
    /**
     * bind reads this value when a row is bound, so a listener set later reaches a row only once
     * that row is bound again.
     */
    private CareerCardListener cardListener;

    public void setListener(CareerCardListener listener) {
        cardListener = listener;
    }


    public void setCards(ArrayList<Article> cardList) {
        cards = cardList;
        // No per-item diff is kept, so every visible row is rebound against the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @NonNull
    @Override
    public CareerCardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CareerCardHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_career_edge_home_card_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CareerCardHolder holder, int position) {
        holder.bind(position, cards, cardListener);
    }



    public interface CareerCardListener {
        void onCardClick(int position, Article card, ArrayList<Article> cards);
    }

    static class CareerCardHolder extends RecyclerView.ViewHolder {

        ImageView cardImage;
        CustomTextView cardTitle;
        CustomTextView cardType;

        private CareerCardHolder(View view) {
            super(view);
            cardImage = view.findViewById(R.id.career_edge_card_img);
            cardTitle = view.findViewById(R.id.career_edge_card_title);
            cardType = view.findViewById(R.id.career_edge_card_type);
        }

        private void bind(int position, ArrayList<Article> cards, CareerCardListener cardListener) {
            final Context context = itemView.getContext();
            final Article card = cards.get(position);
            // The author field is HTML-decoded and formatted into the string_nextline resource,
            // and the result becomes the card title.
            String data = context.getString(R.string.string_nextline, Html.fromHtml(card.getAuthor()));
            cardTitle.setText(data);
            // The url field is upper-cased before HTML decoding and shown as the card type, so a
            // lowercase value such as "article" shows as "ARTICLE".
            data = context.getString(R.string.string_nextline, Html.fromHtml(card.getUrl().toUpperCase()));
            cardType.setText(data);
            // With a null or empty image, no load is started, any pending load is cancelled
            // and cardImage shows the default background.
            if (card.getImage() != null && !card.getImage().isEmpty()) {
                RequestCreator request = Picasso.with(context).load(card.getImage());
                request.placeholder(R.drawable.default_frs_bg);
                request.error(R.drawable.default_frs_bg);
                // Picasso's centerCrop needs a resize target; the image is scaled to cover 140 by
                // 80 pixels and the overflow is cropped.
                request.resize(140, 80);
                // Tagging with the holder lets Picasso's tag-based pause, resume or cancel calls
                // reach every load this holder started.
                request.tag(this);
                request.centerCrop();
                // into replaces any earlier request on the same ImageView, so a recycled row does
                // not end up with the previous card's image.
                request.into(cardImage);
            } else {
                Picasso.with(context).cancelRequest(cardImage);
                cardImage.setImageResource(R.drawable.default_frs_bg);
            }
            // The lambda captures position, card and list as they were at bind time.
            itemView.setOnClickListener(view -> cardListener.onCardClick(position, card, cards));
        }

    }

}
