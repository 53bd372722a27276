/*
 * Search screen activity that registers itself with the shared AppMediador on creation and takes
 * its search presenter from there. Pressing search reads the device position from a GPSTracker and
 * stores latitude and longitude as strings in the shared model. It then asks the presenter to
 * download offers. The session button hands over to the presenter's login. The postcode and
 * distance accessors, alerts and the progress spinner are what the presenter uses to read and
 * drive this screen.
 */
package com.dalrofen.app.dalrofen.vista;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.dalrofen.app.dalrofen.AppMediador;
import com.dalrofen.app.dalrofen.R;
import com.dalrofen.app.dalrofen.modelo.IModelo;
import com.dalrofen.app.dalrofen.presentador.IPresentadorBuscar;

public class VistaBuscar extends Activity implements IVistaBuscar,View.OnClickListener {

	private AppMediador appMediador;
	private IPresentadorBuscar presentadorBuscar;
	private Button boton_sesion;
	private Button buscar;
	private TextView codigo_postal;
	private SeekBar barra_buscar;
	private GPSTracker gps;
	private ProgressDialog barra;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appMediador = AppMediador.getInstance();
		appMediador.setVistaBuscar(this);

		presentadorBuscar = appMediador.getPresentadorBuscar();

		setContentView(R.layout.vista_buscar);

		boton_sesion = (Button) findViewById(R.id.boton_sesion);
		boton_sesion.setOnClickListener(this);
		buscar = (Button) findViewById(R.id.buscar);
		buscar.setOnClickListener(this);
		codigo_postal = (TextView) findViewById(R.id.codigo_postal);
		barra_buscar = (SeekBar) findViewById(R.id.barra_buscar);

	}
	
	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
		presentadorBuscar.mostrarBuscar();
		// A new GPSTracker is created on every start, after mostrarBuscar has run, replacing the
		// one earlier clicks used.
		gps = new GPSTracker(this);
	  }
	
	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.boton_sesion:
			presentadorBuscar.lanzarLogin();
			break;
		case R.id.buscar:
			if (gps.canGetLocation()) {
				
				double latitude = gps.getLatitude();
				double longitude = gps.getLongitude();

				// The coordinates are written to the shared model before descargarOfertas is
				// called, and GPS use is stopped right after.
				IModelo modelo = appMediador.getModelo();
				modelo.setLatitud(String.valueOf(latitude));
				modelo.setLongitud(String.valueOf(longitude));

				presentadorBuscar.descargarOfertas();

				gps.stopUsingGPS();

			} else {
				// can't get location
				// Ask user to enable GPS/network in settings
				gps.showSettingsAlert();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public String getCodigoPostal() {
		return codigo_postal.getText().toString();
	}

	@Override
	public String getDistancia() {
		// The distance is the seek bar's progress as a decimal string, e.g. "25".
		return Integer.toString(barra_buscar.getProgress());
	}

	@Override
	public void setCodigoPostal(String codigoPostal) {
		codigo_postal.setText(codigoPostal);
	}

	@Override
	public void setDistancia(String distancia) {
		// Takes a decimal integer string; any other text makes parseInt throw
		// NumberFormatException.
		barra_buscar.setProgress(Integer.parseInt(distancia));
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
	
	@Override
	public void mostrarProgreso(String mensaje) {
		
		// Each call creates a new dialog and keeps only the latest one in barra.
		barra = new ProgressDialog(this);
		barra.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		barra.setIndeterminate(true);
		barra.setMessage(mensaje);
		barra.show();
	}

	@Override
	public void eliminarProgreso() {
		// Must follow mostrarProgreso, since barra is null until then; only the most recently
		// shown dialog is dismissed.
		barra.dismiss();
	}
	
}
