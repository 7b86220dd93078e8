/*
 * Shows poll options as a single-choice radio list, binding each (PollOption, checked) pair to one
 * RadioButton row. Rows are inflated from view_poll_radio. Clicks are handled by
 * HeroUtils$$ExternalSyntheticLambda0 with selector 7, which captures this adapter and the clicked
 * option.
 */
package com.cyrolix.bikeapp.ui.main.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView$ViewHolder;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.persistence.model.PollOption;
import com.cyrolix.bikeapp.ui.games.BadgeAdapter$1;
import com.cyrolix.bikeapp.ui.user.HeroUtils$$ExternalSyntheticLambda0;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function1;

public final class RadioAdapter extends ListAdapter {
    /**
     * Selection callback given at construction; the click listener captures this adapter and so
     * can reach it.
     */
    public final Function1 onSelectItem;

    public RadioAdapter(PopupDialog$onAttach$1 onSelectItem) {
        // Item comparison for list diffing comes from BadgeAdapter$1 with selector 16, a different
        // selector from CheckboxAdapter's 14.
        super(new BadgeAdapter$1(16));
        this.onSelectItem = onSelectItem;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView$ViewHolder viewHolder, int i) {
        RadioAdapter$ViewHolder radioAdapter$ViewHolder = (RadioAdapter$ViewHolder) viewHolder;
        Pair pair = (Pair) getItem(i);
        PollOption pollOption = (PollOption) pair.first;
        boolean booleanValue = ((Boolean) pair.second).booleanValue();
        RadioButton radioButton = radioAdapter$ViewHolder.radioButton;
        radioButton.setText(pollOption.label);
        // The checked state is reset from the item on every bind, so a recycled row does not show
        // the previous row's choice.
        radioButton.setChecked(booleanValue);
        // Unlike in CheckboxAdapter, the listener captures no holder, only this adapter and the
        // row's option.
        radioButton.setOnClickListener(new HeroUtils$$ExternalSyntheticLambda0(7, this, pollOption));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView$ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        TuplesKt.checkNotNullParameter(recyclerView, "parent");
        // Inflated without attaching to the parent, because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.view_poll_radio, recyclerView, false);
        TuplesKt.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new RadioAdapter$ViewHolder(inflate);
    }
}
