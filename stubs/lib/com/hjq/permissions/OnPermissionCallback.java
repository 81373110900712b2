/*
 * Stand-in for XXPermissions (com.hjq:permissions), which no registry here serves: the answer to a permission
 * request, as the app's callers implement it.
 */
package com.hjq.permissions;

import androidx.annotation.NonNull;

import java.util.List;

public interface OnPermissionCallback {
    /** Called with the permissions granted; all is true when every requested one was granted. */
    void onGranted(@NonNull List<String> permissions, boolean all);

    /** Called with the permissions denied; never is true when the system will not ask for one of them again. */
    void onDenied(@NonNull List<String> permissions, boolean never);
}
