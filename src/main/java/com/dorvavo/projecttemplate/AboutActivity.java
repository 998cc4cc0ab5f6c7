/*
 * Shows the version name from the application object in the about_version string, under an action
 * bar whose up arrow closes the screen.
 */
package com.dorvavo.projecttemplate;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * The app's name and version.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("About");

        TextView tvVersion = findViewById(R.id.tvVersion);
        tvVersion.setText(getString(R.string.about_version, CoreApplication.getInstance().getVersionName()));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing returns to whichever screen opened this one.
        finish();
        return true;
    }
}
