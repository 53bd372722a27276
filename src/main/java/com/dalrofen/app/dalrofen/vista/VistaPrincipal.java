/*
 * Launcher activity that reads the device position each time it starts. If a position is known, it
 * writes it into the shared model as strings and asks the presenter to download offers; otherwise
 * it shows the prompt for the location settings.
 */
package com.dalrofen.app.dalrofen.vista;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.dalrofen.app.dalrofen.AppMediador;
import com.dalrofen.app.dalrofen.R;
import com.dalrofen.app.dalrofen.modelo.IModelo;
import com.dalrofen.app.dalrofen.presentador.IPresentadorPrincipal;

/**
 * Launcher. It takes the device's position and has the presenter download the offers around it.
 */
public class VistaPrincipal extends Activity implements IVistaPrincipal {

	private AppMediador appMediador;
	private IPresentadorPrincipal presentadorPrincipal;
	private GPSTracker gps;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appMediador = AppMediador.getInstance();
		appMediador.setVistaPrincipal(this);

		presentadorPrincipal = appMediador.getPresentadorPrincipal();

		setContentView(R.layout.vista_principal);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// On every start, so the position is asked again after a visit to the settings.
		gps = new GPSTracker(this);
		if (gps.canGetLocation()) {

			IModelo modelo = appMediador.getModelo();
			// The double is stored as text, so 40.4168 becomes "40.4168"; the model receives
			// strings, not numbers.
			modelo.setLatitud(String.valueOf(gps.getLatitude()));
			modelo.setLongitud(String.valueOf(gps.getLongitude()));

			// Latitude and longitude are set on the model before this call, so the download can
			// read them.
			presentadorPrincipal.descargarOfertas();

		} else {
			gps.showSettingsAlert();
		}
		// This runs in both branches, so no updates keep arriving after onStart; the position used
		// above is a single reading.
		gps.stopUsingGPS();
	}

	@Override
	public void mostrarAlerta(String mensaje) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(mensaje);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});

		builder.create();
		builder.show();
	}
}
