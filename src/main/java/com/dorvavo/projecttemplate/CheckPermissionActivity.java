/*
 * Gate screen shown while any of KEY.PERMISSIONS is missing: its button requests just the missing
 * ones, and the result handler re-checks them all. Once none is missing it opens whatever
 * nextScreen picks and finishes; otherwise it shows the denied message so the user can try again.
 * The intro screen also uses nextScreen to route.
 */
package com.dorvavo.projecttemplate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvavo.enums.KEY;
import com.dorvavo.utils.PermissionUtils;

import java.util.ArrayList;

/**
 * Explains why the app needs its permissions and asks for the missing ones.
 */
public class CheckPermissionActivity extends AppCompatActivity {
    /**
     * Request code for the permission dialog; the result handler does not compare it.
     */
    static final int REQUEST_PERMISSIONS = 1001;

    @BindView(R.id.tvMessage) TextView tvMessage;
    @BindView(R.id.btnGainPermission) AppCompatButton btnGainPermission;
    @BindView(R.id.ivWarning) ImageView ivWarning;
    @BindView(R.id.rlRoot) RelativeLayout rlRoot;

    /**
     * The splash's rule once the intro was seen: missing permissions first, then the gallery
     * when a pattern is saved, else the pattern set-up.
     */
    static Intent nextScreen(Context context) {
        // checkPermissions returns the permissions not yet granted, so any entry keeps the user on
        // this screen.
        if (PermissionUtils.checkPermissions(KEY.PERMISSIONS).size() != 0)
            return new Intent(context, CheckPermissionActivity.class);
        if (CoreApplication.getInstance().isHavePatternCode("pattern_key"))
            return new Intent(context, GalleryActivity.class);
        return new Intent(context, SetPatternUnlockActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_permission);
        ButterKnife.bind(this);

        btnGainPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only missing permissions are requested, so granted ones are not asked for again.
                ArrayList<String> missing = PermissionUtils.checkPermissions(KEY.PERMISSIONS);
                ActivityCompat.requestPermissions(CheckPermissionActivity.this,
                        missing.toArray(new String[missing.size()]), REQUEST_PERMISSIONS);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Decides from a fresh check rather than grantResults, so a partial grant still counts as
        // missing.
        if (PermissionUtils.checkPermissions(KEY.PERMISSIONS).size() == 0) {
            startActivity(nextScreen(this));
            finish();
        } else {
            // The screen stays open, with the button ready for another request.
            tvMessage.setText(R.string.msg_permission_denied);
        }
    }
}
