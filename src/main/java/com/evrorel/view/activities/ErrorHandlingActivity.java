/*
 * Shows an error screen whose OK button and back key both send the user to SplashActivity, so the
 * app restarts from its first screen. Both paths set FLAG_ACTIVITY_CLEAR_TOP with
 * FLAG_ACTIVITY_NEW_TASK, which removes any activities above an existing SplashActivity in the
 * task.
 */
package com.evrorel.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evrorel.R;

public class ErrorHandlingActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_handling);

        findViewById(R.id.error_handler_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ErrorHandlingActivity.this, SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // Closes the error screen so back from the splash does not return to it.
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ErrorHandlingActivity.this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        // After the splash has been started, the default handling finishes this activity.
        super.onBackPressed();
    }
}
