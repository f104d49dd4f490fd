package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Part of the permission helper stand-in: an invisible activity that shows the request's message,
 * asks for its permissions through the system and reports the answer to its listener.
 */
public class PermissionActivity extends Activity {
    private static final int REQUEST_CODE = 1;

    static e.b request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (request.message != null) {
            Toast.makeText(this, request.message, Toast.LENGTH_LONG).show();
        }
        requestPermissions(request.permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : request.permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        finish();
        if (denied.isEmpty()) {
            request.listener.a();
        } else {
            request.listener.a(denied);
        }
    }
}
