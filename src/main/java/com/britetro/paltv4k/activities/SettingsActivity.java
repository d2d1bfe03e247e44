/*
 * Lets the user pick the live player and stores the choice as soon as it changes.
 */
package com.britetro.paltv4k.activities;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.britetro.paltv4k.R;

import k6.Prefs;

/** The live player: its button's place in the group (0 VLC, 1 built-in, 2 external) is stored as "live_player". */
public class SettingsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // The button at the stored index starts checked, or index 1 when nothing is stored, so the
        // group's children must be the radio buttons in their stated order.
        RadioGroup players = findViewById(R.id.player_group);
        ((RadioButton) players.getChildAt(Prefs.prefs.getInt("live_player", 1))).setChecked(true);
        // What is stored is the checked button's index among the group's children, not its view
        // id, so reordering the buttons in the layout changes what a stored number means.
        players.setOnCheckedChangeListener((group, checkedId) ->
                Prefs.editor.putInt("live_player", group.indexOfChild(group.findViewById(checkedId))).apply());
    }
}
