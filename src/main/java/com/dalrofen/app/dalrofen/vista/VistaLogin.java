/*
 * Login screen that forwards the button press to a presenter and exposes the typed email and
 * password for reading. onCreate registers the activity with the shared AppMediador before asking
 * it for the presenter. The presenter drives the rest through mostrarAlerta, mostrarProgreso and
 * eliminarProgreso.
 */
package com.dalrofen.app.dalrofen.vista;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalrofen.app.dalrofen.AppMediador;
import com.dalrofen.app.dalrofen.R;
import com.dalrofen.app.dalrofen.presentador.IPresentadorLogin;

/**
 * Login screen. It registers itself with AppMediador and then takes its presenter from there.
 */
public class VistaLogin extends Activity implements IVistaLogin, View.OnClickListener {

	private AppMediador appMediador;
	private IPresentadorLogin presentadorLogin;
	private TextView email;
	private TextView password;
	private Button boton_login;
	private ProgressDialog barra;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appMediador = AppMediador.getInstance();
		appMediador.setVistaLogin(this);

		presentadorLogin = appMediador.getPresentadorLogin();

		setContentView(R.layout.vista_login);

		email = (TextView) findViewById(R.id.email);
		password = (TextView) findViewById(R.id.password);
		boton_login = (Button) findViewById(R.id.boton_login);
		boton_login.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.boton_login:
			// The click passes no credentials. getEmail and getPassword return whatever the fields
			// hold at the moment they are called.
			presentadorLogin.solicitarLogin();
			break;
		default:
			break;
		}
	}

	@Override
	public String getEmail() {
		// Returns the text exactly as typed, without trimming; an empty field gives an empty
		// string.
		return email.getText().toString();
	}

	@Override
	public String getPassword() {
		return password.getText().toString();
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

		// Each call builds a new dialog and overwrites barra, so eliminarProgreso dismisses only
		// the most recent one.
		barra = new ProgressDialog(this);
		barra.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		barra.setIndeterminate(true);
		barra.setMessage(mensaje);
		barra.show();
	}

	@Override
	public void eliminarProgreso() {
		// mostrarProgreso must have run first, because barra starts null.
		barra.dismiss();
	}
}
