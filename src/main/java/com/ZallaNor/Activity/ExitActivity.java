/*
 * Shows an exit prompt over an activity that has no content of its own. Yes is handled by
 * ExitClickListener; No starts the start screen and finishes this activity.
 */
package com.ZallaNor.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.font.ExitClickListener;

/**
 * Asks whether to leave: yes finishes, no returns to the start screen.
 */
public class ExitActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you want to exit?");
        builder.setPositiveButton("Yes", new ExitClickListener(this));
        builder.setNegativeButton("No", (dialog, which) -> {
            startActivity(new Intent(this, StartActivity.class));
            finish();
        });
        // Without this, back or a tap outside would close the dialog with neither answer taken and
        // leave a blank activity.
        builder.setCancelable(false);
        builder.create().show();
    }
}
