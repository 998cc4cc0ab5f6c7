/*
 * The start button saves the seen flag before routing, and finishing keeps the intro off the back
 * stack.
 */
package com.dorvavo.projecttemplate;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * First-run intro. Its button records that the intro was seen and opens the next screen.
 */
public class IntroActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CoreApplication.getInstance().tinyDB.putBoolean("INTRO", true);
                // Routes to permissions, the gallery or the pattern set-up, depending on the
                // current state.
                startActivity(CheckPermissionActivity.nextScreen(IntroActivity.this));
                // Finishing means back from the next screen does not return here.
                finish();
            }
        });
    }
}
