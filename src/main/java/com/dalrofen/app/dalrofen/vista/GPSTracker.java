/*
 * Finds the device's position through the system LocationManager. The constructor subscribes this
 * listener to each enabled provider, GPS before network, and seeds location with the first
 * non-null last known position. onLocationChanged then replaces it on each update until
 * stopUsingGPS removes the subscription. Callers must check canGetLocation before getLatitude or
 * getLongitude, since both read location directly. showSettingsAlert offers to open the system
 * location settings when no position is known.
 */
package com.dalrofen.app.dalrofen.vista;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Device position through LocationManager: the last known position of an enabled GPS or network
 * provider, kept up to date by that provider's updates until stopUsingGPS.
 */
public class GPSTracker implements LocationListener {

	/**
	 * These are the minimum time in milliseconds and the minimum distance in meters between
	 * updates, as requestLocationUpdates takes them.
	 */
	private static final long TIEMPO_MINIMO = 60000;
	private static final float DISTANCIA_MINIMA = 10;

	private Context contexto;
	private LocationManager locationManager;
	/**
	 * Stays null until some provider gives a position; with neither provider enabled it stays
	 * null.
	 */
	private Location location;

	public GPSTracker(Context contexto) {
		this.contexto = contexto;
		locationManager = (LocationManager) contexto.getSystemService(Context.LOCATION_SERVICE);

		// GPS first, then the network; the first known position is kept
		String[] proveedores = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
		for (String proveedor : proveedores) {
			if (locationManager.isProviderEnabled(proveedor)) {
				// When both providers are enabled both are subscribed, so an update from either
				// overwrites location; only the starting value prefers GPS.
				locationManager.requestLocationUpdates(proveedor, TIEMPO_MINIMO, DISTANCIA_MINIMA, this);
				if (location == null) {
					location = locationManager.getLastKnownLocation(proveedor);
				}
			}
		}
	}

	public boolean canGetLocation() {
		return location != null;
	}

	public double getLatitude() {
		return location.getLatitude();
	}

	public double getLongitude() {
		return location.getLongitude();
	}

	/**
	 * Stops further updates; location keeps the last value it had.
	 */
	public void stopUsingGPS() {
		locationManager.removeUpdates(this);
	}

	public void showSettingsAlert() {

		AlertDialog.Builder builder = new AlertDialog.Builder(contexto);
		builder.setTitle("Ubicación desactivada");
		builder.setMessage("No se conoce su posición. ¿Desea abrir los ajustes de ubicación?");
		builder.setPositiveButton("Ajustes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Only this button opens the settings. Nothing here reads the position again
				// afterwards, so a new tracker must be built to see a change.
				contexto.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
			}
		});
		builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});

		builder.create();
		builder.show();
	}

	@Override
	public void onLocationChanged(Location location) {
		this.location = location;
	}
}
