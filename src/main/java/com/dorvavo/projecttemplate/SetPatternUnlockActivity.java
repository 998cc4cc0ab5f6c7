/*
 * Sets up the pattern lock in two passes: the first detected pattern is held, the second must
 * equal it, and only then are the pattern and a generated six-digit master key saved and the
 * gallery opened. The master key is on screen before any pattern is drawn and is saved under
 * master_key next to the pattern. A mismatch discards the first pattern, so the user starts over
 * with a fresh pair.
 */
package com.dorvavo.projecttemplate;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvavo.utils.Alert;

import java.security.SecureRandom;
import java.util.List;
import java.util.Random;

public class SetPatternUnlockActivity extends AppCompatActivity {

    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.tvMasterKey)
    TextView tvMasterKey;
    @BindView(R.id.pattern)
    MaterialLockView pattern;

    /**
     * Pattern from the first pass; null or empty means the next detected pattern counts as a first
     * pass.
     */
    private String mFirstPattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pattern_unlock);
        getSupportActionBar().setTitle("SETUP PASSWORD");

        // Binds after setContentView, since the binding looks up views under the window's decor
        // view.
        ButterKnife.bind(this);

        // Generated once per onCreate and final so the listener saves the same key that was
        // displayed.
        final String masterKey = randomMasterKey();
        tvMasterKey.setText(masterKey);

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
                if (TextUtils.isEmpty(mFirstPattern)) {
                    mFirstPattern = finalPattern;
                    tvMessage.setText(R.string.msg_confirm_pattern);
                } else {
                    // Compared ignoring case; on a match both codes are saved and isUnlock is set
                    // before GalleryActivity starts.
                    if (finalPattern.equalsIgnoreCase(mFirstPattern)) {
                        CoreApplication.getInstance().savePatternCode(mFirstPattern, "pattern_key");
                        CoreApplication.getInstance().savePatternCode(masterKey, "master_key");
                        CoreApplication.getInstance().isUnlock = true;

                        Alert.toast(SetPatternUnlockActivity.this,getString(R.string.msg_set_pattern_successful));
                        Intent intent = new Intent(getApplicationContext(), GalleryActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // Clearing the first pattern makes the next draw a new first pass; the
                        // dialog's OK only resets the prompt text.
                        mFirstPattern = null;
                        Alert.showWithOK(SetPatternUnlockActivity.this, "WARNING", getString(R.string.msg_confirm_pattern_dont_match), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                tvMessage.setText("Set unlock pattern for private gallery");
                            }
                        });
                    }
                }
                pattern.clear();
                super.onPatternDetected(pattern, finalPattern);
            }
        });
    }

    private String randomMasterKey() {
        Random random = new SecureRandom();
        // nextInt(888888) yields 0 to 888887, so the key runs from 111111 to 999998 and always has
        // six digits; e.g. 0 gives 111111.
        int key = random.nextInt(888888) + 111111;
        return String.valueOf(key);
    }
}
