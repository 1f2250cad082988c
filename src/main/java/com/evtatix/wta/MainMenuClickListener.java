/*
 * Maps a tap on the main menu to the screen it opens, using only the item's position. Positions 0
 * through 7 each start one activity; any other position does nothing. The case order must match
 * the order of items in the menu's adapter data, or taps open the wrong screen.
 */
package com.evtatix.wta;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evtatix.wta.ui.shakes.ShakesActivity;
import com.evtatix.wta.ui.takephotos.TakePhotosActivity;
import com.evtatix.wta.ui.wuhanopen.MatchMainActivity;

class MainMenuClickListener implements AdapterView.OnItemClickListener {
    final WtaMainActivity activity;

    MainMenuClickListener(WtaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Example: tapping the fifth item (position 4) starts DiscountTicketActivity; position 8
        // or higher matches no case and there is no default branch, so nothing happens.
        switch (position) {
            case 0:
                activity.startActivity(new Intent(activity, VenueIntroduceActivity.class));
                break;
            case 1:
                activity.startActivity(new Intent(activity, MatchMainActivity.class));
                break;
            case 2:
                activity.startActivity(new Intent(activity, TakePhotosActivity.class));
                break;
            case 3:
                activity.startActivity(new Intent(activity, ShakesActivity.class));
                break;
            case 4:
                activity.startActivity(new Intent(activity, DiscountTicketActivity.class));
                break;
            case 5:
                activity.startActivity(new Intent(activity, MemberCenterActivity.class));
                break;
            case 6:
                activity.startActivity(new Intent(activity, ActiveProphetActivity.class));
                break;
            case 7:
                activity.startActivity(new Intent(activity, AboutUsActivity.class));
                break;
        }
    }
}
