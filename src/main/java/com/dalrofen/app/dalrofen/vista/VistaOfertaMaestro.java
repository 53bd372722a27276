/*
 * Shows the offer list and forwards taps to a presenter: the session button, the search button,
 * and a row tap with its index. The activity registers itself with the AppMediador singleton and
 * then takes its presenter from there. On every onResume it asks the presenter to show the list,
 * and the rows arrive through setListaOfertas, which installs a new adapter.
 */
package com.dalrofen.app.dalrofen.vista;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.dalrofen.app.dalrofen.AppMediador;
import com.dalrofen.app.dalrofen.R;
import com.dalrofen.app.dalrofen.modelo.DatosOferta;
import com.dalrofen.app.dalrofen.presentador.IPresentadorOfertaMaestro;

import java.util.ArrayList;

/**
 * Offer list screen. It asks for the list each time it comes to the front, so a search that brings
 * it back shows the new results.
 */
public class VistaOfertaMaestro extends Activity implements IVistaOfertaMaestro,
		View.OnClickListener, AdapterView.OnItemClickListener {

	private AppMediador appMediador;
	private IPresentadorOfertaMaestro presentadorOfertaMaestro;
	private Button boton_sesion;
	private Button boton_buscar;
	private ListView lista_ofertas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		appMediador = AppMediador.getInstance();
		appMediador.setVistaOfertaMaestro(this);

		// This comes after setVistaOfertaMaestro, so the mediator already holds this view when the
		// presenter is fetched.
		presentadorOfertaMaestro = appMediador.getPresentadorOfertaMaestro();

		setContentView(R.layout.vista_oferta_maestro);

		boton_sesion = (Button) findViewById(R.id.boton_sesion);
		boton_buscar = (Button) findViewById(R.id.boton_buscar);

		boton_buscar.setOnClickListener(this);
		boton_sesion.setOnClickListener(this);

		lista_ofertas = (ListView) findViewById(R.id.lista_ofertas);
		// Row taps and both buttons are handled by this activity's own listener methods.
		lista_ofertas.setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs on the first showing, after onCreate and onStart, so the list is
		// requested both on entry and on every return to the front.
		presentadorOfertaMaestro.mostrarOfertaMaestro();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
		// Only the row index reaches the presenter, which must read the same list order the
		// adapter shows; tapping the second row sends 1.
		presentadorOfertaMaestro.lanzarOfertaDetalle(position);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.boton_sesion:
			presentadorOfertaMaestro.lanzarLogin();
			break;
		case R.id.boton_buscar:
			presentadorOfertaMaestro.lanzarBuscar();
			break;
		default:
			break;
		}
	}

	@Override
	public void setListaOfertas(ArrayList<DatosOferta> listaOfertas) {
		// A new adapter is built from the given list on each call instead of updating the old one.
		AdaptadorListaOfertas adaptadorListaOfertas = new AdaptadorListaOfertas(
				this, listaOfertas);
		lista_ofertas.setAdapter(adaptadorListaOfertas);
	}

	@Override
	public void mostrarAlerta(String mensaje) {

		// The message is the dialog title, and the single OK button just closes the dialog.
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
