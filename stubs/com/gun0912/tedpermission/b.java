package com.gun0912.tedpermission;

import java.util.ArrayList;

/**
 * Stand-in for the permission helper library's listener (not served here in the version the app
 * calls): a() hears that every permission is granted, a(denied) which ones the user refused.
 */
public interface b {
    void a();

    void a(ArrayList<String> deniedPermissions);
}
