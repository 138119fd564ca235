package com.ixdetia.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import app.review.ExcludedDevicesCallback;

import common.helpers.ApiClient;

import com.ixdetia.app.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * @noinspection ALL
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // The excluded-device request is sent before the delay starts, so it runs while the splash
        // screen is showing.
        ApiClient.fetchJson(this, "http://api.example/APIs/getExcludedDeviceAnalytics.php", new ExcludedDevicesCallback(SplashActivity.this));

        // HomeActivity opens after a fixed 2000 ms delay, posted to the Handler of the thread
        // running onCreate, and takes the splash's place; nothing opens once the user has left
        // the splash with back.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                Locale locale = getResources().getConfiguration().locale;
                String userCountry = locale.getCountry();

                Intent intent = new Intent(SplashActivity.this, HomeActivity.class);

                startActivity(intent);
                finish();
            }
        }, 2000);
    }
}
