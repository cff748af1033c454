// Stand-in for com.welsalia.permission (PermissionRequester, PermissionHelper) of the maker's SDK: asks for runtime
// permissions through the host activity's result registry; granted runs onGranted, a refusal the denied callbacks.
package com.welsalia.permission

import android.content.pm.PackageManager
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

object PermissionRequester {
    private var requests = 0

    /** host is an activity or a fragment; the rationale is shown while the system asks. */
    fun request(
        host: Any,
        permissions: List<String>,
        rationale: String,
        retryRequest: String,
        onDenied: (() -> Unit)?,
        onDeniedForever: (() -> Unit)?,
        onGranted: () -> Unit,
    ) {
        val act = if (host is Fragment) host.requireActivity() else host as ComponentActivity
        if (permissions.all { ContextCompat.checkSelfPermission(act, it) == PackageManager.PERMISSION_GRANTED }) {
            onGranted()
            return
        }
        Toast.makeText(act, rationale, Toast.LENGTH_LONG).show()
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = act.activityResultRegistry.register("permission_${requests++}", ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher?.unregister()
            val forever = permissions.any { !ActivityCompat.shouldShowRequestPermissionRationale(act, it) }
            val denied = if (forever) onDeniedForever else onDenied
            when {
                result.isNotEmpty() && result.values.all { it } -> onGranted()
                denied != null -> denied()
                else -> Toast.makeText(act, retryRequest, Toast.LENGTH_SHORT).show()
            }
        }
        launcher.launch(permissions.toTypedArray())
    }

    fun Any.requestPermissions(
        permissions: List<String>,
        rationale: String,
        retryRequest: String,
        onDeniedForever: (() -> Unit)? = null,
        onGranted: () -> Unit,
    ) = request(this, permissions, rationale, retryRequest, null, onDeniedForever, onGranted)

    fun Any.requestPermission(
        permission: String,
        rationale: String,
        retryRequest: String,
        onDeniedForever: (() -> Unit)? = null,
        onGranted: () -> Unit,
    ) = request(this, listOf(permission), rationale, retryRequest, null, onDeniedForever, onGranted)
}

object PermissionHelper {
    fun request(host: Any, permission: String, rationale: String, failText: String, onSuccess: () -> Unit) =
        PermissionRequester.request(host, listOf(permission), rationale, failText, null, null, onSuccess)
}
