package com.gun0912.tedpermission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Stand-in for the permission helper library, which is not served here in the version the app
 * calls. e.a(context) gives a builder; b() reports granted at once when every permission is held,
 * else asks the user through the system's request from PermissionActivity and reports its answer.
 */
public class e {

    public static b a(Context context) {
        return new b(context);
    }

    public static class b {
        private final Context context;
        com.gun0912.tedpermission.b listener;
        String message;
        String[] permissions;

        b(Context context) {
            this.context = context;
        }

        public b a(com.gun0912.tedpermission.b listener) {
            this.listener = listener;
            return this;
        }

        public b a(String message) {
            this.message = message;
            return this;
        }

        public b a(String[] permissions) {
            this.permissions = permissions;
            return this;
        }

        public void b() {
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    PermissionActivity.request = this;
                    context.startActivity(new Intent(context, PermissionActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    return;
                }
            }
            listener.a();
        }
    }
}
