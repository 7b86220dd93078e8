/*
 * Gives several unrelated widgets their accessibility behaviour through one delegate class. The
 * kind byte picks a branch, and target holds the widget that branch reads or drives. Each of the
 * three hooks switches on kind and casts target without checking, so a kind value must be paired
 * with the same target type in all three. Most node-info branches let the platform default
 * delegate fill the node first, then add checked state, scroll or dismiss actions, hints or
 * collection positions. Action branches either act on the widget directly or fall back to the
 * superclass.
 */
package com.cyrolix.bikeapp.views;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat$AccessibilityActionCompat;
import androidx.paging.SingleRunner;
import androidx.preference.PreferenceGroupAdapter;
import androidx.preference.PreferenceRecyclerViewAccessibilityDelegate;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView$Adapter;
import androidx.recyclerview.widget.RecyclerView$ViewHolder;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.timepicker.ChipTextInputComboView;
import com.google.android.material.timepicker.ClockFaceView;
import com.google.android.material.timepicker.ClockHandView;
import com.cyrolix.bikeapp.R;

/**
 * Behaviour is fixed at construction by kind and target, and neither field changes afterwards.
 */
public final class CheckableBigButton$1 extends AccessibilityDelegateCompat {
    /**
     * Chooses the switch branch in every hook. Values 0 to 10 each have a dedicated branch in at
     * least one hook, and any other value falls to the default branches.
     */
    public final byte kind;
    /**
     * The object each branch casts to. Its runtime type must match what the branch for kind
     * expects, or the cast throws ClassCastException.
     */
    public final Object target;

    public CheckableBigButton$1(Object target, byte kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onInitializeAccessibilityEvent(final android.view.View view, final android.view.accessibility.AccessibilityEvent accessibilityEvent) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // The getClass calls act as null checks: a null view or event throws
                // NullPointerException before any state is read.
                view.getClass();
                accessibilityEvent.getClass();
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                // Copies the button's own checked flag into the event, so the announcement matches
                // what the button shows.
                accessibilityEvent.setChecked(((CheckableBigButton) target).checked);
                break;
            case 2:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                // Reports the pager class name so services treat the view as a pager rather than a
                // plain view group.
                accessibilityEvent.setClassName(ViewPager.class.getName());
                // The pager counts as scrollable only with more than one page, so having no
                // adapter or an adapter with count 1 gives false.
                boolean canScroll = false;
                ViewPager viewPager = (ViewPager) target;
                androidx.viewpager.widget.PagerAdapter pagerAdapter = viewPager.mAdapter;
                if (pagerAdapter != null) {
                    int mCount = pagerAdapter.getCount();
                    if (mCount > 1) {
                        canScroll = true;
                    }
                }
                accessibilityEvent.setScrollable(canScroll);
                // 4096 is the platform's view-scrolled event type, and only those events get the
                // item count and position.
                if (accessibilityEvent.getEventType() == 4096) {
                    PagerAdapter currentAdapter = viewPager.mAdapter;
                    if (currentAdapter != null) {
                        accessibilityEvent.setItemCount(currentAdapter.getCount());
                        // From and to index are both the current page, so the event describes
                        // exactly one visible item. For example, page 2 of 5 gives from 2, to 2
                        // and count 5.
                        accessibilityEvent.setFromIndex(viewPager.mCurItem);
                        accessibilityEvent.setToIndex(viewPager.mCurItem);
                    }
                }
                break;
            case 6:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                // Uses the Material library's CheckableImageButton, while kind 10 uses the class
                // of that name in this package.
                accessibilityEvent.setChecked(((com.google.android.material.internal.CheckableImageButton) target).checked);
                break;
            case 10:
                view.getClass();
                accessibilityEvent.getClass();
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                accessibilityEvent.setChecked(((CheckableImageButton) target).checked);
                break;
            default:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                break;
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(final android.view.View view, final AccessibilityNodeInfoCompat info) {
        int position;
        byte kind = this.kind;
        boolean scrollable = false;
        Object target = this.target;
        // The platform delegate held by the superclass. Most branches call it on the unwrapped
        // node first so the default properties are set before the branch changes them.
        View.AccessibilityDelegate originalDelegate = this.mOriginalDelegate;
        // Position stays -1 when no view holder or matching child is found.
        position = -1;
        switch (kind) {
            case 0:
                view.getClass();
                final android.view.accessibility.AccessibilityNodeInfo unwrap = info.mInfo;
                originalDelegate.onInitializeAccessibilityNodeInfo(view, unwrap);
                // Always checkable whatever the current state, so services announce the button as
                // a toggle.
                unwrap.setCheckable(true);
                info.setChecked(((CheckableBigButton) target).checked);
                break;
            case 1:
                final PreferenceRecyclerViewAccessibilityDelegate delegate = (PreferenceRecyclerViewAccessibilityDelegate) target;
                // Item defaults come from the RecyclerView's own item delegate, not from
                // mOriginalDelegate.
                delegate.mDefaultItemDelegate.onInitializeAccessibilityNodeInfo(view, info);
                final RecyclerView mRecyclerView = delegate.mRecyclerView;
                mRecyclerView.getClass();
                // Gives the absolute adapter position of the row holding view, or -1 when view is
                // not a RecyclerView child.
                final RecyclerView$ViewHolder childViewHolderInt = RecyclerView.getChildViewHolderInt(view);
                if (childViewHolderInt != null) {
                    position = childViewHolderInt.getAbsoluteAdapterPosition();
                }
                final RecyclerView$Adapter adapter = mRecyclerView.getAdapter();
                // The item lookup runs only for a preference adapter. With any other adapter the
                // node stays as the item delegate filled it.
                if (adapter instanceof PreferenceGroupAdapter) {
                    ((PreferenceGroupAdapter) adapter).getItem(position);
                    break;
                }
                break;
            case 2:
                final android.view.accessibility.AccessibilityNodeInfo unwrap2 = info.mInfo;
                originalDelegate.onInitializeAccessibilityNodeInfo(view, unwrap2);
                info.setClassName(ViewPager.class.getName());
                final ViewPager viewPager = (ViewPager) target;
                final PagerAdapter mAdapter = viewPager.mAdapter;
                if (mAdapter != null && (mAdapter).getCount() > 1) {
                    scrollable = true;
                }
                info.setScrollable(scrollable);
                // 4096 and 8192 are the scroll-forward and scroll-backward actions. Each is
                // offered only when the pager can move that way, so on the first page only forward
                // is offered.
                if (viewPager.canScrollHorizontally(1)) {
                    info.addAction(4096);
                }
                if (viewPager.canScrollHorizontally(-1)) {
                    info.addAction(8192);
                    break;
                }
                break;
            case 3:
                final android.view.accessibility.AccessibilityNodeInfo unwrap3 = info.mInfo;
                originalDelegate.onInitializeAccessibilityNodeInfo(view, unwrap3);
                // A dialog that can't be cancelled is marked not dismissable and gets no dismiss
                // action (1048576). This matches kind 3 in performAccessibilityAction, which also
                // checks cancelable.
                if (((BottomSheetDialog) target).cancelable) {
                    info.addAction(1048576);
                    unwrap3.setDismissable(true);
                    break;
                } else {
                    unwrap3.setDismissable(false);
                    break;
                }
            case 4:
                originalDelegate.onInitializeAccessibilityNodeInfo(view, info.mInfo);
                final MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) target;
                final int classInit = MaterialButtonToggleGroup.$r8$clinit;
                // The index is computed only when view is a MaterialButton.
                if (view instanceof MaterialButton) {
                    // index among visible buttons; stays -1 if the view is not a child
                    int visibleIndex = 0;
                    // Counts the visible MaterialButton children that come before view, skipping
                    // GONE children (visibility 8). Example: with children A visible, B gone, then
                    // C, and view C, A raises the count to 1, B does not, and C matches, so
                    // position is 1.
                    for (int k = 0; k < materialButtonToggleGroup.getChildCount(); ++k) {
                        if (materialButtonToggleGroup.getChildAt(k) == view) {
                            position = visibleIndex;
                            break;
                        }
                        if (materialButtonToggleGroup.getChildAt(k) instanceof MaterialButton && materialButtonToggleGroup.getChildAt(k).getVisibility() != 8) {
                            ++visibleIndex;
                        }
                    }
                }
                // The collection item info is built from the button's checked flag and the visible
                // index found above.
                info.setCollectionItemInfo(SingleRunner.obtain(((MaterialButton) view).checked, 0, 1, position, 1));
                break;
            case 5:
                originalDelegate.onInitializeAccessibilityNodeInfo(view, info.mInfo);
                final MaterialCalendar materialCalendar = (MaterialCalendar) target;
                String s;
                // The click action's label says where a click leads: to year selection while the
                // day frame is visible (0), otherwise back to day selection.
                if (materialCalendar.dayFrame.getVisibility() == 0) {
                    s = materialCalendar.getString(R.string.mtrl_picker_toggle_to_year_selection);
                } else {
                    s = materialCalendar.getString(R.string.mtrl_picker_toggle_to_day_selection);
                }
                // Attaches that label to the click action id 16 without adding any new behaviour.
                info.addAction(new AccessibilityNodeInfoCompat$AccessibilityActionCompat(16, s));
                break;
            case 6:
                final android.view.accessibility.AccessibilityNodeInfo unwrap4 = info.mInfo;
                originalDelegate.onInitializeAccessibilityNodeInfo(view, unwrap4);
                final com.google.android.material.internal.CheckableImageButton checkableImageButton = (com.google.android.material.internal.CheckableImageButton) target;
                // Checkable follows the button's own checkable flag, unlike kind 0, which is
                // always checkable.
                unwrap4.setCheckable(checkableImageButton.checkable);
                info.setChecked(checkableImageButton.checked);
                break;
            case 7:
                final android.view.accessibility.AccessibilityNodeInfo unwrap5 = info.mInfo;
                originalDelegate.onInitializeAccessibilityNodeInfo(view, unwrap5);
                // Always offers the dismiss action and marks the node dismissable.
                // performAccessibilityAction handles that action for this kind by dismissing the
                // snackbar.
                info.addAction(1048576);
                unwrap5.setDismissable(true);
                break;
            case 8:
                final android.view.accessibility.AccessibilityNodeInfo unwrap6 = info.mInfo;
                originalDelegate.onInitializeAccessibilityNodeInfo(view, unwrap6);
                // Text comes from the EditText itself and the hint from the combo view's label, so
                // view must be an EditText.
                info.setText(((EditText) view).getText());
                final ChipTextInputComboView chipTextInputComboView = (ChipTextInputComboView) target;
                info.setHintText((chipTextInputComboView).label.getText());
                // Limits the announced input to two characters.
                unwrap6.setMaxTextLength(2);
                break;
            case 9:
                final android.view.accessibility.AccessibilityNodeInfo unwrap7 = info.mInfo;
                originalDelegate.onInitializeAccessibilityNodeInfo(view, unwrap7);
                // The label index is stored as a view tag. A view without that tag fails the
                // Integer unboxing.
                final int intValue = (Integer) view.getTag(R.id.material_value_index);
                // Every label except index 0 is read after the label before it in the pool, so
                // index 3 follows index 2. This keeps traversal in index order.
                if (intValue > 0) {
                    unwrap7.setTraversalAfter((View) ((ClockFaceView) target).textViewPool.get(intValue - 1));
                }
                // Reports the label as a clickable collection item at its index, marked selected
                // when the view is selected.
                info.setCollectionItemInfo(SingleRunner.obtain(view.isSelected(), 0, 1, intValue, 1));
                info.setClickable(true);
                info.addAction(AccessibilityNodeInfoCompat$AccessibilityActionCompat.ACTION_CLICK);
                break;
            default:
                view.getClass();
                final android.view.accessibility.AccessibilityNodeInfo unwrap8 = info.mInfo;
                originalDelegate.onInitializeAccessibilityNodeInfo(view, unwrap8);
                // Covers kind 10 and any kind without its own branch here, treating target as this
                // package's CheckableImageButton.
                final CheckableImageButton checkableImageButton2 = (CheckableImageButton) target;
                unwrap8.setCheckable(checkableImageButton2.isCheckable);
                info.setChecked(checkableImageButton2.checked);
                break;
        }
    }

    @Override
    public boolean performAccessibilityAction(final android.view.View view, final int action, final Bundle bundle) {
        final byte kind = this.kind;
        boolean handled = true;
        switch (kind) {
            case 1: {
                final PreferenceRecyclerViewAccessibilityDelegate preferenceRecyclerViewAccessibilityDelegate = (PreferenceRecyclerViewAccessibilityDelegate) this.target;
                // All action handling goes to the RecyclerView's item delegate, and its result is
                // returned unchanged.
                return preferenceRecyclerViewAccessibilityDelegate.mDefaultItemDelegate.performAccessibilityAction((View) view, action, bundle);
            }
            case 2: {
                ViewPager pager = (ViewPager) this.target;
                // The superclass gets the first chance, and only actions it leaves unhandled are
                // matched against the scroll actions.
                if (!super.performAccessibilityAction(view, action, bundle)) {
                    final int scrollBackward = 8192;
                    // Forward (4096) moves one page ahead and backward (8192) one page back, each
                    // only when the pager can scroll that way. Any other action, or a blocked
                    // direction, returns false. Example: on page 0 of 3, backward returns false
                    // and forward sets page 1.
                    if (action != 4096) {
                        if (action != scrollBackward) {
                            handled = false;
                        }
                        else if (!pager.canScrollHorizontally(-1)) {
                            handled = false;
                        }
                        else {
                            pager.setCurrentItem(pager.mCurItem - 1);
                        }
                    }
                    else if (!pager.canScrollHorizontally(1)) {
                        handled = false;
                    }
                    else {
                        pager.setCurrentItem(pager.mCurItem + 1);
                    }
                    return handled;
                }
                return true;
            }
            case 3: {
                final int dismiss = 1048576;
                final BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.target;
                // Dismiss cancels the dialog only when it is cancelable. Otherwise the action goes
                // to the superclass.
                if (action == dismiss && bottomSheetDialog.cancelable) {
                    bottomSheetDialog.cancel();
                    return true;
                }
                return super.performAccessibilityAction((View) view, action, bundle);
            }
            case 7: {
                Snackbar snackbar = (Snackbar) this.target;
                if (action == 1048576) {
                    // The snackbar handles its own dismissal, and the action always reports
                    // success.
                    snackbar.dispatchDismiss(3);
                    return true;
                }
                return super.performAccessibilityAction((View) view, action, bundle);
            }
            case 9: {
                final ClockFaceView clockFaceView = (ClockFaceView) this.target;
                final ClockHandView clockHandView = clockFaceView.clockHandView;
                final Rect textViewRect = clockFaceView.textViewRect;
                boolean clickHandled = true;
                // Only click (16) is handled here, and it always returns true. Other actions go to
                // the superclass.
                if (action == 16) {
                    // simulate a tap at the center of the clicked label
                    final long uptimeMillis = SystemClock.uptimeMillis();
                    // The hit rect is in parent coordinates, and its centre becomes the touch
                    // point sent to the clock hand.
                    view.getHitRect(textViewRect);
                    final MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 0, textViewRect.centerX(), textViewRect.centerY(), 0);
                    // The down event must come before the up event at the same point and time, so
                    // the hand sees a complete tap on that label.
                    clockHandView.onTouchEvent(obtain);
                    final MotionEvent obtain2 = MotionEvent.obtain(uptimeMillis, uptimeMillis, 1, textViewRect.centerX(), textViewRect.centerY(), 0);
                    clockHandView.onTouchEvent(obtain2);
                }
                else {
                    clickHandled = super.performAccessibilityAction((View) view, action, bundle);
                }
                return clickHandled;
            }
            default: {
                // Kinds without an action branch, including 0, 6 and 10, get only the superclass
                // behaviour.
                return super.performAccessibilityAction((View) view, action, bundle);
            }
        }
    }
}
