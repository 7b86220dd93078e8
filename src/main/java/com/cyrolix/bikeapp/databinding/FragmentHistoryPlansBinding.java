/*
 * Binds the plan list and the empty-state view of the history plans layout. bind checks both
 * required children in turn and passes them to the private constructor. inflate goes through bind
 * after adding the tree to parent when asked.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolix.bikeapp.R;

/** View binding of fragment_history_plans: the plan list and the view shown when it is empty. */
public final class FragmentHistoryPlansBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RecyclerView recyclerPlans;
    /**
     * Typed as a plain View, so any view class with this id satisfies bind.
     */
    public final View emptyView;

    private FragmentHistoryPlansBinding(FrameLayout rootView, RecyclerView recyclerPlans, View emptyView) {
        this.rootView = rootView;
        this.recyclerPlans = recyclerPlans;
        this.emptyView = emptyView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentHistoryPlansBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_history_plans, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentHistoryPlansBinding bind(View view) {
        // id always holds the last id looked up, so the exception below names the missing view. If
        // the list is found but empty_view is not, it names empty_view.
        int id = R.id.recycler_plans;
        RecyclerView recyclerPlans = ViewBindings.findChildViewById(view, id);
        if (recyclerPlans != null) {
            id = R.id.empty_view;
            View emptyView = ViewBindings.findChildViewById(view, id);
            if (emptyView != null) {
                return new FragmentHistoryPlansBinding((FrameLayout) view, recyclerPlans, emptyView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
