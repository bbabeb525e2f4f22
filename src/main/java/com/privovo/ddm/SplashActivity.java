/*
 * Shows the SDK splash screen on a white background, then starts MainActivity and finishes itself,
 * so pressing back from the game never returns to the splash.
 */
package com.privovo.ddm;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSplashStop() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }


}
