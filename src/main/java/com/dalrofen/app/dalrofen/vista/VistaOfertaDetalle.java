/*
 * Detail screen for one job offer. onCreate registers this activity with AppMediador and binds the
 * buttons and text views. It then asks the presenter to show the offer at the position passed in
 * the launching intent, and the string setters put each field into its view. The link button opens
 * the stored URL with ACTION_VIEW, the back button acts like the system back key, and the session
 * and search buttons defer to the presenter. Screen starts and stops are reported to EasyTracker.
 */
package com.dalrofen.app.dalrofen.vista;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.dalrofen.app.dalrofen.AppMediador;
import com.dalrofen.app.dalrofen.R;
import com.dalrofen.app.dalrofen.presentador.IPresentadorOfertaDetalle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VistaOfertaDetalle extends Activity implements
		IVistaOfertaDetalle, View.OnClickListener {

	private AppMediador appMediador;
	private IPresentadorOfertaDetalle presentadorOfertaDetalle;
	private Button boton_sesion;
	private Button boton_buscar;
	private Button boton_atras;
	private Button link_detalle_oferta;
	private TextView titulo;
	private TextView empresa;
	private TextView sector_actividad;
	/**
	 * dia, mes and ano hold the three parts of the publication date.
	 */
	private TextView dia;
	private TextView ano;
	private TextView mes;
	private TextView centro_trabajo;
	private TextView puesto;
	private TextView categoria;
	private TextView fecha_caducidad;
	private TextView contrato;
	private TextView salario;
	private TextView fecha_publicacion;
	/**
	 * Assigned only by setURL, so it stays null until that is called.
	 */
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		appMediador = AppMediador.getInstance();
		appMediador.setVistaOfertaDetalle(this);

		presentadorOfertaDetalle = appMediador.getPresentadorOfertaDetalle();

		setContentView(R.layout.vista_oferta_detalle);

		boton_sesion = (Button) findViewById(R.id.boton_sesion);
		boton_buscar = (Button) findViewById(R.id.boton_buscar);
		boton_atras = (Button) findViewById(R.id.atras);

		boton_buscar.setOnClickListener(this);
		boton_sesion.setOnClickListener(this);
		boton_atras.setOnClickListener(this);

		titulo = (TextView) findViewById(R.id.titulo_oferta);
		empresa = (TextView) findViewById(R.id.empresa);
		sector_actividad = (TextView) findViewById(R.id.sector_actividad);
		dia = (TextView) findViewById(R.id.dia);
		mes = (TextView) findViewById(R.id.mes);
		ano = (TextView) findViewById(R.id.ano);
		centro_trabajo = (TextView) findViewById(R.id.centro_trabajo);
		puesto = (TextView) findViewById(R.id.puesto);
		categoria = (TextView) findViewById(R.id.categoria);
		fecha_caducidad = (TextView) findViewById(R.id.fecha_caducidad);
		contrato = (TextView) findViewById(R.id.contrato);
		salario = (TextView) findViewById(R.id.salario);

		link_detalle_oferta = (Button) findViewById(R.id.boton_link_detalle_oferta);
		link_detalle_oferta.setOnClickListener(this);

		// The launching intent must carry extras, since getExtras is null otherwise; a missing
		// posicion key reads as 0. This runs after every view is bound so the setters have their
		// targets.
		presentadorOfertaDetalle.mostrarOfertaDetalle(getIntent().getExtras().getInt("posicion"));
	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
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
			presentadorOfertaDetalle.lanzarLogin();
			break;
		case R.id.boton_buscar:
			presentadorOfertaDetalle.lanzarBuscar();
			break;
		case R.id.atras:
			// Same as the system back key, which by default finishes this activity and returns to
			// the previous screen.
			onBackPressed();
			break;
		case R.id.boton_link_detalle_oferta:
			// Uri.parse needs the url stored by setURL; if no app handles the link, startActivity
			// throws ActivityNotFoundException.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			startActivity(intent);
			break; 
		default:
			break;
		}
	}

	@Override
	public void setTituloOferta(String tituloOferta) {
		titulo.setText(tituloOferta);
	}

	@Override
	public void setEmpresa(String empresa) {
		this.empresa.setText(empresa);
	}

	@Override
	public void setSectorActividad(String sectorActividad) {
		sector_actividad.setText(sectorActividad);
	}

	/**
	 * Same parsing as the offer list rows: the input is dd-MM-yyyy, the date is today if parsing
	 * fails, and the month is a three-letter Spanish name. For example, "24-12-2014" gives DIC, 24
	 * and 2014.
	 */
	@Override
	public void setFechaPublicacion(String fechaPublicacion) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
		Date fecha = new Date();
		try {
			fecha = dateFormat.parse(fechaPublicacion);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		SimpleDateFormat formatoMes = new SimpleDateFormat("MMMM", new Locale(
				"es", "ES"));
		SimpleDateFormat formatoAno = new SimpleDateFormat("yyyy");
		SimpleDateFormat formatodia = new SimpleDateFormat("dd");

		mes.setText(formatoMes.format(fecha).substring(0, 3).toUpperCase());
		dia.setText(formatodia.format(fecha));
		ano.setText(formatoAno.format(fecha));
	}

	@Override
	public void setCentroTrabajo(String centroTrabajo) {
		centro_trabajo.setText(centroTrabajo);
	}

	@Override
	public void setPuesto(String puesto) {
		this.puesto.setText(puesto);
	}

	@Override
	public void setCategoria(String categoria) {
		this.categoria.setText(categoria);
	}

	@Override
	public void setFechaCaducidad(String fechaCaducidad) {
		// Unlike the publication date, the expiry date is shown exactly as given.
		fecha_caducidad.setText(fechaCaducidad);
	}

	@Override
	public void setTipoContrato(String tipoContrato) {
		contrato.setText(tipoContrato);
	}

	@Override
	public void setSalario(String salario) {
		this.salario.setText(salario);
	}

	@Override
	public void setURL(String url) {
		// Only stored here; the link is opened when the link button is pressed.
		this.url = url;
	}

}
