/*
 * Walks the user through replacing the stored unlock pattern in three gestures: the current
 * pattern, a new one, and the same new one again. The pattern listener set in onCreate keeps the
 * current step in isChange and mFirstPattern. It checks and stores patterns through
 * CoreApplication under the "pattern_key" file, and closes the screen once a confirmed pattern is
 * saved. An options-menu reset action opens a dialog that checks typed text against the
 * "master_key" file, deletes the saved pattern and relaunches the app from its launch intent.
 */
package com.dorvavo.projecttemplate;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.dorvavo.utils.Alert;

import java.util.List;

public class ChangePatternUnlockActivity extends AppCompatActivity {

    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.pattern)
    MaterialLockView pattern;
    /**
     * First entry of the new pattern, waiting to be confirmed; while null or empty, the next
     * detected pattern is taken as the first entry instead of being compared.
     */
    private String mFirstPattern;

    /**
     * False while the current pattern still has to be verified; set to true once it matches and
     * never reset, so later gestures only reach the new-pattern steps.
     */
    Boolean isChange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pattern_unlock);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        // Fills tvMessage and pattern from the inflated layout; it must follow setContentView and
        // come before the first use of either field below.
        ButterKnife.bind(this);
        tvMessage.setText(R.string.msg_current_pattern);
        Answers.getInstance().logCustom(new CustomEvent("Change Pattern"));

        pattern.setOnPatternListener(new MaterialLockView.OnPatternListener() {

            @Override
            public void onPatternStart() {
                super.onPatternStart();
            }

            @Override
            public void onPatternCleared() {
                super.onPatternCleared();
            }

            @Override
            public void onPatternCellAdded(List<MaterialLockView.Cell> pattern, String finalPattern) {
                super.onPatternCellAdded(pattern, finalPattern);
            }

            @Override
            public void onPatternDetected(List<MaterialLockView.Cell> pattern, String finalPattern) {
                // Example: gesture A matches the stored pattern, so isChange becomes true. Gesture
                // B is then held in mFirstPattern. Drawing B again matches it ignoring case, so B
                // is saved and the activity finishes. A wrong current pattern only shows a warning
                // and leaves the step unchanged.
                if (!isChange) {
                    // Check current pattern
                    if (CoreApplication.getInstance().isPatternCorrect(finalPattern, "pattern_key")) {
                        // Change pattern
                        isChange = true;
                        tvMessage.setText(R.string.msg_new_pattern);
                    } else {
                        Alert.show(ChangePatternUnlockActivity.this, "WARNING", getString(R.string.msg_pattern_incorrect));
                    }
                } else {
                    // Set new pattern
                    if (!TextUtils.isEmpty(mFirstPattern)) {
                        if (finalPattern.equalsIgnoreCase(mFirstPattern)) {
                            // Set this pattern
                            CoreApplication.getInstance().savePatternCode(mFirstPattern, "pattern_key");
                            Alert.toast(ChangePatternUnlockActivity.this, getString(R.string.msg_set_pattern_successful));
                            ChangePatternUnlockActivity.this.finish();
                        } else {
                            // Do set pattern from start
                            mFirstPattern = null;
                            // A mismatch drops the first entry, so the user starts the new pattern
                            // over; the prompt text is restored only after the dialog's OK.
                            Alert.showWithOK(ChangePatternUnlockActivity.this, "WARNING", getString(R.string.msg_confirm_pattern_dont_match),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            tvMessage.setText(R.string.msg_new_pattern);
                                        }
                                    });
                        }
                    } else {
                        mFirstPattern = finalPattern;
                        tvMessage.setText(R.string.msg_confirm_pattern);
                    }
                }
                // Clears the drawn cells after every gesture, whichever branch ran, so the grid is
                // empty for the next step.
                pattern.clear();
                super.onPatternDetected(pattern, finalPattern);
            }
        });
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_unlock, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The up arrow in the action bar behaves like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_reset:
                resetPassword();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Shows a dialog with a text field that can't be cancelled by tapping outside. OK dismisses it
     * and compares the trimmed text with the "master_key" file through isPatternCorrect, which
     * hashes it the same way as stored patterns. On a match only the "pattern_key" file is
     * removed, so the master key stays.
     */
    void resetPassword() {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getTheme();
        // Resolves the theme's alert icon attribute to a drawable resource id for the dialog
        // header.
        theme.resolveAttribute(android.R.attr.alertDialogIcon, typedValue, true);
        View view = LayoutInflater.from(ChangePatternUnlockActivity.this).inflate(R.layout.layout_input_dialog, null, false);
        final EditText editText = view.findViewById(R.id.input);
        new AlertDialog.Builder(this)
                .setTitle("RESET PASSWORD")
                .setCancelable(false)
                .setView(view)
                .setIcon(typedValue.resourceId)
                .setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        String key = editText.getText().toString().trim();
                        if (CoreApplication.getInstance().isPatternCorrect(key, "master_key")) {
                            CoreApplication.getInstance().removePattern();
                            Alert.showWithOK(ChangePatternUnlockActivity.this, getString(R.string.app_name), "Password has been reset, press OK button to reopen app", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Restarts the app: it fetches the app's launch intent, closes
                                    // the activities of this task and starts the launcher activity
                                    // again. finishAffinity needs API 16, so on older versions the
                                    // activity finishes and the process exits instead.
                                    Intent mStartActivity = ChangePatternUnlockActivity.this.getBaseContext().getPackageManager().getLaunchIntentForPackage(ChangePatternUnlockActivity.this.getBaseContext().getPackageName());
                                    mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        finishAffinity();
                                    } else {
                                        finish();
                                        System.exit(0);
                                    }
                                    startActivity(mStartActivity);
                                }
                            });
                        } else {
                            Alert.toast(ChangePatternUnlockActivity.this, "Master key incorrect");
                        }
                    }
                }).setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }
}
