/*
 * Desk screen activity with two lists: the user's application processes and job offers. On
 * creation it registers itself with AppMediador and makes itself the listener of both buttons and
 * both lists. It then asks its presenter to show the desk. Lists arrive through setListaProcesos
 * and setListaOfertas, each wrapped in a new adapter. Taps go to the presenter: list taps pass the
 * row position, and button taps pass only after an analytics event is sent.
 */
package com.dalrofen.app.dalrofen.vista;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dalrofen.app.dalrofen.AppMediador;
import com.dalrofen.app.dalrofen.R;
import com.dalrofen.app.dalrofen.modelo.DatosOferta;
import com.dalrofen.app.dalrofen.modelo.DatosProceso;
import com.dalrofen.app.dalrofen.presentador.IPresentadorEscritorio;

import java.util.ArrayList;

public class VistaEscritorio extends Activity implements IVistaEscritorio,
		View.OnClickListener, AdapterView.OnItemClickListener {

	private AppMediador appMediador;
	private IPresentadorEscritorio presentadorEscritorio;
	private Button boton_sesion;
	private Button boton_buscar;
	private ListView lista_procesos;
	private ListView lista_ofertas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		appMediador = AppMediador.getInstance();
		appMediador.setVistaEscritorio(this);

		presentadorEscritorio = appMediador.getPresentadorEscritorio();

		setContentView(R.layout.vista_escritorio);

		boton_sesion = (Button) findViewById(R.id.boton_sesion);
		boton_buscar = (Button) findViewById(R.id.boton_buscar);

		boton_buscar.setOnClickListener(this);
		boton_sesion.setOnClickListener(this);

		lista_procesos = (ListView) findViewById(R.id.lista_procesos);
		lista_procesos.setOnItemClickListener(this);
		lista_ofertas = (ListView) findViewById(R.id.lista_ofertas);
		lista_ofertas.setOnItemClickListener(this);

		// Called last, once both list views are bound, so lists handed to the setters during this
		// call have a view to go into.
		presentadorEscritorio.mostrarEscritorio();
	}

	/**
	 * onStart and onStop only call through to the superclass.
	 */
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
		// Both lists share this listener, so the parent's id tells them apart; the position is
		// passed on as the index into the list shown.
		switch (parent.getId()) {
		case R.id.lista_procesos:
			presentadorEscritorio.lanzarOfertaDetalleProceso(position);
			break;
		case R.id.lista_ofertas:
			presentadorEscritorio.lanzarOfertaDetalle(position);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// A tracker is created on every click, before the switch, and advertising-id collection is
		// switched on for each event sent.
		Tracker t = GoogleAnalytics.getInstance(this).newTracker("UA-00000000-0");
		switch (v.getId()) {
		case R.id.boton_sesion:
			t.enableAdvertisingIdCollection(true);
			t.send(new HitBuilders.EventBuilder()
					.setCategory("iniciar_sesion")
					.setAction("iniciar_sesion")
					.setLabel("boton_sesion").build());
			presentadorEscritorio.lanzarLogin();
			break;
		case R.id.boton_buscar:
			t.enableAdvertisingIdCollection(true);
			t.send(new HitBuilders.EventBuilder()
					.setCategory("buscar")
					.setAction("buscar")
					.setLabel("boton_buscar").build());
			presentadorEscritorio.lanzarBuscar();
			break;
		default:
			break;
		}
	}

	@Override
	public void setListaProcesos(ArrayList<DatosProceso> listaProcesos) {
		// Each call builds a new adapter over the given list, replacing whatever the list view
		// showed before.
		AdaptadorListaProcesos adaptadorListaProcesos = new AdaptadorListaProcesos(
				this, listaProcesos);
		lista_procesos.setAdapter(adaptadorListaProcesos);
	}

	@Override
	public void setListaOfertas(ArrayList<DatosOferta> listaOfertas) {
		AdaptadorListaOfertas adaptadorListaOfertas = new AdaptadorListaOfertas(
				this, listaOfertas);
		lista_ofertas.setAdapter(adaptadorListaOfertas);
	}

}
