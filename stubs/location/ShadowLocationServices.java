/*
 * Unlike the real client, this one serves only getCurrentLocation and getLastLocation; any other
 * call, even toString, equals or hashCode, throws UnsupportedOperationException, and
 * getCurrentLocation ignores its arguments and never asks for a new fix.
 */
package location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;

/**
 * Stand-in for Google Play services' fused location client, which needs the Play services app that
 * these machines lack. As a Robolectric shadow of LocationServices (register it with
 * {@code @Config(shadows = ShadowLocationServices.class)} or {@code shadows=} in
 * robolectric.properties) it hands out a client whose getCurrentLocation and getLastLocation answer
 * from Android's LocationManager: the GPS provider's last known fix, which a test or a run sets
 * through ShadowLocationManager. Without a location permission the task fails as the real one does.
 */
@Implements(LocationServices.class)
public class ShadowLocationServices {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return locationManagerClient(activity);
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return locationManagerClient(context);
    }

    private static FusedLocationProviderClient locationManagerClient(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return (FusedLocationProviderClient) Proxy.newProxyInstance(
                FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class},
                (proxy, method, args) -> {
                    if (!method.getName().equals("getCurrentLocation") && !method.getName().equals("getLastLocation")) {
                        throw new UnsupportedOperationException(method.getName());
                    }
                    if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                            && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return Tasks.forException(new SecurityException("Client must have ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION permission"));
                    }
                    return Tasks.forResult(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
                });
    }
}
