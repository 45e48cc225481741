/*
 * Toggles edit mode on the address manager, using the right-hand label as the state. When the
 * label reads "编辑", every address is selected and the label becomes "完成". Otherwise all addresses
 * are deselected and the label reverts.
 */
package com.garsatro.findwine.activity;

import android.view.View;

class EditModeToggleListener implements View.OnClickListener {
    final AddressMangerActivity activity;

    EditModeToggleListener(AddressMangerActivity owner) {
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        if ("编辑".equals(activity.rightText.getText().toString().trim())) {
            activity.selectAll();
            activity.rightText.setText("完成");
        } else {
            activity.deselectAll();
            activity.rightText.setText("编辑");
        }
    }
}
