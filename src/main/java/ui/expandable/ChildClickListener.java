/*
 * Callback for a tap on a child row of a checkable expandable group, giving its checked state and
 * index.
 */
package ui.expandable;

import android.view.View;

import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup;

public interface ChildClickListener {
    void onChildClick(View view, boolean isChecked, CheckedExpandableGroup group, int childIndex);
}
