/*
 * Shows poll options as a multi-select checkbox list. Each item is a pair of a PollOption and
 * whether it is checked, bound to one CheckBox per row. Clicks go to
 * CheckboxAdapter$$ExternalSyntheticLambda0 with selector 0, which builds the new set of selected
 * options and hands it to onSelectItem.
 */
package com.cyrolix.bikeapp.ui.main.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView$ViewHolder;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.persistence.model.PollOption;
import com.cyrolix.bikeapp.ui.games.BadgeAdapter$1;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function1;

public final class CheckboxAdapter extends ListAdapter {
    /**
     * Receives the full set of selected options after each click.
     */
    public final Function1 onSelectItem;

    public CheckboxAdapter(PopupDialog$onAttach$1 onSelectItem) {
        // Item comparison for list diffing comes from BadgeAdapter$1 with selector 14.
        super(new BadgeAdapter$1(14));
        this.onSelectItem = onSelectItem;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView$ViewHolder viewHolder, int i) {
        CheckboxAdapter$ViewHolder checkboxAdapter$ViewHolder = (CheckboxAdapter$ViewHolder) viewHolder;
        Pair pair = (Pair) getItem(i);
        PollOption pollOption = (PollOption) pair.first;
        boolean booleanValue = ((Boolean) pair.second).booleanValue();
        CheckBox checkBox = checkboxAdapter$ViewHolder.checkBox;
        checkBox.setText(pollOption.label);
        // The checked state is set from the list item on every bind, so a recycled row never keeps
        // the previous row's state.
        checkBox.setChecked(booleanValue);
        // A new listener on each bind captures this row's option and holder, so a recycled holder
        // acts on its current option.
        checkBox.setOnClickListener(new CheckboxAdapter$$ExternalSyntheticLambda0(this, pollOption, checkboxAdapter$ViewHolder, 0));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView$ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        TuplesKt.checkNotNullParameter(recyclerView, "parent");
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.view_poll_checkbox, recyclerView, false);
        TuplesKt.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new CheckboxAdapter$ViewHolder(inflate);
    }
}
