/*
 * Splash screen that requests READ_EXTERNAL_STORAGE as soon as it is created.
 * requestStoragePermission builds the listener and passes it, together with the
 * R.string.permission text and the permission array, through the e.a(ctx) call chain, which ends
 * with b(). The listener's no-argument a() opens MainActivity, and a retry calls
 * requestStoragePermission again.
 */
package com.cyvevio.spplayer.Screen;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvevio.spplayer.R;
import com.gun0912.tedpermission.b;
import com.gun0912.tedpermission.e;

import java.util.ArrayList;

public class SplashActivity extends AppCompatActivity {

    public void requestStoragePermission(Context ctx) {

        // The overload receiving deniedPermissions shows a toast and asks again, so the splash
        // only moves on once READ_EXTERNAL_STORAGE is granted. It closes if the system won't ask.
        b listener = new b() {

            @Override
            public void a(ArrayList<String> deniedPermissions) {
                Toast.makeText(getApplicationContext(), "권한을 허용해주세요.", Toast.LENGTH_LONG).show();
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    requestStoragePermission(ctx);
                } else {
                    finish();
                }
            }

            @Override
            public void a() {
                // Waits 800 ms before starting MainActivity. finish() then drops the splash, so
                // going back from MainActivity does not return here.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent it = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(it);
                        finish();
                    }
                }, 800);
            }
        };

        e.b permissionCheck = (e.b) e.a(ctx)
                .a(listener)
                .a(getString(R.string.permission))
                .a(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
        permissionCheck.b();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.BLACK);
        }

        // The request receives the application context rather than the activity, and any retry
        // passes that same context on.
        requestStoragePermission(getApplicationContext());
    }
}
